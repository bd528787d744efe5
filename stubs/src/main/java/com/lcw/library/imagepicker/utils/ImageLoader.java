// Stand-in for ImagePicker (com.lcw.library.imagepicker): utils.ImageLoader, the image loading
// strategy handed to the picker (the app supplies a Glide-based one).
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

/**
 * Draws one picked image into a view.
 */
public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);
}
