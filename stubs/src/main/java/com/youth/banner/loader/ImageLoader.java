// Stand-in for youth banner 1.x (com.youth.banner): loader.ImageLoader, which puts one image of the
// banner into its ImageView (the app supplies a Glide-based subclass).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the image given to {@code Banner.setImages} for one page.
 */
public abstract class ImageLoader {

    /** The view of one page. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
