/*
 * Passes 2xx replies through unchanged. Any other reply is replaced with a 200 reply whose body is
 * HttpUtils.JSON_SYSTEM_ERROR, keeping the original request and headers.
 */
package com.talvatro.yc.app.global;

import android.util.Log;

import com.talvatro.yc.app.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A reply with an HTTP error status reaches the app as the system error (status 999 in the usual
 * reply envelope), which the global handler shows.
 */
public class HttpResponseInterceptor implements Interceptor {
    private static final String TAG = "HttpResponseInterceptor";
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // isSuccessful covers codes 200 to 299, so a 404 or a 500 goes on to the replacement
        // below.
        if (response.isSuccessful()) {
            return response;
        }
        Log.w(TAG, "HTTP " + response.code() + " from " + response.request().url());
        if (response.body() != null) {
            // The original body is closed before it is replaced, so its connection is released.
            response.body().close();
        }
        return response.newBuilder()
                .code(200)
                .message("OK")
                .body(ResponseBody.create(JSON, HttpUtils.JSON_SYSTEM_ERROR))
                .build();
    }
}
