/*
 * Binds and releases the upgrade form's views. The constructor looks up each of the eight views by
 * ID in the source view and stores it in the matching fragment field. unbind nulls the same eight
 * fields and allows one successful call per binding.
 */
package com.braderex.chaapp.ui.fragment.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class UpgradeIndustriesFragment_ViewBinding implements Unbinder {

    /**
     * Kept only until unbind; its being null marks this binding as cleared.
     */
    private UpgradeIndustriesFragment target;

    @UiThread
    public UpgradeIndustriesFragment_ViewBinding(UpgradeIndustriesFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or of the wrong type, so the layout
        // must contain all eight IDs with these classes.
        target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
        target.et_need_description = Utils.findRequiredViewAsType(source, R.id.et_need_description, "field 'et_need_description'", EditText.class);
        target.et_person_name = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'et_person_name'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.tv_to_consult = Utils.findRequiredViewAsType(source, R.id.tv_to_consult, "field 'tv_to_consult'", TextView.class);
        target.tv_find_consult = Utils.findRequiredViewAsType(source, R.id.tv_find_consult, "field 'tv_find_consult'", TextView.class);
        target.tv_find_product = Utils.findRequiredViewAsType(source, R.id.tv_find_product, "field 'tv_find_product'", TextView.class);
        target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        UpgradeIndustriesFragment target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so even a partial unbind counts as done.
        this.target = null;

        target.et_company_name = null;
        target.et_need_description = null;
        target.et_person_name = null;
        target.et_phone = null;


        target.tv_to_consult = null;

        target.tv_find_consult = null;

        target.tv_find_product = null;

        target.tv_other = null;
    }
}
