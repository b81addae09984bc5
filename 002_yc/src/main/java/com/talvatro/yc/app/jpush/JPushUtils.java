/*
 * Text checks for push message contents. isEmpty counts whitespace-only text as empty.
 */
package com.talvatro.yc.app.jpush;

/**
 * Helpers for the texts that push messages carry.
 */
public class JPushUtils {

    private JPushUtils() {
    }

    /** Null, empty or only blanks. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
