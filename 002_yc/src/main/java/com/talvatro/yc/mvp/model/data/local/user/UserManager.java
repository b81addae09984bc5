/*
 * Stores the logged-in user as one JSON string under a single key of a private preferences file,
 * reached through a lazily built, process-wide instance. Every read parses a new User, so changes
 * to the returned object are not stored until saveUser writes it back. Saving null, clearUser and
 * clear all remove that same key.
 */
package com.talvatro.yc.mvp.model.data.local.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talvatro.yc.mvp.model.entity.User;

/**
 * The logged-in user, kept as JSON in the app's SharedPreferences. No stored user means nobody is
 * logged in.
 */
public class UserManager {
    private static final String PREFS_NAME = "tft_user";
    private static final String KEY_USER = "user";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile UserManager instance;
    private final Gson gson = new Gson();

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a fresh copy of the stored user, or null when none is stored.
     */
    public User getUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        // Absent or empty JSON means nobody is logged in, and a stored value that no longer parses
        // as a User is treated the same way instead of being thrown.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, User.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The account is the stored user.
     */
    public User getAccount(Context context) {
        return getUser(context);
    }

    /**
     * Saving null removes the stored user.
     */
    public void saveUser(Context context, User user) {
        if (user == null) {
            clearUser(context);
            return;
        }
        prefs(context).edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    public void clearUser(Context context) {
        prefs(context).edit().remove(KEY_USER).apply();
    }

    public void clear(Context context) {
        clearUser(context);
    }
}
