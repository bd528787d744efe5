package com.braderex.chaapp.ui.fragment.trusteeship;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshFragment_ViewBinding;

/**
 * 软件著作权
 **/
public class TrustSoftWareScreenFragment_ViewBinding extends RefreshFragment_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private TrustSoftWareScreenFragment target;

    @UiThread
    public TrustSoftWareScreenFragment_ViewBinding(TrustSoftWareScreenFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup needs a view with that id and type; the quoted field name goes into the
        // error if the view is missing or has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
        target.tvEmptyTxt = Utils.findRequiredViewAsType(source, R.id.tv_empty_txt, "field 'tvEmptyTxt'", TextView.class);
        target.linear_trustempty = Utils.findRequiredViewAsType(source, R.id.linear_trustempty, "field 'linear_trustempty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TrustSoftWareScreenFragment target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This class's fields are cleared before super.unbind, the reverse of the constructor,
        // where super binds first.
        target.recyclerView = null;
        target.tvEmptyTxt = null;
        target.linear_trustempty =null;
        super.unbind();
    }
}
