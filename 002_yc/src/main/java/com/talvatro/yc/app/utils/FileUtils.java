/*
 * Small file helpers that report failure by returning null, false or nothing instead of throwing:
 * every IOException is printed and swallowed, so callers cannot tell why something failed.
 * createFile, saveToSD and writeFile all replace an existing file rather than appending to it. The
 * two writers share closeQuietly so their stream is closed even when writing fails. The Context
 * parameters of exists and delete are never read.
 */
package com.talvatro.yc.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * Creates an empty file of that name in the directory (made if missing), replacing an old one.
     * Returns null when it cannot be created.
     */
    public static File createFile(File dir, String fileName) {
        // A null directory or an empty name gives null before the disk is touched.
        if (dir == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        // The file is created only once the directory exists; if mkdirs cannot make it, the result
        // is null.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        try {
            // An existing file is deleted first because createNewFile returns false when the name
            // is taken; only after that can it report a fresh, empty file.
            if (file.exists() && !file.delete()) {
                return null;
            }
            if (!file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    public static boolean exists(Context context, String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * True only when the file existed and is now gone.
     */
    public static boolean delete(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * Writes the bitmap as PNG to the path, replacing what was there.
     */
    public static void saveToSD(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // The result of mkdirs is not checked here: if the parent still cannot be made, the
        // FileOutputStream below throws and the catch swallows the error.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The quality value 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Writes the text as UTF-8 to the path, replacing what was there.
     */
    public static void writeFile(String path, String content) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Writer writer = null;
        try {
            // false opens the file in overwrite mode, and naming UTF-8 keeps the bytes the same
            // whatever the device's default charset is.
            writer = new OutputStreamWriter(new FileOutputStream(path, false), "UTF-8");
            // A null content still truncates the file, leaving it empty.
            writer.write(content == null ? "" : content);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(writer);
        }
    }

    /**
     * Null-tolerant close shared by saveToSD and writeFile; a failure while closing is printed and
     * not rethrown.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
