/*
 * Binds the domain list screen's views on top of the base refresh binding. The constructor lets
 * the parent bind its fields first, then looks up the list, empty layout and empty text by ID.
 * unbind nulls these three fields before delegating to the parent.
 */
package com.braderex.chaapp.ui.fragment.trusteeship;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshFragment_ViewBinding;

public class TrustDomainScreenFragment_ViewBinding extends RefreshFragment_ViewBinding {
    private TrustDomainScreenFragment target;

    @UiThread
    public TrustDomainScreenFragment_ViewBinding(TrustDomainScreenFragment target, View source) {
        // The parent binds the base fragment's views first, so both layers must find their IDs in
        // the same source view.
        super(target,source);
        this.target = target;

        // Throws if list_view is missing or not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
        target.linear_trustempty = Utils.findRequiredViewAsType(source, R.id.linear_trustempty, "field 'linear_trustempty'", LinearLayout.class);
        target.tvEmptyTxt = Utils.findRequiredViewAsType(source, R.id.tv_empty_txt, "field 'tvEmptyTxt'", TextView.class);


    }

    @Override
    public void unbind() {
        TrustDomainScreenFragment target = this.target;
        // Guards against a second unbind on this subclass before the parent's own check is
        // reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.linear_trustempty = null;
        target.tvEmptyTxt = null;


        // Called last, so the parent clears its fields after this class has released its own.
        super.unbind();

    }
}
