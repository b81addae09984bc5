/*
 * Bean for one card record: a card number, a pay time, a trading time and an int order status. It
 * can be created empty or with all four values, and is read through plain accessors.
 */
package com.talvatro.yc.mvp.model.entity;

public class BeatCardPatchUpInfo {
    private String cardNumber;//	false	卡号
    private String payTime;
    private String tradingTime;//	false	交易完成时间
    /**
     * orderStatus has no listed codes; an instance built empty holds 0, so 0 cannot be told apart
     * from a value that was never set.
     */
    private int orderStatus;

    public BeatCardPatchUpInfo() {
    }

    public BeatCardPatchUpInfo(String cardNumber, String payTime, String tradingTime, int orderStatus) {
        this.cardNumber = cardNumber;
        this.payTime = payTime;
        this.tradingTime = tradingTime;
        this.orderStatus = orderStatus;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getTradingTime() {
        return tradingTime;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setTradingTime(String tradingTime) {
        this.tradingTime = tradingTime;
    }
}
