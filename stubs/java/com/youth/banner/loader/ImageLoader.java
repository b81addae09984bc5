/* Stand-in for Banner's loader.ImageLoader (library not served): makes the ImageView of each banner page and
 * shows one image in it. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the image (a URL, a resource, or any value the subclass understands) in the view. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view that shows one page. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
