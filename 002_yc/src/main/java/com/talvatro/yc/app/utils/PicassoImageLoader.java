/*
 * Static helpers that load an image URL into an ImageView with Picasso, scaled by fit() to the
 * view's measured size. The second overload also sets placeholder and error drawables.
 */
package com.talvatro.yc.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class PicassoImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Picasso.with(context)
                .load(url)
                .fit()
                .into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int defaultImageRes, int errImageRes) {
        Picasso.with(context)
                .load(url)
                .fit()
                .placeholder(defaultImageRes) // 设置占位图
                .error(errImageRes)     // 设置错误图
                .into(imageView);
    }
}
