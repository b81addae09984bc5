/*
 * Holds the new login password, the verification code and the sign for a password change, read
 * back unchanged through the getters.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class ModifyLoginPwdParams {
    private String password;
    private String verifyCode;
    private String sign;

    public ModifyLoginPwdParams() {
    }

    /**
     * Order is password, verifyCode, sign; all three are strings, so a swapped pair still compiles
     * and is stored as given.
     */
    public ModifyLoginPwdParams(String password, String verifyCode, String sign) {
        this.password = password;
        this.verifyCode = verifyCode;
        this.sign = sign;
    }

    public String getPassword() {
        return password;
    }

    public String getSign() {
        return sign;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
