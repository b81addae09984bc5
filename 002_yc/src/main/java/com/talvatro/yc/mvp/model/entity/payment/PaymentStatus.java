/*
 * Holds one serializable int payment status.
 */
package com.talvatro.yc.mvp.model.entity.payment;

import java.io.Serializable;

public class PaymentStatus implements Serializable {
    /**
     * Starts at -1, so a status never set reads -1 rather than the int default 0.
     */
    private int payStatus = -1;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
