/*
 * Creates a logo ImageView that users can drag around a RelativeLayout and that slides to the
 * nearer side edge when released. addToLayout builds a fresh instance, whose constructor caches
 * the screen size once and resets the shared dock position. createLogoView then places the view
 * and attaches click and touch handling. Margins, screen size and dock position are static, so all
 * instances read and write the same values. The touch listener moves the view with layout() while
 * dragging, and snapToEdge animates it to an edge and then stores the final spot.
 */
package com.braderex.chaapp.ui.view;

import android.app.Activity;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braderex.chaapp.R;
import com.braderex.common.util.ScreenUtils;

public class DraggableLogoButton {

    /**
     * Margins for the default placement, used when no dock position is recorded. They stay zero
     * until setMargins is called.
     */
    private static int marginLeft, marginTop, marginRight, marginBottom;
    private Activity activity;
    /**
     * -1 marks the size as not yet measured. initScreenSize fills both values once, and later
     * instances keep those first values.
     */
    private static int screenWidth = -1;
    private static int screenHeight = -1;
    /**
     * Left and top margin, in pixels, of the edge the view last snapped to. {0, 0} means no dock
     * position and selects the bottom-right default in applyPosition.
     */
    private static int[] dockedPosition;// 当前停靠的位置

    private ImageView logoView;

    public DraggableLogoButton(Activity activity) {
        initScreenSize(activity);

        this.activity = activity;
        // The shared array is replaced on every construction, so each new button starts from the
        // default corner rather than from an earlier dock spot.
        DraggableLogoButton.dockedPosition = new int[]{0, 0};
    }

    public static ImageView addToLayout(Activity activity, RelativeLayout layout, View.OnClickListener listener) {
        DraggableLogoButton draggableLogoButton = new DraggableLogoButton(activity);
        ImageView logoView = draggableLogoButton.createLogoView(listener);
        // The view carries RelativeLayout.LayoutParams, which is why the host layout has to be a
        // RelativeLayout.
        layout.addView(logoView);
        return logoView;
    }

    private ImageView createLogoView(View.OnClickListener listener) {
        if (logoView != null) {
            return logoView;
        }
        logoView = new ImageView(activity);
        logoView.setClickable(true);
        //获得焦点
        logoView.setFocusable(true);
        logoView.setImageResource(R.mipmap.logo_re_error);
        // Feeds the current static margins back into setMargins, so the margins in force are
        // whatever setMargins last received before this call.
        setMargins(marginLeft, marginTop, marginRight, marginBottom);
        applyPosition(logoView);
        logoView.setOnClickListener(listener);
        setDragListener(logoView);
        return logoView;
    }

    public static void setMargins(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        DraggableLogoButton.marginLeft = marginLeft;
        DraggableLogoButton.marginTop = marginTop;
        DraggableLogoButton.marginRight = marginRight;
        DraggableLogoButton.marginBottom = marginBottom;
    }

    private void applyPosition(View view) {
        int dockRightX = dockedPosition[0];
        int dockTopY = dockedPosition[1];
        // Both coordinates at zero select the default: bottom-right alignment with the stored
        // margins. Any other value is applied as left and top margins from the parent's top-left
        // corner. A spot docked at exactly (0, 0) therefore also takes the default branch.
        if (dockRightX == 0 && dockTopY == 0) {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeParams.setMargins(marginLeft,
                    marginTop, marginRight, marginBottom);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            view.setLayoutParams(relativeParams);
        } else {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeParams.setMargins(dockRightX, dockTopY, 0, 0);
            view.setLayoutParams(relativeParams);
        }
    }

