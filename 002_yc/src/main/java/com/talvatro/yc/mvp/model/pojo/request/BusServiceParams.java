/*
 * Parameter bag for bus line and station lookups: current and target station numbers, line number
 * and direction, a search name, a card number, a coordinate pair and a sign. Only the implicit
 * constructor exists, so callers fill fields through the setters, and any field left alone stays
 * null.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class BusServiceParams {
    /**
     * 客户端传入参数
     */
    private String nowStationNo;
    private String busDirection;
    private String lineNo;
    private String selectName;
    private String stationNo;
    private String cardNo;
    /**
     * Longitude and latitude are held as strings, so no numeric range or format is checked here.
     */
    private String longitude;
    private String latitude;

    private String sign;

    public String getNowStationNo() {
        return nowStationNo;
    }

    public void setNowStationNo(String nowStationNo) {
        this.nowStationNo = nowStationNo;
    }

    public String getBusDirection() {
        return busDirection;
    }

    public void setBusDirection(String busDirection) {
        this.busDirection = busDirection;
    }

    public String getLineNo() {
        return lineNo;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public String getSelectName() {
        return selectName;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    public String getStationNo() {
        return stationNo;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
