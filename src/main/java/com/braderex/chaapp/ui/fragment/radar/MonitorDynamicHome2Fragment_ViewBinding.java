/*
 * Connects MonitorDynamicHome2Fragment's five view fields to views found by id in the source root,
 * and each lookup fails if its view is missing or of the wrong type. unbind clears those fields
 * and the stored target. After that the target is null, so a second unbind throws
 * IllegalStateException.
 */
package com.braderex.chaapp.ui.fragment.radar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;

public class MonitorDynamicHome2Fragment_ViewBinding implements Unbinder {
    private MonitorDynamicHome2Fragment target;

    @UiThread
    public MonitorDynamicHome2Fragment_ViewBinding(MonitorDynamicHome2Fragment target, View source) {
        this.target = target;

        // Each lookup passes a field description used in its failure message. mEmptyView is bound
        // from R.id.layout_empty rather than R.id.empty.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", FixedLRecyclerView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
        target.loginGoBtn = Utils.findRequiredViewAsType(source, R.id.login_go_btn, "field 'loginGoBtn'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mEmptyView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MonitorDynamicHome2Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting the target to null marks the binding as cleared before the fields are reset.
        this.target = null;

        target.mRecyclerView = null;
        target.image = null;
        target.text1 = null;
        target.loginGoBtn = null;
        target.mEmptyView = null;
    }
}
