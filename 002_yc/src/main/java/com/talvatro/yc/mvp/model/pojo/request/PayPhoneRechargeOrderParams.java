/*
 * Public-field holder of msisdn, onLineTN, tradingPassword and sign for paying a phone recharge
 * order, all set by the one constructor and open to direct reads and writes.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class PayPhoneRechargeOrderParams {
    public String msisdn;
    public String onLineTN;
    public String tradingPassword;
    public String sign;

    public PayPhoneRechargeOrderParams(String msisdn, String onLineTN, String tradingPassword, String sign) {
        this.msisdn = msisdn;
        this.onLineTN = onLineTN;
        this.tradingPassword = tradingPassword;
        this.sign = sign;
    }
}
