/*
 * Banner page holder: createView inflates a page and keeps its ImageView, and onBind shows the
 * Integer data as a drawable resource on it, so createView must run before any bind.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.braderex.chaapp.R;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerViewHolder implements MZViewHolder<Integer> {
    private ImageView imageView;

    @Override
    public void onBind(Context context, int position, Integer data) {
        bindImage(context, position, data);
    }

    @Override
    public View createView(Context context) {
        // A null parent means the layout params on the XML root are dropped.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_home_item, null);
        imageView = (ImageView) view.findViewById(R.id.banner_image);
        return view;
    }

    public void bindImage(Context context, int position, Integer data) {
        imageView.setImageResource(data);
    }
}
