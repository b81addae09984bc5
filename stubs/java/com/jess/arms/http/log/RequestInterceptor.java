/* Stand-in for MVPArms' RequestInterceptor (library not served): the OkHttp interceptor the
 * application puts first; it applies the configured GlobalHttpHandler to each request and response
 * and logs them as much as the configured Level asks. */
package com.jess.arms.http.log;

import android.util.Log;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class RequestInterceptor implements Interceptor {
    private static final String TAG = "RequestInterceptor";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** How much of each exchange is logged. */
    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    private final GlobalHttpHandler mHandler;
    private final Level mLevel;

    public RequestInterceptor(GlobalHttpHandler handler, Level level) {
        this.mHandler = handler;
        this.mLevel = level == null ? Level.ALL : level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) {
            request = mHandler.onHttpRequestBefore(chain, request);
        }
        if (mLevel == Level.ALL || mLevel == Level.REQUEST) {
            Log.d(TAG, "--> " + request.method() + " " + request.url() + "\n" + request.headers()
                    + requestBody(request));
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1000000L;

        String bodyString = null;
        if (mHandler != null || mLevel == Level.ALL || mLevel == Level.RESPONSE) {
            bodyString = readBody(response);
        }
        if (mLevel == Level.ALL || mLevel == Level.RESPONSE) {
            Log.d(TAG, "<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)\n"
                    + response.headers() + (bodyString == null ? "(binary body)" : bodyString));
        }
        if (mHandler != null) {
            return mHandler.onHttpResultResponse(bodyString, chain, response);
        }
        return response;
    }

    private static String requestBody(Request request) {
        if (request.body() == null) {
            return "";
        }
        try {
            MediaType type = request.body().contentType();
            if (type != null && !isText(type)) {
                return "(binary body)";
            }
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Charset charset = type == null ? UTF8 : type.charset(UTF8);
            return buffer.readString(charset);
        } catch (IOException e) {
            return "(body unreadable: " + e + ")";
        }
    }

    /** The response body as text without consuming it, or null when it is not text. */
    private static String readBody(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        MediaType type = body.contentType();
        if (type != null && !isText(type)) {
            return null;
        }
        // Reads the body as it arrives; MVPArms' interceptor also unzips gzip-encoded bodies
        // before logging them and passing them to the handler.
        ResponseBody copy = response.peekBody(Long.MAX_VALUE);
        return copy.string();
    }

    private static boolean isText(MediaType type) {
        String subtype = type.subtype() == null ? "" : type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("plain") || subtype.contains("x-www-form-urlencoded");
    }
}
