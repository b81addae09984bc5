/*
 * Stateless singleton that forwards getUser to UserManager's shared instance, so both return the
 * same stored user for a given context.
 */
package com.talvatro.yc.mvp.model.data.local.user;

import android.content.Context;

import com.talvatro.yc.mvp.model.entity.User;

/**
 * Another name for reading the stored user; hands on to UserManager.
 */
public class UserHelper {
    private static final UserHelper INSTANCE = new UserHelper();

    private UserHelper() {
    }

    public static UserHelper getInstance() {
        return INSTANCE;
    }

    public User getUser(Context context) {
        return UserManager.getInstance().getUser(context);
    }
}
