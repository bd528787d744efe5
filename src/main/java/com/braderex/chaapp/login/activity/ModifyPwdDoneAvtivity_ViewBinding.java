/*
 * Binds the seven view fields of ModifyPwdDoneAvtivity to views in its layout and clears them
 * again in unbind. The constructor finds each view by id under the given root, or under the
 * window's decor view by default, and casts it to the field's type. No listeners are attached
 * here; the activity sets its own in initView. unbind may be called once, and a second call
 * throws.
 */
package com.braderex.chaapp.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.AuthCodeTextView;

public class ModifyPwdDoneAvtivity_ViewBinding implements Unbinder {
    private ModifyPwdDoneAvtivity target;

    @UiThread
    public ModifyPwdDoneAvtivity_ViewBinding(ModifyPwdDoneAvtivity modifyPwdDoneAvtivity) {
        // The root defaults to the decor view, so the layout must be set before binding.
        this(modifyPwdDoneAvtivity, modifyPwdDoneAvtivity.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPwdDoneAvtivity_ViewBinding(ModifyPwdDoneAvtivity modifyPwdDoneAvtivity, View view) {
        this.target = modifyPwdDoneAvtivity;
        // A missing id or a wrong view type throws IllegalStateException naming the quoted field.
        modifyPwdDoneAvtivity.backBtn = Utils.findRequiredViewAsType(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        modifyPwdDoneAvtivity.tvPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        modifyPwdDoneAvtivity.registerCodePng = Utils.findRequiredViewAsType(view, R.id.register_code_png, "field 'registerCodePng'", EditText.class);
        modifyPwdDoneAvtivity.codePng = Utils.findRequiredViewAsType(view, R.id.code_png, "field 'codePng'", ImageView.class);
        modifyPwdDoneAvtivity.registerCodeTxt = Utils.findRequiredViewAsType(view, R.id.register_code_txt, "field 'registerCodeTxt'", EditText.class);
        modifyPwdDoneAvtivity.verificationCodeBtn = Utils.findRequiredViewAsType(view, R.id.verification_code_btn, "field 'verificationCodeBtn'", AuthCodeTextView.class);
        modifyPwdDoneAvtivity.confirmBtn = Utils.findRequiredViewAsType(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPwdDoneAvtivity modifyPwdDoneAvtivity = this.target;
        if (modifyPwdDoneAvtivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind hit the check above.
        this.target = null;
        modifyPwdDoneAvtivity.backBtn = null;
        modifyPwdDoneAvtivity.tvPhone = null;
        modifyPwdDoneAvtivity.registerCodePng = null;
        modifyPwdDoneAvtivity.codePng = null;
        modifyPwdDoneAvtivity.registerCodeTxt = null;
        modifyPwdDoneAvtivity.verificationCodeBtn = null;
        modifyPwdDoneAvtivity.confirmBtn = null;
    }
}
