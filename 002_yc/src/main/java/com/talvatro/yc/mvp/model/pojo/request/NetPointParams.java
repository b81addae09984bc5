/*
 * Holder for a paged lookup by point type around a given position: point type, page, count, the
 * current longitude and latitude as strings, and a sign. Values go in through the constructor or
 * setters and come out unchanged. No coordinate is parsed or range-checked.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class NetPointParams {
    private String pointType;
    private int page;
    private int count;
    private String sign;
    private String nowLongitude; // 現在経度
    private String nowLatitude;  // 現在緯度


    public NetPointParams() {
    }

    /**
     * Order is type, page, count, longitude, latitude, sign; the three trailing parameters are all
     * Strings, so swapping longitude and latitude or moving sign earlier compiles but stores the
     * wrong values.
     */
    public NetPointParams(String pointType, int page, int count, String nowLongitude, String nowLatitude,String sign) {
        this.pointType = pointType;
        this.page = page;
        this.count = count;
        this.sign = sign;
        this.nowLongitude = nowLongitude;
        this.nowLatitude = nowLatitude;
    }

    public int getCount() {
        return count;
    }

    public String getNowLatitude() {
        return nowLatitude;
    }

    public String getNowLongitude() {
        return nowLongitude;
    }

    public int getPage() {
        return page;
    }

    public String getPointType() {
        return pointType;
    }

    public String getSign() {
        return sign;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNowLatitude(String nowLatitude) {
        this.nowLatitude = nowLatitude;
    }

    public void setNowLongitude(String nowLongitude) {
        this.nowLongitude = nowLongitude;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Fields print with sign before the two coordinates, not in constructor order.
        return "NetPointParams{" +
                "pointType='" + pointType + '\'' +
                ", page=" + page +
                ", count=" + count +
                ", sign='" + sign + '\'' +
                ", nowLongitude='" + nowLongitude + '\'' +
                ", nowLatitude='" + nowLatitude + '\'' +
                '}';
    }
}
