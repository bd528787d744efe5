/*
 * Holds a trademark page at position 0 and a patent page at position 1 in a NoScrollViewPager.
 * Both pages and the adapter are created in lazyLoad, and both pages receive this fragment's
 * arguments. The two RadioButton titles switch pages through onClick, which also recolours the
 * selected title.
 */
package com.braderex.chaapp.search.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.common.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识产权搜索列表
 */
public class IntellectualPropertyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Stays null until lazyLoad runs; getCount reports zero pages until then.
     */
    private List<Fragment> fragments;
    @BindView(R.id.top_brand_title1)
    public RadioButton mBrandTitle;
    @BindView(R.id.top_brand_title2)
    public RadioButton mPatentTitle;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    protected static IntellectualPropertyFragment newInstance(Bundle bundle) {
        IntellectualPropertyFragment fragment = new IntellectualPropertyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        fragments = new ArrayList<>();
        fragments.add(IntellectualBrandPageFragment.newInstance(getArguments()));
        fragments.add(IntellectualPlatentFragment.newInstance(getArguments()));
        // The pages list is filled before the adapter is set, because the adapter reads it as soon
        // as it is attached.
        viewPager.setAdapter(new FragmentsPagerAdapter(getChildFragmentManager()));
        mBrandTitle.setOnClickListener(this);
        mPatentTitle.setOnClickListener(this);
        viewPager.setCurrentItem(0);
        // Set after the first page is selected; setCurrentItem calls in onClick still change the
        // page.
        viewPager.setNoScroll(true);
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view id falls through both branches and does nothing.
        int id = v.getId();
        if (id == R.id.top_brand_title1) {
            // After the binding has nulled viewPager, a click changes neither the colours nor the
            // page.
            if (viewPager != null) {
                // The chosen title gets the highlight colour #4F89f5 and the other title gets
                // #333333, so exactly one looks selected.
                mBrandTitle.setTextColor(Color.parseColor("#4F89f5"));
                mPatentTitle.setTextColor(Color.parseColor("#333333"));
                viewPager.setCurrentItem(0);
            }
        } else if (id == R.id.top_brand_title2) {
            if (viewPager != null) {
                mPatentTitle.setTextColor(Color.parseColor("#4F89f5"));
                mBrandTitle.setTextColor(Color.parseColor("#333333"));
                viewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.intellectual_proper_layout;
    }

    public class FragmentsPagerAdapter extends FragmentStatePagerAdapter {
        public FragmentsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance stored in the list, not a new one, so the pager shows the pages
            // built in lazyLoad.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }
}
