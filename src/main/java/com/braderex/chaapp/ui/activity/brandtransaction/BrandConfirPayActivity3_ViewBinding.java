/*
 * Binds six views of the confirm-pay screen to fields of BrandConfirPayActivity3, on top of
 * BaseConfireActivity_ViewBinding. Construction first lets the base binding bind its own views,
 * then looks up each view by ID under the root. Unbind nulls this class's fields and then calls
 * the base unbind, and it may run only once per instance.
 */
package com.braderex.chaapp.ui.activity.brandtransaction;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.BaseConfireActivity_ViewBinding;
import com.braderex.chaapp.R;

public class BrandConfirPayActivity3_ViewBinding extends BaseConfireActivity_ViewBinding {
    /**
     * Kept so unbind can reach the bound fields. It is set to null on unbind, which marks this
     * binding as used up.
     */
    private BrandConfirPayActivity3 target;

    @UiThread
    public BrandConfirPayActivity3_ViewBinding(BrandConfirPayActivity3 target) {
        // Uses the window's decor view as the root, so each ID is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrandConfirPayActivity3_ViewBinding(BrandConfirPayActivity3 target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws an IllegalStateException that names the quoted field if the ID is
        // absent under source or the view is not of the given class.
        target.tv_count_bottom = Utils.findRequiredViewAsType(source, R.id.tv_count_bottom, "field 'tv_count_bottom'", TextView.class);
        target.tv_pay_now = Utils.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'tv_pay_now'", TextView.class);
        target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
        target.tv_fapiao_tips = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_tips, "field 'tv_fapiao_tips'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BrandConfirPayActivity3 target = this.target;
        // A second call fails here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_count_bottom = null;
        target.tv_pay_now = null;
        target.recylerview = null;
        target.tv_fapiao_tips = null;
        target.rlBottom = null;
        target.toolBar = null;

        super.unbind();
    }
}
