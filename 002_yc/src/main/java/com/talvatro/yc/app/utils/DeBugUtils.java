/*
 * Offers a debug hook that takes a Context; its body does nothing.
 */
package com.talvatro.yc.app.utils;

import android.content.Context;

public class DeBugUtils {

    public static void debug(Context context) {
    }
}
