/*
 * Keeps a single process-wide Context set by init; obtainContext returns null until init has been
 * called.
 */
package com.talvatro.yc.app.utils;

import android.content.Context;

public class ContextUtils {

    private static Context context;

    public static void init(Context context) {
        ContextUtils.context = context;
    }

    public static Context obtainContext() {
        return context;
    }
}
