/*
 * Binds the views of IntelligentCheckProjectActivity by resource id from one root view into the
 * activity's fields, and clears them in unbind. The one-argument constructor uses the window's
 * decor view as root and hands off to the two-argument one. Besides the stored target, which
 * unbind nulls first, no state is kept, so each instance binds once and can be unbound once.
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
 * Unbinder implementation; the holder keeps the returned object and calls unbind when the views
 * should be released.
 */
public class IntelligentCheckProjectActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private IntelligentCheckProjectActivity target;

    @UiThread
    public IntelligentCheckProjectActivity_ViewBinding(IntelligentCheckProjectActivity target) {
        // Using the decor view searches the whole window, so the content view must already be set
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntelligentCheckProjectActivity_ViewBinding(IntelligentCheckProjectActivity target, View source) {
        // Stored first; when a lookup fails, fields bound before it remain on the activity.
        this.target = target;

        // Each lookup is required and typed: a missing view, or one of another class, makes it
        // throw with the quoted field name.
        target.recycler_first = Utils.findRequiredViewAsType(source, R.id.recycler_first, "field 'recycler_first'", RecyclerView.class);
        target.recycler_second = Utils.findRequiredViewAsType(source, R.id.recycler_second, "field 'recycler_second'", RecyclerView.class);
        target.recycler_three = Utils.findRequiredViewAsType(source, R.id.recycler_three, "field 'recycler_three'", RecyclerView.class);
        target.recycler_four = Utils.findRequiredViewAsType(source, R.id.recycler_four, "field 'recycler_four'", RecyclerView.class);
        // The numbered groups here stop at four, and ids such as rl_first are the same ones the
        // seven-item check screen binds.
        target.rl_first = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rl_first'", RelativeLayout.class);
        target.rl_second = Utils.findRequiredViewAsType(source, R.id.rl_second, "field 'rl_second'", RelativeLayout.class);
        target.rl_three = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rl_three'", RelativeLayout.class);
        target.rl_four = Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'rl_four'", RelativeLayout.class);
        target.ballView = Utils.findRequiredViewAsType(source, R.id.rippleBallView, "field 'ballView'", RippleBallView.class);
        target.image_first_remote = Utils.findRequiredViewAsType(source, R.id.image_first_remote, "field 'image_first_remote'", ImageView.class);
        target.image_second_remote = Utils.findRequiredViewAsType(source, R.id.image_second_remote, "field 'image_second_remote'", ImageView.class);
        target.image_three_remote = Utils.findRequiredViewAsType(source, R.id.image_three_remote, "field 'image_three_remote'", ImageView.class);
        target.image_four_remote = Utils.findRequiredViewAsType(source, R.id.image_four_remote, "field 'image_four_remote'", ImageView.class);
        target.first_pull = Utils.findRequiredViewAsType(source, R.id.first_pull, "field 'first_pull'", ImageView.class);
        target.second_pull = Utils.findRequiredViewAsType(source, R.id.second_pull, "field 'second_pull'", ImageView.class);
        target.three_pull = Utils.findRequiredViewAsType(source, R.id.three_pull, "field 'three_pull'", ImageView.class);
        target.four_pull = Utils.findRequiredViewAsType(source, R.id.four_pull, "field 'four_pull'", ImageView.class);
        target.ll_check_btn = Utils.findRequiredViewAsType(source, R.id.ll_check_btn, "field 'll_check_btn'", LinearLayout.class);
        // resultListView is bound from the id list_view, and backImage below from back_btn; the
        // field names and ids differ there.
        target.resultListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'resultListView'", RecyclerView.class);
        target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
        target.loopImage = Utils.findRequiredViewAsType(source, R.id.loop_image, "field 'loopImage'", ImageView.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backImage'", ImageView.class);
        target.rl_first_check = Utils.findRequiredViewAsType(source, R.id.rl_first_check, "field 'rl_first_check'", RelativeLayout.class);
        target.rl_second_check = Utils.findRequiredViewAsType(source, R.id.rl_second_check, "field 'rl_second_check'", RelativeLayout.class);
        target.rl_three_check = Utils.findRequiredViewAsType(source, R.id.rl_three_check, "field 'rl_three_check'", RelativeLayout.class);
        target.rl_four_check = Utils.findRequiredViewAsType(source, R.id.rl_four_check, "field 'rl_four_check'", RelativeLayout.class);
        target.tv_result_title = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tv_result_title'", TextView.class);
        // tv_title is bound only on this screen and must exist in its layout.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and nulling the target before clearing makes a repeated call throw
        // IllegalStateException rather than run twice.
        IntelligentCheckProjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields nulled here match the lookups in the constructor one for one; keep both lists
        // in step when adding a view.
        target.recycler_first = null;
        target.recycler_second = null;
        target.recycler_three = null;
        target.recycler_four = null;
        target.rl_first = null;
        target.rl_second = null;
        target.rl_three = null;
        target.rl_four = null;
        target.ballView = null;
        target.image_first_remote = null;
        target.image_second_remote = null;
        target.image_three_remote = null;
        target.image_four_remote = null;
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
        target.tv_result_title = null;
        target.tv_title = null;
    }
}
