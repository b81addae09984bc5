/*
 * An eagerly built single instance; clear delegates to LoginManager.clearLogin, which empties the
 * whole tft_login file and leaves the tft_settings file read by SplashActivity alone.
 */
package com.talvatro.yc.mvp.model.store.app.local.cache;

import android.content.Context;

import com.talvatro.yc.mvp.model.local.login.cache.store.LoginManager;

/**
 * The app's locally stored data of the logged-in user. Clearing it on logout removes what the
 * login left behind (the stored QR code data); app settings such as the first-launch and
 * fingerprint flags stay.
 */
public class LocalDataManager {
    private static final LocalDataManager INSTANCE = new LocalDataManager();

    private LocalDataManager() {
    }

    public static LocalDataManager getInstance() {
        return INSTANCE;
    }

    public void clear(Context context) {
        LoginManager.getInstance().clearLogin(context);
    }
}
