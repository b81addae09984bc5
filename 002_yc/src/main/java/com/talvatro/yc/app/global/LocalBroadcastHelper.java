/*
 * Hooks into the Application lifecycle. onCreate initialises ARouter, builds a TFTAppManager from
 * the app component's AppManager and the application, and registers two receivers for the app
 * update download actions. onTerminate releases the manager and unregisters both receivers. The
 * fields hold what onCreate made, so that onTerminate can undo it.
 */
package com.talvatro.yc.app.global;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.app.receiver.SplashUpdateReceiver;
import com.talvatro.yc.app.receiver.TestReserver;
import com.talvatro.yc.app.utils.DownloadAppUtils;
import com.talvatro.yc.app.utils.TFTAppManager;
import com.talvatro.yc.app.utils.TFTAppManager_Factory;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

import javax.inject.Provider;

/**
 * The app's own part of the Application's life: when it is created, page routing is set up, the
 * app-wide messages (TFTAppManager's, posted by the global http handler) start being shown and
 * the receivers of an app update's download progress are registered; when it ends, they stop.
 */
public class LocalBroadcastHelper implements AppLifecycles {

    private final Context context;
    private TFTAppManager appManager;
    private SplashUpdateReceiver splashUpdateReceiver;
    private TestReserver updateReceiver;

    public LocalBroadcastHelper(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(final Application application) {
        ARouter.init(application);
        // The app component must already be available from the application here, because its
        // appManager() is what the first provider hands to TFTAppManager.
        final AppComponent component = ArmsUtils.obtainAppComponentFromContext(application);
        // The generated factory is called directly with two providers instead of through
        // injection. get() is called once, so one TFTAppManager is kept for the app.
        appManager = TFTAppManager_Factory.create(new Provider<AppManager>() {
            @Override
            public AppManager get() {
                return component.appManager();
            }
        }, new Provider<Application>() {
            @Override
            public Application get() {
                return application;
            }
        }).get();
        splashUpdateReceiver = new SplashUpdateReceiver();
        // Registered on the application rather than on a screen, so these receivers get the
        // download broadcasts whichever activity is showing.
        application.registerReceiver(splashUpdateReceiver, new IntentFilter(DownloadAppUtils.ACTION_SPLASH_UPDATE));
        updateReceiver = new TestReserver();
        application.registerReceiver(updateReceiver, new IntentFilter(DownloadAppUtils.ACTION_TEPRINCIPLE_UPDATE));
    }

    @Override
    public void onTerminate(Application application) {
        // appManager is set only by onCreate, so this guard also skips unregistering receivers
        // that were never registered, which would throw IllegalArgumentException. Clearing it
        // makes a second call do nothing.
        if (appManager != null) {
            appManager.release();
            appManager = null;
            application.unregisterReceiver(splashUpdateReceiver);
            application.unregisterReceiver(updateReceiver);
        }
    }
}
