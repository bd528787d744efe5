/*
 * Supplies the pager with the given fragments and labels each page from a fixed list of six
 * titles. The page count follows the fragments list, while titles are looked up by the same
 * position, so fragments must be passed in the order of these titles.
 */
package com.braderex.chaapp.login.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {

        super(fm);
        this.fragments = fragments;
        titles.add("商标");
        titles.add("专利");
        titles.add("版权");
        titles.add("品牌");
        titles.add("科技项目");
        titles.add("管理/预警");
    }

    @Override
    public Fragment getItem(int i) {
        // A null list yields no page here, matching the zero that getCount returns.
        if (fragments != null) {
            return fragments.get(i);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        if (fragments != null) {
            return fragments.size();
        }
        return 0;
    }
}
