/*
 * Previews images full screen, with one pager page per image string from the Intent and an
 * indicator tracking the current page. initView sets up closing and the full-screen window;
 * initData builds the pages and opens the requested one. Callers pass the images under KEY_IMAGES
 * and the start index under KEY_POSITION.
 */
package com.braderex.chaapp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.login.adapter.TabFragmentAdapter;
import com.braderex.chaapp.ui.fragment.GalleryFragment;
import com.braderex.chaapp.ui.view.indicator.BannerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 */

public class GalleryActivity extends BaseActivity{

    public static final String KEY_IMAGES = "images";
    /**
     * Callers should use this constant rather than a literal, since the key string is read back
     * exactly as written here.
     */
    public static final String KEY_POSITION = "postion";

    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.indicator)
    public BannerIndicator mIndicator;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar.with(this)
                .titleBar(mToolBar,false)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            List<String> images = extras.getStringArrayList(KEY_IMAGES);
            for (String image : images) {
                GalleryFragment galleryFragment = GalleryFragment.newInstance(image);
                fragments.add(galleryFragment);
            }
            TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
            // Keeps up to three pages on each side of the current one alive, so swiping back over
            // a few images does not recreate their fragments.
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setAdapter(adapter);
            // Defaults to the first image when no position was passed; the indicator gets the same
            // index so its starting page matches the pager.
            int pos = extras.getInt(KEY_POSITION, 0);
            mViewPager.setCurrentItem(pos);
            mIndicator.setViewPager(mViewPager,pos);
        }
    }

}
