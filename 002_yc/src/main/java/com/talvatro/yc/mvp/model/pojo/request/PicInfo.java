/*
 * Name-and-content pair of strings for one picture, used as the element type of the list in
 * ModifyUserInfoParams; picContent is stored without any encoding or size check.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class PicInfo {
    private String picName;
    private String picContent;

    public PicInfo() {
    }

    public PicInfo(String picName, String picContent) {
        this.picName = picName;
        this.picContent = picContent;
    }

    public String getPicContent() {
        return picContent;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicContent(String picContent) {
        this.picContent = picContent;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }
}
