/*
 * Connects WorkingAddressActivity's annotated fields to views in a given root and sends clicks on
 * the address row and the save button to onViewClicked. The constructor looks up each view by id,
 * assigns it to the target field and attaches debouncing click listeners, keeping both clickable
 * views so they can be detached later. unbind reverses all of this and can run only once per
 * binding.
 */
package com.braderex.chaapp.ui.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class WorkingAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null to mark the binding as
   * cleared.
   */
  private WorkingAddressActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View addressView;
  private View saveView;

  @UiThread
  public WorkingAddressActivity_ViewBinding(WorkingAddressActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkingAddressActivity_ViewBinding(final WorkingAddressActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if a view id is missing or has the wrong type; the
    // quoted field name goes into that error message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    // Looked up once and used both for the field and as the click source, because this view
    // carries both a field binding and the click handler.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    addressView = view;
    // Butter Knife's debouncing listener drops a click that comes before an earlier debounced
    // click has been re-enabled on the main thread, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'etDetailedAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is already null after the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkingAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point at the views once bindings are
    // cleared.
    target.toolBar = null;
    target.tvAddress = null;
    target.ivRight2 = null;
    target.rlAddress = null;
    target.etDetailedAddress = null;
    target.btSave = null;

    // Detaches the listeners so the views stop forwarding clicks to the target.
    addressView.setOnClickListener(null);
    addressView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
