/*
 * Setter-only holder for amount, funds channel, paging, refund account details, refund channel and
 * sign. There is no explicit constructor, so the implicit no-arg one leaves every int at 0 and
 * every String at null until a setter runs. Callers must therefore set each value they need.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class QRCServiceParams {

    /**
     * amount is an int, unlike the double amounts in the refund and phone recharge holders, so no
     * fractional value can be stored here.
     */
    private int amount;
    private int fundsChannel;
    private int pageIndex;
    private int pageSize;
    private String refundAccountNo;
    private String refundAccountUsername;
    private int refundChannel;
    private String sign;

    public int getAmount() {
        return amount;
    }

    public int getFundsChannel() {
        return fundsChannel;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getRefundAccountNo() {
        return refundAccountNo;
    }

    public String getRefundAccountUsername() {
        return refundAccountUsername;
    }

    public int getRefundChannel() {
        return refundChannel;
    }

    public String getSign() {
        return sign;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setFundsChannel(int fundsChannel) {
        this.fundsChannel = fundsChannel;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRefundAccountNo(String refundAccountNo) {
        this.refundAccountNo = refundAccountNo;
    }

    public void setRefundAccountUsername(String refundAccountUsername) {
        this.refundAccountUsername = refundAccountUsername;
    }

    public void setRefundChannel(int refundChannel) {
        this.refundChannel = refundChannel;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
