/*
 * Binds nine views of the information submit screen and wires four of them to the activity's
 * single onViewClicked method: the licence image, both card images and the submit button. Each
 * clickable view is also kept in a field here, so unbind() can remove its listener after clearing
 * the activity's fields. The activity tells the clicks apart by the view it is passed.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.CleanableEditText;

/**
 * Binds the views of SubmitInformationActivity by id; unbind() clears them again.
 */
public class SubmitInformationActivity_ViewBinding implements Unbinder {
  private SubmitInformationActivity target;

  /**
   * Kept only so unbind() can remove the click listener; it is the same view as target.ivYingYe.
   */
  private View viewIvYingYe;

  private View viewIvCardZheng;

  private View viewIvCardFan;

  private View viewBtSubmit;

  @UiThread
  public SubmitInformationActivity_ViewBinding(SubmitInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitInformationActivity_ViewBinding(final SubmitInformationActivity target, View source) {
    // view is reused for each clickable lookup below.
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.etTelPhone = Utils.findRequiredViewAsType(source, R.id.et_tel_phone, "field 'etTelPhone'", CleanableEditText.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.ivYingYe = Utils.findRequiredViewAsType(source, R.id.iv_ying_ye, "field 'ivYingYe'", ImageView.class);
    target.ivCardZheng = Utils.findRequiredViewAsType(source, R.id.iv_card_zheng, "field 'ivCardZheng'", ImageView.class);
    target.ivCardFan = Utils.findRequiredViewAsType(source, R.id.iv_card_fan, "field 'ivCardFan'", ImageView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    // Looked up again with findRequiredView because only the listener is needed here; the quoted
    // method name appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_ying_ye, "method 'onViewClicked'");
    viewIvYingYe = view;
    // ButterKnife's DebouncingOnClickListener lets one click through and ignores further clicks
    // until the main thread has handled it, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final in the constructor so that this anonymous listener can reach it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_zheng, "method 'onViewClicked'");
    viewIvCardZheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_fan, "method 'onViewClicked'");
    viewIvCardFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    viewBtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on a repeat call throws above, before the listener fields, which are already null,
    // could be touched.
    this.target = null;

    target.toolbar = null;
    target.etTelPhone = null;
    target.tvText = null;
    target.ivYingYe = null;
    target.ivCardZheng = null;
    target.ivCardFan = null;
    target.btSubmit = null;
    target.tvCompany = null;
    target.ivImage = null;

    // Removing each listener drops its reference to the activity, so the views no longer keep the
    // activity reachable after unbind.
    viewIvYingYe.setOnClickListener(null);
    viewIvYingYe = null;
    viewIvCardZheng.setOnClickListener(null);
    viewIvCardZheng = null;
    viewIvCardFan.setOnClickListener(null);
    viewIvCardFan = null;
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
  }
}
