/*
 * Paging holder of page, count and sign. The fields are public and also have getters and setters,
 * so a direct field write and a setter call change the same value. Nothing is validated, and the
 * no-arg constructor leaves page and count at 0.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class QueryRentCarOnlineParams {
    public int page;
    public int count;
    public String sign;

    public QueryRentCarOnlineParams() {
    }

    public QueryRentCarOnlineParams(int page, int count, String sign) {
        this.page = page;
        this.count = count;
        this.sign = sign;
    }

    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    public String getSign() {
        return sign;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "QueryRentCarOnlineParams{" +
                "page=" + page +
                ", count=" + count +
                ", sign='" + sign + '\'' +
                '}';
    }
}
