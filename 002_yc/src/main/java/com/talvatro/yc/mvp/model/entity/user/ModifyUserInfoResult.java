/*
 * Holds what the server kept after the change; unlike ModifyUserInfo it also carries the head
 * picture, and either field is null when the reply omits it.
 */
package com.talvatro.yc.mvp.model.entity.user;

import java.io.Serializable;

/**
 * Reply of a basic info change; carries the nickname and head picture now stored.
 */
public class ModifyUserInfoResult implements Serializable {
    private String nickName;
    private String headPic;

    public String getHeadPic() {
        return headPic;
    }

    public String getNickName() {
        return nickName;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
