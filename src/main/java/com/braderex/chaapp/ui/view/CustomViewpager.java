/*
 * A ViewPager whose height follows one registered page. Page views are registered by position in
 * childViews. On each measure, the page at measureIndex is measured with an unconstrained height,
 * and that height becomes the pager's exact height. setMeasureIndex also writes the last measured
 * height into the pager's LinearLayout params so that the parent lays it out again. Swiping can be
 * switched off with setScrollble.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * viewpager的宽高设置成包裹内容的做法
 */
public class CustomViewpager extends ViewPager {
    /**
     * Keeps the last measured height, so measuring with no matching page reuses it. It starts at
     * 0.
     */
    private int measuredHeight=0;
    /**
     * This is a LinkedHashMap keyed by page position.
     */
    private HashMap<Integer, View> childViews = new LinkedHashMap<>();
    private int measureIndex;
    private boolean scrollable = true;

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Compares the index with the number of registered views, which matches the keys when
        // positions 0 to n-1 are registered.
        if (childViews.size() > measureIndex) {
            View view = childViews.get(measureIndex);
            // The UNSPECIFIED height lets the page report its full natural height. For example,
            // content 740 px tall yields 740.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            measuredHeight = view.getMeasuredHeight();
        }
        // The page height is forced as an exact size, which overrides whatever height the caller
        // passed in.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    public void setMeasureIndex(int index) {
        this.measureIndex = index;
        if(childViews.size() > index){
            // The cast requires the pager to sit in a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            if (layoutParams == null){
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,measuredHeight);
            } else {
                // The height used is the one from the latest measure pass, not one from the newly
                // selected index. The next measure pass then corrects it to the new page.
                layoutParams.height = measuredHeight;
            }
            setLayoutParams(layoutParams);
        }
    }
    public void addChildView(View view, int pos) {
        childViews.put(pos, view);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes the touch, so no paging happens while scrolling is disabled.
        if (!scrollable) return true;
        return super.onTouchEvent(ev);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * 名片页以这些名字登记页面视图、按页重设高度，同 addChildView / setMeasureIndex
     */
    public void setViewForPosition(View view, int pos) {
        // Aliases that pass straight through, so both naming schemes share the same state.
        addChildView(view, pos);
    }

    public void resetHeight(int index) {
        setMeasureIndex(index);
    }
}
