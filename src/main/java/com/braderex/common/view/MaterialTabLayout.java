/*
 * A horizontally scrolling strip of text tabs built from a PagerAdapter's page titles, with a bar
 * drawn under the selected tab. Every selection passes through select, whether it comes from a tab
 * click, a page change reported by the bound ViewPager, or setSelectTab. select stores
 * selectedPosition, restyles the tabs, scrolls the tab toward the centre, notifies listeners, and
 * then moves the pager if it is on another page. updateTabStyles and onDraw both read
 * selectedPosition. Tabs are built only when the pager already has an adapter, so bind it after
 * setting one.
 */
package com.braderex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 与 ViewPager 联动的标签栏：标签文字取自 PagerAdapter.getPageTitle，选中标签下画指示条。
 * 设置方法可链式调用；选中标签（点击、翻页或 setSelectTab）时回调 MaterialTabSelectedListener。
 * 宽高类参数（指示条宽/高、标签宽）单位为像素，文字大小单位为 sp。
 */
public class MaterialTabLayout extends HorizontalScrollView {

    /**
     * fromUser is true only when a tab click made the selection.
     */
    public interface MaterialTabSelectedListener {
        /**
         * @param tab      选中的标签
         * @param fromUser 是否由点击标签选中
         */
        void onTabSelected(Tab tab, boolean fromUser);
    }

    /**
     * 一个标签
     */
    public class Tab {
        /**
         * The index this tab had when it was added; it equals its index in tabs and in
         * tabContainer.
         */
        private final int position;
        private final TextView view;

        Tab(int position, TextView view) {
            this.position = position;
            this.view = view;
        }

        public int getPosition() {
            return position;
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            // invalidate here is the strip's own, so the indicator is redrawn after the text
            // changes.
            invalidate();
            return this;
        }
    }

    private final LinearLayout tabContainer;
    /**
     * Kept in the same order as tabContainer's children, so index i means the same tab in both;
     * onDraw and scrollToTab index the container directly.
     */
    private final List<Tab> tabs = new ArrayList<>();
    private final List<MaterialTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * Read by updateTabStyles and onDraw; it is kept below tabs.size() whenever tabs are rebuilt.
     */
    private int selectedPosition = 0;
    private int indicatorColor = Color.WHITE;
    /**
     * 0 means the bar spans the whole tab.
     */
    private int indicatorWidth = 0;
    /**
     * In pixels; it starts at 2dp converted in the constructor.
     */
    private int indicatorHeight;
    /**
     * 0 means the tabs share the strip by layout weight instead of having a minimum width.
     */
    private int tabWidth = 0;
    private float tabTextSize = 15;
    private int tabTextColor = Color.WHITE;

