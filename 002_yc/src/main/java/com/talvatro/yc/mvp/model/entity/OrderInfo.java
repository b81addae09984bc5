/*
 * Holds an order's amount, trading serial number, card number, pay time, creation time and status.
 * It is filled through the six-argument constructor or the setters, and every field is returned
 * unchanged by its getter.
 */
package com.talvatro.yc.mvp.model.entity;

/**
 * 订单详情
 */

public class OrderInfo {
    /**
     * An int, unlike the String amount used in MyDealing; no unit or scaling is applied here.
     */
    private int amount;//订单金额
    private String tradingNumber;//交易流水号
    private String cardNumber;//卡号
    private String payTime;//支付时间
    /**
     * Stored as text; this class does not parse it or compare it with payTime.
     */
    private String createTime;//订单创建时间
    private String status;//订单状态

    public OrderInfo() {
    }

    /**
     * The arguments follow the field order: amount, serial number, card, pay time, create time,
     * status.
     */
    public OrderInfo(int amount, String tradingNumber, String cardNumber, String payTime, String createTime, String status) {
        this.amount = amount;
        this.tradingNumber = tradingNumber;
        this.cardNumber = cardNumber;
        this.payTime = payTime;
        this.createTime = createTime;
        this.status = status;
    }

    public int getAmount() {
        return amount;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTradingNumber() {
        return tradingNumber;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTradingNumber(String tradingNumber) {
        this.tradingNumber = tradingNumber;
    }

    /**
     * Prints amount unquoted and the five string fields in single quotes.
     */
    @Override
    public String toString() {
        return "OrderInfo{" +
                "amount=" + amount +
                ", tradingNumber='" + tradingNumber + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", payTime='" + payTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
