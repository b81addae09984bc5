/*
 * Holds profile edits (nickname, picture list, birthday, gender, profession, sign), set only by
 * the single constructor because there are no setters or getters.
 */
package com.talvatro.yc.mvp.model.pojo.request;

import java.util.List;

public class ModifyUserInfoParams {
    private String nickName;
    private List<PicInfo> picInfo;
    private String birthday;
    private int gender;
    private int profession;
    private String sign;

    public ModifyUserInfoParams(String nickName, List<PicInfo> picInfo, String birthday, int gender, int profession, String sign) {
        this.nickName = nickName;
        // The list is stored by reference, so later changes to the caller's list show up here.
        this.picInfo = picInfo;
        this.birthday = birthday;
        this.gender = gender;
        this.profession = profession;
        this.sign = sign;
    }

    @Override
    public String toString() {
        // picInfo is rendered by the list's own toString; PicInfo does not override toString, so
        // each element appears as class name and hash code.
        return "ModifyUserInfoParams{" +
                "nickName='" + nickName + '\'' +
                ", picInfo=" + picInfo +
                ", birthday='" + birthday + '\'' +
                ", gender=" + gender +
                ", profession=" + profession +
                ", sign='" + sign + '\'' +
                '}';
    }
}
