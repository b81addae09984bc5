/*
 * Bean for one banner entry holding an id, an image URL and a link. It has empty and full
 * constructors, accessors and a toString.
 */
package com.talvatro.yc.mvp.model.entity;

public class Banner {
    private String bannerId;//	N	R	banner标识id
    private String bannerPic;//	Y	R	banner图片URL
    private String bannerUrl;//	Y	R	banner链接

    public Banner() {
    }

    /**
     * The constructor takes the link before the picture, unlike the field order; swapping the two
     * string arguments compiles but stores them crosswise.
     */
    public Banner(String bannerId, String bannerUrl, String bannerPic) {
        this.bannerId = bannerId;
        this.bannerUrl = bannerUrl;
        this.bannerPic = bannerPic;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    @Override
    public String toString() {
        // Fields print in constructor order, not declaration order.
        return "Banner{" +
                "bannerId='" + bannerId + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", bannerPic='" + bannerPic + '\'' +
                '}';
    }
}
