/*
 * Runs the shared flow of a renewal payment screen. BaseActivity runs the subclass's initView
 * first, so the area, subject and invoice views are either assigned or left null and skipped
 * before initData here registers callbacks and sends requests. initData asks for the tax rate and
 * then starts location; the fix, or an area picked by hand in the address dialog, leads to a
 * subject lookup whose reply fills the account fields sent with payment. The invoice chosen on
 * another screen comes back through onActivityResult and replaces invoiceBean and invoiceInfo
 * together. onDestroy stops location and detaches the three presenters before the base cleanup.
 */
package com.braderex.chaapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.braderex.chaapp.bean.FaPiaoBean;
import com.braderex.chaapp.bean.OrderTaxesBean;
import com.braderex.chaapp.bean.ZhuTiDetailBean;
import com.braderex.chaapp.login.activity.WeiXinLoginActivity;
import com.braderex.chaapp.presenter.AccountPresenter;
import com.braderex.chaapp.presenter.InvoicePresenter;
import com.braderex.chaapp.presenter.OrderPresenter2;
import com.braderex.chaapp.ui.activity.CompleteInformationActivity;
import com.braderex.chaapp.ui.activity.person.MyPatentRenewalActivity;
import com.braderex.chaapp.ui.adapter.AddressSelector2;
import com.braderex.chaapp.ui.dialog.AddressSelectorDialog;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;
import com.braderex.chaapp.ui.dialog.patentrenew.PatentRenewTipsDialog;
import com.braderex.common.location.LocationHelper;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.NormalDialog;
import com.braderex.common.util.ToastUtils;

/**
 * Base screen for paying patent renewals (WeChat or Alipay). It loads the renewal tax rate and
 * then calls onTaxLoaded, looks up the service subject for the located or chosen area, keeps the
 * invoice chosen on the invoice screen, and offers the bind-phone, subject-info and agreement
 * prompts. Subclasses assign the area, subject and invoice views in initView, register their own
 * callbacks in initData and call super.initData() last.
 */
public abstract class BaseConfireActivity1 extends BaseActivity {

    /**
     * Bound by ButterKnife in BaseActivity.onCreate, so every subclass layout needs a view with id
     * tv_pay_now.
     */
    @BindView(R.id.tv_pay_now)
    public TextView tv_pay_now;

    /**
     * 发票类型文字；由子类在 initView 中赋值
     */
    protected TextView invoiceTypeText;
    /**
     * 定位/所选地区；由子类在 initView 中赋值
     */
    protected TextView cityText;
    /**
     * 手动选择地区
     */
    protected TextView citySelectView;
    /**
     * 服务主体（公司）名称
     */
    protected TextView accountNameView;
    /**
     * 手动选择地区的一行，主体 byOwner 为 "0" 时显示
     */
    protected LinearLayout ownerLayout;

    /**
     * 发票信息。The two names are one object: both are replaced together when the invoice screen
     * returns a new one.
     */
    protected FaPiaoBean invoiceBean = new FaPiaoBean();
    /**
     * A field written through either name is seen through the other until onActivityResult assigns
     * both again.
     */
    protected FaPiaoBean invoiceInfo = invoiceBean;
    /**
     * 是否开票（开票开关）
     */
    protected boolean invoiceConfirmed = false;
    /**
     * 支付方式 1 支付宝 2 微信（默认微信）
     */
    protected int renewalType = 2;
    /**
     * 已提交支付，回到页面时据此判断是否未完成支付
     */
    protected boolean isOrderReady = false;
    /**
     * 专利续费税率，例如 0.06；服务器返回前为 0.0
     */
    protected Double renewTax = 0.0;

    /**
     * taxPresenter and accountPresenter get their callbacks in initData; all three are detached in
     * onDestroy.
     */
    protected InvoicePresenter invoicePresenter = new InvoicePresenter();
    protected AccountPresenter accountPresenter = new AccountPresenter();
    protected OrderPresenter2 taxPresenter = new OrderPresenter2();

    /**
     * 服务主体信息，随支付请求发送
     */
    protected String accountNum;
    protected String accountCode;
    protected String bankName;
    protected String subjectCode;
    protected String companyName;
    protected String accountName;

    /**
     * Created in initData and released in onDestroy, where a null check covers a destroy before
     * initData.
     */
    private LocationHelper locationHelper;
    private AMapLocationListener locationListener;
    private PatentRenewTipsDialog agreementDialog;

