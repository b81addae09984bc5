/*
 * Static image-loading helpers that differ in scaling (centerCrop, fitCenter or none), in
 * placeholder and error drawables, and in source type. Each one builds high-priority
 * RequestOptions and turns off the transition animation. The string-URI variants also attach a
 * thumbnail request for the same URI, built without these options. The Bitmap variant encodes to
 * PNG bytes and skips the disk cache, and the resource-id variant has no thumbnail.
 */
package com.talvatro.yc.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.talvatro.yc.R;

import java.io.ByteArrayOutputStream;

public class GlideImageLoader {


    /**
     * 加载图片
     */
    public static void loadImage(Context mContext, String uri, ImageView imageView) {
        // centerCrop fills the view and crops the overflow. DiskCacheStrategy.ALL stores both the
        // source data and the transformed result on disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.icon_logo)
                .error(R.drawable.icon_app_logo)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(mContext).load(uri).apply(options)
                .transition(new DrawableTransitionOptions().dontTransition())
                .thumbnail(Glide.with(mContext).load(uri))
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadImageNormal(Context mContext, String uri, ImageView imageView) {
        // Same as loadImage except that no scale transformation is applied, so the ImageView's own
        // scaleType decides the fit.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_logo)
                .error(R.drawable.icon_app_logo)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(mContext).load(uri).apply(options)
                .transition(new DrawableTransitionOptions().dontTransition())
                .thumbnail(Glide.with(mContext).load(uri))
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadImage(Context mContext, String uri, ImageView imageView, int errorImage) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.icon_logo)
                .error(errorImage)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(mContext).load(uri).apply(options)
                .transition(new DrawableTransitionOptions().dontTransition())
                .thumbnail(Glide.with(mContext).load(uri))
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadImageNoPlaceHolder(Context mContext, String uri, ImageView imageView) {
        // Only an error drawable is configured; no placeholder is set while the load runs.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.icon_app_logo)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(mContext).load(uri).apply(options)
                .transition(new DrawableTransitionOptions().dontTransition())
                .thumbnail(Glide.with(mContext).load(uri))
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadImage(Context mContext, String uri, ImageView imageView,int placeholder ,int errorImage) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .error(errorImage)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(mContext).load(uri).apply(options)
                .transition(new DrawableTransitionOptions().dontTransition())
                .thumbnail(Glide.with(mContext).load(uri))
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadImageSRC(Context mContext, String uri, ImageView imageView) {
        // fitCenter scales the whole image to fit inside the view without cropping, unlike
        // centerCrop.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.icon_logo)
                .error(R.drawable.icon_app_logo)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(mContext).load(uri).apply(options)
                .transition(new DrawableTransitionOptions().dontTransition())
                .thumbnail(Glide.with(mContext).load(uri))
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadImageFitCenter(Context mContext, String uri, ImageView imageView,int placeholder ,int errorImage) {
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(placeholder)
                .error(errorImage)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(mContext).load(uri).apply(options)
                .transition(new DrawableTransitionOptions().dontTransition())
                .thumbnail(Glide.with(mContext).load(uri))
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadImage(Context mContext, Bitmap bitmap, ImageView imageView,int placeholder ,int errorImage) {
        // The bitmap is PNG-encoded on the calling thread before Glide starts; PNG is lossless, so
        // the quality value of 100 has no effect.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        byte[] bytes = os.toByteArray();

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .error(errorImage)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(mContext).load(bytes).apply(options)
                .transition(new DrawableTransitionOptions().dontTransition())
                .thumbnail(Glide.with(mContext).load(bitmap))
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadImage(Context mContext, int resourceId, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.icon_logo)
                .error(R.drawable.icon_app_logo)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // A resource id gets no thumbnail request, unlike the URI variants.
        Glide.with(mContext).load(resourceId).apply(options)
                .transition(new DrawableTransitionOptions().dontTransition())
                .into(imageView);
    }
}
