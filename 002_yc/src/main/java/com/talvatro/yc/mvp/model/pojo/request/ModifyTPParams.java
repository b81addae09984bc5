/*
 * Mutable holder for a request that changes a payment password: old and new password, a
 * verification code, a modification type, an operation channel and a sign. Values are filled
 * either through the six-argument constructor or through setters. Nothing is validated or derived,
 * so each getter returns exactly what was last stored, and toString hides both password values.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class ModifyTPParams {
    private String oldPayPwd;
    private String newPayPwd;
    private String verCode;
    private String sign;
    private int modifyType;
    private String operChannel;

    public ModifyTPParams() {
    }

    /**
     * Arguments arrive as old password, new password, code, modifyType, sign, channel, so
     * modifyType comes before sign even though the fields are declared the other way round; the
     * three leading Strings can be swapped silently because they share a type.
     */
    public ModifyTPParams(String oldPayPwd, String newPayPwd, String verCode, int modifyType, String sign, String operChannel) {
        this.oldPayPwd = oldPayPwd;
        this.newPayPwd = newPayPwd;
        this.verCode = verCode;
        this.sign = sign;
        this.modifyType = modifyType;
        this.operChannel = operChannel;
    }

    public int getModifyType() {
        return modifyType;
    }

    public String getNewPayPwd() {
        return newPayPwd;
    }

    public String getOldPayPwd() {
        return oldPayPwd;
    }

    public String getOperChannel() {
        return operChannel;
    }

    public String getSign() {
        return sign;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setModifyType(int modifyType) {
        this.modifyType = modifyType;
    }

    public void setNewPayPwd(String newPayPwd) {
        this.newPayPwd = newPayPwd;
    }

    public void setOldPayPwd(String oldPayPwd) {
        this.oldPayPwd = oldPayPwd;
    }

    public void setOperChannel(String operChannel) {
        this.operChannel = operChannel;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    @Override
    public String toString() {
        // Each password prints as *** when set and as null when unset, so a log line shows only
        // whether it was supplied; verCode, sign and the other fields print as stored.
        return "ModifyTPParams{" +
                "oldPayPwd='" + (oldPayPwd == null ? null : "***") + '\'' +
                ", newPayPwd='" + (newPayPwd == null ? null : "***") + '\'' +
                ", verCode='" + verCode + '\'' +
                ", sign='" + sign + '\'' +
                ", modifyType=" + modifyType +
                ", operChannel='" + operChannel + '\'' +
                '}';
    }
}
