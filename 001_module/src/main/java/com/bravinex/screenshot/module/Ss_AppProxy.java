/*
 * Hooks application startup and registers activity lifecycle callbacks that only log each Activity
 * event at verbose level, with no other effect on the app.
 */
package com.bravinex.screenshot.module;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import io.dcloud.weex.AppHookProxy;

public class Ss_AppProxy implements AppHookProxy {

    @Override
    public void onCreate(Application application) {
        // Registered once for each onCreate call. Each callback uses the activity's toString as
        // the log tag, so log entries can be filtered per activity instance.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Log.v(activity.toString(),"onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.v(activity.toString(),"onActivityStarted");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.v(activity.toString(),"onActivityResumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.v(activity.toString(),"onActivityPaused");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.v(activity.toString(),"onActivityStopped");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                Log.v(activity.toString(),"onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.v(activity.toString(),"onActivityDestroyed");
            }
        });
    }
}
