/*
 * Connects TrustNormalPatentScreenFragment to its layout. After the base binding runs, the
 * constructor looks up three required views in source by id and stores them in the fragment's
 * fields: the list_view RecyclerView, the empty-text TextView and the linear_trustempty container.
 * unbind nulls those fields and then the base bindings. A second call throws IllegalStateException
 * because target has already been cleared.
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

public class TrustNormalPatentScreenFragment_ViewBinding extends RefreshFragment_ViewBinding {
  private TrustNormalPatentScreenFragment target;

  @UiThread
  public TrustNormalPatentScreenFragment_ViewBinding(TrustNormalPatentScreenFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEmptyTxt = Utils.findRequiredViewAsType(source, R.id.tv_empty_txt, "field 'tvEmptyTxt'", TextView.class);
    target.linear_trustempty = Utils.findRequiredViewAsType(source, R.id.linear_trustempty, "field 'linear_trustempty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrustNormalPatentScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmptyTxt = null;
    target.linear_trustempty = null;

    super.unbind();
  }
}
