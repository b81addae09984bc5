/*
 * Supplies the framework's app-wide setup through ConfigModule. It hands the context to
 * ContextUtils and gives the builder the server base URL, an error handler, a general handler and
 * a chain of five HTTP interceptors. It also adds one callback each to the application, activity
 * and fragment lifecycle lists it receives. The base URL is read from a system property at each
 * call, so the property must be set before configuration runs to take effect.
 */
package com.talvatro.yc.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.talvatro.yc.app.global.AppActivityLifecycleCallbacks;
import com.talvatro.yc.app.global.FragmentLifecycleLogger;
import com.talvatro.yc.app.global.GlobalHttpErrorHandler;
import com.talvatro.yc.app.global.GlobalHttpHandler;
import com.talvatro.yc.app.global.HttpHeaderInterceptor;
import com.talvatro.yc.app.global.HttpParamsInterceptor;
import com.talvatro.yc.app.global.HttpResponseInterceptor;
import com.talvatro.yc.app.global.HttpRetryInterceptor;
import com.talvatro.yc.app.global.LocalBroadcastHelper;
import com.talvatro.yc.app.utils.ContextUtils;
import com.talvatro.yc.http.HttpLoggingInterceptor;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.http.log.RequestInterceptor;

import java.util.List;

/**
 * App 的全局配置
 */
public class GlobalConfiguration implements ConfigModule {

    /** The setting that names the server: a Java system property (runs and tests point it at a local server). */
    public static final String BASE_URL_SETTING = "yc.base_url";

    /**
     * The server's base URL, from the yc.base_url setting; without it, the app's server. Page
     * addresses on the server are built on it.
     */
    public static String baseUrl() {
        // Read on every call and never cached. When the property is unset, a fixed fallback server
        // is returned.
        return System.getProperty(BASE_URL_SETTING, "http://203.0.113.10:9032/");
    }

    /**
     * 使用{@link GlobalConfigModule.Builder} 给框架配置一些配置参数
     */
    @Override
    public void a(Context context, GlobalConfigModule.Builder builder) {
        // Done first, because SplashUpdateReceiver later calls ContextUtils.obtainContext() to
        // reach the current activity.
        ContextUtils.init(context);

        builder.a(RequestInterceptor.Level.NONE);

        // The chained calls pass the base URL, then an anonymous GlobalHttpErrorHandler subclass
        // with no overrides, then GlobalHttpHandler, then the interceptors in header, params,
        // retry, response, logging order.
        builder.a(baseUrl())
                .a(new GlobalHttpErrorHandler(context) {
                })
                .a(new GlobalHttpHandler(context))
                .a(new HttpHeaderInterceptor())
                .a(new HttpParamsInterceptor())
                .a(new HttpRetryInterceptor())
                .a(new HttpResponseInterceptor())
                .a(new HttpLoggingInterceptor());
    }

    /**
     * 在Application的生命周期中增加一个或多个回调
     */
    @Override
    public void a(Context context, List<com.jess.arms.base.delegate.AppLifecycles> list) {
        // LocalBroadcastHelper receives the context given to this method.
        list.add(new LocalBroadcastHelper(context));
    }

    /**
     * 使用{@link Application.ActivityLifecycleCallbacks} 在Activity的生命周期中增加一个或多个回调
     */
    @Override
    public void b(Context context, List<Application.ActivityLifecycleCallbacks> list) {
        list.add(new AppActivityLifecycleCallbacks());
    }

    /**
     * 使用{@link FragmentManager.FragmentLifecycleCallbacks} 在Fragment的生命周期中增加一个或多个回调
     */
    @Override
    public void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> list) {
        list.add(new FragmentLifecycleLogger());
    }
}
