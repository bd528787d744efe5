/*
 * Reserves gap space and paints dividers for a RecyclerView, picking the shape from the layout
 * manager on every call. A grid gets a right and a bottom line per cell, and a horizontal linear
 * list gets a right line. Anything else, including a missing or custom manager, gets a bottom
 * line. getItemOffsets and onDraw both take their size from thickness(), so a Drawable set by a
 * subclass changes the gap and the line together. leftPadding and rightPadding, which subclasses
 * set, inset only the vertical-list line.
 */
package com.braderex.common.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表/网格分割线。线条为给定颜色、1 像素宽（设置了 Drawable 时用 Drawable 及其固有宽高）。
 * 纵向列表画在每项下方，横向列表画在每项右侧，网格（GridLayoutManager）画在每格的右侧和下方。
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    protected Drawable divider;
    protected int leftPadding = 0;
    protected int rightPadding = 0;

    /**
     * @param color 线条颜色（如 Color.WHITE）
     */
    public DividerItemDecoration2(Context context, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * horizontalLine true means the line runs left to right, so its thickness is the Drawable's
     * height; false gives its width. A size of 0 or -1 (no intrinsic size) falls back to 1 pixel
     * so a gap is still reserved. For example, a 2x4 Drawable gives 4 for a horizontal line and 2
     * for a vertical one.
     */
    private int thickness(boolean horizontalLine) {
        if (divider != null) {
            int size = horizontalLine ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
            return size > 0 ? size : 1;
        }
        return 1;
    }

    private void drawLine(Canvas canvas, int left, int top, int right, int bottom) {
        if (divider != null) {
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        } else {
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grids would
        // be handled as plain lists.
        if (manager instanceof GridLayoutManager) {
            outRect.set(0, 0, thickness(false), thickness(true));
        } else if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, thickness(false), 0);
        } else {
            outRect.set(0, 0, 0, thickness(true));
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean grid = manager instanceof GridLayoutManager;
        // This uses the same classification as getItemOffsets; if the two disagreed, lines would
        // be drawn outside the gaps reserved for them.
        boolean horizontalList = !grid && manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The edges are widened by the item margins so the lines sit outside the margin box,
            // which is where the offsets put the gap.
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            if (grid) {
                // The bottom line is lengthened by the vertical line's thickness so it also fills
                // the corner where the right and bottom gaps meet.
                drawLine(canvas, left, bottom, right + thickness(false), bottom + thickness(true));
                drawLine(canvas, right, top, right + thickness(false), bottom);
            } else if (horizontalList) {
                drawLine(canvas, right, top, right + thickness(false), bottom);
            } else {
                // The line spans the parent width less its padding and the extra insets. For
                // example, a 1080-pixel parent with no padding and 45-pixel insets is drawn from
                // 45 to 1035.
                drawLine(canvas, parent.getPaddingLeft() + leftPadding, bottom,
                        parent.getWidth() - parent.getPaddingRight() - rightPadding, bottom + thickness(true));
            }
        }
    }
}
