/*
 * Binds LogoScreenActivity's toolbar, count text, list and empty containers, empty-message text
 * and error-image container by resource id on top of the parent binding, and clears each of them
 * in unbind.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity_ViewBinding;

public class LogoScreenActivity_ViewBinding extends RefreshActivity_ViewBinding {
    private LogoScreenActivity activity;

    @UiThread
    public LogoScreenActivity_ViewBinding(LogoScreenActivity target) {
        // Searches the window's decor view for the bound views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogoScreenActivity_ViewBinding(LogoScreenActivity target, View source) {
        // The parent binding runs first, binding RefreshActivity's views from the same root.
        super(target, source);

        this.activity = target;

        // Each lookup throws if the id is absent or the view has a different type, naming the
        // quoted field in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.tradelogoTvNum = Utils.findRequiredViewAsType(source, R.id.tradelogo_tv_num, "field 'tradelogoTvNum'", TextView.class);
        target.linearListview = Utils.findRequiredViewAsType(source, R.id.linear_listview, "field 'linearListview'", LinearLayout.class);
        target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
        target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
        target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LogoScreenActivity target = this.activity;
        // A second call fails here because the first one nulled activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.toolbar = null;
        target.tradelogoTvNum = null;
        target.linearListview = null;
        target.text_1 = null;
        target.linearEmpty = null;
        target.linear_errorimageview = null;

        // Parent views are released after this class's six fields.
        super.unbind();
    }
}
