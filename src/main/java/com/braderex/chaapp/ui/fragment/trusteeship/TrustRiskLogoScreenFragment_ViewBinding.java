/*
 * Binds the list, the empty-state layout and its text view into TrustRiskLogoScreenFragment
 * through ButterKnife, on top of what RefreshFragment_ViewBinding binds, and clears them again in
 * unbind.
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

public class TrustRiskLogoScreenFragment_ViewBinding extends RefreshFragment_ViewBinding {
  private TrustRiskLogoScreenFragment target;

  @UiThread
  public TrustRiskLogoScreenFragment_ViewBinding(TrustRiskLogoScreenFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
    target.linear_trustempty = Utils.findRequiredViewAsType(source, R.id.linear_trustempty, "field 'linear_trustempty'", LinearLayout.class);
    target.tvEmptyTxt = Utils.findRequiredViewAsType(source, R.id.tv_empty_txt, "field 'tvEmptyTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target on the first call makes a second unbind throw; this class's fields are
    // nulled before the parent clears its own.
    TrustRiskLogoScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.linear_trustempty = null;
    target.tvEmptyTxt = null;

    super.unbind();
  }
}
