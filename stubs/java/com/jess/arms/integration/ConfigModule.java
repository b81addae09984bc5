/* Stand-in for MVPArms' ConfigModule (library not served): a class named in the
 * manifest's meta-data (value "ConfigModule") that configures the framework. BaseApplication
 * instantiates it and calls these four methods (they keep their obfuscated names). */
package com.jess.arms.integration;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.base.delegate.AppLifecycles;

import java.util.List;

public interface ConfigModule {

    /** Fills the global configuration (base URL, error handler, http handler, interceptors, …). */
    void a(Context context, GlobalConfigModule.Builder builder);

    /** Adds callbacks for the Application's own lifecycle. */
    void a(Context context, List<AppLifecycles> lifecycles);

    /** Adds callbacks for every Activity's lifecycle. */
    void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    /** Adds callbacks for every support Fragment's lifecycle. */
    void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
