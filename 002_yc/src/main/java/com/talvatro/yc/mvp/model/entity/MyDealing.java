/*
 * Holds the details of one trade as plain strings: serial number, time, type, status, amount, card
 * number and payment channel. An instance is filled either by the seven-argument constructor or
 * field by field through the setters, and each getter returns its field unchanged.
 */
package com.talvatro.yc.mvp.model.entity;

/**
 * 交易订单
 */

public class MyDealing {
    private String onLineTN;//交易流水号
    private String tradingTime;//交易时间
    private String  tradingType;//交易类型
    private String  tradingStatus;//交易状态
    /**
     * The amount is a String, so callers must parse it before doing any arithmetic or comparison.
     */
    private String amount;//交易金额
    private String cardNumber;//卡号
    private String paymentChannel;//支付类型

    public MyDealing() {
    }

    /**
     * The arguments are assigned positionally and are all Strings, so swapping two of them
     * compiles silently; keep the order serial number, time, type, status, amount, card number,
     * channel.
     */
    public MyDealing(String onLineTN, String tradingTime, String tradingType, String tradingStatus, String amount, String cardNumber, String paymentChannel) {
        this.onLineTN = onLineTN;
        this.tradingTime = tradingTime;
        this.tradingType = tradingType;
        this.tradingStatus = tradingStatus;
        this.amount = amount;
        this.cardNumber = cardNumber;
        this.paymentChannel = paymentChannel;
    }

    public String getAmount() {
        return amount;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getOnLineTN() {
        return onLineTN;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public String getTradingStatus() {
        return tradingStatus;
    }

    public String getTradingTime() {
        return tradingTime;
    }

    public String getTradingType() {
        return tradingType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setOnLineTN(String onLineTN) {
        this.onLineTN = onLineTN;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public void setTradingStatus(String tradingStatus) {
        this.tradingStatus = tradingStatus;
    }

    public void setTradingTime(String tradingTime) {
        this.tradingTime = tradingTime;
    }

    public void setTradingType(String tradingType) {
        this.tradingType = tradingType;
    }
}
