/*
 * Describes one selectable payment channel for a list: name, int type, order id, a checked flag, a
 * logo and an icon resource id, plus credit card number and bank name. The seven-argument
 * constructor sets everything except resId. isCheckedStatus and setCheckedStatus hold the
 * selection state, and toString prints every field but resId.
 */
package com.talvatro.yc.mvp.model.entity;

/**
 * 支付渠道
 */
public class PaymentChannel {

    private String channelName;//渠道名称
    /**
     * An int code, compared by value; what each number means is not defined in this class.
     */
    private int paymentType;//渠道类型
    private String orderId;//订单号
    /**
     * Defaults to false with the no-argument constructor; it is changed only through
     * setCheckedStatus, and this class does not keep only one channel checked.
     */
    private boolean checkedStatus;
    /**
     * Neither constructor sets this field, and toString leaves it out, so it is 0 until setResId
     * is called.
     */
    private int resId;
    private String bank_logo;
    private String creditCardNo;//信用卡卡号
    private String credit_card_bankname;

    public PaymentChannel() {
    }

    /**
     * resId is not among the parameters; call setResId afterwards if an icon resource is needed.
     */
    public PaymentChannel(String channelName, int paymentType, String orderId, boolean checkedStatus, String
            bank_logo, String creditCardNo, String credit_card_bankname) {
        this.channelName = channelName;
        this.paymentType = paymentType;
        this.orderId = orderId;
        this.checkedStatus = checkedStatus;
        this.bank_logo = bank_logo;
        this.creditCardNo = creditCardNo;
        this.credit_card_bankname = credit_card_bankname;
    }

    public String getBank_logo() {
        return bank_logo;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCreditCardNo() {
        return creditCardNo;
    }

    public String getCredit_card_bankname() {
        return credit_card_bankname;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public int getResId() {
        return resId;
    }

    public boolean isCheckedStatus() {
        return checkedStatus;
    }

    public void setBank_logo(String bank_logo) {
        this.bank_logo = bank_logo;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCheckedStatus(boolean checkedStatus) {
        this.checkedStatus = checkedStatus;
    }

    public void setCreditCardNo(String creditCardNo) {
        this.creditCardNo = creditCardNo;
    }

    public void setCredit_card_bankname(String credit_card_bankname) {
        this.credit_card_bankname = credit_card_bankname;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    /**
     * resId is absent, so channels differing only in resId print the same.
     */
    @Override
    public String toString() {
        return "PaymentChannel{" +
                "channelName='" + channelName + '\'' +
                ", paymentType=" + paymentType +
                ", orderId='" + orderId + '\'' +
                ", checkedStatus=" + checkedStatus +
                ", bank_logo='" + bank_logo + '\'' +
                ", creditCardNo='" + creditCardNo + '\'' +
                ", credit_card_bankname='" + credit_card_bankname + '\'' +
                '}';
    }
}
