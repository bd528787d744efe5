/*
 * Binds TecVideoPlayActivity's videoView by id, throwing if it is missing or is not a BDVideoView,
 * and unbind() clears that field; a second unbind throws IllegalStateException. The one-argument
 * constructor searches the window's decor view.
 */
package com.braderex.chaapp.ui.activity.newpolicy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.videoplay.BDVideoView;

public class TecVideoPlayActivity_ViewBinding implements Unbinder {
  private TecVideoPlayActivity target;

  @UiThread
  public TecVideoPlayActivity_ViewBinding(TecVideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TecVideoPlayActivity_ViewBinding(TecVideoPlayActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", BDVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TecVideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}
