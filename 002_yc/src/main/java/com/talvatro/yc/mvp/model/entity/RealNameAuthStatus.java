/*
 * Holds a real-name check result: status, real name and ID card number, all as strings, filled
 * either through setters or the three-argument constructor.
 */
package com.talvatro.yc.mvp.model.entity;

public class RealNameAuthStatus {
    private String realNameStatus;    // 实名认证状态
    private String realName;        // 真实姓名
    private String idCardNum;        // 身份证号码

    public RealNameAuthStatus() {
    }

    /**
     * All three parameters are String, so passing them in the wrong order compiles; the order is
     * status, name, then ID number.
     */
    public RealNameAuthStatus(String realNameStatus, String realName, String idCardNum) {
        this.realNameStatus = realNameStatus;
        this.realName = realName;
        this.idCardNum = idCardNum;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public String getRealName() {
        return realName;
    }

    public String getRealNameStatus() {
        return realNameStatus;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRealNameStatus(String realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    /**
     * Prints the real name and the full ID number without masking.
     */
    @Override
    public String toString() {
        return "RealNameAuthStatus{" +
                "realNameStatus='" + realNameStatus + '\'' +
                ", realName='" + realName + '\'' +
                ", idCardNum='" + idCardNum + '\'' +
                '}';
    }
}
