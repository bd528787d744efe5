/*
 * Gives the image picker a loader that fetches each local path through Glide, scoped to the image
 * view's own context.
 */
package com.braderex.chaapp.ui.view;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braderex.chaapp.R;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * 图片选择器用的图片加载：用 Glide 把本地图片居中裁剪显示，加载中和失败时显示默认图。
 */
public class GlideLoader implements ImageLoader {

    /**
     * Built once per loader and reused for every load; the same default picture covers both the
     * pending state and the failed state.
     */
    private final RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.commodity_default)
            .error(R.mipmap.commodity_default);

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).apply(options).into(imageView);
    }
}
