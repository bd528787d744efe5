/*
 * Draws a looping text wheel and turns touch input into a pixel offset from the selected index.
 * Drags go through scrollBy, whose normalizeOffset moves selectedIndex one row whenever offset
 * passes half a row. On release or fling, settleTo animates to the nearest whole row through the
 * same scrollBy path. Unless it is cancelled, it then zeroes offset and reports the index. Drawing
 * reads only selectedIndex and offset.
 */
package com.braderex.chaapp.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环滚轮：竖直排列的一组文字，中间一行为选中项（深色、上下有分隔线），
 * 上下各显示 3 行、越远越淡。拖动或甩动后停在最近的一行并回调 onItemSelect；
 * 滚过首尾时循环。
 */
public class LoopView extends View {

    /**
     * Rows shown on each side of the centre; it sets the measured height, the drawing range and
     * the fade.
     */
    private static final int VISIBLE_HALF = 3;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final GestureDetector gestureDetector;

    private List<String> dataList = new ArrayList<>();
    private LoopScrollListener loopListener;
    /**
     * Kept in 0..size-1, or 0 when the list is empty, by the setters' clamping and
     * normalizeOffset's modulo.
     */
    private int selectedIndex;
    // 相对选中项的偏移（像素），向上拖为正
    private float offset;
    private ValueAnimator animator;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running settle, whose callback is then suppressed, so the finger takes
                // over the wheel.
                stopAnimation();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y, so moving the finger up gives a
                // positive delta that advances the index.
                scrollBy(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // 按速度多滚一段再停到整行
                float distance = -velocityY * 0.3f;
                // velocityY is in px/s, so this adds 0.3 s of travel: a fling at -2000 px/s with
                // 80 px rows and offset 0 gives 600 px, which snaps to 8 rows.
                settleTo(offset + distance, 600);
                return true;
            }
        });
    }

    public void setLoopListener(LoopScrollListener listener) {
        this.loopListener = listener;
    }

    public void setDataList(ArrayList<String> list) {
        // The caller's list is kept, not copied; a selection past the new end is clamped.
        dataList = list == null ? new ArrayList<String>() : list;
        if (selectedIndex >= dataList.size()) {
            selectedIndex = Math.max(0, dataList.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    /**
     * 初始选中项；超出范围时取最后一项
     */
    public void setInitPosition(int position) {
        stopAnimation();
        offset = 0;
        if (dataList.isEmpty()) {
            selectedIndex = 0;
        } else {
            // With 5 items, 10 becomes 4 and -1 becomes 0; the listener is not called here.
            selectedIndex = Math.max(0, Math.min(position, dataList.size() - 1));
        }
        invalidate();
    }

    public int getSelectedItem() {
        return selectedIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : dataList) {
            widest = Math.max(widest, textPaint.measureText(item));
        }
        int width = (int) (widest + itemHeight) + getPaddingLeft() + getPaddingRight();
        // Seven rows: 40dp rows give 280dp plus padding, before resolveSize applies the parent's
        // limits.
        int height = (int) (itemHeight * (VISIBLE_HALF * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int size = dataList.size();
        if (size == 0) {
            return;
        }
        // Visits one extra row on each side so rows sliding in still show while offset is
        // non-zero; the distance check drops any row past 3.5.
        for (int i = -VISIBLE_HALF - 1; i <= VISIBLE_HALF + 1; i++) {
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY) / itemHeight;
            if (distance > VISIBLE_HALF + 0.5f) {
                continue;
            }
            // Java's % keeps the sign of a negative operand, so size is added before the second %:
            // selected 0, i = -2, size 5 gives 3.
            int index = ((selectedIndex + i) % size + size) % size;
            // Distance 0 gives 255 and distance 3 gives 63; from 3.2 rows on, the 0.2 floor holds
            // the alpha at 51.
            int alpha = (int) (255 * Math.max(0.2f, 1f - distance / (VISIBLE_HALF + 1)));
            textPaint.setColor(distance < 0.5f ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // Comes after setColor, which also replaces the alpha.
            textPaint.setAlpha(alpha);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Shifts the baseline by half of ascent plus descent to centre the glyphs on y.
            float baseline = y - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(dataList.get(index), centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The detector runs first, so a fling on ACTION_UP has already started its animation and
        // this plain snap is skipped.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && (animator == null || !animator.isRunning())) {
            settleTo(offset, 200);
        }
        return handled || super.onTouchEvent(event);
    }

    /**
     * 偏移超过一行时换选中项，保持偏移在半行以内
     */
    private void scrollBy(float dy) {
        offset += dy;
        normalizeOffset();
        invalidate();
    }

    private void normalizeOffset() {
        int size = dataList.size();
        if (size == 0) {
            offset = 0;
            return;
        }
        while (offset > itemHeight / 2) {
            offset -= itemHeight;
            selectedIndex = (selectedIndex + 1) % size;
        }
        while (offset < -itemHeight / 2) {
            offset += itemHeight;
            selectedIndex = (selectedIndex - 1 + size) % size;
        }
    }

    /**
     * 从当前位置滚到 target 附近最近的整行，停下后回调
     */
    private void settleTo(float target, long duration) {
        stopAnimation();
        // Rounds in the current offset's terms: 130 px with 80 px rows rounds 1.625 to 2, giving
        // 160.
        float snapped = Math.round(target / itemHeight) * itemHeight;
        animator = ValueAnimator.ofFloat(offset, snapped);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        // Deltas are applied instead of absolute values because normalizeOffset rewrites offset at
        // each row crossed; their sum still covers the whole distance.
        final float[] last = {offset};
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                scrollBy(value - last[0]);
                last[0] = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // cancel() still calls onAnimationEnd, so this flag keeps a cancelled settle from
            // resetting the offset or reporting.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // The full delta leaves a whole number of rows within half a row, which is zero;
                // setting it here clears any float residue.
                offset = 0;
                invalidate();
                if (loopListener != null) {
                    loopListener.onItemSelect(selectedIndex);
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // This keeps a settle from driving a detached view or reporting a selection.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
