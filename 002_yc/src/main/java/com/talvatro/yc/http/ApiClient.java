/*
 * Eagerly created singleton that builds a Retrofit instance whenever asked. It reads the app
 * component through ContextUtils.obtainContext and takes the component's OkHttpClient and Gson.
 * The base URL comes from GlobalConfiguration, and the RxJava2 call adapter lets service methods
 * return RxJava types. getClientId simply forwards to ApiClientProvider for the push client id.
 */
package com.talvatro.yc.http;

import android.content.Context;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.talvatro.yc.app.GlobalConfiguration;
import com.talvatro.yc.app.utils.ContextUtils;
import com.talvatro.yc.mvp.model.api.push.client.ApiClientProvider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's server for code that calls a service outside a model (on the app's HTTP client and
 * base URL), and the push client id that logins and registrations send.
 */
public class ApiClient {
    /**
     * Created when the class loads, so getInstance needs no locking and always returns this
     * object.
     */
    private static final ApiClient INSTANCE = new ApiClient();

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a new Retrofit on every call, so callers should keep the result rather than rebuild
     * it per request. It needs the app component to exist already, because the HTTP client and
     * Gson are read from it.
     */
    public Retrofit getRetrofit() {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(ContextUtils.obtainContext());
        // Reusing the component's OkHttpClient means calls made through this Retrofit pass through
        // the same interceptors and connection pool as the models' calls.
        return new Retrofit.Builder()
                .baseUrl(GlobalConfiguration.baseUrl())
                .client(appComponent.okHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(appComponent.gson()))
                .build();
    }

    /**
     * Delegates entirely to ApiClientProvider with the given context and adds no caching.
     */
    public String getClientId(Context context) {
        return ApiClientProvider.getInstance().getCid(context);
    }
}
