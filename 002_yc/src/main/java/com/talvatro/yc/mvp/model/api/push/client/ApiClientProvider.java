/*
 * Keeps one string in the app's private preferences so it survives restarts. The single shared
 * instance holds no state of its own: each read and write goes straight to preferences.
 */
package com.talvatro.yc.mvp.model.api.push.client;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The client id the Getui push service gave this device, kept so that logins can send it (the
 * server pushes to it); null until the service has delivered one.
 */
public class ApiClientProvider {
    private static final String PREFS_NAME = "tft_push";
    private static final String KEY_CID = "cid_getui";
    private static final ApiClientProvider INSTANCE = new ApiClientProvider();

    private ApiClientProvider() {
    }

    public static ApiClientProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Goes through the application context, so any Context the caller passes reaches the same
     * per-app preferences file.
     */
    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getCid(Context context) {
        return prefs(context).getString(KEY_CID, null);
    }

    public void saveClientId(Context context, String clientId) {
        // apply() writes to disk in the background, while a getCid straight after already sees the
        // new value. Saving null removes the key.
        prefs(context).edit().putString(KEY_CID, clientId).apply();
    }
}
