/*
 * Serializable record of one recharge or transaction. It holds the amount, card number, order
 * number, pay and trading times, and a payment-channel code with its text. It also holds the
 * paying phone number, a trading status, and a type with its text. Only the implicit no-argument
 * constructor exists, so fields start null or 0 and are filled through setters. They are read
 * through plain getters with no checks.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

public class Dealing implements Serializable {
    /**
     * amount is an int here while AccountDealing keeps its amount as a String, so code that moves
     * values between the two types must convert.
     */
    private int amount;//	Y	金额
    private String cardNumber;//	N	卡号
    private String onLineTN;//	Y	银联订单号用于退款使用--90为系统订单号（退款时候使用）
    private String payTime;//	N	订单支付时间
    private String tradingTime;	//N	充值时间
    /**
     * paymentChannel holds the code and paymentChannelMsg the text. Nothing here keeps the two
     * consistent, so setting one leaves the other unchanged.
     */
    private int paymentChannel;//	Y	充值渠道类型--H5（2）移动（3）
    private String paymentChannelMsg;//	N	充值渠道
    private String paymsisdn;//	N	支付手机号
    /**
     * tradingStatus defaults to 0 when never set, which is not one of the codes in its note, so 0
     * can serve to detect an unset status.
     */
    private int tradingStatus;//	Y	交易状态--待付款6003 灰色2001 （2000+）红色  2final交易类型--2000+---2001+发生
    private String tradingTypeMsg;//	Y	交易状态描述
    /**
     * tradingType has no note; it is independent of tradingTypeMsg, and both must be set
     * separately.
     */
    private int tradingType;

    public int getAmount() {
        return amount;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getOnLineTN() {
        return onLineTN;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPaymentChannel() {
        return paymentChannel;
    }

    public String getPaymentChannelMsg() {
        return paymentChannelMsg;
    }

    public String getPaymsisdn() {
        return paymsisdn;
    }

    public int getTradingStatus() {
        return tradingStatus;
    }

    public String getTradingTime() {
        return tradingTime;
    }

    public int getTradingType() {
        return tradingType;
    }

    public String getTradingTypeMsg() {
        return tradingTypeMsg;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setOnLineTN(String onLineTN) {
        this.onLineTN = onLineTN;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPaymentChannel(int paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public void setPaymentChannelMsg(String paymentChannelMsg) {
        this.paymentChannelMsg = paymentChannelMsg;
    }

    public void setPaymsisdn(String paymsisdn) {
        this.paymsisdn = paymsisdn;
    }

    public void setTradingStatus(int tradingStatus) {
        this.tradingStatus = tradingStatus;
    }

    public void setTradingTime(String tradingTime) {
        this.tradingTime = tradingTime;
    }

    public void setTradingType(int tradingType) {
        this.tradingType = tradingType;
    }

    public void setTradingTypeMsg(String tradingTypeMsg) {
        this.tradingTypeMsg = tradingTypeMsg;
    }
}
