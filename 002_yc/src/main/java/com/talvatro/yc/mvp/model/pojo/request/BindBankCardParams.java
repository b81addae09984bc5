/*
 * Gathers what a bank-card binding request needs: the holder's real name, ID number and ID type,
 * the card number, the reserved phone, the card password, the verification code and a sign. Values
 * arrive through the eight-argument constructor or the setters and come back unchanged. The only
 * logic is toString, which hides the password.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class BindBankCardParams {
    private       String      realName;//用户真实姓名
    private       String      idCard;//身份证号
    private       String      bankCard;//欲绑定银行卡卡号
    private       String      phoneNo;//银行预留手机号
    private       String      sign;
    private       String      idCardType;//用户证件类型
    /**
     * Stored and returned in plain form; only toString masks it.
     */
    private       String      cardPassword;
    private       String      verCode;//银行卡绑定验证码

    public BindBankCardParams() {}
    /**
     * Parameter order differs from getter order: sign sits fifth, between phoneNo and idCardType,
     * so callers passing values by position must match it.
     */
    public BindBankCardParams(String realName, String idCard, String bankCard, String phoneNo, String sign, String idCardType, String cardPassword, String verCode) {
        this.realName = realName;
        this.idCard = idCard;
        this.bankCard = bankCard;
        this.phoneNo = phoneNo;
        this.sign = sign;
        this.idCardType = idCardType;
        this.cardPassword = cardPassword;
        this.verCode = verCode;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getCardPassword() {
        return cardPassword;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardType() {
        return idCardType;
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

    public String getVerCode() {
        return verCode;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setCardPassword(String cardPassword) {
        this.cardPassword = cardPassword;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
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

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    /**
     * Masks only cardPassword. A value of "123456" prints as cardPassword='***', while null prints
     * as cardPassword='null' because the null is concatenated into the string. idCard, bankCard,
     * phoneNo and verCode appear in full.
     */
    @Override
    public String toString() {
        return "BindBankCardParams{" +
                "realName='" + realName + '\'' +
                ", idCard='" + idCard + '\'' +
                ", bankCard='" + bankCard + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", sign='" + sign + '\'' +
                ", idCardType='" + idCardType + '\'' +
                ", cardPassword='" + (cardPassword == null ? null : "***") + '\'' +
                ", verCode='" + verCode + '\'' +
                '}';
    }
}
