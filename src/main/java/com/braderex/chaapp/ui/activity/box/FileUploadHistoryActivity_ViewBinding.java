/*
 * Binds the back image and the count text of FileUploadHistoryActivity to its fields, after the
 * parent RefreshActivity_ViewBinding binds the inherited views, and clears them on unbind. Both
 * lookups are required, so a missing id or wrong view type throws during construction. A second
 * unbind throws because target is nulled first.
 */
package com.braderex.chaapp.ui.activity.box;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity_ViewBinding;

public class FileUploadHistoryActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private FileUploadHistoryActivity target;

  @UiThread
  public FileUploadHistoryActivity_ViewBinding(FileUploadHistoryActivity target) {
    // Without an explicit root, the lookup searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileUploadHistoryActivity_ViewBinding(FileUploadHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  public void unbind() {
    FileUploadHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.tv_count = null;

    // The parent's fields are cleared after this class's own.
    super.unbind();
  }
}
