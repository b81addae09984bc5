/*
 * Holds a banner type and sign for a banner request.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class BannersParams {
    private String  bannerType;
    private String  sign;

    public BannersParams() {
    }

    public BannersParams(String bannerType, String sign) {
        this.bannerType = bannerType;
        this.sign = sign;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getSign() {
        return sign;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Prints both fields quoted, and a null field appears as 'null'; for example, bannerType null
     * and sign "x" give BannersParams{bannerType='null', sign='x'}.
     */
    @Override
    public String toString() {
        return "BannersParams{" +
                "bannerType='" + bannerType + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
