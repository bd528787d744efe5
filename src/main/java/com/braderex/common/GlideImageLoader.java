/*
 * Adapts the banner library's image loader to the app's Glide entry point, so each banner page
 * loads path into its ImageView.
 */
package com.braderex.common;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图的图片加载：用 Glide（{@link ImageLoader}）把 path（地址、资源 id、文件等）加载到 ImageView
 */
public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader.with(context).load(path).into(imageView);
    }
}
