/*
 * Wide parameter bag for bus-card service calls: paging (pageIndex, pageSize), a date range, an
 * opt string, card holder and card identifiers, an int amount, a funds channel and a sign. Only
 * the implicit constructor exists, so every value comes from the setters. Int fields default to 0
 * and strings to null when left unset, and nothing links or validates the fields against each
 * other.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class BusCardServiceParams {

    /**
     * 客户端传入参数
     */
    private int pageIndex;
    private int pageSize;
    private String startDate;
    private String endDate;
    private String opt;
    private String cardUsername;
    /**
     * cardNumber and cardNo are separate fields; setting one leaves the other untouched.
     */
    private String cardNumber;
    /**
     * Integer amount whose unit this class does not define; 0 is also the unset default.
     */
    private int amount;
    private String cardNo;
    private String userIdNo;
    /**
     * Int code that reads 0 when never set, so an unset channel cannot be told apart from channel
     * 0.
     */
    private int fundsChannel;

    private String sign;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public String getCardUsername() {
        return cardUsername;
    }

    public void setCardUsername(String cardUsername) {
        this.cardUsername = cardUsername;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getUserIdNo() {
        return userIdNo;
    }

    public void setUserIdNo(String userIdNo) {
        this.userIdNo = userIdNo;
    }

    public int getFundsChannel() {
        return fundsChannel;
    }

    public void setFundsChannel(int fundsChannel) {
        this.fundsChannel = fundsChannel;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
