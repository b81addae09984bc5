/*
 * Holds a paged dealing query: page, count, query date, order type, trading status and sign.
 * Values come from the six-argument constructor or the setters and are read back unchanged, and
 * the ints default to 0 under the no-arg form.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class DealingParams {
    private int         page;
    private int         count;
    private String      queryDate;
    private String      sign;
    private int         orderType;
    private int         tradingStatus;

    public DealingParams() {}
    /**
     * Argument order is page, count, queryDate, orderType, tradingStatus, sign, which is not the
     * field order. For example, (1, 20, d, 2, 0, s) sets page 1, count 20, orderType 2 and
     * tradingStatus 0.
     */
    public DealingParams(int page, int count, String queryDate, int orderType, int tradingStatus, String sign) {
        this.page = page;
        this.count = count;
        this.queryDate = queryDate;
        this.sign = sign;
        this.orderType = orderType;
        this.tradingStatus = tradingStatus;
    }

    public int getCount() {
        return count;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPage() {
        return page;
    }

    public String getQueryDate() {
        return queryDate;
    }

    public String getSign() {
        return sign;
    }

    public int getTradingStatus() {
        return tradingStatus;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTradingStatus(int tradingStatus) {
        this.tradingStatus = tradingStatus;
    }
}
