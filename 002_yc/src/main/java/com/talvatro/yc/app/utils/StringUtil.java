/*
 * Loose string checks for input and server data: an emptiness test that also treats the text
 * "null" as empty, a scheme check for URLs, and splitting a string into one-character strings.
 */
package com.talvatro.yc.app.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * Null, empty, blank and the text "null" count as empty.
     */
    public static boolean isEmpty(String text) {
        // The text is trimmed before both tests, so "  NULL " counts as empty.
        return text == null || text.trim().length() == 0 || "null".equalsIgnoreCase(text.trim());
    }

    /**
     * A complete URL names its scheme: http:// or https://.
     */
    public static boolean isCompleteUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * One element per character: "123" gives {"1", "2", "3"}.
     */
    public static String[] toStringArray(String text) {
        if (text == null) {
            return new String[0];
        }
        // The length counts UTF-16 units, so a character outside the basic plane becomes two
        // elements.
        String[] result = new String[text.length()];
        for (int i = 0; i < text.length(); i++) {
            result[i] = String.valueOf(text.charAt(i));
        }
        return result;
    }
}
