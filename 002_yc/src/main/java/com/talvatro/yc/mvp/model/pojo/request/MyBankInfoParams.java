/*
 * Paging holder with a page number, a per-page count and a sign, set by constructor or setters and
 * read back unchanged.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class MyBankInfoParams {
    private int page;
    private int count;
    private String sign;

    /**
     * Leaves page and count at 0 and sign at null until setters are called.
     */
    public MyBankInfoParams() {

    }

    public MyBankInfoParams(int page, int count, String sign) {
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
        return "MyBankInfoParams{" +
                "page=" + page +
                ", count=" + count +
                ", sign='" + sign + '\'' +
                '}';
    }
}
