/*
 * Holds a paged message query: page, count, message type and sign.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class MessageParams {

    private int page;
    private int count;
    private int msgType;
    private String sign;

    public MessageParams() {
    }

    /**
     * Parameters run page, count, msgType, sign. The assignments are in a different order, but
     * each value lands in its own field, so (2, 10, 1, s) gives page 2, count 10 and msgType 1.
     */
    public MessageParams(int page, int count, int msgType, String sign) {
        this.msgType = msgType;
        this.page = page;
        this.count = count;
        this.sign = sign;
    }

    public int getCount() {
        return count;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getPage() {
        return page;
    }

    public String getSign() {
        return sign;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
