/*
 * Keeps login-bound data in its own private preferences file, reached through a lazily built
 * process-wide instance. For now its only entry is the QR data, stored as JSON under one key. Each
 * read parses a new QRData, so edits to the returned object are kept only after saveQrData.
 * clearQrData removes that one key, while clearLogin and clear empty the whole file, so any key
 * added later is also wiped on logout.
 */
package com.talvatro.yc.mvp.model.local.login.cache.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talvatro.yc.mvp.model.entity.QRData;

/**
 * Data that belongs to the current login, kept as JSON in the app's SharedPreferences: the QR code
 * data (certificates for offline codes). Clearing the login removes all of it.
 */
public class LoginManager {
    private static final String PREFS_NAME = "tft_login";
    private static final String KEY_QR_DATA = "qr_data";

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile LoginManager instance;
    private final Gson gson = new Gson();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a fresh copy of the stored QR data, or null when none is stored.
     */
    public QRData getQrData(Context context) {
        String json = prefs(context).getString(KEY_QR_DATA, null);
        // Absent, empty or unparsable JSON all give null, so callers see no QR data instead of an
        // exception.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, QRData.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Saving null removes the stored QR data.
     */
    public void saveQrData(Context context, QRData qrData) {
        if (qrData == null) {
            clearQrData(context);
            return;
        }
        prefs(context).edit().putString(KEY_QR_DATA, gson.toJson(qrData)).apply();
    }

    public void clearQrData(Context context) {
        prefs(context).edit().remove(KEY_QR_DATA).apply();
    }

    public void clearLogin(Context context) {
        prefs(context).edit().clear().apply();
    }

    public void clear(Context context) {
        clearLogin(context);
    }
}
