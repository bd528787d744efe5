/*
 * Connects TrustNormalLogoScreenFragment to its layout. The constructor first lets the base
 * binding set up its own views, then looks up the required linear_trustempty view in source and
 * stores it in the fragment. unbind clears that field and then the base bindings, and it can run
 * only once.
 */
package com.braderex.chaapp.ui.fragment.trusteeship;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshFragment_ViewBinding;

public class TrustNormalLogoScreenFragment_ViewBinding extends RefreshFragment_ViewBinding {
  private TrustNormalLogoScreenFragment target;

  @UiThread
  public TrustNormalLogoScreenFragment_ViewBinding(TrustNormalLogoScreenFragment target, View source) {
    super(target, source);

    this.target = target;

    target.linearTrustempty = Utils.findRequiredViewAsType(source, R.id.linear_trustempty, "field 'linearTrustempty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrustNormalLogoScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearTrustempty = null;

    super.unbind();
  }
}
