/*
 * Holds the parameters of an offline QR code as thirteen string fields, among them app and
 * service-provider ids, public key and its format, signature with expiry, version, type,
 * certificate index, user id, validity time and batch number. With only the implicit constructor,
 * every field starts null and is filled through its setter. The class is serializable, and
 * toString prints every field.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

/**
 * 离线二维码数据
 */

public class OfflineQRData implements Serializable {
    private String appId;
    private String spId;
    private String serviceScope;
    private String publicKey;
    /**
     * Stored as text; no parsing or expiry check happens in this class.
     */
    private String signExpireTime;
    private String authSign;
    private String version;
    private String qrType;
    private String certIndex;
    private String userId;
    /**
     * Kept as a String like the other time fields, so any comparison against the clock needs
     * parsing by the caller.
     */
    private String validTime;
    private String batchNo;
    private String publicKeyFormat;


    public String getAppId() {
        return appId;
    }

    public String getAuthSign() {
        return authSign;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getCertIndex() {
        return certIndex;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getPublicKeyFormat() {
        return publicKeyFormat;
    }

    public String getQrType() {
        return qrType;
    }

    public String getServiceScope() {
        return serviceScope;
    }

    public String getSignExpireTime() {
        return signExpireTime;
    }

    public String getSpId() {
        return spId;
    }

    public String getUserId() {
        return userId;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getVersion() {
        return version;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAuthSign(String authSign) {
        this.authSign = authSign;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setCertIndex(String certIndex) {
        this.certIndex = certIndex;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setPublicKeyFormat(String publicKeyFormat) {
        this.publicKeyFormat = publicKeyFormat;
    }

    public void setQrType(String qrType) {
        this.qrType = qrType;
    }

    public void setServiceScope(String serviceScope) {
        this.serviceScope = serviceScope;
    }

    public void setSignExpireTime(String signExpireTime) {
        this.signExpireTime = signExpireTime;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The first ten values are wrapped in single quotes, but validTime, batchNo and
     * publicKeyFormat are appended bare. A null in the last three prints as null with no quotes,
     * and an empty string prints as nothing.
     */
    @Override
    public String toString() {
        return "OfflineQRData{" +
                "appId='" + appId + '\'' +
                ", spId='" + spId + '\'' +
                ", serviceScope='" + serviceScope + '\'' +
                ", publicKey='" + publicKey + '\'' +
                ", signExpireTime='" + signExpireTime + '\'' +
                ", authSign='" + authSign + '\'' +
                ", version='" + version + '\'' +
                ", qrType='" + qrType + '\'' +
                ", certIndex='" + certIndex + '\'' +
                ", userId='" + userId + '\'' +
                ", validTime=" + validTime +
                ", batchNo=" + batchNo +
                ", publicKeyFormat=" + publicKeyFormat +
                '}';
    }
}
