/*
 * Carries the fields of a quick-pay request: the order, the bound-card order, the SMS code, the
 * trade password, a sign value and an optional verification code. Callers fill it in one of two
 * ways: through one of the two filling constructors, or through the no-argument constructor and
 * then the setters. The class does no checking or signing of its own. toString prints every field
 * except the trade password, which shows as *** when set and as null when unset, so the object can
 * be logged without echoing the password.
 */
package com.talvatro.yc.mvp.model.pojo.request;

/**
 * 快捷支付请求参数
 */
public class TFTFastPayParams {

    private String orderId;
    private String bindCardOrderId;
    private String smsCode;
    private String tradePassword;
    private String sign;
    private String verCode;


    public TFTFastPayParams() {
    }

    /**
     * Leaves verCode null; use the six-argument constructor when a verification code belongs in
     * the request.
     */
    public TFTFastPayParams(String orderId, String bindCardOrderId, String smsCode, String tradePassword, String sign) {
        this.orderId = orderId;
        this.bindCardOrderId = bindCardOrderId;
        this.smsCode = smsCode;
        this.tradePassword = tradePassword;
        this.sign = sign;
    }

    public TFTFastPayParams(String orderId, String bindCardOrderId, String smsCode, String tradePassword, String sign, String verCode) {
        this.orderId = orderId;
        this.bindCardOrderId = bindCardOrderId;
        this.smsCode = smsCode;
        this.tradePassword = tradePassword;
        this.sign = sign;
        this.verCode = verCode;
    }

    public String getBindCardOrderId() {
        return bindCardOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSign() {
        return sign;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getTradePassword() {
        return tradePassword;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setBindCardOrderId(String bindCardOrderId) {
        this.bindCardOrderId = bindCardOrderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setTradePassword(String tradePassword) {
        this.tradePassword = tradePassword;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    @Override
    public String toString() {
        // Only the password is masked: the ids, the SMS code, sign and verCode are printed exactly
        // as stored.
        return "TFTFastPayParams{" +
                "orderId='" + orderId + '\'' +
                ", bindCardOrderId='" + bindCardOrderId + '\'' +
                ", smsCode='" + smsCode + '\'' +
                ", tradePassword='" + (tradePassword == null ? null : "***") + '\'' +
                ", sign='" + sign + '\'' +
                ", verCode='" + verCode + '\'' +
                '}';
    }
}
