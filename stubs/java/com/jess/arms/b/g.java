/* Stand-in for MVPArms' ConfigModule, obfuscated `b.g` (library not served): a class named in the
 * manifest's meta-data (value "ConfigModule") that configures the framework. BaseApplication
 * instantiates it and calls these four methods. */
package com.jess.arms.b;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.a.b.m;
import com.jess.arms.base.a.e;

import java.util.List;

public interface g {

    /** Fills the global configuration (base URL, error handler, http handler, interceptors, …). */
    void a(Context context, m.a_2 builder);

    /** Adds callbacks for the Application's own lifecycle. */
    void a(Context context, List<e> lifecycles);

    /** Adds callbacks for every Activity's lifecycle. */
    void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    /** Adds callbacks for every support Fragment's lifecycle. */
    void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
