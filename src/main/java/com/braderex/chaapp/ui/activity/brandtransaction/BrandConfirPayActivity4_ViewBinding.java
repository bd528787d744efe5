/*
 * Binds twenty-five views of a confirm-pay screen to fields of BrandConfirPayActivity4, on top of
 * BaseConfireActivity_ViewBinding. The constructor runs the base binding first, then assigns each
 * field from a lookup by resource ID under the root view. unbind reverses this: it clears this
 * class's fields, then delegates to the base unbind, so the base fields are released last. A
 * binding instance supports exactly one unbind.
 */
package com.braderex.chaapp.ui.activity.brandtransaction;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.BaseConfireActivity_ViewBinding;
import com.braderex.chaapp.R;

public class BrandConfirPayActivity4_ViewBinding extends BaseConfireActivity_ViewBinding {
    /**
     * The activity whose fields are filled in. A null value means unbind has already run.
     */
    private BrandConfirPayActivity4 target;

    @UiThread
    public BrandConfirPayActivity4_ViewBinding(BrandConfirPayActivity4 target) {
        // Falls back to the decor view, so lookups cover every view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrandConfirPayActivity4_ViewBinding(BrandConfirPayActivity4 target, View source) {
        // The base binding runs before any field here is touched. If a base view is missing, the
        // exception it raises stops construction before this class assigns anything.
        super(target, source);

        this.target = target;

        // The lookups run in order, and a failure throws at once. The fields assigned before the
        // failing line stay set, and the fields after it are left unchanged.
        target.tv_taxes_tips = Utils.findRequiredViewAsType(source, R.id.tv_taxes_tips, "field 'tv_taxes_tips'", TextView.class);
        target.tv_taxes = Utils.findRequiredViewAsType(source, R.id.tv_taxes, "field 'tv_taxes'", TextView.class);
        // The two RecyclerViews come from separate IDs, recylerview and recylerview_zuhe, so the
        // layout must contain both.
        target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
        target.recylerview_zuhe = Utils.findRequiredViewAsType(source, R.id.recylerview_zuhe, "field 'recylerview_zuhe'", RecyclerView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_type_sub = Utils.findRequiredViewAsType(source, R.id.tv_type_sub, "field 'tv_type_sub'", TextView.class);
        target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
        target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
        // The resource ID tool_bar and the field toolBar differ in spelling. The quoted
        // description names the field so that an error points to the Java side.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.tv_count_bottom = Utils.findRequiredViewAsType(source, R.id.tv_count_bottom, "field 'tv_count_bottom'", TextView.class);
        target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
        target.tv_guanlian_order = Utils.findRequiredViewAsType(source, R.id.tv_guanlian_order, "field 'tv_guanlian_order'", TextView.class);
        target.tv_guanlian_hetong = Utils.findRequiredViewAsType(source, R.id.tv_guanlian_hetong, "field 'tv_guanlian_hetong'", TextView.class);
        target.tv_tuijian_zuhe = Utils.findRequiredViewAsType(source, R.id.tv_tuijian_zuhe, "field 'tv_tuijian_zuhe'", TextView.class);
        target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
        target.ll_hetong = Utils.findRequiredViewAsType(source, R.id.ll_hetong, "field 'll_hetong'", LinearLayout.class);
        target.ll_zuhe = Utils.findRequiredViewAsType(source, R.id.ll_zuhe, "field 'll_zuhe'", LinearLayout.class);
        target.iv_guanlian_order = Utils.findRequiredViewAsType(source, R.id.iv_guanlian_order, "field 'iv_guanlian_order'", ImageView.class);
        target.iv_guanlian_hetong = Utils.findRequiredViewAsType(source, R.id.iv_guanlian_hetong, "field 'iv_guanlian_hetong'", ImageView.class);
        target.iv_tuijian_select = Utils.findRequiredViewAsType(source, R.id.iv_tuijian_select, "field 'iv_tuijian_select'", ImageView.class);
        target.tv_fapiao_tips = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_tips, "field 'tv_fapiao_tips'", TextView.class);
        target.tv_xuanze_tips = Utils.findRequiredViewAsType(source, R.id.tv_xuanze_tips, "field 'tv_xuanze_tips'", TextView.class);
        target.tv_guanlian_tips = Utils.findRequiredViewAsType(source, R.id.tv_guanlian_tips, "field 'tv_guanlian_tips'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the fields below can
        // still be cleared through the local reference.
        BrandConfirPayActivity4 target = this.target;
        // A repeated unbind is rejected rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field first means any later unbind call is caught by the check above.
        this.target = null;

        // These assignments mirror the constructor's field list. A field added there must also be
        // nulled here, or the activity keeps a reference to the view after unbind.
        target.tv_taxes_tips = null;
        target.tv_taxes = null;
        target.recylerview = null;
        target.recylerview_zuhe = null;
        target.tv_money = null;
        target.tv_count = null;
        target.tv_title = null;
        target.tv_type_sub = null;
        target.img_logo = null;
        target.img_close = null;
        target.toolBar = null;
        target.tv_count_bottom = null;
        target.ll_tips = null;
        target.tv_guanlian_order = null;
        target.tv_guanlian_hetong = null;
        target.tv_tuijian_zuhe = null;
        target.ll_order = null;
        target.ll_hetong = null;
        target.ll_zuhe = null;
        target.iv_guanlian_order = null;
        target.iv_guanlian_hetong = null;
        target.iv_tuijian_select = null;
        target.tv_fapiao_tips = null;
        target.tv_xuanze_tips = null;
        target.tv_guanlian_tips = null;

        // The base fields are cleared last, which reverses the order in which the constructor
        // bound them.
        super.unbind();
    }
}
