// Stand-in for Umeng share (com.umeng.socialize): media.UMImage, an image to share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image from a resource, a bitmap or a url, with an optional thumbnail.
 */
public class UMImage {

    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    /** How the image would be made small enough for the platform. */
    public CompressStyle compressStyle = CompressStyle.SCALE;

    private final int resId;
    private final Bitmap bitmap;
    private final String url;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.bitmap = null;
        this.url = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.resId = 0;
        this.bitmap = bitmap;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.bitmap = null;
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
