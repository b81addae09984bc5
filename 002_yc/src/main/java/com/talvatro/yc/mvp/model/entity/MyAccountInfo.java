/*
 * Holds a user's account balance, nickname and head picture. The data is set through the full
 * constructor or the setters, and read back through the getters.
 */
package com.talvatro.yc.mvp.model.entity;

/**
 * 我的账户信息
 */
public class MyAccountInfo {
    /**
     * The balance is a whole int, so any fractional amount must be scaled before it is stored
     * here.
     */
    private int acountBalance;//账户余额
    private String nickName;
    private String headPic;


    public MyAccountInfo() {
    }

    public MyAccountInfo(int acountBalance, String nickName, String headPic) {
        this.acountBalance = acountBalance;
        this.nickName = nickName;
        this.headPic = headPic;
    }

    public int getAcountBalance() {
        return acountBalance;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAcountBalance(int acountBalance) {
        this.acountBalance = acountBalance;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Delegates to Object.toString, so the result shows the class name and hash code, not the
     * field values.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
