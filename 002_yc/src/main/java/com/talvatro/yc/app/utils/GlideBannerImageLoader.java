/*
 * Adapts a banner widget's image loading: each item must be a Banner entity, whose picture URL is
 * loaded through PicassoImageLoader with banner-specific error and placeholder drawables.
 */
package com.talvatro.yc.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.Banner;
import com.orhanobut.logger.Logger;
import com.youth.banner.loader.ImageLoader;

public class GlideBannerImageLoader extends ImageLoader {

    private static final String TAG = "GlideBannerImageLoader";

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any item that is not a Banner makes this cast throw ClassCastException.
        final Banner banner = (Banner) path;
        final String bannerPic = banner.getBannerPic();
        Logger.d("bannerPic:"+bannerPic);
        PicassoImageLoader.loadImage(context, bannerPic, imageView, R.drawable.icon_banner_error, R.drawable.icon_banner);
    }
}
