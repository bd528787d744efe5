/*
 * Strategy contract: refresh advances a target by one step, and isOver tests whether it has
 * finished.
 */
package com.braderex.chaapp.ui.anim;

public interface IAnimation {

    public void refresh(AnimationTarget target);

    public boolean isOver(AnimationTarget target);

}
