/* Stand-in for ARouter (com.alibaba:arouter-api is served, but it finds its routes only through
 * its Gradle plug-in or by reading dex files, which don't exist here). Routes are read from the
 * activities the app's manifest declares: each activity class carrying @Route(path = "...") is the
 * target of that path. build(path) gives a Postcard; its navigation() starts the target activity
 * with the Postcard's extras, from the current activity when there is one, else from the
 * application context with FLAG_ACTIVITY_NEW_TASK. An unknown path is logged and nothing happens. */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ARouter {
    private static final String TAG = "ARouter";

    private static final ARouter INSTANCE = new ARouter();

    // Shared by every ARouter object.
    private static Application sApplication;
    private static Map<String, Class<?>> sRoutes;
    private static final List<WeakReference<Activity>> sActivities = new ArrayList<>();
    private static Handler sMainHandler;
    private static volatile Postcard sLastNavigation;

    protected ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Remembers the application and follows its activities, so navigation starts from the current one. */
    public static synchronized void init(Application application) {
        if (application == null || sApplication == application) {
            return;
        }
        sApplication = application;
        sRoutes = null;
        synchronized (sActivities) {
            sActivities.clear();
        }
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Used by Postcard.navigation(). */
    public Object navigate(final Postcard postcard) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    navigate(postcard);
                }
            });
            return null;
        }
        sLastNavigation = postcard;
        Application app = application();
        if (app == null) {
            Log.w(TAG, "no application to navigate from: " + postcard);
            return null;
        }
        Class<?> target = routes(app).get(postcard.getPath());
        if (target == null) {
            Log.w(TAG, "no route found for path '" + postcard.getPath() + "'; nothing started");
            return null;
        }
        Activity current = currentActivity();
        Context from = current != null ? current : app;
        Intent intent = new Intent(from, target);
        intent.putExtras(postcard.getExtras());
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        return null;
    }

    /** Test hook: the last postcard navigated (its path and extras), whether a route took it or not. */
    public static Postcard lastNavigation() {
        return sLastNavigation;
    }

    // ---- routes ----

    private static synchronized Map<String, Class<?>> routes(Application app) {
        if (sRoutes == null) {
            sRoutes = loadRoutes(app);
        }
        return sRoutes;
    }

    private static Map<String, Class<?>> loadRoutes(Application app) {
        Map<String, Class<?>> routes = new HashMap<>();
        ActivityInfo[] activities = null;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
            activities = info.activities;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "can't read the manifest's activities", e);
        }
        if (activities == null) {
            return routes;
        }
        for (ActivityInfo ai : activities) {
            Class<?> cls;
            try {
                cls = Class.forName(ai.name, false, app.getClassLoader());
            } catch (Throwable t) {
                Log.w(TAG, "manifest activity " + ai.name + " can't be loaded: " + t);
                continue;
            }
            Route route = cls.getAnnotation(Route.class);
            if (route == null) {
                continue;
            }
            Class<?> earlier = routes.get(route.path());
            if (earlier != null) {
                Log.w(TAG, "path " + route.path() + " declared by both " + earlier.getName() + " and " + cls.getName() + "; keeping the first");
                continue;
            }
            routes.put(route.path(), cls);
        }
        Log.i(TAG, routes.size() + " routes found");
        return routes;
    }

    // ---- application and current activity ----

    private static Application application() {
        if (sApplication == null) {
            // Not initialised: find the running application and follow its activities from now on.
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Application) {
                    init((Application) app);
                }
            } catch (Exception e) {
                Log.w(TAG, "no current application: " + e);
            }
        }
        return sApplication;
    }

    private static Activity currentActivity() {
        synchronized (sActivities) {
            for (int i = sActivities.size() - 1; i >= 0; i--) {
                Activity a = sActivities.get(i).get();
                if (a != null && !a.isFinishing()) {
                    return a;
                }
            }
            return null;
        }
    }

    private static void remove(Activity activity) {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity a = sActivities.get(i).get();
            if (a == null || a == activity) {
                sActivities.remove(i);
            }
        }
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    /** Keeps the live activities, the most recently created or resumed last. */
    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (sActivities) {
                remove(activity);
                sActivities.add(new WeakReference<>(activity));
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            onActivityCreated(activity, null);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (sActivities) {
                remove(activity);
            }
        }
    }
}
