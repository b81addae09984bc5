/*
 * Public-field holder for creating a phone recharge order: msisdn, two double amounts (amount and
 * actualAmout), tradingType, fundsChannel and sign, all set by the constructor.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class PhoneRechargeOrderParams {
    public String msisdn;
    public double amount;
    public double actualAmout;
    public int tradingType;
    public int fundsChannel;
    public String sign;

    public PhoneRechargeOrderParams(String msisdn, double amount, double actualAmout, int tradingType, int fundsChannel, String sign) {
        this.msisdn = msisdn;
        this.amount = amount;
        this.actualAmout = actualAmout;
        this.tradingType = tradingType;
        this.fundsChannel = fundsChannel;
        this.sign = sign;
    }
}
