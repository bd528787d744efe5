/*
 * A MaterialTabLayout whose setViewPager also installs a listener that moves the pager to a
 * clicked tab's page. setOnTabSelectedListener replaces any listeners set earlier, so add others
 * after setViewPager with addTabSelectedListener.
 */
package com.braderex.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 与 ViewPager 联动的标签栏，即 {@link MaterialTabLayout}；点击标签时切换到对应页
 */
public class PagerSlidingTabStrip extends MaterialTabLayout {

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public MaterialTabLayout setViewPager(final ViewPager pager) {
        super.setViewPager(pager);
        setOnTabSelectedListener(new MaterialTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab, boolean fromUser) {
                // Selections from page changes or setSelectTab are ignored here, because the pager
                // is already on that page or select moves it.
                if (fromUser) {
                    pager.setCurrentItem(tab.getPosition());
                }
            }
        });
        return this;
    }
}
