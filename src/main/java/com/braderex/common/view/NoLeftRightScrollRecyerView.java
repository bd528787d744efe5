/*
 * A refresh list that freezes while one SwipeListLayout row shows its menu. The adapter reports
 * open and close through setItemOpen, which keeps itemOpen and openIndex. While a row is open, a
 * press outside it is intercepted and only closes that row, a press inside it goes to the row, and
 * onTouchEvent swallows events so the list does not scroll. If no open row is found among the
 * children, the flags are cleared and touches work normally.
 */
package com.braderex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * 带侧滑菜单列表项（SwipeListLayout）的刷新列表。某一项的菜单打开时（setItemOpen），列表不滚动：
 * 在列表上的下一次按下先收起打开的菜单。
 */
public class NoLeftRightScrollRecyerView extends LRecyclerView {

    private boolean itemOpen = false;
    private int openIndex = -1;

    public NoLeftRightScrollRecyerView(Context context) {
        super(context);
    }

    public NoLeftRightScrollRecyerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoLeftRightScrollRecyerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 列表项的菜单打开/收起时由适配器通知
     *
     * @param open  是否打开
     * @param index 列表项位置
     */
    public void setItemOpen(boolean open, int index) {
        // Opening replaces any earlier index. A close clears the state only for the matching index
        // or an unknown one. For example, after open(2), a late close(5) keeps the list frozen.
        if (open) {
            itemOpen = true;
            openIndex = index;
        } else if (openIndex == index || openIndex == -1) {
            itemOpen = false;
            openIndex = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (itemOpen && e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            SwipeListLayout open = findOpenItem(this);
            if (open == null) {
                // The flag said open but no row is open, so the state is reset and the press
                // proceeds normally.
                itemOpen = false;
                openIndex = -1;
            } else if (!isTouchInside(open, e)) {
                // A press outside the open item only closes it; the list keeps still.
                open.setStatus(SwipeListLayout.Status.Close, true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (itemOpen) {
            // While a menu is open the list does not scroll.
            return true;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Searches depth first and returns the first open row. It does not look inside a
     * SwipeListLayout, so rows nested in a row are not searched.
     */
    private static SwipeListLayout findOpenItem(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SwipeListLayout
                    && ((SwipeListLayout) child).getStatus() == SwipeListLayout.Status.Open) {
                return (SwipeListLayout) child;
            }
            if (child instanceof ViewGroup && !(child instanceof SwipeListLayout)) {
                SwipeListLayout found = findOpenItem((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean isTouchInside(View view, MotionEvent e) {
        int[] viewLocation = new int[2];
        int[] listLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        getLocationOnScreen(listLocation);
        // Event coordinates are relative to this list, so adding the list's screen offset makes
        // them comparable with the row's screen position. For example, a list at screen y 200
        // touched at y 50 gives 250.
        float x = e.getX() + listLocation[0];
        float y = e.getY() + listLocation[1];
        return x >= viewLocation[0] && x < viewLocation[0] + view.getWidth()
                && y >= viewLocation[1] && y < viewLocation[1] + view.getHeight();
    }
}
