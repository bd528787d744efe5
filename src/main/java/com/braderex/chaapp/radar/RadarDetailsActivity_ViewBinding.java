/*
 * Binds the twelve view fields of RadarDetailsActivity by resource ID and clears them again. The
 * constructors look up each view under a source view and assign it straight into the activity's
 * package-visible fields. unbind nulls the same fields and can run only once per binding.
 */
package com.braderex.chaapp.radar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.braderex.chaapp.R;

public class RadarDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled; it is null after unbind, which is how a second unbind
     * is detected.
     */
    private RadarDetailsActivity target;

    @UiThread
    public RadarDetailsActivity_ViewBinding(RadarDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RadarDetailsActivity_ViewBinding(RadarDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the ID is absent or the view has a
        // different type, instead of leaving the field null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", LRecyclerView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mEmptyView'", RelativeLayout.class);
        target.tv_dynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tv_dynamic'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.iv_dynamic = Utils.findRequiredViewAsType(source, R.id.iv_dynamic, "field 'iv_dynamic'", ImageView.class);
        target.iv_time = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'iv_time'", ImageView.class);
        target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
        target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rl_dynamic = Utils.findRequiredViewAsType(source, R.id.rl_dynamic, "field 'rl_dynamic'", RelativeLayout.class);
        target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RadarDetailsActivity target = this.target;
        // Clearing target before nulling the fields makes any second call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.iv_back = null;
        target.mEmptyView = null;
        target.tv_dynamic = null;
        target.tv_time = null;
        target.iv_dynamic = null;
        target.iv_time = null;
        target.ll_filter = null;
        target.text_1 = null;
        target.tv_title = null;
        target.rl_dynamic = null;
        target.rl_time = null;
    }
}
