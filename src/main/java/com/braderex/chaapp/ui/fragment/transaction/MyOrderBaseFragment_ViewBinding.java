/*
 * Butter Knife binding for MyOrderBaseFragment. After the superclass binds its views, the
 * constructor finds empty_view and text_1 in the source view and assigns them to the fragment.
 * unbind nulls both fields and then delegates to the superclass; a second unbind throws
 * IllegalStateException.
 */
package com.braderex.chaapp.ui.fragment.transaction;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshFragment_ViewBinding;

public class MyOrderBaseFragment_ViewBinding extends RefreshFragment_ViewBinding {
    private MyOrderBaseFragment target;

    @UiThread
    public MyOrderBaseFragment_ViewBinding(MyOrderBaseFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
    }

    @Override
    public void unbind() {
        MyOrderBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyView = null;
        target.text_1 = null;

        super.unbind();
    }
}
