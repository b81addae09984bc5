/*
 * Calls the rest of the chain up to three times for one request. It returns the first reply it
 * gets and rethrows the last IOException when every attempt fails.
 */
package com.talvatro.yc.app.global;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request that could not reach the server (no reply at all) is tried again, twice at most; a
 * reply, whatever its status, is not retried.
 */
public class HttpRetryInterceptor implements Interceptor {
    private static final String TAG = "HttpRetryInterceptor";
    private static final int MAX_RETRIES = 2;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IOException failure = null;
        // attempt runs 0, 1, 2: one first try plus MAX_RETRIES retries, with each failure logged.
        for (int attempt = 0; attempt <= MAX_RETRIES; attempt++) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                failure = e;
                Log.d(TAG, "attempt " + (attempt + 1) + " of " + request.url() + " failed: " + e);
            }
        }
        // failure is never null here, because the loop only ends this way after every attempt has
        // thrown.
        throw failure;
    }
}
