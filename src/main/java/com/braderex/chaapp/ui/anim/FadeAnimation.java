/*
 * Fades an AnimationTarget in by raising its alpha by the speed on each refresh, capped at 255,
 * and reports completion once alpha is exactly 255.
 */
package com.braderex.chaapp.ui.anim;

public class FadeAnimation implements IAnimation {

    @Override
    public void refresh(AnimationTarget target) {
        int endValue = addClamped(target.getAlpha(), (int)target.getSpeed());
        target.setAlpha(endValue);
    }

    @Override
    public boolean isOver(AnimationTarget target) {
        return target.getAlpha() == 255;
    }

    /**
     * Example: alpha 200 and speed 100 give 300, which is clamped to 255.
     */
    private int addClamped(int value, int speed) {
        return ((value += speed) >= 255) ? 255 : value;
    }

}
