/*
 * Connects ChaPolicySearchResultActivity to its inflated views: the constructor finds the search
 * box and back button under a root view, stores the box in mSearch and routes back clicks to
 * onBackClick. unbind reverses this and may succeed only once. Both run on the UI thread.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.CleanableEditText;

public class ChaPolicySearchResultActivity_ViewBinding implements Unbinder {
    private ChaPolicySearchResultActivity target;

    private View backView;

    @UiThread
    public ChaPolicySearchResultActivity_ViewBinding(ChaPolicySearchResultActivity target) {
        // Uses the window decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChaPolicySearchResultActivity_ViewBinding(final ChaPolicySearchResultActivity target, View source) {
        this.target = target;

        View view;
        // Throws if R.id.search is missing or not a CleanableEditText; the string names the field
        // in that error.
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", CleanableEditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        backView = view;
        // The debouncing listener ignores extra clicks that arrive before it re-enables itself.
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
        ChaPolicySearchResultActivity target = this.target;
        // A second unbind throws here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearch = null;

        // Detaching the listener drops the view's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
