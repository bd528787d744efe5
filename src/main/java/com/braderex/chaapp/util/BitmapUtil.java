/*
 * Renders views into ARGB_8888 bitmaps on a white background. A laid-out view is drawn at its
 * current size. fromView first measures and lays out a detached view at a given width.
 * fromRecyclerView binds every adapter item into a fresh holder, renders each one through fromView
 * and stacks the parts into one tall bitmap.
 */
package com.braderex.chaapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 把 View 画成图片（用于分享、保存）
 */
public class BitmapUtil {

    /**
     * 已显示的 View 按当前大小画成图片
     */
    public static Bitmap createBitmapFromView(View view) {
        // Clamps to at least 1 px, because Bitmap.createBitmap rejects a zero width or height, for
        // example for a view not yet laid out.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills the bitmap white first, so any transparent part of the view comes out white
        // instead of clear.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap viewToBitmap(View view) {
        return createBitmapFromView(view);
    }

    /**
     * 未显示（没有加到窗口）的 View 按给定宽度、内容高度排版后画成图片
     */
    public static Bitmap fromView(View view, int width) {
        // EXACTLY fixes the width, and UNSPECIFIED lets the height grow to whatever the content
        // needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return createBitmapFromView(view);
    }

    /**
     * 列表的全部条目（包括没有显示出来的）从上到下画成一张图片
     */
    @SuppressWarnings("unchecked")
    public static Bitmap fromRecyclerView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int width = recyclerView.getWidth();
        // With no adapter, no items or no width yet, the result is only a snapshot of the list as
        // it currently is.
        if (adapter == null || adapter.getItemCount() == 0 || width <= 0) {
            return createBitmapFromView(recyclerView);
        }
        List<Bitmap> parts = new ArrayList<>();
        int height = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for each position, so items off screen are
            // rendered too and the list's own visible rows are left untouched.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            Bitmap part = fromView(holder.itemView, width);
            parts.add(part);
            height += part.getHeight();
        }
        // The height is the sum of the parts. Example: items of 200 and 350 px give a 550 px
        // bitmap, with the second part drawn at top 200.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap part : parts) {
            canvas.drawBitmap(part, 0, top, null);
            top += part.getHeight();
            // Each part is recycled right after it is copied, so only the combined bitmap is kept.
            part.recycle();
        }
        return bitmap;
    }

    public static int getScreenWidth(Context context) {
        // The display width in pixels.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
