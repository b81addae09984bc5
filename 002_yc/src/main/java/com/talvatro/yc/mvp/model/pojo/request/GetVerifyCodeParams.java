/*
 * Holds a business type and sign for requesting a verification code.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class GetVerifyCodeParams {
    private String businessType;
    private String sign;

    public GetVerifyCodeParams() {
    }

    /**
     * Stores both values as given; the no-arg form leaves them null for the setters to fill.
     */
    public GetVerifyCodeParams(String businessType, String sign) {
        this.businessType = businessType;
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
