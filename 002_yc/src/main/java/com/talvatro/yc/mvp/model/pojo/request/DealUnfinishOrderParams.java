/*
 * Public-field holder for settling unfinished orders: trading password, order type, online TN
 * list, sign and total amount.
 */
package com.talvatro.yc.mvp.model.pojo.request;

import java.util.List;

public class DealUnfinishOrderParams {
    public String tradingPassword;
    public int orderType;
    public List onLineTNs;
    public String sign;
    public double totalAmount;

    /**
     * Keeps the given onLineTNs list reference itself, so later changes to that list show here.
     */
    public DealUnfinishOrderParams(String tradingPassword, int orderType, List onLineTNs, String sign, double totalAmount) {
        this.tradingPassword = tradingPassword;
        this.orderType = orderType;
        this.onLineTNs = onLineTNs;
        this.sign = sign;
        this.totalAmount = totalAmount;
    }
}
