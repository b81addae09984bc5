package com.talvatro.yc.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * The second overload differs only in also passing defaultImageRes and errImageRes, both drawable
 * resource ids.
 */
public class PicassoImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Picasso.a(context)
                .a(url)
                .a()
                .a(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int defaultImageRes, int errImageRes) {
        Picasso.a(context)
                .a(url)
                .a()
                .b(defaultImageRes) // 设置占位图
                .a(errImageRes)     // 设置错误图
                .a(imageView);
    }
}
