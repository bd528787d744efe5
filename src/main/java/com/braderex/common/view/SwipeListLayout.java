/*
 * A frame with a menu child behind a content child that the user drags left to reveal the menu. A
 * ViewDragHelper moves only the content, clamped between 0 and minus the menu width. On release,
 * velocity or the halfway point decides open or closed, and settle animates there through
 * computeScroll. changeStatus notifies the listener only on a real change. Touch handling claims
 * horizontal swipes from the parent and treats taps separately: a tap closes an open row or
 * reports a click. The two children are picked in onFinishInflate, so they must come from an
 * inflated layout.
 */
package com.braderex.common.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑菜单的列表项：第一个子 View 是藏在右侧的菜单（如删除按钮），第二个子 View 是内容。
 * 向左滑动内容露出菜单，向右滑动或调用 setStatus(Close) 收起。点击内容时回调 OnViewClickListener。
 */
public class SwipeListLayout extends FrameLayout {

    public enum Status {
        Open, Close
    }

    public interface OnSwipeStatusListener {
        /**
         * @param view   本 SwipeListLayout
         * @param status 新状态
         */
        void onStatusChanged(View view, Status status);

        void onStartCloseAnimation();

        void onStartOpenAnimation();
    }

    public interface OnViewClickListener {
        void onClick(View view);
    }

    private final ViewDragHelper dragHelper;
    /**
     * The distance in pixels a finger may travel and still count as not moving.
     */
    private final int touchSlop;
    private View hiddenView;
    private View itemView;
    /**
     * Set in onLayout; until the first layout it is 0, so the drag range is 0.
     */
    private int hiddenWidth;
    private Status status = Status.Close;
    private OnSwipeStatusListener swipeStatusListener;
    private OnViewClickListener viewClickListener;
    /**
     * downX, downY and moved are shared by both touch hooks to tell a tap from a drag.
     */
    private float downX;
    private float downY;
    private boolean moved;

    public SwipeListLayout(Context context) {
        this(context, null);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the content is ever captured; the menu never moves.
                return child == itemView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return hiddenWidth;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // The content moves between 0 (closed) and -hiddenWidth (menu fully shown).
                return Math.max(-hiddenWidth, Math.min(0, left));
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                boolean open;
                // A leftward fling opens and a rightward one closes. With no velocity, the halfway
                // point decides: for a 200 menu, content at left -120 gives 120 > 100 and opens,
                // while -80 closes.
                if (xvel < 0) {
                    open = true;
                } else if (xvel > 0) {
                    open = false;
                } else {
                    open = -itemView.getLeft() > hiddenWidth / 2;
                }
                settle(open);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order matters: index 0 is the menu and index 1 is the content.
        hiddenView = getChildAt(0);
        itemView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places the children first, and both are then moved to their real spots
        // below.
        super.onLayout(changed, left, top, right, bottom);
        if (hiddenView == null || itemView == null) {
            return;
        }
        hiddenWidth = hiddenView.getMeasuredWidth();
        // The menu sits at the right edge behind the content.
        int width = getWidth();
        hiddenView.layout(width - hiddenWidth, 0, width, hiddenView.getMeasuredHeight());
        // The stored status is kept across relayouts, so an open row stays open when the layout
        // runs again.
        int offset = status == Status.Open ? -hiddenWidth : 0;
        itemView.layout(offset, 0, offset + itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
    }

    private void settle(boolean open) {
        if (open) {
            if (swipeStatusListener != null) {
                // The start callbacks fire before any movement, even when the content is already
                // in place.
                swipeStatusListener.onStartOpenAnimation();
            }
        } else if (swipeStatusListener != null) {
            swipeStatusListener.onStartCloseAnimation();
        }
        // smoothSlideViewTo returns true only if movement remains; computeScroll then drives the
        // frames.
        if (dragHelper.smoothSlideViewTo(itemView, open ? -hiddenWidth : 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        // The status changes when the animation starts, not when it ends.
        changeStatus(open ? Status.Open : Status.Close);
    }

    private void changeStatus(Status newStatus) {
        if (status != newStatus) {
            status = newStatus;
            if (swipeStatusListener != null) {
                swipeStatusListener.onStatusChanged(this, newStatus);
            }
        }
    }

    public Status getStatus() {
        return status;
    }

    /**
     * 打开或收起菜单
     */
    public void setStatus(Status newStatus, boolean smooth) {
        // Before inflation there is no content to move, so only the status is recorded.
        if (itemView == null) {
            changeStatus(newStatus);
            return;
        }
        if (smooth) {
            settle(newStatus == Status.Open);
        } else {
            int offset = newStatus == Status.Open ? -hiddenWidth : 0;
            // The move is by the difference from the current position. For example, closing from
            // -200 shifts the content by +200.
            itemView.offsetLeftAndRight(offset - itemView.getLeft());
            changeStatus(newStatus);
        }
    }

    public void setOnSwipeStatusListener(OnSwipeStatusListener listener) {
        this.swipeStatusListener = listener;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.viewClickListener = listener;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the slide, and posting again keeps it running until it settles.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A child may consume the down, which then never reaches onTouchEvent, so it is
            // recorded here where every event passes.
            downX = ev.getX();
            downY = ev.getY();
            moved = false;
        }
        // The drag helper sees every event, so it can track the gesture before interception.
        boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
        // The swipe is claimed only past the slop and when it is more horizontal than vertical.
        // With a slop of 8, dx 20 and dy 5 is claimed, while dx 20 and dy 30 is left to the list.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > touchSlop
                && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            // A horizontal swipe belongs to this item, not to the list.
            getParent().requestDisallowInterceptTouchEvent(true);
            intercept = true;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The drag helper gets each event first, so drags move the content.
        dragHelper.processTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move past the slop on either axis means the gesture is not a tap.
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    onTap();
                }
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture, through ACTION_UP, coming to this view.
        return true;
    }

    private void onTap() {
        if (status == Status.Open) {
            // A tap on an open item first closes it.
            setStatus(Status.Close, true);
        } else if (viewClickListener != null) {
            // The click listener receives the content view, or this layout if there is no content.
            viewClickListener.onClick(itemView != null ? itemView : this);
        } else if (itemView != null) {
            // With no listener set, the content's own click handling runs.
            itemView.performClick();
        }
    }
}
