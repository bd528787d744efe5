/*
 * Shows one image, given by URL, in a zoomable PhotoView. newInstance stores the URL in the
 * arguments, onAttach reads it back, and initData loads it into the view. Tapping the image
 * finishes the host activity. An empty or missing URL leaves the view blank and without a click
 * handler.
 */
package com.braderex.chaapp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.common.util.ImageLoaderUtils;

public class GalleryFragment extends BaseFragment{

    public static final String PARAM_KEY = "param";

    private String imageUrl;

    @BindView(R.id.photo_view)
    public PhotoView photo_view;

    public static final String TAG = "GalleryFragment";

    /**
     * The URL goes under PARAM_KEY, the key onAttach reads; the local name is only a variable.
     */
    public static GalleryFragment newInstance(@NonNull String url){
        GalleryFragment loginFramgent = new GalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_KEY, url);
        loginFramgent.setArguments(bundle);
        return loginFramgent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gallery;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Assumes the fragment came from newInstance; otherwise getArguments() returns null and
        // this call throws.
        imageUrl = getArguments().getString(PARAM_KEY);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Both the image load and the tap-to-close handler are skipped when the URL is null or "",
        // so nothing is shown and tapping does nothing.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoaderUtils.loadImage(getContext(), imageUrl, photo_view);
            photo_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
