/*
 * Appends log lines to one file, log/log.txt, under the app's external files directory, or under
 * its internal files directory when external storage is unavailable. write fetches the context
 * from ContextUtils on every call, so lines are dropped silently until that context is known.
 * writeInDebugModule is the same call, gated on a debug build. Each call opens the file, appends
 * one line and closes it.
 */
package com.talvatro.yc.app.utils;

import android.content.Context;

import com.talvatro.yc.BuildConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends timestamped lines to log/log.txt under the app's files directory.
 */
public class LogToFileUtils {
    private static final String LOG_DIR = "log";
    private static final String LOG_FILE = "log.txt";

    /**
     * Does nothing before ContextUtils knows the application context.
     */
    public static synchronized void write(String text) {
        Context context = ContextUtils.obtainContext();
        if (context == null) {
            return;
        }
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // directory is used instead.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, LOG_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            // If the log directory cannot be made, the line is dropped without any error.
            return;
        }
        // Each line looks like "2019-03-07 14:05:09.123 some text".
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
        Writer writer = null;
        try {
            // true opens the file in append mode, so it keeps growing across calls and app runs;
            // nothing here trims it.
            writer = new OutputStreamWriter(new FileOutputStream(new File(dir, LOG_FILE), true), "UTF-8");
            writer.write(time + " " + text + "\n");
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes only in a debug build.
     */
    public static void writeInDebugModule(String text) {
        if (BuildConfig.DEBUG) {
            write(text);
        }
    }
}
