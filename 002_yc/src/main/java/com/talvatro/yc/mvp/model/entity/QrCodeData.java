/*
 * Holds one QR code value with its creation time as text and its validity period as a long. The
 * class compares neither against the clock, so expiry is never decided here.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

/**
 * 二维码码值类，包括请求二维码接口后的码值相关信息
 *
 */

public class QrCodeData implements Serializable{
    private String qrcode;      // 二维码码值
    private String createTime;  // 二维码创建时间
    /**
     * Stored as given with no unit conversion; an object whose setter never ran returns 0.
     */
    private long expiresIn;     // 二维码有效期

    public String getCreateTime() {
        return createTime;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    @Override
    public String toString() {
        return "QrCodeData{" +
                "qrcode='" + qrcode + '\'' +
                ", createTime='" + createTime + '\'' +
                ", expiresIn=" + expiresIn +
                '}';
    }
}
