/*
 * Looks up five views of the company search screen by id, stores them in the activity's fields,
 * and sets them back to null on unbind. Each lookup throws an exception naming the field when its
 * id is missing from the root or the view has another type.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class SearCompanyActivity_ViewBinding implements Unbinder {
  private SearCompanyActivity target;

  @UiThread
  public SearCompanyActivity_ViewBinding(SearCompanyActivity target) {
    // Searches the whole window, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearCompanyActivity_ViewBinding(SearCompanyActivity target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.yun_search_view, "field 'mSearchView'", EditText.class);
    target.imgSearchtextDelete = Utils.findRequiredViewAsType(source, R.id.img_searchtext_delete, "field 'imgSearchtextDelete'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rightFilterText = Utils.findRequiredViewAsType(source, R.id.right_filter_text, "field 'rightFilterText'", TextView.class);
    target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes a second unbind fail at the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.mSearchView = null;
    target.imgSearchtextDelete = null;
    target.viewpager = null;
    target.rightFilterText = null;
    target.voice = null;
  }
}
