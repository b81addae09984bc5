/*
 * Holds a feedback submission: type id, text content, a list of PicInfo photographs and a sign.
 */
package com.talvatro.yc.mvp.model.pojo.request;

import java.util.List;

public class FeedBackParams {

    private String          typeId;
    private String          content;
    private List<PicInfo>   photographs;
    private String          sign;

    public FeedBackParams() {
    }

    /**
     * Stores the photographs list reference as given, so edits the caller makes to that list after
     * construction appear here.
     */
    public FeedBackParams(String typeId, String content, List<PicInfo> photographs, String sign) {
        this.typeId = typeId;
        this.content = content;
        this.photographs = photographs;
        this.sign = sign;
    }

    public String getContent() {
        return content;
    }

    public List<PicInfo> getPhotographs() {
        return photographs;
    }

    public String getSign() {
        return sign;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhotographs(List<PicInfo> photographs) {
        this.photographs = photographs;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * photographs prints through the list's own toString, so each PicInfo shows however its
     * toString renders it; a null list prints as null.
     */
    @Override
    public String toString() {
        return "FeedBackParams{" +
                "typeId='" + typeId + '\'' +
                ", content='" + content + '\'' +
                ", photographs=" + photographs +
                ", sign='" + sign + '\'' +
                '}';
    }
}
