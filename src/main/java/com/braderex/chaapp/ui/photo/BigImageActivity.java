/*
 * Full-screen pager showing one image per URL from the launching intent, with a row of dot
 * indicators marking the current page. onCreate reads the start index and URL array, then wires
 * ImagePagerAdapter and a page-change listener to the pager. Before selecting a page, it lets a
 * saved position take over from the intent index. Each page change rebuilds the dots through
 * updateIndicator. onSaveInstanceState stores the pager's current item so a recreated activity
 * reopens on the same image. Tapping any image closes the activity.
 */
package com.braderex.chaapp.ui.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braderex.chaapp.R;
import com.braderex.common.util.ImageLoaderUtils;

/**
 * 查看大图
 *
 */
public class BigImageActivity extends FragmentActivity {

    private Context appContext;
    /**
     * Read from the intent without a null check, and both the adapter and updateIndicator use its
     * length, so the launcher must supply image_urls.
     */
    private String[] imageUrls;
    private int currentPosition;
    private BigPictureViewPager viewPager;
    private ImageView[] indicators;
    private LinearLayout indicatorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        // 注意 requestWindowFeature 要放在 setContentView 前面
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bigimage);

        // Falls back to page 0 when the intent has no image_index.
        currentPosition = getIntent().getIntExtra("image_index", 0);
        imageUrls = getIntent().getStringArrayExtra("image_urls");

        viewPager = (BigPictureViewPager) findViewById(R.id.vp_pager);
        viewPager.setAdapter(new ImagePagerAdapter());
        indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // A saved position wins over the intent index: an instance recreated while on page 3
        // reopens on 3, not on the page first requested.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("STATE_POSITION");
        }
        viewPager.setCurrentItem(currentPosition);
        // The starting dots are drawn here directly instead of relying on the page-change
        // listener.
        updateIndicator(currentPosition);
    }

    /**
     * 更新Indicator
     */
    private void updateIndicator(int currentPosition) {
        // With zero or one image the dot row is hidden; otherwise every dot is rebuilt on each
        // call.
        if(imageUrls.length <= 1){
            indicatorLayout.setVisibility(View.GONE);
        }else{
            indicatorLayout.setVisibility(View.VISIBLE);
            indicators = new ImageView[imageUrls.length];
            // Clearing old dots first keeps the row at exactly one dot per image.
            indicatorLayout.removeAllViews();
            for (int i = 0; i < imageUrls.length; i++) {
                ImageView imageView = new ImageView(this);
                // Each dot is 10x10 pixels with margins of 7 left and right and 10 top and bottom.
                // With three images and position 1, the dots read false, true, false.
                LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(10, 10);
                margin.setMargins(7,10,7,10);
                imageView.setLayoutParams(margin);
                indicators[i] = imageView;
                if (i == currentPosition) {
                    indicators[i].setBackgroundResource(R.mipmap.timedian_true);
                } else {
                    indicators[i].setBackgroundResource(R.mipmap.timedian_false);
                }
                indicatorLayout.addView(indicators[i]);
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes only the pager position, under the STATE_POSITION key that onCreate reads back.
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is built for each page, and a tap on it finishes the activity.
            PhotoView photoView = new PhotoView(appContext);
            photoView.setAdjustViewBounds(true);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            photoView.enable();
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The URL is trimmed first, so whitespace around it does not reach the image load.
            ImageLoaderUtils.loadImage(appContext,imageUrls[position].trim(),photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, so only pages the pager still
            // holds stay in the container.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check
            // matches page to view.
            return view == object;
        }

    }

}
