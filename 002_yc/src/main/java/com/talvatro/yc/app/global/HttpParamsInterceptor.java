/*
 * Rewrites each request's URL to carry the clientType and appVersion query parameters before
 * passing it on.
 */
package com.talvatro.yc.app.global;

import com.talvatro.yc.BuildConfig;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the parameters every request carries to its address: the client type and the app version.
 */
public class HttpParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // setQueryParameter replaces existing values of the same name, so a request that already
        // had clientType ends up with exactly one, the Android client type set here.
        HttpUrl url = request.url().newBuilder()
                .setQueryParameter("clientType", String.valueOf(RequestBodyBuilder.CLIENT_TYPE_ANDROID))
                .setQueryParameter("appVersion", BuildConfig.VERSION_NAME)
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
