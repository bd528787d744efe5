/*
 * Binds ConfirmPhoneActivity's @BindView fields to their views by id and clears them again in
 * unbind. The one-argument constructor searches the activity's decor view, so the content view
 * must already be set.
 */
package com.braderex.chaapp.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class ConfirmPhoneActivity_ViewBinding implements Unbinder {
    private ConfirmPhoneActivity target;

    @UiThread
    public ConfirmPhoneActivity_ViewBinding(ConfirmPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmPhoneActivity_ViewBinding(ConfirmPhoneActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view id is missing or has another type, and names the
        // field in its message.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.forgetPhoneEdit = Utils.findRequiredViewAsType(source, R.id.forget_phone_edit, "field 'forgetPhoneEdit'", EditText.class);
        target.imDelete = Utils.findRequiredViewAsType(source, R.id.im_delete, "field 'imDelete'", ImageView.class);
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
        target.tv_forget_pwd_title = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd_title, "field 'tv_forget_pwd_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmPhoneActivity target = this.target;
        // A second call to unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any later use of them throws
        // NullPointerException.
        target.toolBar = null;
        target.forgetPhoneEdit = null;
        target.imDelete = null;
        target.confirmBtn = null;
        target.tv_forget_pwd_title = null;
    }
}
