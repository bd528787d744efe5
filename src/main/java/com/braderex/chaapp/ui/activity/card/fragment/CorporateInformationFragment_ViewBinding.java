/*
 * Assigns CorporateInformationFragment's three EditText fields from the given root view and nulls
 * them on unbind. The fragment's callBasicInfoListener checks etEmail for null to tell whether
 * views are bound.
 */
package com.braderex.chaapp.ui.activity.card.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

/**
 * Binds the views of CorporateInformationFragment by id; unbind() clears them again.
 */
public class CorporateInformationFragment_ViewBinding implements Unbinder {
  private CorporateInformationFragment target;

  @UiThread
  public CorporateInformationFragment_ViewBinding(CorporateInformationFragment target, View source) {
    this.target = target;

    // Throws if any of the three ids is missing from the layout or is not an EditText.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etWebsite = Utils.findRequiredViewAsType(source, R.id.et_website, "field 'etWebsite'", EditText.class);
    target.etProductUrl = Utils.findRequiredViewAsType(source, R.id.et_product_url, "field 'etProductUrl'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorporateInformationFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on callBasicInfoListener sees a null etEmail and reports three empty strings.
    target.etEmail = null;
    target.etWebsite = null;
    target.etProductUrl = null;
  }
}
