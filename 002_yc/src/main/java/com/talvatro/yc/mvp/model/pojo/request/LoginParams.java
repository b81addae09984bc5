/*
 * Holds a password login's password, sign and cidGetui.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class LoginParams {
    private String cidGetui;
    private String password;
    private String sign;

    public LoginParams() {}
    /**
     * Fills password and sign only; cidGetui must be set afterwards through its setter, or it
     * stays null.
     */
    public LoginParams(String password, String sign) {
        this.password = password;
        this.sign = sign;
    }

    public String getCidGetui() {
        return cidGetui;
    }

    public String getPassword() {
        return password;
    }

    public String getSign() {
        return sign;
    }

    public void setCidGetui(String cidGetui) {
        this.cidGetui = cidGetui;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
