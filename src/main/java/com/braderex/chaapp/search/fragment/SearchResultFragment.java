/*
 * Hosts seven search-result child pages in a ViewPager tied to a bottom TabLayout, and all seven
 * get the same arguments bundle. initView builds the pages and titles and wires the adapter. It
 * then bolds the first tab and posts a pass that shrinks each tab to its text width with fixed
 * side margins. Tab styling reads TabLayout's private fields by reflection, so it depends on the
 * field names of the support library in use. The selection listener added in initView is removed
 * in onDestroy.
 */
package com.braderex.chaapp.search.fragment;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.common.TabPagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Deprecated
public class SearchResultFragment extends BaseFragment {

    @BindView(R.id.tab_bottom_layout)
    public TabLayout mBottomLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    private List<Fragment> fragments;
    private String[] tabTitles;

    public SearchResultFragment() {
    }

    /**
     * The bundle is handed on to every child page, so it must carry what they read;
     * TechProjectFragment, for one, reads its "keyword" string from it.
     */
    public static SearchResultFragment newInstance(@NonNull Bundle bundle) {
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        fragments = new ArrayList<>();
        // The same bundle instance, not a copy per page, is given to all seven pages.
        Bundle bundle = getArguments();
        fragments.add(CompanyFragment.newInstance(bundle));
        fragments.add(BrandFragment.newInstance(bundle));
        fragments.add(PatentSearchFragment.newInstance(bundle));
        fragments.add(SoftwareCopyrightFragment.newInstance(bundle));
        fragments.add(CopyrightWorkFragment.newInstance(bundle));
        fragments.add(DomainFragment.newInstance(bundle));
        fragments.add(TechProjectFragment.newInstance(bundle));
        tabTitles = getResources().getStringArray(R.array.search_tabs_bom);

        TabPagerAdapter adapter = new TabPagerAdapter(fragments, Arrays.asList(tabTitles), getChildFragmentManager());

        // 底部tabs
        mViewPager.setAdapter(adapter);
        // A limit equal to the number of titles covers every other page, so no page is destroyed
        // when the user swipes away from it.
        mViewPager.setOffscreenPageLimit(tabTitles.length);
        // setupWithViewPager creates the tabs from the adapter, so getTabAt(0) below returns a tab
        // only after this call.
        mBottomLayout.setupWithViewPager(mViewPager);

        // The listener is added only afterwards, so the first tab, which starts out selected, gets
        // its bold style here instead.
        updateTabStyle(mBottomLayout.getTabAt(0), true);

        // 25 is used directly as a pixel margin, not dip, because setTabMarginsPosted assigns it
        // to the layout params unconverted.
        setTabMarginsPosted(mBottomLayout, 25);

        mBottomLayout.addOnTabSelectedListener(tabListener);
    }

    /**
     * 设置每个 tab 的左右外边距（单位 dip）
     */
    public void setTabMargins(TabLayout tabLayout, int leftDip, int rightDip) {
        // Reads TabLayout's private mTabStrip field, the LinearLayout that holds the tab views.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout layout = null;
        try {
            layout = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
        }
        // Converts dip to pixels with the system display metrics, truncated by the cast; for
        // example, 8 dip at density 2.0 gives 16 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Each tab gets new params with weight 1 that replace its old ones, so the tabs share
            // any spare width equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    /**
     * 设置 indicator 紧凑宽度：tab 宽度取文字宽度，并设置左右外边距（单位 px）
     */
    public static void setTabMarginsPosted(final TabLayout tabLayout, final int margin) {
        // Posting runs the body after the current UI work, which gives the tabs a chance to be
        // laid out; the width-zero fallback below covers tabs that were not.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {

                try {

                    // Relies on the strip of tab views being the TabLayout's first child.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        // mTextView is a private field of the tab view class. If it is missing,
                        // the exception leaves the loop, and later tabs keep their old layout.
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        int width = mTextView.getWidth();

                        // Zero means the text has not been laid out yet. measure(0, 0) passes
                        // UNSPECIFIED specs, so the measured width is the full unwrapped text
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        // The existing params are changed in place. For example, text 120 px wide
                        // with margin 25 makes a tab take 170 px of the strip.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only selecting and unselecting change the style; reselecting keeps the current style.
     */
    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            updateTabStyle(tab, true);

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            updateTabStyle(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Reaches Tab.mView and then that view's mTextView by reflection, sets a bold or normal
     * typeface, and sets the tab's text again. Any failure is printed, and the tab keeps its
     * previous style.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        if (selected) {// 设置被选中时的字体为黑体
            try {
                Field mViewField = tab.getClass().getDeclaredField("mView");
                mViewField.setAccessible(true);
                View mView = (View) mViewField.get(tab);
                Field mTextViewField = mView.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);
                TextView mTextView = (TextView) mTextViewField.get(mView);
                mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTextView.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {// 设置没被选中时的字体为normal
            try {
                Field mViewField = tab.getClass().getDeclaredField("mView");
                mViewField.setAccessible(true);
                View mView = (View) mViewField.get(tab);
                Field mTextViewField = mView.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);
                TextView mTextView = (TextView) mTextViewField.get(mView);
                mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTextView.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setTabViews() {
        // 设置 tab title 为 sp 级别
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tabAt = mBottomLayout.getTabAt(i);
            if (tabAt != null) {
                TextView view = new TextView(getContext());
                view.setLayoutParams((new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
                view.setText(tabTitles[i]);
                view.setTextColor(getResources().getColor(R.color.tec_pro_title_files_item));
                view.setTextSize(16);
                tabAt.setCustomView(view);
            }

        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.search_result_layout;
    }

    @Override
    public void onDestroy() {
        // The binding's unbind sets mBottomLayout to null, so it may already be gone; the listener
        // is removed only while the view is still referenced.
        if (mBottomLayout != null) {
            mBottomLayout.removeOnTabSelectedListener(tabListener);
        }
        super.onDestroy();
    }


}
