/*
 * Binds CompanyHonorActivity's own toolbar, list, empty layout and empty-text views by id, on top
 * of the bindings that RefreshActivity_ViewBinding makes for the base class.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity_ViewBinding;

public class CompanyHonorActivity_ViewBinding extends RefreshActivity_ViewBinding {
    private CompanyHonorActivity target;

    @UiThread
    public CompanyHonorActivity_ViewBinding(CompanyHonorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyHonorActivity_ViewBinding(CompanyHonorActivity target, View source) {
        // The parent binding runs first, so base-class views are bound before these.
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.rlRecycleView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'rlRecycleView'", LRecyclerView.class);
        target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
        target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
    }

    @Override
    public void unbind() {
        CompanyHonorActivity target = this.target;
        // Throws on a second call, so the bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rlRecycleView = null;
        target.linearEmpty = null;
        target.text_1 = null;

        // Parent fields are cleared last, after this class's own fields and target are released.
        super.unbind();
    }
}
