/*
 * Connects PatentLawInfoScreen's seven view fields to views found by id under the given root view,
 * and unbind sets those fields back to null. Typed lookups use findRequiredViewAsType, which fails
 * when the id is absent or the type differs. unbind nulls target first, so it can succeed only
 * once.
 */
package com.braderex.chaapp.search.fragment.patentdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class PatentLawInfoScreen_ViewBinding implements Unbinder {
  private PatentLawInfoScreen target;

  @UiThread
  public PatentLawInfoScreen_ViewBinding(PatentLawInfoScreen target, View source) {
    this.target = target;

    target.lawStateTxt = Utils.findRequiredViewAsType(source, R.id.patent_info_law_state_txt, "field 'lawStateTxt'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // Uses the untyped findRequiredView because this field is a plain View, so no type check
    // applies.
    target.pat_info_open_rLine = Utils.findRequiredView(source, R.id.pat_info_open_r_line, "field 'pat_info_open_rLine'");
    // The field is written directly, which works because it shares this package.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentLawInfoScreen target = this.target;
    // A repeated unbind is rejected, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lawStateTxt = null;
    target.recycler = null;
    target.rl_empty = null;
    target.scrollView = null;
    target.rl_title = null;
    target.pat_info_open_rLine = null;
    target.text1 = null;
  }
}
