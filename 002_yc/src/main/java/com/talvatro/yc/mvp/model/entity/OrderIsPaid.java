/*
 * OrderStatusBinder.isPaid applies the same test, so the default -1 and any other non-zero status
 * read as unpaid.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

/**
 * 订单是否已支付: payStatus 0 means paid. Starts at -1, so an unset status never reads as paid.
 */
public class OrderIsPaid implements Serializable {
    private int payStatus = -1;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
