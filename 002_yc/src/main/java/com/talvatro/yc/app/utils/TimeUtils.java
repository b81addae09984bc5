/*
 * Gives the current local date and time as text, e.g. 2024-05-01 09:30:05.
 */
package com.talvatro.yc.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowTime() {
        // A new formatter is made on every call, so callers on different threads never share one.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
