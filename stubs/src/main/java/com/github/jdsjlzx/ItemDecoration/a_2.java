// Stand-in for LRecyclerView (com.github.jdsjlzx): its divider item decoration, under the short
// class name the app uses (a_2, with its builder a_3).
package com.github.jdsjlzx.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

/**
 * A horizontal divider of a given colour and height below each row of the inner adapter. The
 * refresh header, header views and footer of an LRecyclerViewAdapter get no divider.
 */
public class a_2 extends RecyclerView.ItemDecoration {

    private final int height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    a_2(int color, int height) {
        this.height = height;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean hasDivider(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof LRecyclerViewAdapter) {
            return ((LRecyclerViewAdapter) adapter).isInnerPosition(position);
        }
        return true;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (hasDivider(parent, view)) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }

    /** Builder: a_3(context).f(colour).a(height in px).a() */
    public static class a_3 {
        private int color = Color.TRANSPARENT;
        private int height;

        public a_3(Context context) {
        }

        /** Divider colour. */
        public a_3 f(int color) {
            this.color = color;
            return this;
        }

        /** Divider height in pixels. */
        public a_3 a(float height) {
            this.height = (int) height;
            return this;
        }

        /** Builds the decoration. */
        public a_2 a() {
            return new a_2(color, height);
        }
    }
}
