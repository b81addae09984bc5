/*
 * Holds the data returned for a top-up order. This covers the funds channel, order serial numbers
 * and trading time, a group of string parameters (appid, partnerid, packAge, noncestr, timestamp,
 * prepayid, sign) and a separate aliPayData string. It is built either with the twelve-argument
 * constructor or through setters, and toString prints every field.
 */
package com.talvatro.yc.mvp.model.entity;

/**
 * 充值订单
 */
public class Order {
    /**
     * The only numeric field; toString prints it unquoted, and it defaults to 0 when the
     * no-argument constructor is used.
     */
    private int fundsChannel;
    private String onLineTN;
    private String uptn;
    private String tradingTime;
    private String appid;
    private String partnerid;
    /**
     * Named packAge rather than package because package is a reserved word in Java.
     */
    private String packAge;
    private String noncestr;
    private String timestamp;
    private String prepayid;
    private String sign;
    private String aliPayData;

    public Order() {
    }

    /**
     * Takes twelve positional arguments, eleven of them Strings, so a misordered call still
     * compiles; the order must follow the field declarations from fundsChannel to aliPayData.
     */
    public Order(int fundsChannel, String onLineTN, String uptn, String tradingTime, String appid, String partnerid, String packAge, String noncestr, String timestamp, String prepayid, String sign, String aliPayData) {
        this.fundsChannel = fundsChannel;
        this.onLineTN = onLineTN;
        this.uptn = uptn;
        this.tradingTime = tradingTime;
        this.appid = appid;
        this.partnerid = partnerid;
        this.packAge = packAge;
        this.noncestr = noncestr;
        this.timestamp = timestamp;
        this.prepayid = prepayid;
        this.sign = sign;
        this.aliPayData = aliPayData;
    }

    public String getAliPayData() {
        return aliPayData;
    }

    public String getAppid() {
        return appid;
    }

    public int getFundsChannel() {
        return fundsChannel;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOnLineTN() {
        return onLineTN;
    }

    public String getPackAge() {
        return packAge;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTradingTime() {
        return tradingTime;
    }

    public String getUptn() {
        return uptn;
    }

    public void setAliPayData(String aliPayData) {
        this.aliPayData = aliPayData;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setFundsChannel(int fundsChannel) {
        this.fundsChannel = fundsChannel;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setOnLineTN(String onLineTN) {
        this.onLineTN = onLineTN;
    }

    public void setPackAge(String packAge) {
        this.packAge = packAge;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTradingTime(String tradingTime) {
        this.tradingTime = tradingTime;
    }

    public void setUptn(String uptn) {
        this.uptn = uptn;
    }

    /**
     * All string fields are single-quoted while fundsChannel is not, so a null string prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "Order{" +
                "fundsChannel=" + fundsChannel +
                ", onLineTN='" + onLineTN + '\'' +
                ", uptn='" + uptn + '\'' +
                ", tradingTime='" + tradingTime + '\'' +
                ", appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", packAge='" + packAge + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", sign='" + sign + '\'' +
                ", aliPayData='" + aliPayData + '\'' +
                '}';
    }
}
