/* Stand-in for ARouter's Postcard (arouter-api can't find routes here, so ARouter is a stand-in):
 * a route path plus the extras to hand to the target activity. navigation() asks ARouter to start
 * it. The obfuscated member names the code also calls (a(..) setters, j()) are thin aliases of
 * the readable ones. */
package com.alibaba.android.arouter.facade;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withBundle(String key, Bundle value) {
        extras.putBundle(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    /** Adds all of the bundle's extras. */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    /** Starts the activity routed at this path; an unknown path is logged and nothing happens. */
    public Object navigation() {
        return ARouter.getInstance().navigate(this);
    }

    // ---- obfuscated names used by the code: thin aliases ----

    public Postcard a(String key, String value) {
        return withString(key, value);
    }

    public Postcard a(String key, int value) {
        return withInt(key, value);
    }

    public Postcard a(String key, boolean value) {
        return withBoolean(key, value);
    }

    public Postcard a(String key, Bundle value) {
        return withBundle(key, value);
    }

    public Postcard a(String key, Serializable value) {
        return withSerializable(key, value);
    }

    public Postcard a(Bundle bundle) {
        return with(bundle);
    }

    public Object j() {
        return navigation();
    }

    @Override
    public String toString() {
        return "Postcard{path=" + path + ", extras=" + extras + "}";
    }
}
