/*
 * Connects six view fields of KaiTingGongGaoActivity to the views with the matching ids under a
 * root view; there are no click bindings, so unbind only clears those fields and throws if called
 * a second time.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class KaiTingGongGaoActivity_ViewBinding implements Unbinder {
    private KaiTingGongGaoActivity target;


    @UiThread
    public KaiTingGongGaoActivity_ViewBinding(KaiTingGongGaoActivity target) {
        // Looks up views in the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KaiTingGongGaoActivity_ViewBinding(KaiTingGongGaoActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.tvString = Utils.findRequiredViewAsType(source, R.id.tv_string, "field 'tvString'", TextView.class);
        target.rlRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view, "field 'rlRecycleView'", RecyclerView.class);
        target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);

        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
        target.tvEmptytext = Utils.findRequiredViewAsType(source, R.id.tv_emptytext, "field 'tvEmptytext'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        KaiTingGongGaoActivity target = this.target;
        // A second unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null and must not be used.
        target.toolbar = null;
        target.tvString = null;
        target.rlRecycleView = null;
        target.linear_errorimageview = null;
        target.emptyview = null;
        target.tvEmptytext = null;



    }
}
