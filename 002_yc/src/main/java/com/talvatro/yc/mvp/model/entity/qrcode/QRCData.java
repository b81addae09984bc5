/*
 * Pairs a QR code string with its balance in a Serializable bean.
 */
package com.talvatro.yc.mvp.model.entity.qrcode;

import java.io.Serializable;

public class QRCData implements Serializable {
    private String qrCode;
    /**
     * Because the field starts at -1 rather than 0, a zero balance stays distinct from one never
     * set. setBalance accepts any int, including -1 again.
     */
    private int balance = -1; //二维码的余额，-1表示无效的值

    public int getBalance() {
        return balance;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
