/*
 * Connects BasicInformationFragment to its inflated layout. The constructor finds each required
 * view by id, casts it into the matching fragment field, and sends clicks on the company, photo,
 * work address and industry views to the fragment's onViewClicked. The clicked views are also kept
 * in fields of this class, so unbind can detach their listeners and clear the fragment's view
 * references. The constructor runs on the UI thread once the layout exists, and unbind may be
 * called only once.
 */
package com.braderex.chaapp.ui.activity.card.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class BasicInformationFragment_ViewBinding implements Unbinder {
  private BasicInformationFragment target;

  private View rlCompanyView;

  private View ivAddPhotoView;

  private View rlWorkAddressView;

  private View rlHangYeView;

  @UiThread
  public BasicInformationFragment_ViewBinding(final BasicInformationFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails when the id is absent or has the wrong type, and the
    // description string names the field that needed it.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTelPhone = Utils.findRequiredViewAsType(source, R.id.et_tel_phone, "field 'etTelPhone'", EditText.class);
    target.etZhiWei = Utils.findRequiredViewAsType(source, R.id.et_zhi_wei, "field 'etZhiWei'", EditText.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'onViewClicked'");
    target.rlCompany = Utils.castView(view, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    rlCompanyView = view;
    // DebouncingOnClickListener ignores clicks that follow another in quick succession, so a fast
    // double tap does not start the same picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvHangYe = Utils.findRequiredViewAsType(source, R.id.tv_hang_ye, "field 'tvHangYe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
    target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    ivAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The work address and industry rows have no field in the fragment; they are looked up only so
    // the click listener can be attached.
    view = Utils.findRequiredView(source, R.id.rl_work_address, "method 'onViewClicked'");
    rlWorkAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hang_ye, "method 'onViewClicked'");
    rlHangYeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicInformationFragment target = this.target;
    // A second call finds target already null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etTelPhone = null;
    target.etZhiWei = null;
    target.tvCompanyName = null;
    target.rlCompany = null;
    target.tvAddress = null;
    target.tvHangYe = null;
    target.ivAddPhoto = null;

    // Each listener is removed before its view reference is dropped, so the views no longer reach
    // the fragment through the anonymous listeners.
    rlCompanyView.setOnClickListener(null);
    rlCompanyView = null;
    ivAddPhotoView.setOnClickListener(null);
    ivAddPhotoView = null;
    rlWorkAddressView.setOnClickListener(null);
    rlWorkAddressView = null;
    rlHangYeView.setOnClickListener(null);
    rlHangYeView = null;
  }
}
