/*
 * Holds the query date and sign of a bill request as strings, with no format check.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class BillParams {
    private String queryDate;
    private String sign;

    public BillParams() {
    }

    /**
     * Stores both arguments as given, so the date format is whatever the caller passes.
     */
    public BillParams(String queryDate, String sign) {
        this.queryDate = queryDate;
        this.sign = sign;
    }

    public String getQueryDate() {
        return queryDate;
    }

    public String getSign() {
        return sign;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
