/*
 * Carries the values returned for a recharge request: an int fundsChannel plus a group of strings
 * for the different payment routes, each read and written through plain getters and setters.
 * Nothing here checks which strings are filled for a given fundsChannel, so any field may be null
 * and the class does not record which fields belong together.
 */
package com.talvatro.yc.mvp.model.entity.buscard;

public class RequestRechargeResult {

    /**
     * Reads 0 when never set, so an unset value cannot be told apart from a channel value of 0
     * that was set explicitly.
     */
    private int fundsChannel;
    private String packAge;
    private String appid;
    /**
     * appid, prepayid, partnerid, timestamp, sign and noncestr are all strings, so numeric-looking
     * values such as timestamp are kept as text and are not parsed here.
     */
    private String prepayid;
    private String partnerid;
    private String timestamp;
    private String sign;
    private String uptn;
    private String onLineTN;
    private String noncestr;
    private String ccbData;
    private String aliPayData;
    /**
     * tradingTime is also kept as a raw string, with no date parsing or format check in this
     * class.
     */
    private String tradingTime;

    public String getAliPayData() {
        return aliPayData;
    }

    public String getAppid() {
        return appid;
    }

    public String getCcbData() {
        return ccbData;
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

    public void setCcbData(String ccbData) {
        this.ccbData = ccbData;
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
}
