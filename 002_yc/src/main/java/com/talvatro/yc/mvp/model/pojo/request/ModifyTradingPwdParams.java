/*
 * Mutable holder for a trading password, a verification code and a sign, set together by the
 * three-argument constructor or one at a time by setters; no value is checked.
 */
package com.talvatro.yc.mvp.model.pojo.request;

/**
 * No toString is overridden, so printing an instance shows only the class name and hash code, not
 * the password.
 */
public class ModifyTradingPwdParams {
    private String tradingPassword;
    private String verifyCode;
    private String sign;

    public ModifyTradingPwdParams() {
    }

    public ModifyTradingPwdParams(String tradingPassword, String verifyCode, String sign) {
        this.tradingPassword = tradingPassword;
        this.verifyCode = verifyCode;
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    public String getTradingPassword() {
        return tradingPassword;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTradingPassword(String tradingPassword) {
        this.tradingPassword = tradingPassword;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
