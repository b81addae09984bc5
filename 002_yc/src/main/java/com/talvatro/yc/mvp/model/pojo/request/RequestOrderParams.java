/*
 * Holder for an order request: funds channel, int amount, sign, trading password, trading type,
 * card number and an optional order id. Values come from one of two constructors or from setters
 * and are returned unchanged; nothing is derived or checked.
 */
package com.talvatro.yc.mvp.model.pojo.request;

/**
 * No toString is overridden, so printed output from this class never includes the trading
 * password.
 */
public class RequestOrderParams {
    private int fundsChannel;
    private int amount;
    private String sign;
    private String tradingPassword;
    private int tradingType;
    private String cardNumber;
    private String orderId;

    public RequestOrderParams() {
    }

    /**
     * Same as the seven-argument form but leaves orderId null, so anything reading getOrderId on
     * an order built this way must handle null.
     */
    public RequestOrderParams(int fundsChannel, int amount, String sign, String tradingPassword, int tradingType, String cardNumber) {
        this.fundsChannel = fundsChannel;
        this.amount = amount;
        this.sign = sign;
        this.tradingPassword = tradingPassword;
        this.tradingType = tradingType;
        this.cardNumber = cardNumber;
    }

    /**
     * sign is the third argument, before tradingPassword; because sign, tradingPassword,
     * cardNumber and orderId are all Strings, swapping any two of them compiles and silently
     * stores the wrong values.
     */
    public RequestOrderParams(int fundsChannel, int amount, String sign, String tradingPassword, int tradingType, String cardNumber,String orderId) {
        this.fundsChannel = fundsChannel;
        this.amount = amount;
        this.sign = sign;
        this.tradingPassword = tradingPassword;
        this.tradingType = tradingType;
        this.cardNumber = cardNumber;
        this.orderId = orderId;
    }

    public int getAmount() {
        return amount;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getFundsChannel() {
        return fundsChannel;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSign() {
        return sign;
    }

    public String getTradingPassword() {
        return tradingPassword;
    }

    public int getTradingType() {
        return tradingType;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setFundsChannel(int fundsChannel) {
        this.fundsChannel = fundsChannel;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTradingPassword(String tradingPassword) {
        this.tradingPassword = tradingPassword;
    }

    public void setTradingType(int tradingType) {
        this.tradingType = tradingType;
    }
}
