/*
 * Public-field holder for an account dealing query's dates, start id and sign.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class AccountDealingParams {
    public String endDate;
    public int startId;
    public String sign;
    public String queryDate;
}
