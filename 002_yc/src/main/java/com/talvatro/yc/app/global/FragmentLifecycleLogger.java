/*
 * Logs six fragment lifecycle events (attach, create, resume, pause, destroy and detach) by the
 * fragment's simple class name. The other callbacks keep the base class's empty behaviour, so
 * start, stop and view events are not logged. It logs only for fragment managers it has been
 * registered with.
 */
package com.talvatro.yc.app.global;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

/**
 * Logs the lifecycle of every fragment.
 */
public class FragmentLifecycleLogger extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * All entries share this tag, so filtering the log on it shows the order of fragment events
     * across the app.
     */
    private static final String TAG = "FragmentLifecycle";

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        Log.d(TAG, f.getClass().getSimpleName() + " attached");
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, f.getClass().getSimpleName() + " created");
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Log.d(TAG, f.getClass().getSimpleName() + " resumed");
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Log.d(TAG, f.getClass().getSimpleName() + " paused");
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Log.d(TAG, f.getClass().getSimpleName() + " destroyed");
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Log.d(TAG, f.getClass().getSimpleName() + " detached");
    }
}