    @Override
    public void initData() {
        // Registered before loadTaxes at the end of this block, so the callback is in place when
        // the request goes out.
        taxPresenter.setTaxesCallback(new IDataCallBack<OrderTaxesBean>() {
            @Override
            public void onSuccess(OrderTaxesBean data) {
                // A reply without renew_tax keeps the rate at 0.0.
                if (data != null && data.renew_tax != null) {
                    renewTax = data.renew_tax;
                }
                // onTaxLoaded runs on every successful reply, even one without renew_tax; for
                // example, renew_tax 0.06 sets renewTax to 0.06 first, while a missing value
                // leaves 0.0.
                onTaxLoaded();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure onTaxLoaded is not called, so the data a subclass loads there is not
                // requested; the toast appears only for a non-empty message.
                hideLoadingDialog();
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), errorMsg);
                }
            }
        });
        taxPresenter.loadTaxes(getApplicationContext());

        accountPresenter.setSubjectDetailCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A null reply leaves the earlier subject fields untouched but still hides the
                // loading dialog.
                ZhuTiDetailBean bean = (ZhuTiDetailBean) data;
                if (bean != null) {
                    bankName = bean.bankName;
                    accountCode = bean.accountCode;
                    accountName = bean.accountName;
                    accountNum = bean.accountNum;
                    subjectCode = bean.subjectCode;
                    companyName = bean.name;
                    if (accountNameView != null) {
                        accountNameView.setText(bean.name);
                    }
                    // byOwner "0" lets the user pick the area by hand.
                    if ("0".equals(bean.byOwner) && ownerLayout != null) {
                        // The row is only ever made visible here, never hidden, so it stays shown
                        // after a later subject with another byOwner.
                        ownerLayout.setVisibility(View.VISIBLE);
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (accountNameView != null) {
                    // Only the name view changes; accountNum, bankName and the other subject
                    // fields keep what an earlier reply set.
                    accountNameView.setText("未查询到公司主体");
                }
                hideLoadingDialog();
            }
        });

        // Wired only when the subclass assigned citySelectView in initView; otherwise an area
        // cannot be picked by hand.
        if (citySelectView != null) {
            citySelectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddressSelector();
                }
            });
        }

        locationHelper = new LocationHelper(getApplicationContext());
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The first fix stops location; a failed fix falls back to "北京市".
                if (location != null && location.getErrorCode() == 0 && !TextUtils.isEmpty(location.getCity())) {
                    locationHelper.stopLocation();
                    setCityText(location.getCity());
                    loadSubject(location.getCity());
                } else {
                    locationHelper.stopLocation();
                    setCityText("定位失败");
                    // Example: a fix with error code 0 and city 上海市 shows and queries 上海市; any
                    // error shows 定位失败 on screen but queries the subject for 北京市.
                    loadSubject("北京市");
                }
            }
        };
        locationHelper.setLocationListener(locationListener);
        // Started only after the listener is set, so the first fix has a receiver.
        locationHelper.startLocation();
    }

    private void setCityText(String text) {
        if (cityText != null) {
            cityText.setText(text);
        }
    }

    /**
     * 按地区查询服务主体（专利续费没有商品编号）
     */
    private void loadSubject(String area) {
        // Every subject lookup passes null as the product number and "0" as the last argument;
        // only the area varies.
        accountPresenter.loadSubjectDetail(getApplicationContext(), area, null, "0");
    }

    private void showAddressSelector() {
        final AddressSelectorDialog dialog = new AddressSelectorDialog(this);
        // The selector reports province, city, county and street; only province and city are used.
        dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(com.smarttop.library.bean.Province province, com.smarttop.library.bean.City city,
                    com.smarttop.library.bean.County district, com.smarttop.library.bean.Street street) {
                // Same rule as BaseConfireActivity: a province ending in "市" stands alone,
                // otherwise the city is queried and shown after its province.
                String area = null;
                String prefix = "";
                if (province != null) {
                    if (province.name.endsWith("市")) {
                        area = province.name;
                    } else if (city != null) {
                        area = city.name;
                        prefix = province.name;
                    }
                }
                if (area != null) {
                    // Examples: 广东省 with 广州市 shows 广东省 广州市 and queries 广州市; 北京市 leaves the prefix
                    // empty, so it is shown after a leading space and queried as 北京市. With no
                    // usable area nothing is shown or queried, but the dialog still closes.
                    setCityText(prefix + " " + area);
                    // The loading dialog shown here is hidden by both the success and the error
                    // callback of the subject lookup.
                    showLoading();
                    loadSubject(area);
                }
                dialog.dismiss();
            }
        });
        dialog.setOnDialogCloseListener(new AddressSelector2.OnDialogCloseListener() {
            @Override
            public void dialogclose() {
                // Closing the selector sends no query and leaves the area text unchanged.
                dialog.dismiss();
            }
        });
        // Styling only: line spacing and the colours of text, selected tab and indicator.
        dialog.setLineSpacing(14.0F);
        dialog.setTextColor(R.color.indicator_color);
        dialog.setSelectedTab(R.color.no_select_color);
        dialog.setIndicatorColor(R.color.select_color);
        dialog.show();
    }

    /**
     * 税率返回后调用；子类在此加载依赖税率的数据
     */
    protected void onTaxLoaded() {
    }

    /**
     * 在协议对话框中点了"同意"
     */
    protected void onConfirmClicked() {
    }

    /**
     * 未完成支付时回到专利续费列表
     */
    protected void jumpToPatentRenewal() {
        // finish runs after starting the list, so Back from the list does not return to this
        // unpaid screen.
        startActivity(new Intent(this, MyPatentRenewalActivity.class));
        finish();
    }

    /**
     * 提示去绑定手机
     */
    protected void showBindPhoneDialog(String message) {
        NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent(BaseConfireActivity1.this, WeiXinLoginActivity.class));
            }
        });
        // Only a positive button is set; the dialog offers no cancel button of its own.
        builder.create(R.layout.dialog_custom_normal).show();
    }

    protected void showBindWeixinDialog(String message) {
        // Same dialog as showBindPhoneDialog, including its WeiXinLoginActivity target.
        showBindPhoneDialog(message);
    }

    /**
     * 提示完善主体信息
     */
    protected void showSubjectInfoDialog(String message) {
        NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent(BaseConfireActivity1.this, CompleteInformationActivity.class));
            }
        });
        builder.create(R.layout.dialog_custom_normal).show();
    }

    protected void showCompleteInfoDialog(String message) {
        // Same dialog as showSubjectInfoDialog.
        showSubjectInfoDialog(message);
    }

    /**
     * 阅读协议提示："同意"调用 onConfirmClicked 并关闭，"取消"只关闭
     */
    protected void showAgreementDialog(String message) {
        // Kept in a field because the listener, built before the dialog exists, must reach it to
        // dismiss it; 同意 runs onConfirmClicked while the dialog is still open and then closes it.
        agreementDialog = new PatentRenewTipsDialog(this, R.style.selfDefDialog, "提示", message, "取消", "同意",
                new CustomDialogListener() {
                    @Override
                    public void OnClick(View v) {
                        switch (v.getId()) {
                            case R.id.dlg_no:
                                agreementDialog.dismiss();
                                break;
                            case R.id.dlg_yes:
                                onConfirmClicked();
                                agreementDialog.dismiss();
                                break;
                        }
                    }
                });
        agreementDialog.show();
    }

    protected void showConfirmDialog(String message) {
        // Alias of showAgreementDialog.
        showAgreementDialog(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the invoice screen; 666 brings the chosen invoice back. The label follows
        // certifType ("2" 个人, "1" 企业) and invoiceType ("2" 电子, "1" 增值税, "3" 纸质).
        if (requestCode == 100 && resultCode == 666 && data != null) {
            // A missing extra yields null, so both names become null and the label is left as it
            // was.
            invoiceBean = (FaPiaoBean) data.getSerializableExtra("bean");
            invoiceInfo = invoiceBean;
            if (invoiceBean != null && invoiceBean.certifType != null && invoiceBean.invoiceType != null
                    && invoiceTypeText != null) {
                String owner = null;
                if (invoiceBean.certifType.equals("2")) {
                    owner = "个人";
                } else if (invoiceBean.certifType.equals("1")) {
                    owner = "企业";
                }
                String kind = null;
                if (invoiceBean.invoiceType.equals("2")) {
                    kind = "电子";
                } else if (invoiceBean.invoiceType.equals("1")) {
                    kind = "增值税";
                } else if (invoiceBean.invoiceType.equals("3")) {
                    kind = "纸质";
                }
                // Example: certifType "1" with invoiceType "2" gives 电子(商品明细-企业); any other code
                // for either field leaves the label unchanged.
                if (owner != null && kind != null) {
                    invoiceTypeText.setText(kind + "(商品明细-" + owner + ")");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed and location stopped before the presenters are detached;
        // super.onDestroy comes last and hides the loading dialog, unbinds the views and leaves
        // ActivityStack.
        if (locationHelper != null) {
            locationHelper.removeLocationListener(locationListener);
            locationHelper.stopLocation();
        }
        accountPresenter.detach();
        taxPresenter.detach();
        invoicePresenter.detach();
        super.onDestroy();
    }
}
