/*
 * Holds one transaction's fields as plain strings with getters and setters; nothing here parses or
 * checks them.
 */
package com.talvatro.yc.mvp.model.entity.buscard;

import java.io.Serializable;

/**
 * One transaction of a bus card; the amount is an integer string in fen.
 */
public class BusCardTransRecord implements Serializable {
    /**
     * Fen, not yuan: "150" is 1.50 yuan, so divide by 100 before showing it.
     */
    private String txnAmount;
    private String txnDateTime;
    private String txnType;

    public String getTxnAmount() {
        return txnAmount;
    }

    public String getTxnDateTime() {
        return txnDateTime;
    }

    public String getTxnType() {
        return txnType;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setTxnDateTime(String txnDateTime) {
        this.txnDateTime = txnDateTime;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }
}
