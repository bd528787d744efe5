/*
 * Connects CardBaoFragment to its layout. The constructor looks up each required view by id in
 * source, casts it into the fragment's fields and attaches debounced click listeners. Every one of
 * those listeners forwards to the single onViewClicked handler, which must tell the buttons apart
 * by the view it receives. The views that carry listeners are kept in five private fields so
 * unbind can detach them later. unbind may run only once; it clears the fragment's view fields and
 * the listeners so the fragment no longer holds the layout.
 */
package com.braderex.chaapp.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.CircleImageView;
import com.braderex.chaapp.ui.view.CustomViewpager;
import com.braderex.common.view.MaterialTabLayout;

public class CardBaoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the bindings; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private CardBaoFragment target;

  /**
   * The views in these fields are kept only so their click listeners can be removed in unbind. The
   * login, improve-information and send buttons get no fragment field, so these are the only
   * references to them here.
   */
  private View createCardView;

  private View deliveryRecordView;

  private View improveInformationView;

  private View loginGoView;

  private View sendBusinessCardView;

  @UiThread
  public CardBaoFragment_ViewBinding(final CardBaoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.bt_create_card, "field 'btCreateCard' and method 'onViewClicked'");
    target.btCreateCard = Utils.castView(view, R.id.bt_create_card, "field 'btCreateCard'", Button.class);
    createCardView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until its posted re-enable
    // runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery_record, "field 'tvDeliveryRecord' and method 'onViewClicked'");
    target.tvDeliveryRecord = Utils.castView(view, R.id.tv_delivery_record, "field 'tvDeliveryRecord'", TextView.class);
    deliveryRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.tabBottomLayout = Utils.findRequiredViewAsType(source, R.id.tab_bottom_layout, "field 'tabBottomLayout'", MaterialTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewpager.class);
    target.llHaveCard = Utils.findRequiredViewAsType(source, R.id.ll_have_card, "field 'llHaveCard'", LinearLayout.class);
    target.llIslogin = Utils.findRequiredViewAsType(source, R.id.ll_is_login, "field 'llIslogin'", LinearLayout.class);
    target.llNoCard = Utils.findRequiredViewAsType(source, R.id.ll_no_card, "field 'llNoCard'", LinearLayout.class);
    target.rlNoLoginIn = Utils.findRequiredViewAsType(source, R.id.rl_no_login_in, "field 'rlNoLoginIn'", LinearLayout.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvZhiWei = Utils.findRequiredViewAsType(source, R.id.tv_zhi_wei, "field 'tvZhiWei'", TextView.class);
    target.tvTelPhone = Utils.findRequiredViewAsType(source, R.id.tv_tel_phone, "field 'tvTelPhone'", TextView.class);
    target.ivCardImage = Utils.findRequiredViewAsType(source, R.id.iv_card_image, "field 'ivCardImage'", CircleImageView.class);
    target.llHaveNetwork = Utils.findRequiredViewAsType(source, R.id.ll_have_network, "field 'llHaveNetwork'", LinearLayout.class);
    target.llNoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
    // This view is bound for its click only; the fragment gets no field for this button.
    view = Utils.findRequiredView(source, R.id.login_go_btn, "method 'onViewClicked'");
    loginGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_improve_information, "method 'onViewClicked'");
    improveInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_business_card, "method 'onViewClicked'");
    sendBusinessCardView = view;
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
    CardBaoFragment target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from referencing views of a layout that is going
    // away.
    target.btCreateCard = null;
    target.tvDeliveryRecord = null;
    target.tabBottomLayout = null;
    target.viewPager = null;
    target.llHaveCard = null;
    target.llIslogin = null;
    target.llNoCard = null;
    target.rlNoLoginIn = null;
    target.tvCardName = null;
    target.tvCompany = null;
    target.tvZhiWei = null;
    target.tvTelPhone = null;
    target.ivCardImage = null;
    target.llHaveNetwork = null;
    target.llNoNetwork = null;

    // The listeners are removed before the references are dropped, because the anonymous listeners
    // capture target and would otherwise keep the fragment reachable through the views.
    createCardView.setOnClickListener(null);
    createCardView = null;
    deliveryRecordView.setOnClickListener(null);
    deliveryRecordView = null;
    loginGoView.setOnClickListener(null);
    loginGoView = null;
    improveInformationView.setOnClickListener(null);
    improveInformationView = null;
    sendBusinessCardView.setOnClickListener(null);
    sendBusinessCardView = null;
  }
}
