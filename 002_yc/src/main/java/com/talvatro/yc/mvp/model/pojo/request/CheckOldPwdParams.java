/*
 * Holds the old pay password and sign for a password check.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class CheckOldPwdParams {
    private String oldPayPwd;
    private String sign;

    /**
     * This is the only constructor, so both values must be given by position; there is no no-arg
     * form.
     */
    public CheckOldPwdParams(String oldPayPwd, String sign) {
        this.oldPayPwd = oldPayPwd;
        this.sign = sign;
    }

    public String getOldPayPwd() {
        return oldPayPwd;
    }

    public String getSign() {
        return sign;
    }

    public void setOldPayPwd(String oldPayPwd) {
        this.oldPayPwd = oldPayPwd;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
