/*
 * Binds MessageActivity's toolbar and settings icon, attaches the settings click handler, and
 * undoes both in unbind. The settings view is kept in its own field so that unbind can remove the
 * listener, which captures the activity, even after the activity's field has been nulled.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    private View rightSettingView;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        View view;
        // One lookup serves both the field and the click method, so its error text names both of
        // them.
        view = Utils.findRequiredView(source, R.id.right_message_setting, "field 'mRightSetting' and method 'onRightSettingClick'");
        target.mRightSetting = Utils.castView(view, R.id.right_message_setting, "field 'mRightSetting'", ImageView.class);
        rightSettingView = view;
        // The debouncing listener drops extra clicks that arrive before the previous one has
        // finished dispatching, then forwards the click to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRightSettingClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mRightSetting = null;

        // Removing the listener drops its reference to the activity before the stored view is
        // released.
        rightSettingView.setOnClickListener(null);
        rightSettingView = null;
    }
}