    private void setDragListener(ImageView view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            // 按下时坐标
            private int downRawX, downRawY;
            // 上一次移动时坐标
            private int lastRawX, lastRawY;

            // Set only on ACTION_UP and returned by the listener. DOWN and MOVE therefore return
            // false, and the view's own click handling still sees the gesture.
            private boolean moved = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        moved = false;
                        downRawX = lastRawX = (int) event.getRawX();
                        downRawY = lastRawY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Deltas are measured from the previous MOVE, not from the DOWN point, so
                        // each event shifts the view only by the finger's latest step.
                        int dx = (int) event.getRawX() - lastRawX;
                        int dy = (int) event.getRawY() - lastRawY;

                        // Worked example with screenWidth 1080 and a 150 px wide view: a step that
                        // gives left 1000 yields right 1150, which the clamps below reduce to
                        // right 1080 and left 930.
                        int left = v.getLeft() + dx;
                        int top = v.getTop() + dy;
                        int right = v.getRight() + dx;
                        int bottom = v.getBottom() + dy;
                        // 向左、向上不能超出屏幕
                        if (left < 0) {
                            left = 0;
                            right = left + v.getWidth();
                        }
                        // 向右、向下不能超出屏幕
                        if (right > screenWidth) {
                            right = screenWidth;
                            left = right - v.getWidth();
                        }
                        if (top < 0) {
                            top = 0;
                            bottom = top + v.getHeight();
                        }
                        // The lower bound sits 285 px above the cached height, which is the screen
                        // height minus the status bar. The bottom edge is pinned there and the top
                        // is recomputed from the view's height.
                        if (bottom > (screenHeight - 285)) {
                            bottom = (screenHeight - 285);
                            top = bottom - v.getHeight();
                        }
                        // layout() moves the view without touching its LayoutParams. snapToEdge
                        // writes the final position into LayoutParams after release.
                        v.layout(left, top, right, bottom);
                        lastRawX = (int) event.getRawX();
                        lastRawY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        int distanceX = Math.abs((int) event.getRawX()
                                - downRawX);
                        int distanceY = Math.abs((int) event.getRawY()
                                - downRawY);
                        // Movement of at most 5 px on both axes counts as a tap: moved stays
                        // false, the UP is not consumed and the click listener runs. For example,
                        // a release 3 px right and 4 px down is a tap, while 6 px on either axis
                        // snaps the view and consumes the UP, so no click fires.
                        if (distanceX <= 5 && distanceY <= 5) {
                            moved = false;
                        } else {
                            moved = true;
                            snapToEdge(v);
                        }
                        break;
                    default:
                        break;
                }
                return moved;
            }
        });
    }

    private void snapToEdge(final View view) {

        // Picks the nearer side by comparing the view's left edge with half of a freshly read
        // screen width. With width 1080, a left of 700 is not below 540, so the view goes right.
        if (view.getLeft() < ScreenUtils.getScreenSize(activity).x / 2) {
            // Slides left by the full left offset so the view ends at x = 0. fillAfter holds it
            // there until onAnimationEnd moves it for real.
            TranslateAnimation anim = new TranslateAnimation(0,
                    -view.getLeft(), 0, 0);
            anim.setDuration(300);
            anim.setRepeatCount(0);
            anim.setFillAfter(true);
            anim.setRepeatMode(0);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The held translation is cleared before new margins are set; otherwise the
                    // offset would be added on top of the new position.
                    view.clearAnimation();
                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // No alignment rules are set, so the margins place the view from the parent's
                    // top-left. Keeping getTop() preserves the height the view was dragged to.
                    relativeParams.setMargins(0, view.getTop(), 0, 0);
                    // 设置按钮布局
                    view.setLayoutParams(relativeParams);
                    view.postInvalidateOnAnimation();
                    DraggableLogoButton.dockedPosition[0] = 0;
                    DraggableLogoButton.dockedPosition[1] = view.getTop();
                }
            });
            view.startAnimation(anim);
        } else {
            // Offset that lands the right edge on the screen edge. With width 1080, left 700 and
            // view width 150 it is 1080 - 700 - 150 = 230, giving a final left margin of 930.
            TranslateAnimation anim = new TranslateAnimation(0,
                    ScreenUtils.getScreenSize(activity).x - view.getLeft() - view.getWidth(), 0, 0);
            anim.setDuration(300);
            anim.setRepeatCount(0);
            anim.setRepeatMode(0);
            anim.setFillAfter(true);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.clearAnimation();
                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    relativeParams
                            .setMargins(
                                    ScreenUtils.getScreenSize(activity).x
                                            - view.getWidth(), view.getTop(), 0, 0);
                    // 设置按钮布局
                    view.setLayoutParams(relativeParams);
                    view.postInvalidateOnAnimation();
                    // Records the docked spot in the shared array, which applyPosition reads back
                    // as left and top margins.
                    DraggableLogoButton.dockedPosition[0] = ScreenUtils.getScreenSize(activity).x
                            - view.getWidth();
                    DraggableLogoButton.dockedPosition[1] = view.getTop();
                }
            });
            view.startAnimation(anim);
        }

    }

    private void initScreenSize(Activity activity) {
        // Measures only while screenHeight is still -1. The stored height excludes the status bar.
        if (screenHeight < 0) {
            Point point = ScreenUtils.getScreenSize(activity);
            screenWidth = point.x;
            screenHeight = point.y - ScreenUtils.getStatusBarHeight(activity);
        }
    }

}
