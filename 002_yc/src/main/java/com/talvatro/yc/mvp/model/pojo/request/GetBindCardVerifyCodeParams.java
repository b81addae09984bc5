/*
 * Holds the phone number, bank card and sign used to request a binding verification code.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class GetBindCardVerifyCodeParams {
    private String  phoneNo;
    private String  bankCard;
    private String  sign;

    public GetBindCardVerifyCodeParams() {
    }

    /**
     * Order is phoneNo, bankCard, sign; swapping the first two still compiles because both are
     * strings.
     */
    public GetBindCardVerifyCodeParams(String phoneNo, String bankCard, String sign) {
        this.phoneNo = phoneNo;
        this.bankCard = bankCard;
        this.sign = sign;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getSign() {
        return sign;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Prints all three values quoted and unmasked, with null shown as 'null'.
     */
    @Override
    public String toString() {
        return "GetBindCardVerifyCodeParams{" +
                "phoneNo='" + phoneNo + '\'' +
                ", bankCard='" + bankCard + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }

}
