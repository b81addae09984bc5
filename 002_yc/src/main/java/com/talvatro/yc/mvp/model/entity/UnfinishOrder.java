/*
 * Holds the count and the int total of unfinished orders with a raw List of online TNs. The only
 * constructor needs all three values. Because the List has no element type, readers must cast each
 * item themselves.
 */
package com.talvatro.yc.mvp.model.entity;

import java.util.List;

public class UnfinishOrder {
    private int unfinishNum;
    private int unfinishAmount;
    private List onlineTNs;

    public UnfinishOrder(int unfinishNum, int unfinishAmount, List onlineTNs) {
        this.unfinishNum = unfinishNum;
        this.unfinishAmount = unfinishAmount;
        this.onlineTNs = onlineTNs;
    }

    public List getOnlineTNs() {
        return onlineTNs;
    }

    public int getUnfinishAmount() {
        return unfinishAmount;
    }

    public int getUnfinishNum() {
        return unfinishNum;
    }

    public void setOnlineTNs(List onlineTNs) {
        this.onlineTNs = onlineTNs;
    }

    public void setUnfinishAmount(int unfinishAmount) {
        this.unfinishAmount = unfinishAmount;
    }

    public void setUnfinishNum(int unfinishNum) {
        this.unfinishNum = unfinishNum;
    }
}
