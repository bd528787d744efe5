/*
 * Draws one-pixel light-grey dividers between RecyclerView items, either to the right of each
 * child or below it, as chosen by the constructor argument. getItemOffsets reserves the one-pixel
 * gap and onDraw paints into that gap, so both methods must test the orientation in the same way.
 */
package com.braderex.common.view.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 1 像素浅灰色分割线。orientation 为 1（纵向列表）时画在每项下方，0（横向列表）时画在每项右侧。
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private static final int HORIZONTAL = 0;

    private final int orientation;
    private final Paint paint = new Paint();

    public DividerDecoration(int orientation) {
        this.orientation = orientation;
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only 0 gives right-side gaps; 1 and any other value fall through to the bottom gap.
        if (orientation == HORIZONTAL) {
            outRect.set(0, 0, 1, 0);
        } else {
            outRect.set(0, 0, 0, 1);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == HORIZONTAL) {
                // The rect is one pixel wide, starts at the child's right edge and spans only the
                // child's height, which exactly fills the reserved gap.
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), paint);
            } else {
                // Vertical-list lines span the parent's width minus its padding, not the child's
                // width, and item margins are not taken into account.
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
            }
        }
    }
}
