/*
 * Holds one refund record for a QR code account as a plain mutable bean. Every field starts at its
 * Java default and is read and written only through its own getter and setter, with no checks or
 * derived values. Amounts and status are kept as int, while the time, card and bank details stay
 * as strings exactly as set.
 */
package com.talvatro.yc.mvp.model.entity.qrcode;

/**
 * 二维码账户退款信息VO
 */
public class QRCAccountRefundInfo {

    private String  onLineTN;       //退卡交易流水号
    private String  orderStateMsg;   //退款状态描述
    /**
     * refundStatus is a bare int with no named constants in this class, so its meaning travels
     * alongside orderStateMsg, which carries the text for display.
     */
    private int     refundStatus;    //退款状态
    /**
     * refundAmount and poundage are whole ints with no unit conversion here. An unset value reads
     * as 0, which cannot be told apart from a real zero.
     */
    private int     refundAmount;    //退款金额
    private String  refundBankLogo; //退款银行logo
    private String  refundBankName; //退款银行名
    private String  refundUserName; //退款用户名称
    private String  refundTime;      //退款时间
    private int     poundage;       //退款手续费
    private String  bankCardNo;     //退款银行卡
    private String  bankCardType;   //退款银行卡类型

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public String getOnLineTN() {
        return onLineTN;
    }

    public String getOrderStateMsg() {
        return orderStateMsg;
    }

    public int getPoundage() {
        return poundage;
    }

    public int getRefundAmount() {
        return refundAmount;
    }

    public String getRefundBankLogo() {
        return refundBankLogo;
    }

    public String getRefundBankName() {
        return refundBankName;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getRefundUserName() {
        return refundUserName;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public void setOnLineTN(String onLineTN) {
        this.onLineTN = onLineTN;
    }

    public void setOrderStateMsg(String orderStateMsg) {
        this.orderStateMsg = orderStateMsg;
    }

    public void setPoundage(int poundage) {
        this.poundage = poundage;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundBankLogo(String refundBankLogo) {
        this.refundBankLogo = refundBankLogo;
    }

    public void setRefundBankName(String refundBankName) {
        this.refundBankName = refundBankName;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setRefundUserName(String refundUserName) {
        this.refundUserName = refundUserName;
    }
}
