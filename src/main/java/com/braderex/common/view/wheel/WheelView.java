/*
 * A vertical picker that draws adapter rows around a centre band, moves them by drag, fling or
 * tap, and snaps to the nearest row. All motion goes through scrollBy, which adds pixels to
 * scrollOffset and carries whole rows into currentItem; the OverScroller only produces deltas that
 * computeScroll feeds to scrollBy. When any motion ends, justify animates the leftover offset to
 * zero or to one full row, and it reports the finish to listeners only once no distance remains.
 * Row height comes from the text paint, so the adapter's text size must be applied before
 * measuring or drawing.
 */
package com.braderex.common.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.braderex.common.view.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或快速滑动选择一项，停下时对齐到最近的一项，中间两条线之间为当前项。
 */
public class WheelView extends View {

    /**
     * When this is null there are no rows: touch is ignored and only the two centre lines are
     * drawn.
     */
    private ArrayWheelAdapter<?> adapter;
    /**
     * Listeners are called in the order they were added and are never removed; a listener added
     * twice is called twice.
     */
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on the first touch event of a gesture and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;

    private int visibleItems = 5;
    private boolean cyclic = false;
    /**
     * Index of the row shown in the centre band; scrollBy and setCurrentItem keep it within 0 to
     * count-1.
     */
    private int currentItem = 0;
    /**
     * 当前项相对中间位置的偏移（像素），向上拖动为正
     */
    private int scrollOffset = 0;
    /**
     * Previous touch y, used to compute each move's delta.
     */
    private float lastY;
    /**
     * Touch y at the press, used for the touch-slop test.
     */
    private float downY;
    private boolean dragging = false;
    /**
     * True between a start notification and its matching finish, so each notification is sent only
     * once per scroll.
     */
    private boolean scrolling = false;
    /**
     * Scroller position already passed to scrollBy; it is reset to 0 before each fling or
     * startScroll because all of them start from 0.
     */
    private int lastScrollerY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(dp(1));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        updateTextPaint();
        // Resets to the first row so an old index cannot point past the end of the new data.
        currentItem = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * @param count 同时显示的行数
     */
    public void setVisibleItems(int count) {
        // Counts below 1 become 1, so the measured height always covers at least one row.
        this.visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Jumps without animation and without notifying listeners. An out-of-range index is ignored
     * unless the wheel is cyclic, in which case it wraps; for example, -1 with 10 items becomes 9.
     */
    public void setCurrentItem(int index) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Java's % keeps the sign of the dividend: -1 % 10 is -1, adding 10 gives 9, and the
            // final % 10 keeps 9.
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        // Stops any running fling so computeScroll cannot move the wheel away from the chosen row.
        scroller.forceFinished(true);
        currentItem = index;
        scrollOffset = 0;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void updateTextPaint() {
        if (adapter != null) {
            textPaint.setColor(adapter.getTextColor());
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    adapter.getTextSize(), getResources().getDisplayMetrics()));
        } else {
            // Without an adapter, an 18sp size keeps itemHeight positive for measuring.
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                    getResources().getDisplayMetrics()));
        }
    }

    private int itemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Row height is the font's line height plus 16dp, truncated. For example, a 24-pixel line
        // at density 2 gives 24 + 32 = 56 pixels.
        return (int) (fm.bottom - fm.top + dp(16));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        updateTextPaint();
        float maxText = 0;
        for (int i = 0; i < itemCount(); i++) {
            CharSequence text = adapter.getItemText(i);
            if (text != null) {
                maxText = Math.max(maxText, textPaint.measureText(text.toString()));
            }
        }
        // Width fits the longest label plus 48dp, with a minimum of 160dp, plus padding;
        // resolveSize lets an exact or at-most parent spec override it.
        int desiredWidth = (int) Math.max(maxText + dp(48), dp(160)) + getPaddingLeft() + getPaddingRight();
        // Height holds visibleItems full rows; for example, 5 rows of 56 pixels give 280 pixels
        // plus padding.
        int desiredHeight = itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemCount();
        int itemHeight = itemHeight();
        // The centre is taken from the full view size, not from the padded area.
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifts the baseline so the middle of the text, not its baseline, sits on y.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // Draws one row beyond half on each side so that partly scrolled rows at the edges also
        // appear; for example, 5 visible rows draw i from -3 to 3, which is seven rows.
        int half = visibleItems / 2 + 1;
        if (count > 0) {
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (cyclic) {
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                CharSequence text = adapter.getItemText(index);
                if (text == null) {
                    continue;
                }
                // A positive scrollOffset (dragged up) moves every row up.
                float y = centerY + i * itemHeight - scrollOffset;
                // Rows fade out towards the edges.
                float distance = Math.min(1f, Math.abs(y - centerY) / (getHeight() / 2f));
                // Alpha is 255 at the centre and drops to about 30 percent (76) at the view's top
                // or bottom edge; a row halfway to the edge gets 255 × 0.65, which is 165.
                textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
                canvas.drawText(text.toString(), centerX, y + baselineShift, textPaint);
            }
            // Resets the paint so the last row's fade does not carry into the next frame.
            textPaint.setAlpha(255);
        }
        // These lines mark the centre row's band and are drawn even when there are no items.
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0) {
            // Returning false lets the events go to other views while there is nothing to scroll.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                downY = lastY;
                dragging = false;
                // Asks the parent not to intercept, so an enclosing scroll container cannot take
                // over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement within the touch slop still counts as a possible tap; crossing the slop
                // starts the drag and sends the start notification.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    notifyScrollingStarted();
                }
                if (dragging) {
                    // Moving the finger up gives a positive dy, which raises scrollOffset and
                    // moves toward later items.
                    scrollBy((int) (lastY - event.getY()));
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second, capped at the maximum fling velocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    lastScrollerY = 0;
                    // The velocity is negated because an upward swipe (negative y velocity) must
                    // raise scrollOffset. The bounds are huge, so scrollBy decides where the wheel
                    // stops.
                    scroller.fling(0, 0, 0, -velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    ViewCompat.postInvalidateOnAnimation(this);
                } else if (dragging) {
                    justify();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap above or below the middle row moves one row that way.
                    float centerY = getHeight() / 2f;
                    // The tap's distance from the centre is rounded to whole rows; for example, a
                    // tap 90 pixels below the centre with 56-pixel rows gives round(1.6), which is
                    // 2 rows down.
                    int rows = Math.round((event.getY() - centerY) / itemHeight());
                    if (rows != 0) {
                        notifyScrollingStarted();
                        lastScrollerY = 0;
                        // The current offset is subtracted so the animation ends exactly aligned
                        // on a row.
                        scroller.startScroll(0, 0, 0, rows * itemHeight() - scrollOffset, 300);
                        ViewCompat.postInvalidateOnAnimation(this);
                    } else {
                        justify();
                    }
                } else {
                    // A cancel without a drag only snaps back to the nearest row.
                    justify();
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 滚动 dy 像素，越过一行时更换当前项；非循环时到两端停住
     */
    private void scrollBy(int dy) {
        int count = itemCount();
        int itemHeight = itemHeight();
        scrollOffset += dy;
        // Integer division truncates toward zero, so the remainder keeps the sign of the move. For
        // example, an offset of 130 with 56-pixel rows gives 2 rows and 18 left over, and -130
        // gives -2 rows and -18.
        int rows = scrollOffset / itemHeight;
        int newItem = currentItem + rows;
        scrollOffset -= rows * itemHeight;
        if (cyclic) {
            newItem = ((newItem % count) + count) % count;
        } else if (newItem < 0) {
            newItem = 0;
            // At the first item only a forward (positive) offset is kept, and any fling is stopped
            // so it cannot keep pushing past the end.
            scrollOffset = Math.max(scrollOffset, 0);
            scroller.forceFinished(true);
        } else if (newItem >= count) {
            newItem = count - 1;
            scrollOffset = Math.min(scrollOffset, 0);
            scroller.forceFinished(true);
        }
        // Also covers staying on the first item with a negative remainder, for example an offset
        // of -10 at item 0, which produces no row change.
        if (!cyclic && newItem == 0 && scrollOffset < 0) {
            scrollOffset = 0;
        }
        if (!cyclic && newItem == count - 1 && scrollOffset > 0) {
            scrollOffset = 0;
        }
        currentItem = newItem;
        invalidate();
    }

    /**
     * 对齐到最近的一项
     */
    private void justify() {
        // Snap rule: more than half a row away goes on to the next row in that direction,
        // otherwise the wheel goes back. For example, an offset of 30 with 56-pixel rows (half is
        // 28) targets 56 and animates 26 pixels, and scrollBy then carries the row over.
        int itemHeight = itemHeight();
        int target = 0;
        if (Math.abs(scrollOffset) > itemHeight / 2) {
            target = scrollOffset > 0 ? itemHeight : -itemHeight;
        }
        int distance = target - scrollOffset;
        if (distance != 0) {
            lastScrollerY = 0;
            scroller.startScroll(0, 0, 0, distance, 200);
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // The finish notification is sent only once the wheel is aligned, so listeners see the
            // final currentItem.
            notifyScrollingFinished();
        }
    }

    @Override
    public void computeScroll() {
        // Feeds the scroller's movement since the last frame into scrollBy. When the scroller
        // stops, justify runs and may start one more short scroll, so the finish notification
        // comes after alignment.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                justify();
            } else {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    private void notifyScrollingStarted() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void notifyScrollingFinished() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
