/*
 * Connects LogoDetailInfoActivity's twelve view fields to their layout views by id and disconnects
 * them. Construction looks up each view under the given root, or under the activity's decor view
 * for the one-argument form. It casts each view to the field's declared type and stores it on the
 * activity; a missing id or a wrong type raises an exception whose message names the field. unbind
 * reverses this by nulling every field and forgetting the activity, after which a second call
 * throws.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class LogoDetailInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private LogoDetailInfoActivity target;

    @UiThread
    public LogoDetailInfoActivity_ViewBinding(LogoDetailInfoActivity target) {
        // The decor view spans the whole window, so this form needs the activity's content view
        // already in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogoDetailInfoActivity_ViewBinding(LogoDetailInfoActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.linear_logoinfo_dealbottom = Utils.findRequiredViewAsType(source, R.id.linear_logoinfo_dealbottom, "field 'linear_logoinfo_dealbottom'", LinearLayout.class);
        target.linear_logoinfo_bottom = Utils.findRequiredViewAsType(source, R.id.linear_logoinfo_bottom, "field 'linear_logoinfo_bottom'", LinearLayout.class);
        target.logodetail_homepage = Utils.findRequiredViewAsType(source, R.id.logodetail_homepage, "field 'logodetail_homepage'", LinearLayout.class);
        target.logodetail_deal = Utils.findRequiredViewAsType(source, R.id.logodetail_deal, "field 'logodetail_deal'", LinearLayout.class);
        // The string argument only feeds the error message, and the lookup goes by the R.id value:
        // logodetail_recyclerview fills mRecyclerView even though the names differ.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.logodetail_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        // Typed as RelativeLayout, so if the view with this id is some other class, binding fails
        // here rather than at first use.
        target.linearErrorImageView = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linearErrorImageView'", RelativeLayout.class);
        target.logodetailLogoView = Utils.findRequiredViewAsType(source, R.id.logodetail_logoview, "field 'logodetailLogoView'", ImageView.class);
        target.logodetailTitleName = Utils.findRequiredViewAsType(source, R.id.logodetail_titlename, "field 'logodetailTitleName'", TextView.class);
        target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
        target.logoDetailAddtrust = Utils.findRequiredViewAsType(source, R.id.logodetail_addtrust, "field 'logoDetailAddtrust'", TextView.class);
        target.linearLogoDetailAd = Utils.findRequiredViewAsType(source, R.id.linear_logodetailad, "field 'linearLogoDetailAd'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogoDetailInfoActivity target = this.target;
        // Throws on a second unbind because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no references to any of the twelve bound
        // views.
        target.toolbar = null;
        target.linear_logoinfo_dealbottom = null;
        target.linear_logoinfo_bottom = null;
        target.logodetail_homepage = null;
        target.logodetail_deal = null;
        target.mRecyclerView = null;
        target.linearErrorImageView = null;
        target.logodetailLogoView = null;
        target.logodetailTitleName = null;
        target.linearEmpty = null;
        target.logoDetailAddtrust = null;
        target.linearLogoDetailAd = null;
    }
}
