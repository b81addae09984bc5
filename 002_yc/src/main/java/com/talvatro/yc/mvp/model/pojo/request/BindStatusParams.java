/*
 * Holds a bank card number and sign for a binding-status query.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class BindStatusParams {
    private String  bankCard;
    private String  sign;

    public BindStatusParams() {
    }

    public BindStatusParams(String bankCard, String sign) {
        this.bankCard = bankCard;
        this.sign = sign;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getSign() {
        return sign;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Prints bankCard in full alongside sign, and a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "BindStatusParams{" +
                "bankCard='" + bankCard + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
