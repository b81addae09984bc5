/*
 * Result of a bank-card bind request: an HTML string plus a boolean banding flag, with accessors
 * and a toString.
 */
package com.talvatro.yc.mvp.model.entity;

public class BindBankCardResult {
    private String html;//html根据标识position来显示1.如果是标识position =1，
    // 那么就直接判断html的标签<body onload="document.forms[0].submit()">来进行请求
    //2.如果前面的那个值为0，就直接显示这个html请求网络,然后跳转到账户列表界面
    private boolean banding;

    public BindBankCardResult() {
    }

    public BindBankCardResult(String html, boolean banding) {
        this.html = html;
        this.banding = banding;
    }

    public String getHtml() {
        return html;
    }

    public boolean isBanding() {
        return banding;
    }

    public void setBanding(boolean banding) {
        this.banding = banding;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    @Override
    public String toString() {
        return "BindBankCardResult{" +
                "html='" + html + '\'' +
                ", banding=" + banding +
                '}';
    }
}
