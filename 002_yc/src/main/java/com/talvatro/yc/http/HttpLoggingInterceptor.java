/*
 * OkHttp interceptor that logs the method and URL before a call. After the call it logs the status
 * code and the elapsed milliseconds, or the exception if the call failed. It only observes: the
 * request and the response pass through unchanged.
 */
package com.talvatro.yc.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request the app sends: method, address, reply status and the time it took.
 */
public class HttpLoggingInterceptor implements Interceptor {
    private static final String TAG = "HttpLog";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // nanoTime is used because it measures elapsed time unaffected by wall-clock changes.
        long start = System.nanoTime();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // Logs the failure and then rethrows, so the caller still sees the original
            // IOException.
            Log.d(TAG, "<-- failed " + request.url() + ": " + e);
            throw e;
        }
        // Integer division truncates, for example 250,999,999 ns gives 250 ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
