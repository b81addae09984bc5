/*
 * Converts between date strings and Unix time in seconds, using the given pattern and the default
 * time zone.
 */
package com.talvatro.yc.app.utils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式转换
 */
public class DateFormatUtils {

    /**
     * 日期格式转为 时间戳（精确到秒）
     */
    public static String date2TimeStamp(String dateTime, String format) {
        // The parsed milliseconds are divided by 1000 to get whole seconds; any parse or pattern
        // failure gives an empty string.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(dateTime).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 时间戳转为指定的日期格式
     */
    public static String timeStamp2Date(String timeStamp, String format) {
        // The text "null" is treated the same as a missing value.
        if (timeStamp == null || timeStamp.isEmpty() || timeStamp.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" turns seconds into milliseconds, for example "1500" becomes 1500000;
        // non-numeric input throws NumberFormatException.
        return sdf.format(new Date(Long.valueOf(timeStamp + "000")));
    }


    /**
     * 毫秒转为标准的时间显示
     */
    public static String longToString(long timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Timestamp(timeStamp));
    }

    public static String timeStamp() {
        // Current time in whole seconds, truncated.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
