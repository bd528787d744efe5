/*
 * Draws a pie from PieChartConfig and handles taps on slices. setChartData rebuilds the slice
 * list, turns each value into an angle, applies the configured selection as an outward offset and
 * starts an animator. The animator drives sweptAngle, which onDraw uses to cut off the slices.
 * Touch handling maps a tap point to a slice index with findPosition, toggles the selection,
 * redraws and notifies the listener.
 */
package com.braderex.chaapp.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.braderex.chaapp.listener.OnPieItemClickListener;
import com.braderex.chaapp.ui.entity.PieChartConfig;
import com.braderex.chaapp.ui.entity.PieItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 饼图：按 PieChartConfig 的值、标签和颜色画扇区，扇区之间留 lineWidth 宽的白色分隔线，
 * 每个扇区外侧标出“标签 百分比”。点击扇区时该扇区向外偏移并回调监听；setChartData 时
 * 扇区按 animDuration（每一步的毫秒数）从起始角度依次展开。
 */
public class PieChart extends View {

    // 选中扇区向外偏移的距离（dp）
    private static final float SELECTED_OFFSET_DP = 8f;

    /**
     * slicePaint's colour is reset for each slice in onDraw. linePaint strokes the same arc in
     * white to make the gaps between slices.
     */
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every slice so onDraw does not allocate a rectangle per frame.
     */
    private final RectF pieRect = new RectF();

    private final List<PieItem> items = new ArrayList<>();
    /**
     * Sum of all values. Angles and percentages divide by it, and a total of zero or less disables
     * drawing and taps.
     */
    private float total;
    private int startAngle;
    /**
     * -2 matches no index, since indices start at 0, so no slice is offset. A second tap on the
     * selected slice sets it back to -2.
     */
    private int selectedPosition = -2;
    private OnPieItemClickListener listener;

    // 动画进度：已展开的角度（0 到 360）
    private float sweptAngle = 360f;
    /**
     * Kept so a new setChartData or a detach can cancel a running expansion.
     */
    private ValueAnimator animator;

