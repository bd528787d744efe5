/*
 * Connects CommodityActivity's annotated fields to the views in its layout and routes back-button
 * clicks to onViewClicked. The one-argument constructor uses the activity's window decor view as
 * the root to search, and the two-argument one looks up each required view by id and casts it to
 * the field's type. unbind reverses this by nulling each field and removing the click listener,
 * and it can succeed only once.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.CleanableEditText;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;

public class CommodityActivity_ViewBinding implements Unbinder {
    private CommodityActivity target;

    /**
     * Kept so unbind can detach the click listener from the back button.
     */
    private View backView;

    @UiThread
    public CommodityActivity_ViewBinding(CommodityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommodityActivity_ViewBinding(final CommodityActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // A debounced listener, so a burst of taps does not call onViewClicked repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etsearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etsearch'", CleanableEditText.class);
        target.mLinearTotalCount = Utils.findRequiredViewAsType(source, R.id.ll_total_count, "field 'mLinearTotalCount'", LinearLayout.class);
        target.rlRecycleView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'rlRecycleView'", FixedLRecyclerView.class);
        target.mTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTotalCount'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
        target.mEmptyBg = Utils.findRequiredViewAsType(source, R.id.iv_empty_bg, "field 'mEmptyBg'", ImageView.class);
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'mEmptyText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityActivity target = this.target;
        // A second call finds target already null and throws, so the bindings cannot be cleared
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what makes the activity's response callbacks see rlRecycleView
        // as null after unbind.
        target.ivBack = null;
        target.etsearch = null;
        target.mLinearTotalCount = null;
        target.rlRecycleView = null;
        target.mTotalCount = null;
        target.mEmptyView = null;
        target.mEmptyBg = null;
        target.mEmptyText = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
