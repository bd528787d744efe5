/*
 * Looks up the recycler list and the close icon of PersonDiaogActivity by id, and nulls them again
 * on unbind. The constructor throws if either view is missing or has another type. unbind clears
 * the target first, so a second call throws IllegalStateException.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class PersonDiaogActivity_ViewBinding implements Unbinder {
  private PersonDiaogActivity target;

  @UiThread
  public PersonDiaogActivity_ViewBinding(PersonDiaogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDiaogActivity_ViewBinding(PersonDiaogActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ivColse = Utils.findRequiredViewAsType(source, R.id.iv_colse, "field 'ivColse'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDiaogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.ivColse = null;
  }
}
