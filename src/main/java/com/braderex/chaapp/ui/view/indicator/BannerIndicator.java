/*
 * A dot indicator for a ViewPager. setViewPager reads the page count once, sets the selected index
 * and registers a page listener. onMeasure sizes the view to fit the dots, and onDraw centres the
 * row, painting the selected index in the solid paint.
 */
package com.braderex.chaapp.ui.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 翻页圆点指示器：绑定 ViewPager 后按页数画一排圆点，当前页的圆点为白色、其余为半透明。
 */
public class BannerIndicator extends View {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius is 3 dp in pixels.
     */
    private final float radius;
    /**
     * Centre-to-centre distance is three radii (9 dp), which leaves a 3 dp gap between dots.
     */
    private final float spacing;

    private int count;
    private int selected;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalPaint.setColor(Color.parseColor("#80FFFFFF"));
        selectedPaint.setColor(Color.WHITE);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        spacing = radius * 3;
    }

    /**
     * 绑定 ViewPager，从 position 页开始；之后随翻页更新
     */
    public void setViewPager(ViewPager viewPager, int position) {
        // The count is read only here, so a later change to the adapter's size does not change the
        // dot count.
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        selected = position;
        // Each page selection stores the new index and redraws. requestLayout below re-measures
        // for the new count.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 3 dots give 3·6 dp + 2·(9 − 6) dp = 24 dp, plus horizontal padding.
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * (spacing - radius * 2) + getPaddingLeft() + getPaddingRight());
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With zero or one page nothing is drawn, though the measured size still reserves room for
        // one dot.
        if (count <= 1) {
            return;
        }
        float total = (count - 1) * spacing;
        // Centres the row on the view's width. Padding affects only the measured size.
        float startX = getWidth() / 2f - total / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, cy, radius, i == selected ? selectedPaint : normalPaint);
        }
    }
}
