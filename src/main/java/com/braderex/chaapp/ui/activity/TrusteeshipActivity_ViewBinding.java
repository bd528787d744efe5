/*
 * Looks up each view field of a TrusteeshipActivity by resource id in a view hierarchy, casts it
 * to the field's declared type, and stores it on the activity; unbind() sets those fields back to
 * null. The one-argument constructor searches the window's decor view, so it only finds views
 * after the activity's layout is in place. If an id is missing or has the wrong type,
 * findRequiredViewAsType throws, and its message names the field.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.SlideRecyclerView;

/**
 * Binds the views of TrusteeshipActivity by id; unbind() clears them again.
 */
public class TrusteeshipActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null here means the bindings have already been cleared.
   */
  private TrusteeshipActivity target;

  @UiThread
  public TrusteeshipActivity_ViewBinding(TrusteeshipActivity target) {
    // Delegates with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrusteeshipActivity_ViewBinding(TrusteeshipActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", SlideRecyclerView.class);
    target.seachEdit = Utils.findRequiredViewAsType(source, R.id.seach_edit, "field 'seachEdit'", TextView.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageView.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", ImageView.class);
    // The error_data_txt id is bound as a LinearLayout, so the layout must put that id on a
    // LinearLayout or a subclass of it, or binding fails.
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.error_data_txt, "field 'noDataTxt'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrusteeshipActivity target = this.target;
    // A second unbind() throws rather than doing nothing, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.seachEdit = null;
    target.buttonBack = null;
    target.scan = null;
    target.noDataTxt = null;
    target.toolbar = null;
  }
}
