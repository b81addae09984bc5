/*
 * Holder of real-name details (name, ID card, bank card, phone number) plus a sign, set by
 * constructor or setters and returned unchanged.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class RealNameAuthParams {
    private String sign;
    private String realName;
    private String idCard;
    private String bankCard;
    private String phoneNo;

    public RealNameAuthParams() {
    }

    /**
     * This constructor takes no sign, so sign stays null until setSign is called; skipping that
     * call leaves the instance without one.
     */
    public RealNameAuthParams(String realName, String idCard, String bankCard, String phoneNo) {
        this.realName = realName;
        this.idCard = idCard;
        this.bankCard = bankCard;
        this.phoneNo = phoneNo;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getRealName() {
        return realName;
    }

    public String getSign() {
        return sign;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Every field, including idCard and bankCard, prints exactly as stored, and sign prints
        // last although it is declared first.
        return "RealNameAuthParams{" +
                "realName='" + realName + '\'' +
                ", idCard='" + idCard + '\'' +
                ", bankCard='" + bankCard + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
