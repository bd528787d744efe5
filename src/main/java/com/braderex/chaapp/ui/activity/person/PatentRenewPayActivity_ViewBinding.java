/*
 * Connects PatentRenewPayActivity's view fields and click handlers to its layout, on top of the
 * bindings made by BaseConfireActivity1_ViewBinding. The constructor first lets the base binding
 * run. It then fills the toolbar, the renewal rows, the agreement and payment-method icons, the
 * patent detail labels, the total, the tax row, and the invoice switch and group. Three views get
 * click listeners: the invoice switch calls onInvoiceSwitchClick, while the invoice-type label and
 * the tip both call onInvoiceTypeClick. unbind nulls the fields, removes those three listeners and
 * then calls the base unbind.
 */
package com.braderex.chaapp.ui.activity.person;

import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.BaseConfireActivity1_ViewBinding;
import com.braderex.chaapp.R;

public class PatentRenewPayActivity_ViewBinding extends BaseConfireActivity1_ViewBinding {
  private PatentRenewPayActivity target;

  /**
   * Kept here so unbind can remove the listener later; tv_fapiao and tip have no field on the
   * target at all, so these references are the only way back to them.
   */
  private View switchBtnView;

  private View invoiceTypeView;

  private View tipView;

  @UiThread
  public PatentRenewPayActivity_ViewBinding(PatentRenewPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentRenewPayActivity_ViewBinding(final PatentRenewPayActivity target, View source) {
    // The base binding runs first, so base-class fields are set before this class fills its own.
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.selectYearBtn = Utils.findRequiredViewAsType(source, R.id.pr_pay_renew_ly, "field 'selectYearBtn'", RelativeLayout.class);
    target.payInfoBtn = Utils.findRequiredViewAsType(source, R.id.pr_pay_info_ly, "field 'payInfoBtn'", RelativeLayout.class);
    target.feeDecBtn = Utils.findRequiredViewAsType(source, R.id.pr_pay_renew_explain_ly, "field 'feeDecBtn'", RelativeLayout.class);
    target.iv_agree_select = Utils.findRequiredViewAsType(source, R.id.iv_agree_select, "field 'iv_agree_select'", ImageView.class);
    target.iv_zhifubao_select = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_select, "field 'iv_zhifubao_select'", ImageView.class);
    target.iv_weixin_select = Utils.findRequiredViewAsType(source, R.id.iv_weixin_select, "field 'iv_weixin_select'", ImageView.class);
    target.patentNameTxt = Utils.findRequiredViewAsType(source, R.id.renew_patent_name_txt, "field 'patentNameTxt'", TextView.class);
    target.patentTypeTxt = Utils.findRequiredViewAsType(source, R.id.pr_pay_type_txt, "field 'patentTypeTxt'", TextView.class);
    target.applyTimeTxt = Utils.findRequiredViewAsType(source, R.id.pr_pay_date_txt, "field 'applyTimeTxt'", TextView.class);
    target.patentStateTxt = Utils.findRequiredViewAsType(source, R.id.pr_pay_state_txt, "field 'patentStateTxt'", TextView.class);
    target.renewOkDateTxt = Utils.findRequiredViewAsType(source, R.id.pr_pay_inDate_txt, "field 'renewOkDateTxt'", TextView.class);
    target.totalMoneyTxt = Utils.findRequiredViewAsType(source, R.id.pay_total_money_txt, "field 'totalMoneyTxt'", TextView.class);
    target.prPayRenewLySh = Utils.findRequiredViewAsType(source, R.id.pr_pay_renew_ly_sh, "field 'prPayRenewLySh'", TextView.class);
    target.prPayRenewLyShang = Utils.findRequiredViewAsType(source, R.id.pr_pay_renew_ly_shang, "field 'prPayRenewLyShang'", RelativeLayout.class);
    target.prPayRenewArrow = Utils.findRequiredViewAsType(source, R.id.pr_pay_renew_arrow, "field 'prPayRenewArrow'", TextView.class);
    target.prPayAgreeDes = Utils.findRequiredViewAsType(source, R.id.pr_pay_agree_des, "field 'prPayAgreeDes'", TextView.class);
    target.prPayDateCode = Utils.findRequiredViewAsType(source, R.id.pr_pay_date_code, "field 'prPayDateCode'", TextView.class);
    target.ll_weixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'll_weixin'", LinearLayout.class);
    target.ll_zhifubao = Utils.findRequiredViewAsType(source, R.id.ll_zhifubao, "field 'll_zhifubao'", LinearLayout.class);
    target.rl_taxes = Utils.findRequiredViewAsType(source, R.id.rl_taxes, "field 'rl_taxes'", RelativeLayout.class);
    target.tv_taxes = Utils.findRequiredViewAsType(source, R.id.tv_taxes, "field 'tv_taxes'", TextView.class);
    // The switch is looked up once and used twice: cast to Switch for mInvoiceSwitch and given a
    // click listener. The description string names both uses for the failure message.
    switchBtnView = Utils.findRequiredView(source, R.id.switch_btn, "field 'mInvoiceSwitch' and method 'onInvoiceSwitchClick'");
    target.mInvoiceSwitch = Utils.castView(switchBtnView, R.id.switch_btn, "field 'mInvoiceSwitch'", Switch.class);
    // DebouncingOnClickListener filters rapid repeat taps before forwarding the tap to
    // onInvoiceSwitchClick.
    switchBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvoiceSwitchClick(p0);
      }
    });
    target.mInvoiceGroup = Utils.findRequiredViewAsType(source, R.id.invoice_group, "field 'mInvoiceGroup'", Group.class);
    // Two different views share onInvoiceTypeClick. Each passes itself as p0, so the handler can
    // tell them apart by id.
    invoiceTypeView = Utils.findRequiredView(source, R.id.tv_fapiao, "method 'onInvoiceTypeClick'");
    invoiceTypeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvoiceTypeClick(p0);
      }
    });
    tipView = Utils.findRequiredView(source, R.id.tip, "method 'onInvoiceTypeClick'");
    tipView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvoiceTypeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatentRenewPayActivity target = this.target;
    // A second unbind call throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.selectYearBtn = null;
    target.payInfoBtn = null;
    target.feeDecBtn = null;
    target.iv_agree_select = null;
    target.iv_zhifubao_select = null;
    target.iv_weixin_select = null;
    target.patentNameTxt = null;
    target.patentTypeTxt = null;
    target.applyTimeTxt = null;
    target.patentStateTxt = null;
    target.renewOkDateTxt = null;
    target.totalMoneyTxt = null;
    target.prPayRenewLySh = null;
    target.prPayRenewLyShang = null;
    target.prPayRenewArrow = null;
    target.prPayAgreeDes = null;
    target.prPayDateCode = null;
    target.ll_weixin = null;
    target.ll_zhifubao = null;
    target.rl_taxes = null;
    target.tv_taxes = null;
    target.mInvoiceSwitch = null;
    target.mInvoiceGroup = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    switchBtnView.setOnClickListener(null);
    switchBtnView = null;
    invoiceTypeView.setOnClickListener(null);
    invoiceTypeView = null;
    tipView.setOnClickListener(null);
    tipView = null;

    // The base unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
