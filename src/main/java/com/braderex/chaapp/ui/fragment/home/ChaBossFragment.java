/*
 * Shows a tab strip over a ViewPager holding one page built by BossHotFragment, and opens a
 * search-history screen when the search view is tapped. initView builds the page list and wires
 * the adapter to the TabLayout. It then restyles the tabs by reading private fields of the support
 * TabLayout's tab views through reflection. The first tab's label is made bold, and every tab is
 * resized to its text width with fixed side margins. initView relies on mTabLayout and mViewPager
 * already being bound.
 */
package com.braderex.chaapp.ui.fragment.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.activity.ChaBossHotSearchHistoryActivity;
import com.braderex.chaapp.ui.fragment.boss.BossHotFragment;
import com.braderex.common.TabPagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChaBossFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    private List<Fragment> fragments;
    /**
     * There is one title per page. TabPagerAdapter receives this list alongside fragments, so the
     * two must keep the same length and order.
     */
    private String[] titles = {"热门推荐"};


    /**
     * 创建参数中带有 taskId 的 Fragment
     */
    public static ChaBossFragment newInstance(@NonNull String titleId) {
        // The argument is stored under the key "taskId"; this class never reads it back.
        Bundle bundle = new Bundle();
        bundle.putString("taskId",titleId);
        ChaBossFragment fragment = new ChaBossFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView() {

        // The capacity of 5 is only an initial size; one page is added.
        fragments = new ArrayList<>(5);
        fragments.add(BossHotFragment.newInstance());

        TabPagerAdapter adapter = new TabPagerAdapter(fragments, Arrays.asList(titles), getChildFragmentManager());

        mViewPager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter's titles, so getTabAt(0) below
        // finds a tab only after this call.
        mTabLayout.setupWithViewPager(mViewPager);
        setTabTextStyle(mTabLayout.getTabAt(0), true);
        // The value 50 is used as both the left and the right margin, in pixels, for every tab.
        setTabPadding(mTabLayout, 50);
    }

    /**
     * Reads the tab's private mView, then that view's private mTextView, by reflection. If either
     * field is missing or inaccessible, the exception is printed and the tab keeps its default
     * style. The label text is set again after the typeface changes.
     */
    private void setTabTextStyle(TabLayout.Tab tab, boolean isBold) {
        if (isBold) {         //如果是加粗，则反射拿到mTextView，设置Typeface属性
            try {
                Field field = tab.getClass().getDeclaredField("mView");
                field.setAccessible(true);
                View view = (View) field.get(tab);
                Field field1 = view.getClass().getDeclaredField("mTextView");
                field1.setAccessible(true);
                TextView mTextView = (TextView) field1.get(view);
                mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTextView.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {            //将textView还原，即非Bold
            try {
                Field field = tab.getClass().getDeclaredField("mView");
                field.setAccessible(true);
                View view = (View) field.get(tab);
                Field field1 = view.getClass().getDeclaredField("mTextView");
                field1.setAccessible(true);
                TextView mTextView = (TextView) field1.get(view);
                mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTextView.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void setTabPadding(final TabLayout tabLayout, final int padding) {
        // Posted so it runs after the TabLayout has been laid out, when the tab text views may
        // already report a width.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first child of the TabLayout is the strip holding one view per tab.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);
                        TextView mTextView = (TextView) textViewField.get(tabView);
                        // The default tab padding is removed so each tab's space comes only from
                        // the text width plus the margins set below.
                        tabView.setPadding(0, 0, 0, 0);

                        int width = 0;
                        width = mTextView.getWidth();
                        // A text view that is not yet laid out reports width 0. measure(0, 0) uses
                        // unspecified specs, so the measured width is the natural width of its
                        // text.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        // For example, text 120 wide with padding 50 gives a tab 120 wide plus 50
                        // on each side, 220 in total.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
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

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chaboss;
    }

    @OnClick(R.id.search)
    public void onSearchViewClick(View view){
        // Opens the search history screen with no extras.
        startActivity(new Intent(getContext(),ChaBossHotSearchHistoryActivity.class));
    }
}
