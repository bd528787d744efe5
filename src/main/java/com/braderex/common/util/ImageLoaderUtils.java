/*
 * Static helpers that each start a fresh request with ImageLoader.with(context) and choose a
 * source: a URL string, an Android resource id or a Drawable. They may attach a placeholder, error
 * image, fallback or Glide RequestListener, then finish with into(imageView) so the loaded image
 * lands in that view. The class keeps no state, so calls are independent and can be made in any
 * order.
 */
package com.braderex.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.braderex.common.ImageLoader;

public class ImageLoaderUtils {

    /**
     * Bare URL load: no placeholder, error image or listener is attached to the request.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.with(context).load(url).into(imageView);
    }

    /**
     * Uses the int overload of load, so resourceId must be a resource id in the app, not a URL.
     */
    public static void loadResourceImage(Context context, int resourceId, ImageView imageView) {
        ImageLoader.with(context).load(resourceId).into(imageView);
    }

    /**
     * error(errorId) gives the request a resource to show when the URL fails to load.
     */
    public static void loadImageWithError(Context context, String url, ImageView imageView, int errorId) {
        ImageLoader.with(context).load(url).error(errorId).into(imageView);
    }

    /**
     * The listener is passed as a raw RequestListener, so the resource type it receives is not
     * checked at compile time.
     */
    public static void loadImageWithListener(Context context, String url, ImageView imageView, int errorId,
                                             RequestListener listener) {
        ImageLoader.with(context).load(url).listener(listener).error(errorId).into(imageView);
    }

    public static void loadImageWithPlaceholderAndError(Context context, String url, ImageView imageView, int placeholderId,
                                             int errorId) {
        ImageLoader.with(context).load(url).placeholder(placeholderId).error(errorId).into(imageView);
    }

    /**
     * Despite its name this also takes placeholderId; it is the only URL variant that sets
     * listener, placeholder and error image together.
     */
    public static void loadImageWithListenerAndError(Context context, String url, ImageView imageView, int placeholderId,
                                                        int errorId, RequestListener listener) {
        ImageLoader.with(context).load(url).listener(listener).placeholder(placeholderId).error(errorId).into(imageView);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderId) {
        ImageLoader.with(context).load(url).placeholder(placeholderId).into(imageView);
    }

    /**
     * fallbackId is shown when url is null.
     */
    public static void loadImageWithListenerAndFallback(Context context, String url, ImageView imageView, int placeholderId,
                                                        int fallbackId, RequestListener listener) {
        // The fallback is set through a separate RequestOptions applied to the chain; no error
        // image is set here, so only the placeholder and fallback are configured.
        ImageLoader.with(context).load(url).listener(listener).placeholder(placeholderId)
                .apply(new RequestOptions().fallback(fallbackId)).into(imageView);
    }

    public static void loadResourceImageWithPlaceholderAndError(Context context, int resourceId, ImageView imageView,
                                                        int placeholderId, int errorId) {
        // Resource-id counterpart of loadImageWithPlaceholderAndError.
        ImageLoader.with(context).load(resourceId).placeholder(placeholderId).error(errorId).into(imageView);
    }

    public static void loadDrawableImage(Context context, Drawable drawable, ImageView imageView) {
        // Loads an already-built Drawable with no placeholder or error image.
        ImageLoader.with(context).load(drawable).into(imageView);
    }

    // 以下方法为空实现，不加载任何图片

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView) {
    }

    public static void loadBlurImage(Context context, String url, ImageView imageView) {
    }

    public static void loadGifImage(Context context, String url, ImageView imageView) {
    }

    public static void loadThumbnailImage(Context context, String url, ImageView imageView) {
    }

    public static void loadCenterCropImage(Context context, String url, ImageView imageView) {
    }

    public static void loadFitCenterImage(Context context, String url, ImageView imageView) {
    }

    public static void loadImageSkipCache(Context context, String url, ImageView imageView) {
    }

}