    private final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // When select itself calls setCurrentItem, selectedPosition is already updated, so
            // this guard stops a second round of styling and callbacks.
            if (position != selectedPosition) {
                select(position, false);
            }
        }
    };

    public MaterialTabLayout(Context context) {
        this(context, null);
    }

    public MaterialTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the container to the strip's width, so weighted tabs can fill it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 关联 ViewPager：翻页时同步选中标签，并按其适配器生成标签
     */
    public MaterialTabLayout setupWithViewPager(ViewPager pager) {
        // Detaches from the previous pager so it no longer drives this strip.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageChangeListener);
            if (pager.getAdapter() != null) {
                // The current page is taken before the tabs are built, so the right tab is styled
                // as selected.
                selectedPosition = pager.getCurrentItem();
                setAdapter(pager.getAdapter());
            }
        }
        return this;
    }

    public MaterialTabLayout setViewPager(ViewPager pager) {
        return setupWithViewPager(pager);
    }

    /**
     * 按适配器的页标题重新生成标签
     */
    public MaterialTabLayout setAdapter(PagerAdapter adapter) {
        // Rebuilding drops all old tabs; their click listeners go with their views.
        tabContainer.removeAllViews();
        tabs.clear();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(adapter.getPageTitle(i));
            }
        }
        // Keeps the selection in range. For example, if tab 4 was selected and the new adapter has
        // 3 pages, the selection becomes 0. An empty adapter also gives 0, which onDraw then finds
        // no child for.
        if (selectedPosition >= tabs.size()) {
            selectedPosition = 0;
        }
        updateTabStyles();
        return this;
    }

    public MaterialTabLayout setPagerAdapter(PagerAdapter adapter) {
        return setAdapter(adapter);
    }

    public MaterialTabLayout setTabsFromPagerAdapter(PagerAdapter adapter) {
        return setAdapter(adapter);
    }

    private void addTab(CharSequence title) {
        // The size before adding is the new tab's index.
        final int position = tabs.size();
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setMinWidth(tabWidth);
        view.setText(title);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are the only path that passes fromUser as true.
                select(position, true);
            }
        });
        tabs.add(new Tab(position, view));
        tabContainer.addView(view, tabLayoutParams());
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (tabWidth > 0) {
            // tabWidth is the least width (setMinWidth): a tab still holds its whole title
            return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // equal shares of the room left, but never less than the title's own width (it scrolls then)
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f);
    }

    /**
     * Every setter returns this, so calls can be chained.
     */
    public MaterialTabLayout setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
        return this;
    }

    public MaterialTabLayout setIndicatorWidth(int width) {
        indicatorWidth = width;
        invalidate();
        return this;
    }

    public MaterialTabLayout setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
        return this;
    }

    public MaterialTabLayout setTabWidth(int width) {
        tabWidth = width;
        // Existing tabs are updated here; tabs added later pick up tabWidth in addTab.
        for (Tab tab : tabs) {
            tab.view.setMinWidth(width);
            tab.view.setLayoutParams(tabLayoutParams());
        }
        return this;
    }

    public MaterialTabLayout setTabTextSize(int sp) {
        tabTextSize = sp;
        updateTabStyles();
        return this;
    }

    public MaterialTabLayout setTabTextColor(int color) {
        tabTextColor = color;
        updateTabStyles();
        return this;
    }

    public MaterialTabLayout setOnTabSelectedListener(MaterialTabSelectedListener listener) {
        // This replaces every listener, including any added earlier with addTabSelectedListener.
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public MaterialTabLayout addTabSelectedListener(MaterialTabSelectedListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    /**
     * 选中第 position 个标签（超出范围时不变）
     */
    public void setSelectTab(int position) {
        select(position, false);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : null;
    }

    private void select(int position, boolean fromUser) {
        // Out-of-range positions, including any position when there are no tabs, are ignored with
        // no callback.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        selectedPosition = position;
        updateTabStyles();
        scrollToTab(position);
        Tab tab = tabs.get(position);
        // The loop works on a copy, so a listener may add or replace listeners during the callback
        // without a ConcurrentModificationException.
        for (MaterialTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(tab, fromUser);
        }
        // after the listeners, so a page switch of their own (e.g. without animation) is kept
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    private void scrollToTab(int position) {
        View view = tabContainer.getChildAt(position);
        if (view != null) {
            // The scroll target centres the tab: target = left - (stripWidth - tabWidth) / 2. For
            // a tab at 500 that is 100 wide in a 400 strip, it is 350, putting the tab at 150 to
            // 250 on screen. The scroll view clamps negative targets near the start.
            smoothScrollTo(view.getLeft() - (getWidth() - view.getWidth()) / 2, 0);
        }
    }

    private void updateTabStyles() {
        for (Tab tab : tabs) {
            boolean selected = tab.position == selectedPosition;
            tab.view.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            // Unselected tabs use the same colour at alpha 0xB3 (179 of 255), so only the selected
            // tab is fully opaque and bold.
            tab.view.setTextColor(selected ? tabTextColor
                    : Color.argb(0xB3, Color.red(tabTextColor), Color.green(tabTextColor), Color.blue(tabTextColor)));
            tab.view.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // There is no child when there are no tabs, and then nothing is drawn.
        View selected = tabContainer.getChildAt(selectedPosition);
        if (selected == null) {
            return;
        }
        // For example, an indicatorWidth of 40 on a 120-wide tab gives a 40-wide bar starting 40
        // in from the tab's left. A width of 200 is clamped to 120.
        int width = indicatorWidth > 0 ? Math.min(indicatorWidth, selected.getWidth()) : selected.getWidth();
        int left = selected.getLeft() + (selected.getWidth() - width) / 2;
        int bottom = getHeight();
        indicatorPaint.setColor(indicatorColor);
        canvas.drawRect(left, bottom - indicatorHeight, left + width, bottom, indicatorPaint);
    }
}
