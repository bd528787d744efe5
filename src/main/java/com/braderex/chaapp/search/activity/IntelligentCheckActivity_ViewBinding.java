/*
 * Finds the check screen's views by resource id inside one root view and writes each into a field
 * of IntelligentCheckActivity, then sets those same fields back to null in unbind. The
 * one-argument constructor passes the window's decor view as that root, and the two-argument one
 * does every lookup. The target reference is the only state: it is set while bound and cleared at
 * the start of unbind, so an instance binds once and releases once.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.RippleBallView;

/**
 * Implements the ButterKnife Unbinder contract, so the caller keeps this object and calls unbind
 * when the activity's views should no longer be referenced.
 */
public class IntelligentCheckActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value is how unbind detects that the
     * bindings were already cleared.
     */
    private IntelligentCheckActivity target;

    /**
     * Every lookup is required, so this must run after the activity's content view is set;
     * otherwise the first lookup throws.
     */
    @UiThread
    public IntelligentCheckActivity_ViewBinding(IntelligentCheckActivity target) {
        // The decor view is the window's top-level view, so ids are searched across the whole
        // window, not just the content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntelligentCheckActivity_ViewBinding(IntelligentCheckActivity target, View source) {
        // The target is stored before any lookup; if one lookup throws, the fields assigned before
        // it stay set on the activity and the constructor does not return.
        this.target = target;

        // Each call finds the view with the given id under source and casts it to the given class.
        // It fails with an exception that includes the quoted field name if the view is missing or
        // of another type.
        target.recycler_first = Utils.findRequiredViewAsType(source, R.id.recycler_first, "field 'recycler_first'", RecyclerView.class);
        target.recycler_second = Utils.findRequiredViewAsType(source, R.id.recycler_second, "field 'recycler_second'", RecyclerView.class);
        target.recycler_three = Utils.findRequiredViewAsType(source, R.id.recycler_three, "field 'recycler_three'", RecyclerView.class);
        target.recycler_four = Utils.findRequiredViewAsType(source, R.id.recycler_four, "field 'recycler_four'", RecyclerView.class);
        target.recycler_five = Utils.findRequiredViewAsType(source, R.id.recycler_five, "field 'recycler_five'", RecyclerView.class);
        target.recycler_six = Utils.findRequiredViewAsType(source, R.id.recycler_six, "field 'recycler_six'", RecyclerView.class);
        target.recycler_seven = Utils.findRequiredViewAsType(source, R.id.recycler_seven, "field 'recycler_seven'", RecyclerView.class);
        target.rl_first = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rl_first'", RelativeLayout.class);
        target.rl_second = Utils.findRequiredViewAsType(source, R.id.rl_second, "field 'rl_second'", RelativeLayout.class);
        target.rl_three = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rl_three'", RelativeLayout.class);
        target.rl_four = Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'rl_four'", RelativeLayout.class);
        target.rl_five = Utils.findRequiredViewAsType(source, R.id.rl_five, "field 'rl_five'", RelativeLayout.class);
        target.rl_six = Utils.findRequiredViewAsType(source, R.id.rl_six, "field 'rl_six'", RelativeLayout.class);
        target.rl_seven = Utils.findRequiredViewAsType(source, R.id.rl_seven, "field 'rl_seven'", RelativeLayout.class);
        // Here the field name and the id differ: ballView comes from rippleBallView, and the view
        // must be a RippleBallView or the type check fails.
        target.ballView = Utils.findRequiredViewAsType(source, R.id.rippleBallView, "field 'ballView'", RippleBallView.class);
        target.whatZSZBtn = Utils.findRequiredViewAsType(source, R.id.what_ZSZ, "field 'whatZSZBtn'", TextView.class);
        target.image_first_remote = Utils.findRequiredViewAsType(source, R.id.image_first_remote, "field 'image_first_remote'", ImageView.class);
        target.image_second_remote = Utils.findRequiredViewAsType(source, R.id.image_second_remote, "field 'image_second_remote'", ImageView.class);
        target.image_three_remote = Utils.findRequiredViewAsType(source, R.id.image_three_remote, "field 'image_three_remote'", ImageView.class);
        target.image_four_remote = Utils.findRequiredViewAsType(source, R.id.image_four_remote, "field 'image_four_remote'", ImageView.class);
        target.image_five_remote = Utils.findRequiredViewAsType(source, R.id.image_five_remote, "field 'image_five_remote'", ImageView.class);
        target.image_six_remote = Utils.findRequiredViewAsType(source, R.id.image_six_remote, "field 'image_six_remote'", ImageView.class);
        target.image_seven_remote = Utils.findRequiredViewAsType(source, R.id.image_seven_remote, "field 'image_seven_remote'", ImageView.class);
        // The numbered groups bind seven items each, except these pull images, which stop at four.
        target.first_pull = Utils.findRequiredViewAsType(source, R.id.first_pull, "field 'first_pull'", ImageView.class);
        target.second_pull = Utils.findRequiredViewAsType(source, R.id.second_pull, "field 'second_pull'", ImageView.class);
        target.three_pull = Utils.findRequiredViewAsType(source, R.id.three_pull, "field 'three_pull'", ImageView.class);
        target.four_pull = Utils.findRequiredViewAsType(source, R.id.four_pull, "field 'four_pull'", ImageView.class);
        target.ll_check_btn = Utils.findRequiredViewAsType(source, R.id.ll_check_btn, "field 'll_check_btn'", LinearLayout.class);
        // The result list is a RecyclerView found under the id list_view and stored as
        // resultListView.
        target.resultListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'resultListView'", RecyclerView.class);
        target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
        target.loopImage = Utils.findRequiredViewAsType(source, R.id.loop_image, "field 'loopImage'", ImageView.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backImage'", ImageView.class);
        target.rl_first_check = Utils.findRequiredViewAsType(source, R.id.rl_first_check, "field 'rl_first_check'", RelativeLayout.class);
        target.rl_second_check = Utils.findRequiredViewAsType(source, R.id.rl_second_check, "field 'rl_second_check'", RelativeLayout.class);
        target.rl_three_check = Utils.findRequiredViewAsType(source, R.id.rl_three_check, "field 'rl_three_check'", RelativeLayout.class);
        target.rl_four_check = Utils.findRequiredViewAsType(source, R.id.rl_four_check, "field 'rl_four_check'", RelativeLayout.class);
        target.rl_five_check = Utils.findRequiredViewAsType(source, R.id.rl_five_check, "field 'rl_five_check'", RelativeLayout.class);
        target.rl_six_check = Utils.findRequiredViewAsType(source, R.id.rl_six_check, "field 'rl_six_check'", RelativeLayout.class);
        target.rl_seven_check = Utils.findRequiredViewAsType(source, R.id.rl_seven_check, "field 'rl_seven_check'", RelativeLayout.class);
        target.tv_result_title = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tv_result_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field nulled before any clearing, so a second
        // call hits the null check and throws IllegalStateException instead of clearing again.
        IntelligentCheckActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here; a lookup added there without a
        // matching line here would keep that view referenced after unbind.
        target.recycler_first = null;
        target.recycler_second = null;
        target.recycler_three = null;
        target.recycler_four = null;
        target.recycler_five = null;
        target.recycler_six = null;
        target.recycler_seven = null;
        target.rl_first = null;
        target.rl_second = null;
        target.rl_three = null;
        target.rl_four = null;
        target.rl_five = null;
        target.rl_six = null;
        target.rl_seven = null;
        target.ballView = null;
        target.whatZSZBtn = null;
        target.image_first_remote = null;
        target.image_second_remote = null;
        target.image_three_remote = null;
        target.image_four_remote = null;
        target.image_five_remote = null;
        target.image_six_remote = null;
        target.image_seven_remote = null;
        target.first_pull = null;
        target.second_pull = null;
        target.three_pull = null;
        target.four_pull = null;
        target.ll_check_btn = null;
        target.resultListView = null;
        target.ll_result = null;
        target.loopImage = null;
        target.backImage = null;
        target.rl_first_check = null;
        target.rl_second_check = null;
        target.rl_three_check = null;
        target.rl_four_check = null;
        target.rl_five_check = null;
        target.rl_six_check = null;
        target.rl_seven_check = null;
        target.tv_result_title = null;
    }
}
