/*
 * Binds the four views of the description fragment by id in the constructor, failing with the
 * field's name if one is missing. unbind clears them again.
 */
package com.braderex.chaapp.ui.fragment.patentdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class PatentVerifyScreen_ViewBinding implements Unbinder {
  private PatentVerifyScreen target;

  @UiThread
  public PatentVerifyScreen_ViewBinding(PatentVerifyScreen target, View source) {
    this.target = target;

    // The WebView must be present in the layout, because the required lookup throws otherwise.
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.verifyChangeMistake = Utils.findRequiredViewAsType(source, R.id.verify_changemistake, "field 'verifyChangeMistake'", ImageView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentVerifyScreen target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
    target.verifyChangeMistake = null;
    target.rl_empty = null;
    target.text_1 = null;
  }
}
