/*
 * Holder for sign-up data: verify code, password, invitation code, cidGetui and sign, set together
 * by the five-argument constructor or piecemeal by setters.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class RegisterParams {
    private String verifyCode;
    private String password;
    private String invitationCode;
    /**
     * cidGetui has no getter or setter, so only the five-argument constructor can set it; after
     * the no-arg constructor it stays null for the life of the object. No toString is defined, so
     * printing never shows the password.
     */
    private String cidGetui;
    private String sign;

    public RegisterParams() {


    }

    public RegisterParams(String verifyCode, String password, String invitationCode, String cidGetui, String sign) {
        this.verifyCode = verifyCode;
        this.password = password;
        this.invitationCode = invitationCode;
        this.cidGetui = cidGetui;
        this.sign = sign;
    }

    public String getInvitationCode() {
        return invitationCode;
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

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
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
