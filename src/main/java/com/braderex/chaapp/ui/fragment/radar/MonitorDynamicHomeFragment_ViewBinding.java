/*
 * Connects a fragment's layout views to that fragment's fields through ButterKnife, and later
 * disconnects them. The constructor looks up each view by resource id in the given root view and
 * writes it, cast to its expected type, into the matching field of the target. unbind later sets
 * those same fields, and this object's own reference to the target, to null. The constructor runs
 * first, and unbind can succeed only once after it.
 */
package com.braderex.chaapp.ui.fragment.radar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.braderex.chaapp.R;

public class MonitorDynamicHomeFragment_ViewBinding implements Unbinder {
  private MonitorDynamicHomeFragment target;

  @UiThread
  public MonitorDynamicHomeFragment_ViewBinding(MonitorDynamicHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", LRecyclerView.class);
    target.tv_dynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tv_dynamic'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_dynamic = Utils.findRequiredViewAsType(source, R.id.rl_dynamic, "field 'rl_dynamic'", RelativeLayout.class);
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.iv_dynamic = Utils.findRequiredViewAsType(source, R.id.iv_dynamic, "field 'iv_dynamic'", ImageView.class);
    target.iv_time = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'iv_time'", ImageView.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mEmptyView'", RelativeLayout.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
    target.loginGoBtn = Utils.findRequiredViewAsType(source, R.id.login_go_btn, "field 'loginGoBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorDynamicHomeFragment target = this.target;
    // A second unbind finds the reference already null and throws here, so the call is not
    // repeatable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the target no longer holds these views.
    target.mRecyclerView = null;
    target.tv_dynamic = null;
    target.tv_time = null;
    target.rl_dynamic = null;
    target.rl_time = null;
    target.iv_dynamic = null;
    target.iv_time = null;
    target.ll_filter = null;
    target.mEmptyView = null;
    target.text_1 = null;
    target.loginGoBtn = null;
  }
}
