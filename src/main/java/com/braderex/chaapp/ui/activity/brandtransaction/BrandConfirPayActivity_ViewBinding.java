/*
 * Binds twenty views of the main brand confirm-pay screen to fields of BrandConfirPayActivity,
 * layered on BaseConfireActivity_ViewBinding. The base binding does its work before this class
 * looks up its own views by ID. unbind clears this class's fields, then passes control to the base
 * unbind, and it is valid only once per instance.
 */
package com.braderex.chaapp.ui.activity.brandtransaction;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.BaseConfireActivity_ViewBinding;
import com.braderex.chaapp.R;

public class BrandConfirPayActivity_ViewBinding extends BaseConfireActivity_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind. Its nullness is the only guard against a
     * second unbind.
     */
    private BrandConfirPayActivity target;

    @UiThread
    public BrandConfirPayActivity_ViewBinding(BrandConfirPayActivity target) {
        // The whole window's decor view serves as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrandConfirPayActivity_ViewBinding(BrandConfirPayActivity target, View source) {
        // The base class binds its shared views first, so those are already set when this
        // constructor continues.
        super(target, source);

        this.target = target;

        // Each call checks that the ID exists and that the view is an instance of the given class.
        // Otherwise it throws an IllegalStateException that cites the quoted field.
        target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_count_all = Utils.findRequiredViewAsType(source, R.id.tv_count_all, "field 'tv_count_all'", TextView.class);
        // img_add and img_redu are looked up as TextView, so the views with these IDs must be
        // TextViews or subclasses of TextView for the check to pass.
        target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", TextView.class);
        target.img_redu = Utils.findRequiredViewAsType(source, R.id.img_redu, "field 'img_redu'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_count_bottom = Utils.findRequiredViewAsType(source, R.id.tv_count_bottom, "field 'tv_count_bottom'", TextView.class);
        target.tv_taxes = Utils.findRequiredViewAsType(source, R.id.tv_taxes, "field 'tv_taxes'", TextView.class);
        target.rl_taxes = Utils.findRequiredViewAsType(source, R.id.rl_taxes, "field 'rl_taxes'", RelativeLayout.class);
        target.tv_type_sub = Utils.findRequiredViewAsType(source, R.id.tv_type_sub, "field 'tv_type_sub'", TextView.class);
        target.tv_taxes_tips = Utils.findRequiredViewAsType(source, R.id.tv_taxes_tips, "field 'tv_taxes_tips'", TextView.class);
        target.tv_fen_ji_qi = Utils.findRequiredViewAsType(source, R.id.tv_fen_ji_qi, "field 'tv_fen_ji_qi'", TextView.class);
        target.tv_shou_fu = Utils.findRequiredViewAsType(source, R.id.tv_shou_fu, "field 'tv_shou_fu'", TextView.class);
        target.tv_shou_fu_tips = Utils.findRequiredViewAsType(source, R.id.tv_shou_fu_tips, "field 'tv_shou_fu_tips'", TextView.class);
        target.img_hui_fen_qi = Utils.findRequiredViewAsType(source, R.id.img_hui_fen_qi, "field 'img_hui_fen_qi'", ImageView.class);
        // The ID rl_bottom is bound to the field rlBottom as a LinearLayout. A change of container
        // type in the layout would make this lookup throw.
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
        target.tv_hetong_name = Utils.findRequiredViewAsType(source, R.id.tv_hetong_name, "field 'tv_hetong_name'", TextView.class);
        target.ll_hetong = Utils.findRequiredViewAsType(source, R.id.ll_hetong, "field 'll_hetong'", LinearLayout.class);
        target.tv_fapiao_tips = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_tips, "field 'tv_fapiao_tips'", TextView.class);
    }

    @Override
    public void unbind() {
        BrandConfirPayActivity target = this.target;
        // Calling unbind twice ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity holds no view
        // references after unbind.
        target.img_logo = null;
        target.tv_title = null;
        target.tv_money = null;
        target.tv_count_all = null;
        target.img_add = null;
        target.img_redu = null;
        target.tv_count = null;
        target.tv_count_bottom = null;
        target.tv_taxes = null;
        target.rl_taxes = null;
        target.tv_type_sub = null;
        target.tv_taxes_tips = null;
        target.tv_fen_ji_qi = null;
        target.tv_shou_fu = null;
        target.tv_shou_fu_tips = null;
        target.img_hui_fen_qi = null;
        target.rlBottom = null;
        target.tv_hetong_name = null;
        target.ll_hetong = null;
        target.tv_fapiao_tips = null;

        // Called after the subclass fields are cleared, so the base class releases its views last.
        super.unbind();
    }
}
