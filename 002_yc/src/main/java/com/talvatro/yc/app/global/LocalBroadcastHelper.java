package com.talvatro.yc.app.global;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.app.utils.TFTAppManager;
import com.jess.arms.base.a.e;
import com.jess.arms.utils.ArmsUtils;

/**
 * The app's own part of the Application's life: when it is created, page routing is set up and
 * the app-wide messages (TFTAppManager's, posted by the global http handler) start being shown;
 * when it ends, they stop.
 */
public class LocalBroadcastHelper implements e {

    private final Context context;
    private TFTAppManager appManager;

    public LocalBroadcastHelper(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(Application application) {
        ARouter.init(application);
        appManager = new TFTAppManager(ArmsUtils.obtainAppComponentFromContext(application).appManager(), application);
    }

    @Override
    public void onTerminate(Application application) {
        if (appManager != null) {
            appManager.release();
            appManager = null;
        }
    }
}