    private float centerX;
    private float centerY;
    private float radius;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slicePaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        // Default separator width. setChartData replaces it with the configured line width, which
        // is also in dp.
        linePaint.setStrokeWidth(dp(2f));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(sp(11f));
    }

    /**
     * 设置数据并重新展开。values、labels、colors 按下标对应，颜色不够时循环使用。
     */
    public void setChartData(PieChartConfig config) {
        items.clear();
        total = 0;
        float[] values = config.getValues();
        String[] labels = config.getLabels();
        int[] colors = config.getColors();
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                // Missing labels become empty strings, so the label text is just the percentage.
                String label = labels != null && i < labels.length ? labels[i] : "";
                // Colours cycle by index: with 5 values and 3 colours, the slices get colours 0,
                // 1, 2, 0, 1. With no colours every slice is gray.
                int color = colors != null && colors.length > 0 ? colors[i % colors.length] : Color.GRAY;
                items.add(new PieItem(label, values[i], color));
                total += values[i];
            }
        }
        // 每个扇区的角度按值占总数的比例计算
        for (PieItem item : items) {
            // Example: values 1, 1, 2 give a total of 4 and angles of 90, 90 and 180. A total of 0
            // leaves every angle at 0.
            item.setAngle(total > 0 ? item.getValue() / total * 360f : 0f);
        }
        startAngle = config.getStartAngle();
        // Stored here and turned into offsets by applySelection before the first frame.
        selectedPosition = config.getSelectedPosition();
        listener = config.getListener();
        linePaint.setStrokeWidth(dp(config.getLineWidth()));
        applySelection();
        startAnimation(config.getAnimDuration());
    }

    private void startAnimation(int stepMillis) {
        if (animator != null) {
            animator.cancel();
        }
        // A non-positive step or no data skips the animation, and the full circle is drawn at
        // once.
        if (stepMillis <= 0 || items.isEmpty()) {
            sweptAngle = 360f;
            invalidate();
            return;
        }
        // 每一步展开 10 度，36 步展开一圈
        animator = ValueAnimator.ofFloat(0f, 360f);
        // Example: a 20 ms step gives 720 ms for the full circle. The long literal keeps the
        // product from overflowing int.
        animator.setDuration(stepMillis * 36L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweptAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void applySelection() {
        for (int i = 0; i < items.size(); i++) {
            // Only the selected index gets the 8 dp offset, and every other slice is reset to 0.
            items.get(i).setOffset(i == selectedPosition ? dp(SELECTED_OFFSET_DP) : 0f);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrap_content the view asks for 300×220 dp. resolveSize still honours exact or
        // at-most limits from the parent.
        int width = resolveSize((int) dp(300f), widthMeasureSpec);
        int height = resolveSize((int) dp(220f), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius is the half of the shorter side minus 36 dp: for 300×220 dp that is 110 − 36
        // = 74 dp.
        centerX = w / 2f;
        centerY = h / 2f;
        // 外侧留出标签和偏移的空间
        radius = Math.max(0f, Math.min(w, h) / 2f - dp(36f));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops animation updates from invalidating a view that is no longer attached.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty() || total <= 0 || radius <= 0) {
            return;
        }
        // Angles follow the Canvas convention: 0 is at three o'clock and values grow clockwise.
        float angle = startAngle;
        float drawn = 0f;
        for (PieItem item : items) {
            if (drawn >= sweptAngle) {
                break;
            }
            // Only the last visible slice is clipped. Example: angles 90, 90, 180 with sweptAngle
            // 135 draw 90 and 45 degrees, then the loop stops because drawn (180) ≥ 135.
            float sweep = Math.min(item.getAngle(), sweptAngle - drawn);
            // The bisector uses the full slice angle, so the offset direction and the label
            // position do not move while the slice grows.
            double middle = Math.toRadians(angle + item.getAngle() / 2f);
            float dx = (float) (Math.cos(middle) * item.getOffset());
            float dy = (float) (Math.sin(middle) * item.getOffset());
            // Shifts the whole circle's bounds along the bisector, which pushes this slice outward
            // by its offset.
            pieRect.set(centerX - radius + dx, centerY - radius + dy, centerX + radius + dx, centerY + radius + dy);
            slicePaint.setColor(item.getColor());
            canvas.drawArc(pieRect, angle, sweep, true, slicePaint);
            canvas.drawArc(pieRect, angle, sweep, true, linePaint);
            // A label appears only once its slice is fully drawn and has a non-zero angle.
            if (sweep == item.getAngle() && item.getAngle() > 0) {
                drawLabel(canvas, item, middle);
            }
            // Advances by the full angle even for a clipped slice. drawn then reaches sweptAngle
            // and ends the loop.
            angle += item.getAngle();
            drawn += item.getAngle();
        }
    }

    private void drawLabel(Canvas canvas, PieItem item, double middle) {
        // Example: value 1 of total 4 gives "25.0%". Locale.CHINA fixes the decimal point as '.'.
        String text = item.getLabel() + " " + String.format(Locale.CHINA, "%.1f%%", item.getValue() / total * 100f);
        // The label sits 6 dp beyond the slice's shifted outer edge.
        float labelRadius = radius + item.getOffset() + dp(6f);
        float x = centerX + (float) (Math.cos(middle) * labelRadius);
        float y = centerY + (float) (Math.sin(middle) * labelRadius);
        // 左半边的标签右对齐，右半边的左对齐
        textPaint.setTextAlign(Math.cos(middle) < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
        // Moving the baseline down by a third of the text size puts the text roughly centred on
        // the anchor point vertically.
        canvas.drawText(text, x, y + textPaint.getTextSize() / 3f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without drawable data, taps get the default View handling.
        if (items.isEmpty() || total <= 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Consuming DOWN is what makes the matching UP reach this view.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int position = findPosition(event.getX(), event.getY());
            if (position >= 0) {
                // 再次点击已选中的扇区时收回
                selectedPosition = position == selectedPosition ? -2 : position;
                applySelection();
                invalidate();
                if (listener != null) {
                    // The listener receives the tapped index whether the tap selected or
                    // deselected that slice.
                    listener.onPieItemClick(position);
                }
                performClick();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Delegates to View, so any click listener set on the chart also runs after a slice tap.
        return super.performClick();
    }

    /**
     * 触点所在扇区的下标；不在圆内时为 -1
     */
    private int findPosition(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        // The hit circle is 8 dp larger than the radius, so a tap on an offset slice still counts.
        if (Math.sqrt(dx * dx + dy * dy) > radius + dp(SELECTED_OFFSET_DP)) {
            return -1;
        }
        // atan2 in screen coordinates, where y points down, gives clockwise degrees from three
        // o'clock, matching drawArc.
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        // Normalises to [0, 360) relative to the start angle. Example: startAngle −90 and a tap
        // straight right give touchAngle 0, and (90 % 360 + 360) % 360 = 90.
        float relative = ((touchAngle - startAngle) % 360f + 360f) % 360f;
        float angle = 0f;
        for (int i = 0; i < items.size(); i++) {
            angle += items.get(i).getAngle();
            // Walks cumulative angles: with 120 and 240, a relative angle of 90 falls in slice 0
            // and 200 falls in slice 1.
            if (relative < angle) {
                return i;
            }
        }
        return -1;
    }

    private float dp(float value) {
        // Converts dp to pixels with the current display density. sp below also applies the user's
        // font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
