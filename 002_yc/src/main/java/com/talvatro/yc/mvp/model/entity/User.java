/*
 * Serializable user profile carrying the session token, identity, real-name and balance details,
 * plus int flags. Three boolean helpers turn raw codes into yes or no answers, and getNickName
 * swaps null for an empty string. Every other member stores or returns values unchanged.
 */
package com.talvatro.yc.mvp.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Description 用户信息
 *
 */

public class User implements Serializable {
    private String token;       // 用户token
    private String birthday;    // 生日
    /**
     * Kept as a string; unlike hasLoginPwd and hasTP, no boolean helper reads it.
     */
    private String isQrOpen;    // 二维码功能是否开通
    private String userId;      // 用户id
    private String nickName;    // 用户昵称
    private String headPic;     // 用户头像链接
    private String qrData;          // 二维码数据
    private String idCardNO;       // 身份证号
    private String realName;        // 真实姓名
    private String realNameStatus;    // 实名认证状态
    private String balance;           // 余额
    private int gender;   //  性别
    private String msisdn;
    /**
     * hasLoginPwd and hasTP are int flags read by the helpers below, where only the value 1 counts
     * as set.
     */
    private int hasLoginPwd;
    private int hasTP;
    private int isUpdateAc;// 是否需要更新个人信息
    private  int profession;
    /**
     * equals is called on the literal "0", so a null status returns false instead of throwing; any
     * other text, such as "1", also gives false.
     */
    public boolean hasRealNameComplected() {
        return "0".equals(realNameStatus);
    }

    /**
     * True only for exactly 1; the default 0 and any other number, such as 2, give false.
     */
    public boolean hasSetLoginPwd() {
        return hasLoginPwd == 1;
    }

    /**
     * Same rule as hasSetLoginPwd: only hasTP == 1 counts as set.
     */
    public boolean hasSetTP() {
        return hasTP == 1;
    }

    public String getBalance() {
        return balance;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public int getHasLoginPwd() {
        return hasLoginPwd;
    }

    public int getHasTP() {
        return hasTP;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getIdCardNO() {
        return idCardNO;
    }

    public String getIsQrOpen() {
        return isQrOpen;
    }

    public int getIsUpdateAc() {
        return isUpdateAc;
    }

    public String getMsisdn() {
        return msisdn;
    }

    /**
     * Replaces a null or empty nickname with "" and writes it back to the field, so this getter
     * never returns null. setNickName(null) makes the field null again until the next get.
     */
    public String getNickName() {
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        return nickName;
    }

    public int getProfession() {
        return profession;
    }

    public String getQrData() {
        return qrData;
    }

    public String getRealName() {
        return realName;
    }

    public String getRealNameStatus() {
        return realNameStatus;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasLoginPwd(int hasLoginPwd) {
        this.hasLoginPwd = hasLoginPwd;
    }

    public void setHasTP(int hasTP) {
        this.hasTP = hasTP;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setIdCardNO(String idCardNO) {
        this.idCardNO = idCardNO;
    }

    public void setIsQrOpen(String isQrOpen) {
        this.isQrOpen = isQrOpen;
    }

    public void setIsUpdateAc(int isUpdateAc) {
        this.isUpdateAc = isUpdateAc;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProfession(int profession) {
        this.profession = profession;
    }

    public void setQrData(String qrData) {
        this.qrData = qrData;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRealNameStatus(String realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
