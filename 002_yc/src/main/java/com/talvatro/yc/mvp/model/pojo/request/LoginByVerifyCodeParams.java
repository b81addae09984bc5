/*
 * Holds the verification code for a code login, plus an optional cidGetui.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class LoginByVerifyCodeParams {
    private String cidGetui;
    private String verifyCode;

    public LoginByVerifyCodeParams() {}
    /**
     * Sets only verifyCode; cidGetui stays null until setCidGetui is called.
     */
    public LoginByVerifyCodeParams(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getCidGetui() {
        return cidGetui;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setCidGetui(String cidGetui) {
        this.cidGetui = cidGetui;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
