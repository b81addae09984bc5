/*
 * Holds a QR card's balance and status as ints; both start at -1, which marks the value as unknown
 * until a setter runs.
 */
package com.talvatro.yc.mvp.model.entity;

/**
 * Description: 二维码当前卡余额与卡状态
 */

public class QRAccountInfo {
    /// 余额，-1表示未知
    private int balance = -1;
    /// 卡片状态，-1表示未知
    private int acctStatus = -1;

    public int getAcctStatus() {
        return acctStatus;
    }

    public int getBalance() {
        return balance;
    }

    public void setAcctStatus(int acctStatus) {
        this.acctStatus = acctStatus;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
