/*
 * Built empty and filled through setters, so only the fields a caller sets differ from their
 * defaults: null for nickname and head picture, and 0 for gender.
 */
package com.talvatro.yc.mvp.model.pojo.request;

/**
 * Request body of a basic user info change: nickname, head picture and gender.
 */
public class UserServiceParams {
    private String nickName;
    private String headPic;
    private int gender;

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
