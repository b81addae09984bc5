/*
 * Serializable bean for one bound bank card. It holds a background colour and two logos, the card
 * number returned by signing, and the bank name. It also holds daily and single-transaction
 * limits, an order identifier and a card type. Every value is a String, including the two limits.
 * The bean can be created empty or fully filled, exposes plain accessors, and has a toString that
 * lists every field.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

public class BankCardInfo implements Serializable {
    private String bank_bgd_color;//	N	R	银行卡背景logo的颜色
    private String bank_logo;//	N	R	银行logo
    private String creditCardNo;//	N	R	签约返回的银行卡号
    private String credit_card_bankname;	//N	R	银行卡名称	glseptest
    private String credit_card_bgdlogo;	//N	R	银行卡背景logo
    /**
     * Both limit amounts are strings, so comparing them as text gives wrong answers. For example,
     * "9".compareTo("1024") is positive even though 9 is less than 1024, so callers must parse the
     * limits before comparing.
     */
    private String everyday_limit_amount;	//N	R	日限额	1024
    private String orderId;	//N	R	标识ID
    private String single_limit_amount;	//N	R	单笔限额	100
    /**
     * credit_card_type has no note; it is assigned only by the full constructor or its setter, and
     * it stays null otherwise.
     */
    private String credit_card_type;


    /**
     * The empty constructor leaves all nine strings null, so getters return null until the setters
     * run.
     */
    public BankCardInfo() {
    }

    /**
     * Arguments follow the field declaration order one to one. All nine are strings, so a
     * misplaced argument still compiles.
     */
    public BankCardInfo(String bank_bgd_color, String bank_logo, String creditCardNo,
                        String credit_card_bankname, String credit_card_bgdlogo, String everyday_limit_amount,
                        String orderId, String single_limit_amount, String credit_card_type) {
        this.bank_bgd_color = bank_bgd_color;
        this.bank_logo = bank_logo;
        this.creditCardNo = creditCardNo;
        this.credit_card_bankname = credit_card_bankname;
        this.credit_card_bgdlogo = credit_card_bgdlogo;
        this.everyday_limit_amount = everyday_limit_amount;
        this.orderId = orderId;
        this.single_limit_amount = single_limit_amount;
        this.credit_card_type = credit_card_type;
    }

    public String getBank_bgd_color() {
        return bank_bgd_color;
    }

    public String getBank_logo() {
        return bank_logo;
    }

    public String getCreditCardNo() {
        return creditCardNo;
    }

    public String getCredit_card_bankname() {
        return credit_card_bankname;
    }

    public String getCredit_card_bgdlogo() {
        return credit_card_bgdlogo;
    }

    public String getCredit_card_type() {
        return credit_card_type;
    }

    public String getEveryday_limit_amount() {
        return everyday_limit_amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSingle_limit_amount() {
        return single_limit_amount;
    }

    public void setBank_bgd_color(String bank_bgd_color) {
        this.bank_bgd_color = bank_bgd_color;
    }

    public void setBank_logo(String bank_logo) {
        this.bank_logo = bank_logo;
    }

    public void setCreditCardNo(String creditCardNo) {
        this.creditCardNo = creditCardNo;
    }

    public void setCredit_card_bankname(String credit_card_bankname) {
        this.credit_card_bankname = credit_card_bankname;
    }

    public void setCredit_card_bgdlogo(String credit_card_bgdlogo) {
        this.credit_card_bgdlogo = credit_card_bgdlogo;
    }

    public void setCredit_card_type(String credit_card_type) {
        this.credit_card_type = credit_card_type;
    }

    public void setEveryday_limit_amount(String everyday_limit_amount) {
        this.everyday_limit_amount = everyday_limit_amount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSingle_limit_amount(String single_limit_amount) {
        this.single_limit_amount = single_limit_amount;
    }

    @Override
    public String toString() {
        // The output lists all nine fields in declaration order with each value single-quoted;
        // null fields print as null.
        return "BankCardInfo{" +
                "bank_bgd_color='" + bank_bgd_color + '\'' +
                ", bank_logo='" + bank_logo + '\'' +
                ", creditCardNo='" + creditCardNo + '\'' +
                ", credit_card_bankname='" + credit_card_bankname + '\'' +
                ", credit_card_bgdlogo='" + credit_card_bgdlogo + '\'' +
                ", everyday_limit_amount='" + everyday_limit_amount + '\'' +
                ", orderId='" + orderId + '\'' +
                ", single_limit_amount='" + single_limit_amount + '\'' +
                ", credit_card_type='" + credit_card_type + '\'' +
                '}';
    }
}
