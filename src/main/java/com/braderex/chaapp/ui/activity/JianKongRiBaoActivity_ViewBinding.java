/*
 * Binds JianKongRiBaoActivity's eleven annotated view fields to the views with matching ids and
 * releases them again. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root. Each lookup throws an exception naming the field if
 * the id is absent or the view has the wrong type, so the layout must contain all eleven. unbind
 * clears every field and may be called only once.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.braderex.chaapp.R;

public class JianKongRiBaoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, which marks the binding as
     * cleared.
     */
    private JianKongRiBaoActivity target;

    @UiThread
    public JianKongRiBaoActivity_ViewBinding(JianKongRiBaoActivity target) {
        // Uses the whole window as the search root, so it must run after the activity's content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JianKongRiBaoActivity_ViewBinding(JianKongRiBaoActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.tvJiankong = Utils.findRequiredViewAsType(source, R.id.tv_jiankong, "field 'tvJiankong'", TextView.class);
        target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", LRecyclerView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
        target.loginGoBtn = Utils.findRequiredViewAsType(source, R.id.login_go_btn, "field 'loginGoBtn'", TextView.class);
        target.tvTitleTou = Utils.findRequiredViewAsType(source, R.id.tv_title_tou, "field 'tvTitleTou'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JianKongRiBaoActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so that the check above catches any repeat call.
        this.target = null;

        target.toolBar = null;
        target.tvJiankong = null;
        target.recylerview = null;
        target.tvNum = null;
        target.tvNum2 = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.image = null;
        target.text1 = null;
        target.loginGoBtn = null;
        target.tvTitleTou = null;
    }
}
