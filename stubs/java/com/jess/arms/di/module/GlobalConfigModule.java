/* Stand-in for MVPArms' GlobalConfigModule (library not served): what the
 * ConfigModules configured (base URL, log level, error listener, http handler, interceptors).
 * Its builder is the nested `Builder`; GlobalConfiguration calls its a(..) overloads. */
package com.jess.arms.di.module;

import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.log.RequestInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class GlobalConfigModule {
    private final HttpUrl baseUrl;
    private final RequestInterceptor.Level printHttpLogLevel;
    private final ResponseErrorListener responseErrorListener;
    private final GlobalHttpHandler globalHttpHandler;
    private final List<Interceptor> interceptors;

    private GlobalConfigModule(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.printHttpLogLevel = builder.level;
        this.responseErrorListener = builder.errorListener;
        this.globalHttpHandler = builder.httpHandler;
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The configured base URL; a ConfigModule must give one. */
    public HttpUrl getBaseUrl() {
        // Throws when no base URL was set, whereas MVPArms falls back to a default address.
        if (baseUrl == null) {
            throw new IllegalStateException("No base URL configured: a ConfigModule must call builder.a(String)");
        }
        return baseUrl;
    }

    public RequestInterceptor.Level getPrintHttpLogLevel() {
        return printHttpLogLevel == null ? RequestInterceptor.Level.ALL : printHttpLogLevel;
    }

    /** The configured listener, or null. */
    public ResponseErrorListener getResponseErrorListener() {
        // Null when unset; MVPArms substitutes ResponseErrorListener.EMPTY instead.
        return responseErrorListener;
    }

    /** The configured http handler, or null. */
    public GlobalHttpHandler getGlobalHttpHandler() {
        return globalHttpHandler;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    /** Builder of the configuration; each setter returns it. */
    public static final class Builder {
        private HttpUrl baseUrl;
        private RequestInterceptor.Level level;
        private ResponseErrorListener errorListener;
        private GlobalHttpHandler httpHandler;
        private final List<Interceptor> interceptors = new ArrayList<>();

        public Builder() {
        }

        /** The server's base URL. */
        public Builder a(String baseUrl) {
            if (baseUrl == null || baseUrl.isEmpty()) {
                throw new IllegalArgumentException("baseUrl can not be empty");
            }
            this.baseUrl = HttpUrl.get(baseUrl);
            return this;
        }

        /** How much of each http exchange is logged. */
        public Builder a(RequestInterceptor.Level level) {
            this.level = level;
            return this;
        }

        /** The listener RxErrorHandler hands every stream error to. */
        public Builder a(ResponseErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        /** Sees every request before it is sent and every response before the app gets it. */
        public Builder a(GlobalHttpHandler handler) {
            this.httpHandler = handler;
            return this;
        }

        /** Adds an OkHttp interceptor (in the order given). */
        public Builder a(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
