/*
 * Holds one phone top-up order in public fields, with status, type, amount and payment channel
 * stored as ints. toString prints every field.
 */
package com.talvatro.yc.mvp.model.entity;

/**
 * 话费充值订单
 */
public class PhoneRecharge {
    public String onLineTN;//支付订单号
    public String tradingTime;//支付时间
    public int tradingStatus;//交易状态
    public int tradingType;//交易类型
    public String topUpMsisdn;//充值手机号
    /**
     * An int here, while PayPhoneRechargeResponse keeps amount as a String, so moving values
     * between the two needs conversion.
     */
    public int amount;//交易金额
    public int paymentChannel;//支付渠道

    @Override
    public String toString() {
        return "PhoneRecharge{" +
                "onLineTN='" + onLineTN + '\'' +
                ", tradingTime='" + tradingTime + '\'' +
                ", tradingStatus=" + tradingStatus +
                ", tradingType=" + tradingType +
                ", topUpMsisdn='" + topUpMsisdn + '\'' +
                ", amount=" + amount +
                ", paymentChannel=" + paymentChannel +
                '}';
    }
}
