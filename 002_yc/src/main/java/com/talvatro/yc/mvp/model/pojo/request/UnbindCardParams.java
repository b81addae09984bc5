/*
 * Pairs an order id with a sign value for a card-unbind request. It is either built empty and
 * filled by setters or built in one step through the two-argument constructor, and toString prints
 * both fields unmasked.
 */
package com.talvatro.yc.mvp.model.pojo.request;

/**
 * 解绑银行卡参数
 */
public class UnbindCardParams {

    private String orderId;
    private String sign;

    public UnbindCardParams() {
    }

    public UnbindCardParams(String orderId, String sign) {
        this.orderId = orderId;
        this.sign = sign;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSign() {
        return sign;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "UnbindCardParams{" +
                "orderId='" + orderId + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
