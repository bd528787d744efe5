/*
 * Extends BaseSerachFragment's binding. The super constructor first binds the shared list, filter,
 * count and empty views. This class then binds CompanyFragment's own area, business and advanced
 * filter controls, count bar, divider line and empty text. unbind nulls its own fields and then
 * calls super.unbind, which clears the shared ones.
 */
package com.braderex.chaapp.search.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class CompanyFragment_ViewBinding extends BaseSerachFragment_ViewBinding {
    /**
     * Separate from the parent's private target, though both refer to the same fragment and each
     * unbind nulls its own.
     */
    private CompanyFragment target;

    @UiThread
    public CompanyFragment_ViewBinding(CompanyFragment target, View source) {
        // Binds the five base-class fields from the same source before the fields below are looked
        // up.
        super(target, source);
        this.target = target;

        target.rl_area = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'rl_area'", RelativeLayout.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        target.iv_area = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'iv_area'", ImageView.class);
        target.rl_business = Utils.findRequiredViewAsType(source, R.id.rl_business, "field 'rl_business'", RelativeLayout.class);
        target.tv_business = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tv_business'", TextView.class);
        target.iv_business = Utils.findRequiredViewAsType(source, R.id.iv_business, "field 'iv_business'", ImageView.class);
        target.rl_advanced = Utils.findRequiredViewAsType(source, R.id.rl_advanced, "field 'rl_advanced'", RelativeLayout.class);
        target.tv_advanced = Utils.findRequiredViewAsType(source, R.id.tv_advanced, "field 'tv_advanced'", TextView.class);
        target.img_filter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'img_filter'", ImageView.class);
        target.top_data_nub_ly = Utils.findRequiredViewAsType(source, R.id.top_data_nub_ly, "field 'top_data_nub_ly'", LinearLayout.class);
        // Kept as a plain View, so no type check is made.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // The text_1 id must be a TextView in the layout, or this lookup throws.
        target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'tvEmptyText'", TextView.class);
    }

    @Override
    public void unbind() {
        CompanyFragment target = this.target;
        // A second call throws here before super.unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_area = null;
        target.tv_area = null;
        target.iv_area = null;
        target.rl_business = null;
        target.tv_business = null;
        target.iv_business = null;
        target.rl_advanced = null;
        target.tv_advanced = null;
        target.img_filter = null;
        target.top_data_nub_ly = null;
        target.line = null;
        target.tvEmptyText = null;

        // Calling super last clears the five base-class fields; without it they would still hold
        // their views after unbind.
        super.unbind();
    }
}
