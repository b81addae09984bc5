/* Stand-in for MVPArms' ImageLoader (library not served): loads an image described by an
 * ImageConfigImpl into its ImageView through Glide. */
package com.jess.arms.http.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

public class ImageLoader {

    public ImageLoader() {
    }

    public void loadImage(Context context, ImageConfigImpl config) {
        if (context == null) {
            throw new NullPointerException("Context is required");
        }
        if (config == null || config.getImageView() == null) {
            throw new NullPointerException("ImageConfigImpl with an ImageView is required");
        }
        RequestOptions options = new RequestOptions();
        if (config.getPlaceholder() != 0) {
            options = options.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            options = options.error(config.getErrorPic());
        }
        // Loads straight through Glide here; MVPArms' ImageLoader instead hands the config to the
        // BaseImageLoaderStrategy it was set up with.
        Glide.with(context).load(config.getUrl()).apply(options).into(config.getImageView());
    }
}
