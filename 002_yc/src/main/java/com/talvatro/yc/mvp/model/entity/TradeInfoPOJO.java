/*
 * Serializable record of one trade: id, serial number, amount, date and time as separate strings,
 * type code and record text. It has a no-argument constructor for empty creation and a full
 * constructor that sets every field at once. With no toString override, printing it shows only
 * Object's class name and hash.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

/**
 * 交易信息
 *
 */

public class TradeInfoPOJO implements Serializable {


    private String id;
    private String tradeNo;     // 交易流水
    /**
     * Amount is a long with no unit conversion in this class; a no-argument instance reports 0.
     */
    private long tradeMoney;    // 交易金额
    private String tradeDate;   // 交易日期
    private String tradeTime;   // 交易时间
    private int tradeType;      // 交易类型
    private String tradeRecord; // 交易记录



    public TradeInfoPOJO() {
    }

    /**
     * Argument order must match the fields. tradeDate and tradeTime are adjacent Strings, so
     * swapping them compiles and silently stores each in the other.
     */
    public TradeInfoPOJO(String id, String tradeNo, long tradeMoney, String tradeDate, String tradeTime, int tradeType, String tradeRecord) {
        this.id = id;
        this.tradeNo = tradeNo;
        this.tradeMoney = tradeMoney;
        this.tradeDate = tradeDate;
        this.tradeTime = tradeTime;
        this.tradeType = tradeType;
        this.tradeRecord = tradeRecord;
    }

    public String getId() {
        return id;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public long getTradeMoney() {
        return tradeMoney;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTradeRecord() {
        return tradeRecord;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public void setTradeMoney(long tradeMoney) {
        this.tradeMoney = tradeMoney;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradeRecord(String tradeRecord) {
        this.tradeRecord = tradeRecord;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

}
