/*
 * Holds a push message: an int type, title, body, order serial number and a profile of
 * caller-chosen type T. All five fields are set and read through plain setters and getters.
 */
package com.talvatro.yc.mvp.model.entity;

public class PushMsgData<T> {

    private int msgType;
    private String msgTitle;
    private String msgBody;
    /**
     * Typed by the generic parameter, so its content depends on how the instance is declared;
     * getMsgProfile returns it unchanged, or null if never set.
     */
    private T msgProfile;
    private String onLineTN;

    public String getMsgBody() {
        return msgBody;
    }

    public T getMsgProfile() {
        return msgProfile;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getOnLineTN() {
        return onLineTN;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public void setMsgProfile(T msgProfile) {
        this.msgProfile = msgProfile;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setOnLineTN(String onLineTN) {
        this.onLineTN = onLineTN;
    }
}
