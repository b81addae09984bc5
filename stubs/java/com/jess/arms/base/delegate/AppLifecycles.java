/* Stand-in for MVPArms' AppLifecycles (library not served): callbacks that
 * a ConfigModule adds for the Application's own lifecycle; BaseApplication calls them. */
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

/**
 * attachBaseContext and onTerminate are no-op defaults here; in MVPArms they are abstract.
 */
public interface AppLifecycles {

    /** From Application.attachBaseContext, after the base context is attached. */
    default void attachBaseContext(Context base) {
    }

    /** From Application.onCreate, after the framework's objects are built. */
    void onCreate(Application application);

    /** From Application.onTerminate. */
    default void onTerminate(Application application) {
    }
}
