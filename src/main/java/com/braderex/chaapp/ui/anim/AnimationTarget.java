/*
 * Holds the mutable state of one animated item: a current and target position, a per-step speed
 * and an alpha from 0 to 255. An IAnimation strategy attached with setAnimation reads and rewrites
 * these values each time update is called. isOver asks the same strategy whether the state has
 * reached its end.
 */
package com.braderex.chaapp.ui.anim;

public class AnimationTarget {

    public static final int DIRECTION_BACKWARD = -1;
    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_FORWARD = 1;

    private IAnimation animation;
    private float speed;
    private int alpha;
    private float targetX;
    private float targetY;
    private float currentX;
    private float currentY;

    /**
     * Speed starts at 100 units per step and alpha at 255, the top of its range.
     */
    public AnimationTarget(float targetX, float targetY, float currentX, float currentY) {
        speed = 100F;
        alpha = 255;
        this.targetX = targetX;
        this.targetY = targetY;
        this.currentX = currentX;
        this.currentY = currentY;
    }

    /**
     * Advances one step; with no animation attached it leaves the state untouched.
     */
    public void update() {
        if (animation != null) {
            animation.refresh(this);
        }
    }

    /**
     * Delegates to the attached animation, so setAnimation must be called before this.
     */
    public boolean isOver() {
        return animation.isOver(this);
    }

    public void setAnimation(IAnimation animation) {
        this.animation = animation;
    }

    public float getTargetX() {
        return targetX;
    }

    public void setTargetX(float x) {
        targetX = x;
    }

    public float getTargetY() {
        return targetY;
    }

    public void setTargetY(float y) {
        targetY = y;
    }

    public float getCurrentX() {
        return currentX;
    }

    public void setCurrentX(float currentX) {
        this.currentX = currentX;
    }

    public float getCurrentY() {
        return currentY;
    }

    public void setCurrentY(float currentY) {
        this.currentY = currentY;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float value) {
        speed = value;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int i) {
        alpha = i;
    }

}
