/*
 * Lets each row of a LinearLayoutManager list be swiped left to reveal a menu held as the row's
 * second child. onInterceptTouchEvent records the touched row on ACTION_DOWN and takes over the
 * gesture once movement is mainly horizontal, setting isSliding. onTouchEvent then scrolls that
 * row's content with the finger and, on release, lets the Scroller settle it fully open or closed,
 * with computeScroll applying each animation step. Touching another row, or any touch that is not
 * a slide, scrolls the open row back to 0.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class SlideRecyclerView extends RecyclerView {

    private static final String TAG = "SlideRecyclerView";
    /**
     * In pixels per second, since velocity is computed with a 1000 ms unit.
     */
    private static final int VELOCITY_THRESHOLD = 600;
    /**
     * Returned by pointToPosition when no visible child is under the touch.
     */
    private static final int NO_CHILD = -1;
    /**
     * Marks a row that does not have exactly two children, so it cannot slide; also set after each
     * release.
     */
    private static final int NO_WIDTH = -1;
    private Scroller scroller;

    /**
     * 坐标点
     */
    private float downX;
    private float downY;
    private float lastX;
    /**
     * 当前slide position
     */
    private int slidingPosition;
    /**
     * 是否正在滑动
     */
    private boolean isSliding;
    /**
     * touch slop
     */
    private int touchSlop;
    /**
     * 滑动Item
     */
    private ViewGroup slidingItem;
    /**
     * VelocityTracker用于计算滑动速度.
     */
    private VelocityTracker velocityTracker;

    /**
     * 菜单宽度
     */
    private int menuWidth;
    /**
     * Reused by pointToPosition so hit tests do not allocate a Rect per touch.
     */
    private Rect hitRect;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        this.trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running open or close animation where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // 记录ACTION_DOWN的位置
                downX = x;
                downY = y;
                lastX = x;
                // 判断触摸的位置,是否点击了事件.
                this.slidingPosition = pointToPosition(x, y);
                if (this.slidingPosition != NO_CHILD) {
                    ViewGroup lastSlider = slidingItem;
                    // Converts the adapter position back to a child index, e.g. position 7 with
                    // first visible 5 is child 2.
                    this.slidingItem = (ViewGroup) getChildAt
                            (slidingPosition - (((LinearLayoutManager) getLayoutManager())).findFirstVisibleItemPosition());
                    // Closes a previously opened row as soon as a different row is touched.
                    if (lastSlider != null && slidingItem != lastSlider && lastSlider.getScrollX() != 0) {
                        lastSlider.scrollTo(0, 0);
                    }
                    if (slidingItem.getChildCount() == 2) {
                        // Menu width is the second child's laid-out width; it bounds how far the
                        // row may scroll.
                        this.menuWidth = slidingItem.getChildAt(1).getWidth();
                    } else {
                        this.menuWidth = NO_WIDTH;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //竖直或者水平TouchSlop都进行判断
                velocityTracker.computeCurrentVelocity(1000);
                float xV = velocityTracker.getXVelocity();
                float yV = velocityTracker.getYVelocity();

                boolean touchSlide = false;
                // Example: xV -900 and yV 200 pass the fast-fling test; a slow drag instead needs
                // at least touchSlop pixels of horizontal travel that also exceeds the vertical
                // travel.
                if (Math.abs(xV) > VELOCITY_THRESHOLD && Math.abs(xV) > Math.abs(yV)) {
                    touchSlide = true;
                } else {
                    int xDiff = (int) (x - downX);
                    if (Math.abs(xDiff) >= touchSlop && Math.abs(xDiff) > Math.abs(y - downY)) {
                        touchSlide = true;
                    }
                }
                if (touchSlide) {
                    isSliding = true;
                    // Returning true takes the rest of the gesture from the children, so later
                    // events go to onTouchEvent.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                //释放VelocityTracker
                resetVelocityTracker();
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isSliding && slidingPosition != NO_CHILD) {
            float x = event.getX();
            this.trackVelocity(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (this.menuWidth == NO_WIDTH) break;
                    // Positive when the finger moves left; scrollX is kept within (0, menuWidth],
                    // e.g. scrollX 50 and menuWidth 200 with a 30 px move left gives 80 and is
                    // applied, while a step that would reach 0 or exceed 200 is ignored.
                    float scrollDelta = lastX - x;
                    if (slidingItem.getScrollX() + scrollDelta <= menuWidth
                            && slidingItem.getScrollX() + scrollDelta > 0) {
                        slidingItem.scrollBy((int) scrollDelta, 0);
                    }
                    // lastX advances even when a step is rejected, so rejected movement is not
                    // saved up.
                    lastX = x;
                    break;
                case MotionEvent.ACTION_UP:
                    if (this.menuWidth != NO_WIDTH) {
                        int slidingX = slidingItem.getScrollX();
                        velocityTracker.computeCurrentVelocity(1000);
                        // A fast left fling opens and a fast right fling closes; otherwise the
                        // halfway point decides, e.g. menuWidth 200 and scrollX 120 opens by 80
                        // px, with the duration in ms equal to the distance.
                        if (velocityTracker.getXVelocity() < -VELOCITY_THRESHOLD) {
                            scroller.startScroll(slidingX, 0, menuWidth - slidingX, 0, Math.abs(menuWidth - slidingX));
                        } else if (velocityTracker.getXVelocity() >= VELOCITY_THRESHOLD) {
                            scroller.startScroll(slidingX, 0, -(slidingX), 0, Math.abs(slidingX));
                        } else if (slidingX >= menuWidth / 2) {
                            scroller.startScroll(slidingX, 0, menuWidth - slidingX, 0, Math.abs(menuWidth - slidingX));
                        } else {
                            scroller.startScroll(slidingX, 0, -(slidingX), 0, Math.abs(slidingX));
                        }
                        invalidate();
                    }
                    //重置标准状态
                    this.menuWidth = NO_WIDTH;
                    isSliding = false;
                    slidingPosition = NO_CHILD;
                    //释放VelocityTracker
                    resetVelocityTracker();
                    break;
                default:
                    break;
            }
            return true;
        } else {
            // Any touch that is not a row slide also closes the open menu before normal
            // RecyclerView handling.
            closeMenu();
            resetVelocityTracker();
            return super.onTouchEvent(event);
        }
    }

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * Returns the tracker to the system pool; trackVelocity obtains a new one on the next event.
     */
    private void resetVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 判断当前触摸到的坐标点是哪个子view，返回子view的位置
     */
    public int pointToPosition(int x, int y) {
        int firstPosition = (((LinearLayoutManager) getLayoutManager())).findFirstVisibleItemPosition(); // This is the same as child #0
        Rect frame = hitRect;
        if (frame == null) {
            hitRect = new Rect();
            frame = hitRect;
        }
        final int count = getChildCount();
        // Children are checked last to first so the one drawn on top wins; hit rects are in this
        // view's coordinates, matching the event's x and y.
        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return firstPosition + i;
                }
            }
        }
        return NO_CHILD;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Moves only slidingItem, the row touched last.
            slidingItem.scrollTo(
                    scroller.getCurrX(),
                    scroller.getCurrY()
            );
            invalidate();
        }
    }

    /**
     * 非滑动的时候调用的
     */
    public void closeMenu() {
        if (slidingItem != null && slidingItem.getScrollX() != 0) {
            slidingItem.scrollTo(0, 0);
        }
    }
}
