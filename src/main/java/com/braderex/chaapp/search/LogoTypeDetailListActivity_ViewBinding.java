/*
 * Finds each view of LogoTypeDetailListActivity by resource id, stores it in the activity's public
 * field, and sets those fields back to null on unbind.
 */
package com.braderex.chaapp.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.braderex.chaapp.R;

public class LogoTypeDetailListActivity_ViewBinding implements Unbinder
{
    private LogoTypeDetailListActivity target;

    @UiThread
    public LogoTypeDetailListActivity_ViewBinding(LogoTypeDetailListActivity target)
    {
        // Searches from the activity window's decor view, so the layout must already be set when
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogoTypeDetailListActivity_ViewBinding(LogoTypeDetailListActivity target, View source)
    {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is missing from the layout or the view
        // has a different type, so a broken layout shows up when the binding is made, not later.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_sum_num = Utils.findRequiredViewAsType(source, R.id.tv_sum_num, "field 'tv_sum_num'", TextView.class);
        target.mRecylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecylerview'", LRecyclerView.class);
        // The empty view is bound as a plain View, so its actual widget type is not checked.
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind()
    {
        LogoTypeDetailListActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields are nulled, so a second unbind call hits the
        // IllegalStateException above.
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.tv_sum_num = null;
        target.mRecylerview = null;
        target.mEmptyView = null;
        target.tv_status = null;
    }
}
