/*
 * Masks personal text for display by replacing characters with asterisks built by stars. Null or
 * empty input gives "".
 */
package com.talvatro.yc.app.utils;

import android.text.TextUtils;

/**
 * 敏感信息掩码
 */
public class TFTTextUtils {

    /**
     * Shows only the last character of a name: "张三丰" gives "**丰".
     */
    public static String getHiddenName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // A one-character name has nothing to hide: "张" gives "张".
        return stars(name.length() - 1) + name.substring(name.length() - 1);
    }

    /**
     * Shows the first 4 and last 4 characters of an ID card number: "110101199003071234" gives
     * "1101**********1234". Numbers of 8 characters or fewer are masked whole.
     */
    public static String getHiddenIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "";
        }
        // A nine-character number shows its first four, one star and its last four. At eight or
        // fewer, the two visible parts would cover the whole number, so nothing is shown.
        if (idCard.length() <= 8) {
            return stars(idCard.length());
        }
        return idCard.substring(0, 4) + stars(idCard.length() - 8) + idCard.substring(idCard.length() - 4);
    }

    private static String stars(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append('*');
        }
        return builder.toString();
    }
}
