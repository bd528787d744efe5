/*
 * Binds PolicyFileActivity's title text and image view by id and wires the back button's clicks to
 * onBackClick. The back view is kept in a field so unbind() can detach its listener as well as
 * clearing the two view fields.
 */
package com.braderex.chaapp.ui.activity.newpolicy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class PolicyFileActivity_ViewBinding implements Unbinder {
  private PolicyFileActivity target;

  private View backView;

  @UiThread
  public PolicyFileActivity_ViewBinding(PolicyFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyFileActivity_ViewBinding(final PolicyFileActivity target, View source) {
    this.target = target;

    target.textView_fileweb = Utils.findRequiredViewAsType(source, R.id.textView_fileweb, "field 'textView_fileweb'", TextView.class);
    target.policy_image = Utils.findRequiredViewAsType(source, R.id.policy_image, "field 'policy_image'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imageview_back, "method 'onBackClick'");
    backView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap calls onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyFileActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_fileweb = null;
    target.policy_image = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
