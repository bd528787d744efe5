/*
 * Connects LabelActivity's annotated fields to the views with their ids and sends clicks on the
 * add, save and clear icons to onViewClicked. The one-argument constructor searches the activity's
 * decor view, and the two-argument one does the work. Utils fails when a required id is missing or
 * the view has the wrong type. unbind nulls every bound field, removes the three click listeners,
 * and may run only once.
 */
package com.braderex.chaapp.ui.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LabelActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private LabelActivity target;

    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View addLableView;
    private View saveView;
    private View deleteSearchView;

    @UiThread
    public LabelActivity_ViewBinding(LabelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LabelActivity_ViewBinding(final LabelActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        // A single lookup serves both the field and the click listener, since this view carries
        // both bindings.
        view = Utils.findRequiredView(source, R.id.iv_add_lable, "field 'ivAddLable' and method 'onViewClicked'");
        target.ivAddLable = Utils.castView(view, R.id.iv_add_lable, "field 'ivAddLable'", ImageView.class);
        addLableView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before onViewClicked applies its own
        // ClickFilter check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
        target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", TagFlowLayout.class);
        target.rlEtName = Utils.findRequiredViewAsType(source, R.id.rl_et_name, "field 'rlEtName'", RelativeLayout.class);
        target.etLableName = Utils.findRequiredViewAsType(source, R.id.et_lable_name, "field 'etLableName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_search, "field 'ivDeleteSearch' and method 'onViewClicked'");
        target.ivDeleteSearch = Utils.castView(view, R.id.iv_delete_search, "field 'ivDeleteSearch'", ImageView.class);
        deleteSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LabelActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before any other cleanup, so a repeated call reaches the exception
        // above.
        this.target = null;

        target.toolBar = null;
        target.ivAddLable = null;
        target.btSave = null;
        target.mFlowLayout = null;
        target.rlEtName = null;
        target.etLableName = null;
        target.ivDeleteSearch = null;
        target.tvPrompt = null;

        // Removing the listeners stops the views from keeping references to the activity through
        // the anonymous click handlers.
        addLableView.setOnClickListener(null);
        addLableView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        deleteSearchView.setOnClickListener(null);
        deleteSearchView = null;
    }
}
