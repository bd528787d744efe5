package com.braderex.chaapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.NoLeftRightScrollRecyerView;

public class MsgListFragment_ViewBinding implements Unbinder {
  private MsgListFragment target;

  @UiThread
  public MsgListFragment_ViewBinding(MsgListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has a
    // different class, so the layout must keep these ids and types.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
    target.right_message_setting = Utils.findRequiredViewAsType(source, R.id.right_message_setting, "field 'right_message_setting'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", NoLeftRightScrollRecyerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListFragment target = this.target;
    // A second unbind call fails here on purpose, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after the layout is torn down.
    target.mEmptyView = null;
    target.right_message_setting = null;
    target.mRecyclerView = null;
  }
}
