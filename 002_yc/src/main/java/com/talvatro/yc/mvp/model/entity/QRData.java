/*
 * Serializable bundle of what one QR-code request returns: certificate numbers, the code value
 * object, key ciphertext, offline and online ride data, and a summary of unfinished orders. Each
 * member is a bare getter or setter with no checks. Any field that is never set stays null, or 0
 * for the two numbers.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 二维码相关信息类
 *
 */

public class QRData implements Serializable{
    private List<String> qrCertNos;// 二维码证书数据
    private QrCodeData qrcodeData; // 二维码码值数据
    private String encPrik;    // 私钥加密后密文
    private OfflineQRData offlineQrData; // 离线交通数据
    private List<String> onlineTNs; // 在线交通数据
    /**
     * UnfinishOrder has a field of the same name typed int; assigning this double to it needs a
     * cast that drops the fraction, so 3.5 becomes 3.
     */
    private double unfinishAmount;  // 扣款未完成交易订单的总金额
    private int unfinishNum;        // 扣款未完成交易订单的总笔数

    public String getEncPrik() {
        return encPrik;
    }

    public OfflineQRData getOfflineQRData() {
        return offlineQrData;
    }

    public List<String> getOnlineTNs() {
        return onlineTNs;
    }

    public List<String> getQrCertNos() {
        return qrCertNos;
    }

    public QrCodeData getQrcodeData() {
        return qrcodeData;
    }

    public double getUnfinishAmount(){
        return unfinishAmount;
    }

    public int getUnfinishNum(){
        return unfinishNum;
    }

    public void setEncPrik(String encPrik) {
        this.encPrik = encPrik;
    }

    public void setOfflineQRData(OfflineQRData offlineQrData) {
        this.offlineQrData = offlineQrData;
    }

    public void setOnlineTNs(List<String> onlineTNs) {
        this.onlineTNs = onlineTNs;
    }

    public void setQrCertNos(List<String> qrCertNos) {
        this.qrCertNos = qrCertNos;
    }

    public void setQrcodeData(QrCodeData qrcodeData) {
        this.qrcodeData = qrcodeData;
    }

    public void setUnfinishAmount(double unfinishAmount){
        this.unfinishAmount = unfinishAmount;
    }

    public void setUnfinishNum(int unfinishNum){
        this.unfinishNum = unfinishNum;
    }

    /**
     * Prints only the first four fields; onlineTNs and both unfinished-order values are left out
     * of the text.
     */
    @Override
    public String toString() {
        return "QRData{" +
                "qrCertNos=" + qrCertNos +
                ", qrcodeData=" + qrcodeData +
                ", encPrik='" + encPrik + '\'' +
                ", offlineQRData=" + offlineQrData +
                '}';
    }
}
