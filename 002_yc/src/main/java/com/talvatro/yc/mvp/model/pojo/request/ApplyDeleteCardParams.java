/*
 * Carries the data for a delete-card request: applet AID, card number, seid, phone and the card
 * balance as an int. Fields are set by the constructor or the setters and read back unchanged.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class ApplyDeleteCardParams {
    private String     appletAID;
    /**
     * Whole-number int that stays 0 when the no-arg constructor is used; this class does not fix
     * its unit.
     */
    private int        cardBalance;
    private String     cardNo;
    private String      phone;
    private String     seid;

    public ApplyDeleteCardParams() {}
    /**
     * The five arguments map one to one onto the fields, with no check for null or a negative
     * balance.
     */
    public ApplyDeleteCardParams(String appletAID, int cardBalance, String cardNo, String phone, String seid) {
        this.appletAID = appletAID;
        this.cardBalance = cardBalance;
        this.cardNo = cardNo;
        this.phone = phone;
        this.seid = seid;
    }

    public String getAppletAID() {
        return appletAID;
    }

    public int getCardBalance() {
        return cardBalance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getSeid() {
        return seid;
    }

    public void setAppletAID(String appletAID) {
        this.appletAID = appletAID;
    }

    public void setCardBalance(int cardBalance) {
        this.cardBalance = cardBalance;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSeid(String seid) {
        this.seid = seid;
    }
}
