/*
 * Binds HuijuYunLoginActivity's input views and login button by id, routes button clicks to
 * onViewClicked, and undoes both in unbind. The one-argument constructor looks the views up in the
 * activity's decor view.
 */
package com.braderex.chaapp.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class HuijuYunLoginActivity_ViewBinding implements Unbinder {
    private HuijuYunLoginActivity target;

    /**
     * Kept so that unbind can remove the click listener from the button.
     */
    private View loginGoBtnView;

    @UiThread
    public HuijuYunLoginActivity_ViewBinding(HuijuYunLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HuijuYunLoginActivity_ViewBinding(final HuijuYunLoginActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.loginNameTxt = Utils.findRequiredViewAsType(source, R.id.login_name_txt, "field 'loginNameTxt'", EditText.class);
        target.loginPasswordTxt = Utils.findRequiredViewAsType(source, R.id.login_password_txt, "field 'loginPasswordTxt'", EditText.class);
        // The button is found as a plain View first, so the same instance can carry both the field
        // and the click listener.
        view = Utils.findRequiredView(source, R.id.login_go_btn, "field 'loginGoBtn' and method 'onViewClicked'");
        target.loginGoBtn = Utils.castView(view, R.id.login_go_btn, "field 'loginGoBtn'", TextView.class);
        loginGoBtnView = view;
        // DebouncingOnClickListener ignores clicks that follow one another too closely, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HuijuYunLoginActivity target = this.target;
        // A second call to unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.loginNameTxt = null;
        target.loginPasswordTxt = null;
        target.loginGoBtn = null;

        // Removing the listener stops a later click from reaching an activity whose fields are now
        // null.
        loginGoBtnView.setOnClickListener(null);
        loginGoBtnView = null;
    }
}
