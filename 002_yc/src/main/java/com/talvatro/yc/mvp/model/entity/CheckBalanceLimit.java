/*
 * Bean pairing an int isLess flag with an int limit, with constructors, accessors and a toString.
 */
package com.talvatro.yc.mvp.model.entity;

public class CheckBalanceLimit {
    /**
     * isLess is an int, not a boolean, and no value set is fixed here; the empty constructor
     * leaves both fields at 0.
     */
    private int isLess;//	是否
    private int limit;

    public CheckBalanceLimit() {
    }

    public CheckBalanceLimit(int isLess, int limit) {
        this.isLess = isLess;
        this.limit = limit;
    }

    public int getIsLess() {
        return isLess;
    }

    public int getLimit() {
        return limit;
    }

    public void setIsLess(int isLess) {
        this.isLess = isLess;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public String toString() {
        return "CheckBalanceLimit{" +
                "isLess=" + isLess +
                ", limit=" + limit +
                '}';
    }
}
