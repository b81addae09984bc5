/*
 * Logs each activity's lifecycle events by simple class name. Each time an activity starts, it
 * gives the activity's toolbar_back view a click action that calls onBackPressed, unless the
 * screen has already set one. Saving instance state is not logged.
 */
package com.talvatro.yc.app.global;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.talvatro.yc.R;

/**
 * Follows every activity: logs its lifecycle, and once it has started, a toolbar back arrow
 * (toolbar_back) that its screen left without a click action goes back.
 */
public class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ActivityLifecycle";

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, activity.getClass().getSimpleName() + " created");
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        Log.d(TAG, activity.getClass().getSimpleName() + " started");
        // This runs on start rather than on create, so the layout is already set. findViewById
        // gives null for screens without toolbar_back, and those screens are skipped.
        View back = activity.findViewById(R.id.toolbar_back);
        // The hasOnClickListeners check keeps a screen's own back handling. It also stops the
        // listener from being replaced again on every restart, since a listener set on an earlier
        // start is still there.
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d(TAG, activity.getClass().getSimpleName() + " resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d(TAG, activity.getClass().getSimpleName() + " paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d(TAG, activity.getClass().getSimpleName() + " stopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(TAG, activity.getClass().getSimpleName() + " destroyed");
    }
}
