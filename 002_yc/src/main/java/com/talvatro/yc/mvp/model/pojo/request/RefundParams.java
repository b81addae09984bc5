/*
 * Holder for a refund: trading password, onLineTN, a double refundAmount, a poundage string and a
 * bindBankCardOrderId. Unlike most holders in this package it has no sign field. Values are set by
 * the constructor or setters and read back unchanged.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class RefundParams {
    private String tradingPassword;
    private String onLineTN;
    /**
     * refundAmount is a double while poundage is a String, so this class never combines the two;
     * any arithmetic between them needs poundage parsed first.
     */
    private double refundAmount;
    private String poundage;//手续费
    private String bindBankCardOrderId;

    public RefundParams() {
    }

    public RefundParams(String tradingPassword, String onLineTN, double refundAmount, String poundage, String bindBankCardOrderId) {
        this.tradingPassword = tradingPassword;
        this.onLineTN = onLineTN;
        this.refundAmount = refundAmount;
        this.poundage = poundage;
        this.bindBankCardOrderId = bindBankCardOrderId;
    }


    public String getBindBankCardOrderId() {
        return bindBankCardOrderId;
    }

    public String getOnLineTN() {
        return onLineTN;
    }

    public String getPoundage() {
        return poundage;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public String getTradingPassword() {
        return tradingPassword;
    }

    public void setBindBankCardOrderId(String bindBankCardOrderId) {
        this.bindBankCardOrderId = bindBankCardOrderId;
    }

    public void setOnLineTN(String onLineTN) {
        this.onLineTN = onLineTN;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setTradingPassword(String tradingPassword) {
        this.tradingPassword = tradingPassword;
    }

    @Override
    public String toString() {
        // The password prints as *** when set and as null when unset; refundAmount is wrapped in
        // quotes, so 12.5 prints as refundAmount='12.5'.
        return "RefundParams{" +
                ", tradingPassword='" + (tradingPassword == null ? null : "***") + '\'' +
                ", onLineTN='" + onLineTN + '\'' +
                ", refundAmount='" + refundAmount + '\'' +
                ", poundage='" + poundage + '\'' +
                ", bindBankCardOrderId='" + bindBankCardOrderId + '\'' +
                '}';
    }
}
