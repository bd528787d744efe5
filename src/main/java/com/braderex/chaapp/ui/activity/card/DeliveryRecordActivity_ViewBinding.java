/*
 * Binds DeliveryRecordActivity's own views on top of the bindings made by
 * RefreshActivity_ViewBinding, and sends clicks on the search icon and the iv_left_finish view to
 * onViewClicked. The super constructor runs first with the same root, then each id here is looked
 * up and cast to its field type. unbind reverses this: it clears this class's fields and
 * listeners, then calls super.unbind, and it throws if called a second time.
 */
package com.braderex.chaapp.ui.activity.card;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity_ViewBinding;

public class DeliveryRecordActivity_ViewBinding extends RefreshActivity_ViewBinding {
    /**
     * A separate reference from the parent's; nulled in unbind to mark these bindings as cleared.
     */
    private DeliveryRecordActivity target;

    private View ivSearchView;
    /**
     * iv_left_finish has no field on the activity, so this reference exists only to detach its
     * listener in unbind.
     */
    private View finishView;

    @UiThread
    public DeliveryRecordActivity_ViewBinding(DeliveryRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeliveryRecordActivity_ViewBinding(final DeliveryRecordActivity target, View source) {
        super(target, source);
        this.target = target;


        View view;
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRecyclerView'", LRecyclerView.class);
        // The empty view is bound as a plain View, so no cast is made and any view type with this
        // id fits.
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.etSearchCompany = Utils.findRequiredViewAsType(source, R.id.et_search_company, "field 'etSearchCompany'", EditText.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
        // Required but not cast, since only its click is used.
        view = Utils.findRequiredView(source, R.id.iv_left_finish, "method 'onViewClicked'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        DeliveryRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSearch = null;
        target.toolBar = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.llSearch = null;
        target.etSearchCompany = null;
        target.text1 = null;

        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        finishView.setOnClickListener(null);
        finishView = null;

        // Called last, so the parent clears its own bindings after this class has cleared its
        // fields and listeners.
        super.unbind();
    }
}
