/*
 * Serializable snapshot of one card. It holds the application id, validity dates, last trade
 * record, activation and blacklist status strings, and the city. It also holds a list of
 * TradeInfoPOJO records, the card number, three int balances and an invalid-type string. Only the
 * implicit no-argument constructor exists, so every instance starts with null strings, a null
 * trade list and zero balances until the setters run. The toString builds a single text of the
 * state.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class CardInfoPOJO implements Serializable{
    private String aid;//应用标识
    private String startCardDate;//卡启用时间
    private String overCardDate;//卡的终止时间
    private String lastTradeRecord;//最后交易记录
    /**
     * activateFlag and blackListStatus hold their codes as strings, so checks must compare text,
     * for example "1".equals(activateFlag), not ints.
     */
    private String activateFlag;//0=未激活 1=激活
    private String blackListStatus;//0=正常、黑名单3、挂失4、注销5；
    private String cityId;//城市标识
    /**
     * The list is stored and returned as the same reference with no copy. Changes made through
     * getTradeInfos therefore show up in this object, and the getter returns null if the list was
     * never set.
     */
    private List<TradeInfoPOJO> tradeInfos;//交易记录
    private String cardNum;//192	卡号
    /**
     * cardBalance, overdraftBalance and walletBalance are independent ints; none is computed from
     * another here.
     */
    private int cardBalance;//余额
    private int overdraftBalance;//透支额
    private int walletBalance;//非接电子钱包余额
    /**
     * cardInvalidType has no note and no fixed values here; it stays null unless set.
     */
    private String cardInvalidType;

    @Override
    public String toString() {
        // tradeInfos is rendered through the list's own toString, so each element appears as
        // TradeInfoPOJO renders itself, and an unset list prints null.
        return "CardInfoPOJO{" +
                "aid='" + aid + '\'' +
                ", startCardDate='" + startCardDate + '\'' +
                ", overCardDate='" + overCardDate + '\'' +
                ", lastTradeRecord='" + lastTradeRecord + '\'' +
                ", activateFlag='" + activateFlag + '\'' +
                ", blackListStatus='" + blackListStatus + '\'' +
                ", cityId='" + cityId + '\'' +
                ", cardStatus=0" +
                ", tradeInfos=" + tradeInfos +
                ", cardNum='" + cardNum + '\'' +
                ", cardBalance=" + cardBalance +
                ", overdraftBalance=" + overdraftBalance +
                ", walletBalance=" + walletBalance +
                ", cardInvalidType='" + cardInvalidType + '\'' +
                '}';
    }

    public String getActivateFlag() {
        return activateFlag;
    }

    public String getAid() {
        return aid;
    }

    public String getBlackListStatus() {
        return blackListStatus;
    }

    public int getCardBalance() {
        return cardBalance;
    }

    public String getCardInvalidType() {
        return cardInvalidType;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCityId() {
        return cityId;
    }

    public String getLastTradeRecord() {
        return lastTradeRecord;
    }

    public String getOverCardDate() {
        return overCardDate;
    }

    public int getOverdraftBalance() {
        return overdraftBalance;
    }

    public String getStartCardDate() {
        return startCardDate;
    }

    public List<TradeInfoPOJO> getTradeInfos() {
        return tradeInfos;
    }

    public int getWalletBalance() {
        return walletBalance;
    }

    public void setActivateFlag(String activateFlag) {
        this.activateFlag = activateFlag;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setBlackListStatus(String blackListStatus) {
        this.blackListStatus = blackListStatus;
    }

    public void setCardBalance(int cardBalance) {
        this.cardBalance = cardBalance;
    }

    public void setCardInvalidType(String cardInvalidType) {
        this.cardInvalidType = cardInvalidType;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setLastTradeRecord(String lastTradeRecord) {
        this.lastTradeRecord = lastTradeRecord;
    }

    public void setOverCardDate(String overCardDate) {
        this.overCardDate = overCardDate;
    }

    public void setOverdraftBalance(int overdraftBalance) {
        this.overdraftBalance = overdraftBalance;
    }

    public void setStartCardDate(String startCardDate) {
        this.startCardDate = startCardDate;
    }

    public void setTradeInfos(List<TradeInfoPOJO> tradeInfos) {
        this.tradeInfos = tradeInfos;
    }

    public void setWalletBalance(int walletBalance) {
        this.walletBalance = walletBalance;
    }
}
