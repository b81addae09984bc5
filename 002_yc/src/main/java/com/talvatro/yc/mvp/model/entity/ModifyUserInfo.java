/*
 * Holds only the nickname from the change reply; a reply without one leaves getNickName returning
 * null.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

/**
 * Reply of a user info change; carries the nickname now stored.
 */
public class ModifyUserInfo implements Serializable {
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
