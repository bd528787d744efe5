/*
 * Assigns the claims text, the empty block and its label in PatentSimilarInfoScreen by id from the
 * source view, checking each type, and unbind sets them back to null.
 */
package com.braderex.chaapp.search.fragment.patentdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class PatentSimilarInfoScreen_ViewBinding implements Unbinder {
  private PatentSimilarInfoScreen target;

  @UiThread
  public PatentSimilarInfoScreen_ViewBinding(PatentSimilarInfoScreen target, View source) {
    this.target = target;

    target.yaoqiuTxt = Utils.findRequiredViewAsType(source, R.id.pat_info_right_txt, "field 'yaoqiuTxt'", TextView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentSimilarInfoScreen target = this.target;
    // A repeated unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yaoqiuTxt = null;
    target.rl_empty = null;
    target.text_1 = null;
  }
}
