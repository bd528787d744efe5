/*
 * Attaches PatentLawInfoScreen's seven view fields to their widgets in its layout and clears them
 * on unbind. The fragment's showLawInfo and onError switch these fields' visibility, so they must
 * be bound before any presenter result arrives and must not be used after unbind.
 */
package com.braderex.chaapp.ui.fragment.patentdetails;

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
    // Looked up as a plain View with no type check, because the fragment only changes its
    // visibility.
    target.pat_info_open_rLine = Utils.findRequiredView(source, R.id.pat_info_open_r_line, "field 'pat_info_open_rLine'");
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentLawInfoScreen target = this.target;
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
