/*
 * Moves an AnimationTarget toward its target point by at most the speed on each axis per refresh,
 * and finishes only when both axes match exactly.
 */
package com.braderex.chaapp.ui.anim;

public class MoveAnimation implements IAnimation {

    public void refresh(AnimationTarget target) {
        float currentX = stepToward(target.getCurrentX(), target.getTargetX(), target.getSpeed());
        float currentY = stepToward(target.getCurrentY(), target.getTargetY(), target.getSpeed());
        target.setCurrentX(currentX);
        target.setCurrentY(currentY);
    }

    public boolean isOver(AnimationTarget target) {
        return target.getCurrentX() == target.getTargetX() &&  target.getCurrentY() == target.getTargetY();
    }
    private float stepToward(float current, float target, float step) {
        if (current < target) {
            current += step;
        } else if (current > target) {
            current -= step;
        }
        // Snapping gives the exact equality that isOver needs; for example, 0 toward 250 at step
        // 100 gives 100, then 200, which is within 100 of 250 and so snaps to 250.
        if (Math.abs(target - current) < step) current = target;
        return current;
    }

}
