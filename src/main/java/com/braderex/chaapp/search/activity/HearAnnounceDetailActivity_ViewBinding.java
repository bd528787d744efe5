/*
 * Fills the @BindView fields of HearAnnounceDetailActivity with the views found under a root view.
 * The one-argument constructor uses the activity's window decor view as that root. The
 * two-argument constructor accepts any root view. Each of the eleven fields is looked up by its id
 * and checked against the expected class. Fields are set in the constructor and set back to null
 * in unbind, so they are usable only between the two.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

/**
 * Binds the views of HearAnnounceDetailActivity by id; unbind() clears them again.
 */
public class HearAnnounceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value here marks the binding as cleared.
   */
  private HearAnnounceDetailActivity target;

  @UiThread
  public HearAnnounceDetailActivity_ViewBinding(HearAnnounceDetailActivity target) {
    // Searching the decor view means the content view must already be set, or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HearAnnounceDetailActivity_ViewBinding(HearAnnounceDetailActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has another
    // class; the quoted text names the field in that error.
    target.tvAnnounceCause = Utils.findRequiredViewAsType(source, R.id.tv_announce_cause, "field 'tvAnnounceCause'", TextView.class);
    target.tvAnnounceCaseNum = Utils.findRequiredViewAsType(source, R.id.tv_announce_case_num, "field 'tvAnnounceCaseNum'", TextView.class);
    target.tvAnnounceDate = Utils.findRequiredViewAsType(source, R.id.tv_announce_date, "field 'tvAnnounceDate'", TextView.class);
    target.tvAnnouncePlaintiff = Utils.findRequiredViewAsType(source, R.id.tv_announce_plaintiff, "field 'tvAnnouncePlaintiff'", TextView.class);
    target.tvAnnounceDefendant = Utils.findRequiredViewAsType(source, R.id.tv_announce_defendant, "field 'tvAnnounceDefendant'", TextView.class);
    target.tvAnnounceCourt = Utils.findRequiredViewAsType(source, R.id.tv_announce_court, "field 'tvAnnounceCourt'", TextView.class);
    target.tvAnnounceCourtroom = Utils.findRequiredViewAsType(source, R.id.tv_announce_courtroom, "field 'tvAnnounceCourtroom'", TextView.class);
    target.tvAnnounceJudge = Utils.findRequiredViewAsType(source, R.id.tv_announce_judge, "field 'tvAnnounceJudge'", TextView.class);
    target.tvAnnounceDetail = Utils.findRequiredViewAsType(source, R.id.tv_announce_detail, "field 'tvAnnounceDetail'", TextView.class);
    target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HearAnnounceDetailActivity target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the activity whatever happens next.
    this.target = null;

    // After this point any use of these fields in the activity throws NullPointerException.
    target.tvAnnounceCause = null;
    target.tvAnnounceCaseNum = null;
    target.tvAnnounceDate = null;
    target.tvAnnouncePlaintiff = null;
    target.tvAnnounceDefendant = null;
    target.tvAnnounceCourt = null;
    target.tvAnnounceCourtroom = null;
    target.tvAnnounceJudge = null;
    target.tvAnnounceDetail = null;
    target.linear_errorimageview = null;
    target.toolbar = null;
  }
}
