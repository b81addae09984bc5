/*
 * Holds a verification code, a business type and a sign.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class CheckVerifyCodeParams {
    private String verifyCode;
    private String businessType;
    private String sign;

    public CheckVerifyCodeParams() {}
    /**
     * The second argument, named type, is stored as businessType, and verifyCode can be set only
     * through this constructor.
     */
    public CheckVerifyCodeParams(String verifyCode, String type, String sign) {
        this.verifyCode = verifyCode;
        this.businessType = type;
        this.sign = sign;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getSign() {
        return sign;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
