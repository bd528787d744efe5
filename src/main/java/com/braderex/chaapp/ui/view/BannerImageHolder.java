/*
 * Supplies each page of an MZBanner carousel: createView inflates the banner item layout and keeps
 * its image view in a field, and onBind treats the bound data as an image URL string and has Glide
 * load it into that view with corners rounded by a 24-pixel radius.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braderex.chaapp.R;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerImageHolder implements MZViewHolder {
    private ImageView bannerImage;

    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.banner_home_item, null);
        bannerImage = (ImageView) view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void onBind(Context context, int position, Object data) {
        // A data item that is not a String throws ClassCastException here.
        loadImage(context, position, (String) data);
    }

    /**
     * 加载图片的方法
     */
    public void loadImage(Context context, int position, String data) {
        Glide.with(context)
                .load(data)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(24)))
                .into(bannerImage);
    }
}
