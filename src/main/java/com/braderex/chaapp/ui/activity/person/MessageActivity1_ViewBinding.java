/*
 * Binds MessageActivity1's six own view fields by id under a root view, after the
 * RefreshActivity_ViewBinding constructor has bound the fields it handles. The one-argument
 * constructor uses the window's decor view as the root. unbind clears this class's fields first
 * and then calls super.unbind, reversing the binding order, and a second call throws
 * IllegalStateException.
 */
package com.braderex.chaapp.ui.activity.person;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity_ViewBinding;

public class MessageActivity1_ViewBinding extends RefreshActivity_ViewBinding {
    private MessageActivity1 target;

    @UiThread
    public MessageActivity1_ViewBinding(MessageActivity1 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity1_ViewBinding(MessageActivity1 target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent from the layout or the
        // view has a different type.
        target.right_messageSetting = Utils.findRequiredViewAsType(source, R.id.right_message_setting, "field 'right_messageSetting'", ImageView.class);
        target.tv_all_read = Utils.findRequiredViewAsType(source, R.id.tv_all_read, "field 'tv_all_read'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.rel_noread_title = Utils.findRequiredViewAsType(source, R.id.rel_noread_title, "field 'rel_noread_title'", RelativeLayout.class);
        target.linear_messageEmpty = Utils.findRequiredViewAsType(source, R.id.linear_message_empty, "field 'linear_messageEmpty'", LinearLayout.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);

    }

    @Override
    public void unbind() {
        MessageActivity1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a repeated unbind fail at the check above.
        this.target = null;

        target.right_messageSetting = null;
        target.tv_all_read = null;
        target.toolbar = null;
        target.rel_noread_title = null;
        target.linear_messageEmpty = null;
        target.tv_num = null;
        super.unbind();
    }
}
