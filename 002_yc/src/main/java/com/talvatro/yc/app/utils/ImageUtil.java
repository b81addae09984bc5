/*
 * Static helpers for images on storage and in memory: one path deletes a file and then its
 * media-store record, and another scales a Bitmap and wraps it in a rounded-corner drawable.
 * deleteImageFromStorage runs the whitespace-aware isEmpty check, which relies on replaceBlank,
 * before it reaches the private deleteImage.
 */
package com.talvatro.yc.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图片工具
 */

public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * 删除 存储中的图片，并同步删除媒体库记录
     */
    private static boolean deleteImage(Context context, String path) {
        boolean isDelete = FileUtils.delete(context, path);
        if (isDelete) {
            // The media record is removed only after FileUtils.delete reports success, and it is
            // skipped when there is no context. The returned flag reflects only the file deletion.
            if (context != null) {
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;// 内容提供者
                ContentResolver cr = context.getContentResolver();// 内容解析者
                // The path is bound as the LIKE argument with no wildcards added, so it targets
                // the row whose DATA column matches the whole path.
                String where = MediaStore.Images.Media.DATA + " LIKE ?";// 删除条件
                String[] selectionArgs = {path};// 查询值
                cr.delete(uri, where, selectionArgs);
            }
        }
        return isDelete;
    }

    /**
     * 删除图片
     *
     * @param path 当前路径
     * @param old  原来路径
     */
    public static void deleteImageFromStorage(Context context, String path, String old) {
        if (null == path) return;

        // 路径有变化且当前路径不为空
        if (!path.equals(old) && !isEmpty(path)) {
            // The result of deleteImage is dropped. Example: path "b.jpg" with old "a.jpg" deletes
            // b.jpg, and old may be null. A path equal to old, or one made only of whitespace,
            // deletes nothing.
            deleteImage(context, path);
        }
    }

    /**
     * 是否为空
     */
    public static boolean isEmpty(String content) {
        if (TextUtils.isEmpty(content)) {
            return true;
        }
        // Strings of only spaces, tabs or newlines count as empty; for example, " \t" becomes ""
        // here.
        String newContent = replaceBlank(content);
        return TextUtils.isEmpty(newContent);
    }

    /**
     * 去除空格
     */
    private static String replaceBlank(String content) {
        String res = "";
        if (content != null) {
            // The \s* branch already matches every whitespace run, so replaceAll strips all
            // whitespace. A null input yields "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(content);
            res = m.replaceAll("");
        }

        return res;
    }


    /**
     *  圆角 Bitmap
     */
    public static Drawable roundBitmapByBitmapDrawable(Bitmap bitmap, int width, int height, int radius) {
        if (bitmap == null) throw new NullPointerException("Bitmap can't be null");
        // 宽度缩放
        float widthScale = width * 1.0f / bitmap.getWidth();
        // 高度缩放
        float heightScale = height * 1.0f / bitmap.getHeight();
        // Each scale factor is target over source for its axis. For example, a 200x100 bitmap with
        // width 100 and height 100 gives 0.5 and 1.0, so the new bitmap is 100x100 and the aspect
        // ratio is not kept.
        Matrix matrix = new Matrix();
        matrix.setScale(widthScale, heightScale);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(
                ContextUtils.obtainContext().getResources(), bitmap);
        // The resources come from ContextUtils.obtainContext(), so that context must be available
        // before this is called.
        circularBitmapDrawable.setCornerRadius(radius);
        circularBitmapDrawable.setAntiAlias(true);
        return circularBitmapDrawable;
    }
}
