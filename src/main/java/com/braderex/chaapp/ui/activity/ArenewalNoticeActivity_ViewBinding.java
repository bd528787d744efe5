/*
 * Finds the back button and body text view in the source view, assigns them to the activity's
 * fields, and sends clicks on the text view to onViewClicked. unbind undoes all three.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class ArenewalNoticeActivity_ViewBinding implements Unbinder {
  private ArenewalNoticeActivity target;

  /**
   * Kept apart from the target's field so that unbind can still remove the click listener after
   * that field is nulled.
   */
  private View tvXuefei2View;

  @UiThread
  public ArenewalNoticeActivity_ViewBinding(ArenewalNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArenewalNoticeActivity_ViewBinding(final ArenewalNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_xuefei2, "field 'tv_xuefei2' and method 'onViewClicked'");
    target.tv_xuefei2 = Utils.castView(view, R.id.tv_xuefei2, "field 'tv_xuefei2'", TextView.class);
    tvXuefei2View = view;
    // DebouncingOnClickListener ignores further taps until the main thread has run once after the
    // first, so a quick double tap calls onViewClicked only once and opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArenewalNoticeActivity target = this.target;
    // Throws on a repeated unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.tv_xuefei2 = null;

    tvXuefei2View.setOnClickListener(null);
    tvXuefei2View = null;
  }
}
