/*
 * Holder for acting on messages: message type, deal type, message id and sign, set by one of three
 * constructors or by setters.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class ReadMessageParams {
    private int msgType;
    private int dealType;
    private String messageId;
    private String sign;

    public ReadMessageParams() {
    }

    public ReadMessageParams(int msgType, int dealType, String messageId, String sign) {
        this.msgType = msgType;
        this.dealType = dealType;
        this.messageId = messageId;
        this.sign = sign;
    }

    /**
     * Sign-only form: msgType and dealType stay 0 and messageId stays null, so a reader cannot
     * tell this apart from an explicit type of 0.
     */
    public ReadMessageParams(String sign) {
        this.sign = sign;
    }

    public int getDealType() {
        return dealType;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getSign() {
        return sign;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
