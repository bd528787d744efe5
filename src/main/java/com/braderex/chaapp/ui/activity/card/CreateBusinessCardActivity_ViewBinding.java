/*
 * Connects CreateBusinessCardActivity to its layout. The constructor looks up each required view
 * by ID, stores it in the activity's field, and sends clicks on six of those views to
 * onViewClicked. The six clickable views are also kept here so unbind can detach their listeners.
 * unbind nulls every field it set and can run only once.
 */
package com.braderex.chaapp.ui.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class CreateBusinessCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the binding has already been released.
   */
  private CreateBusinessCardActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners after the activity's
   * fields are cleared.
   */
  private View ivFinishView;
  private View btCreateCardView;
  private View ivAddPhotoView;
  private View rlCompanyView;
  private View rlAddressView;
  private View rlHangYeView;

  @UiThread
  public CreateBusinessCardActivity_ViewBinding(CreateBusinessCardActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateBusinessCardActivity_ViewBinding(final CreateBusinessCardActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is not in the layout. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    // Clicks pass through ButterKnife's DebouncingOnClickListener, which filters rapid repeats,
    // then reach onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step, so a wrong view type fails
    // here at bind time.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTelPhone = Utils.findRequiredViewAsType(source, R.id.et_tel_phone, "field 'etTelPhone'", EditText.class);
    target.etZhiWei = Utils.findRequiredViewAsType(source, R.id.et_zhi_wei, "field 'etZhiWei'", EditText.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvHangYe = Utils.findRequiredViewAsType(source, R.id.tv_hang_ye, "field 'tvHangYe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_create_card, "field 'btCreateCard' and method 'onViewClicked'");
    target.btCreateCard = Utils.castView(view, R.id.bt_create_card, "field 'btCreateCard'", Button.class);
    btCreateCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
    target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    ivAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'onViewClicked'");
    target.rlCompany = Utils.castView(view, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    rlCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hang_ye, "field 'rlHangYe' and method 'onViewClicked'");
    target.rlHangYe = Utils.castView(view, R.id.rl_hang_ye, "field 'rlHangYe'", RelativeLayout.class);
    rlHangYeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateBusinessCardActivity target = this.target;
    // A second unbind throws here instead of running over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinish = null;
    target.rlTop = null;
    target.etName = null;
    target.etTelPhone = null;
    target.etZhiWei = null;
    target.tvCompanyName = null;
    target.tvAddress = null;
    target.tvHangYe = null;
    target.btCreateCard = null;
    target.ivAddPhoto = null;
    target.rlCompany = null;
    target.rlAddress = null;
    target.rlHangYe = null;

    // Clearing the listeners stops these views from calling back into the released activity.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    btCreateCardView.setOnClickListener(null);
    btCreateCardView = null;
    ivAddPhotoView.setOnClickListener(null);
    ivAddPhotoView = null;
    rlCompanyView.setOnClickListener(null);
    rlCompanyView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlHangYeView.setOnClickListener(null);
    rlHangYeView = null;
  }
}
