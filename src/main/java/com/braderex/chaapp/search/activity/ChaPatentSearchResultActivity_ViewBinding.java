/*
 * Connects ChaPatentSearchResultActivity to its inflated views: the constructor looks up the
 * toolbar, search box, drawer, drawer list and the reset and finish buttons under a root view and
 * stores each in the activity's public fields. It also routes back-button clicks to onBackClick.
 * unbind nulls those fields and detaches the click listener, and it can succeed only once per
 * binding. Both entry points are meant for the UI thread.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.CleanableEditText;

public class ChaPatentSearchResultActivity_ViewBinding implements Unbinder {
    private ChaPatentSearchResultActivity target;

    private View backView;

    @UiThread
    public ChaPatentSearchResultActivity_ViewBinding(ChaPatentSearchResultActivity target) {
        // The decor view is the root, so the activity's content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChaPatentSearchResultActivity_ViewBinding(final ChaPatentSearchResultActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or the view has another type; the string names
        // the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", CleanableEditText.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
        // The drawer list, reset and finish views found here are the ones initDrawer configures,
        // so binding must finish before initView runs.
        target.mDrawListView = Utils.findRequiredViewAsType(source, R.id.drawer_list_view, "field 'mDrawListView'", RecyclerView.class);
        target.resetBtn = Utils.findRequiredViewAsType(source, R.id.reset_btn, "field 'resetBtn'", TextView.class);
        target.finishBtn = Utils.findRequiredViewAsType(source, R.id.finish_btn, "field 'finishBtn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        backView = view;
        // The debouncing listener ignores extra clicks that arrive before it re-enables itself, so
        // a quick double tap calls onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChaPatentSearchResultActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means any activity code that touches these views after unbind gets
        // null.
        target.mToolbar = null;
        target.mSearch = null;
        target.mDrawerLayout = null;
        target.mDrawListView = null;
        target.resetBtn = null;
        target.finishBtn = null;

        // Removing the listener drops the view's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
