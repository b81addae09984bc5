/*
 * Wraps a single int payment channel that is set at construction and can be replaced through its
 * setter, with no range check.
 */
package com.talvatro.yc.mvp.model.entity.payment;

public class PaymentChannel {
    private int paymentChannel;

    public PaymentChannel(int paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public int getPaymentChannel() {
        return paymentChannel;
    }

    public void setPaymentChannel(int paymentChannel) {
        this.paymentChannel = paymentChannel;
    }
}
