/*
 * Assigns the four bound views of PatentPayInfoScreen by looking them up by id in the source view
 * and checking their types, and unbind clears them again. Utils.findRequiredViewAsType fails if an
 * id is missing from the layout or the view has the wrong type.
 */
package com.braderex.chaapp.search.fragment.patentdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class PatentPayInfoScreen_ViewBinding implements Unbinder {
  private PatentPayInfoScreen target;

  @UiThread
  public PatentPayInfoScreen_ViewBinding(PatentPayInfoScreen target, View source) {
    this.target = target;

    target.linearPayMent = Utils.findRequiredViewAsType(source, R.id.linear_payment, "field 'linearPayMent'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.patentpayment_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textEmpty'", TextView.class);
    target.linearEmptyPatentinfo = Utils.findRequiredViewAsType(source, R.id.linear_empty_patentinfo, "field 'linearEmptyPatentinfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentPayInfoScreen target = this.target;
    // A second call to unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearPayMent = null;
    target.mRecyclerView = null;
    target.textEmpty = null;
    target.linearEmptyPatentinfo = null;
  }
}
