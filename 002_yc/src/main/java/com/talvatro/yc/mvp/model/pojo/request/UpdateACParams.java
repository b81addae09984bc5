/*
 * Carries the values of an update notification: a result code, the secure-element id, a real-name
 * flag, a card number and a sign value. The two constructors either leave every field at its
 * default or set all five at once, and the setters allow later changes. toString prints all five
 * fields as stored, card number and sign included.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class UpdateACParams {
    public  UpdateACParams(){

    }

    public UpdateACParams(int updateResult, String seid, int is_person, String cardNo, String sign) {
        this.updateResult = updateResult;
        this.seid = seid;
        this.is_person = is_person;
        this.cardNo = cardNo;
        this.sign = sign;
    }

    /**
     * 通知结果
     */
    private int updateResult = -1;

    /**
     * 安全单元标识
     */
    private String seid;

    /*是否实名认证*/
    private int is_person;

    /*卡号*/
    private String cardNo;

    /*签名*/
    private String sign;

    public String getCardNo() {
        return cardNo;
    }

    public int getIs_person() {
        return is_person;
    }

    public String getSeid() {
        return seid;
    }

    public String getSign() {
        return sign;
    }

    public int getUpdateResult() {
        return updateResult;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setIs_person(int is_person) {
        this.is_person = is_person;
    }

    public void setSeid(String seid) {
        this.seid = seid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUpdateResult(int updateResult) {
        this.updateResult = updateResult;
    }

    @Override
    public String toString() {
        return "UpdateACParams{" +
                "updateResult=" + updateResult +
                ", seid='" + seid + '\'' +
                ", is_person=" + is_person +
                ", cardNo='" + cardNo + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
