/*
 * Runs the payment page for renewing one patent's annual fees, from loading the patent's renewal
 * data through order creation, payment and result polling. Launch extras name the patent; renewal
 * info fills the page and preselects the first following year, and each year choice requests a fee
 * estimate that sets the tax, total and fee breakdown. Tapping pay validates the user, agreement
 * and invoice, creates an order, optionally submits the invoice, then sends an encrypted request
 * for an Alipay sign or WeChat Pay parameters. After the payment app returns, the order status is
 * polled until it succeeds or ten queries are spent.
 */
package com.braderex.chaapp.ui.activity.person;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseConfireActivity1;
import com.braderex.chaapp.R;
import com.braderex.chaapp.alipay.AlipayTask;
import com.braderex.chaapp.login.model.PatentRenewInfo;
import com.braderex.chaapp.presenter.PatentRenewPresenter;
import com.braderex.chaapp.presenter.PayPresenter;
import com.braderex.chaapp.ui.activity.ArenewalNoticeActivity;
import com.braderex.chaapp.ui.activity.FeeAndYearInfoActivity;
import com.braderex.chaapp.ui.activity.QiYeFaPiaoDiaogActivity;
import com.braderex.chaapp.ui.activity.patentrenewal.RenewSuccessActivity;
import com.braderex.chaapp.ui.dialog.PatentRenewDialog;
import com.braderex.chaapp.ui.dialog.TipsDialog;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;
import com.braderex.chaapp.ui.dialog.patentrenew.PatentRenewTipDialog;
import com.braderex.chaapp.ui.mine.PatentRenewBeforehand;
import com.braderex.chaapp.ui.constant.AppConstants;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.LogUtils2;
import com.braderex.common.util.PhoneUtils;
import com.braderex.common.util.StringUtil;
import com.braderex.common.util.ToastUtil;
import com.braderex.common.util.UserInfoUtil;
import com.braderex.common.widgets.PayInstructionsDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专利续费-支付界面
 */
public class PatentRenewPayActivity extends BaseConfireActivity1 implements PatentRenewDialog.RenewYearListener {
    private static final String TAG = "PatentRenewPayActivity";
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.pr_pay_renew_ly_shang)
    RelativeLayout prPayRenewLyShang;
    @BindView(R.id.pr_pay_date_code)
    TextView prPayDateCode;
    @BindView(R.id.pr_pay_agree_des)
    TextView prPayAgreeDes;
    @BindView(R.id.pr_pay_renew_arrow)
    TextView prPayRenewArrow;
    @BindView(R.id.pr_pay_renew_ly_sh)
    TextView prPayRenewLySh;
    @BindView(R.id.pr_pay_renew_ly)
    public RelativeLayout selectYearBtn;
    @BindView(R.id.renew_patent_name_txt)
    public TextView patentNameTxt;
    @BindView(R.id.pr_pay_type_txt)
    public TextView patentTypeTxt;
    @BindView(R.id.pr_pay_date_txt)
    public TextView applyTimeTxt;
    @BindView(R.id.pr_pay_state_txt)
    public TextView patentStateTxt;
    @BindView(R.id.pr_pay_inDate_txt)
    public TextView renewOkDateTxt;
    @BindView(R.id.pr_pay_info_ly)
    public RelativeLayout payInfoBtn;
    @BindView(R.id.pr_pay_renew_explain_ly)
    public RelativeLayout feeDecBtn;
    @BindView(R.id.pay_total_money_txt)
    public TextView totalMoneyTxt;
    @BindView(R.id.iv_zhifubao_select)
    public ImageView iv_zhifubao_select;
    @BindView(R.id.iv_weixin_select)
    public ImageView iv_weixin_select;
    @BindView(R.id.ll_zhifubao)
    LinearLayout ll_zhifubao;
    @BindView(R.id.ll_weixin)
    LinearLayout ll_weixin;
    @BindView(R.id.iv_agree_select)
    public ImageView iv_agree_select;

    @BindView(R.id.invoice_group)
    Group mInvoiceGroup;
    @BindView(R.id.switch_btn)
    Switch mInvoiceSwitch;

    @BindView(R.id.rl_taxes)
    RelativeLayout rl_taxes;
    @BindView(R.id.tv_taxes)
    TextView tv_taxes;


    /**
     * Tax explanation dialog, rebuilt on every tap of the tax row so its text uses the current tax
     * rate.
     */
    private TipsDialog taxDialog;

    /**
     * WeChat API handle, used only to check that WeChat is installed and to send the pay request
     * built from the server's parameters.
     */
    private IWXAPI wxApi;
    /**
     * Loads renewal info and fee estimates and creates orders; each result comes back through a
     * callback registered in initData.
     */
    private PatentRenewPresenter renewPresenter;
    /**
     * Requests Alipay signs, WeChat Pay parameters and order status; replaced once in initData
     * before its callbacks are set.
     */
    private PayPresenter payPresenter;
    /**
     * Shown instead of creating an order when the total is above 50000; its click listener does
     * nothing.
     */
    private PatentRenewTipDialog customDialog;

    /**
     * Every following renewal year from the renewal info, filled once in bindPatentInfo; later
     * choices cut sublists from it.
     */
    private final List<Integer> feeYearList = new ArrayList<>();
    /**
     * Labels of the form "第 N 年", one per entry of feeYearList at the same position.
     */
    private final List<String> afterwardYearLabels = new ArrayList<>();

    /**
     * Per-year fee lines from the latest estimate; shown on the order-detail page and summed into
     * the order JSON.
     */
    private List<PatentRenewBeforehand.FeeDetailListBean> feeDetailList = new ArrayList<>();

    /**
     * Years offered by the "1" kind of year dialog; its index is reused to cut feeYearList, so
     * both lists are taken to line up by position.
     */
    private List<Integer> canSelectYears = new ArrayList<>();
    /**
     * Years the fee dialog picks from; a choice at index i charges for entries 0 through i.
     */
    private List<Integer> afterwardYears = new ArrayList<>();

    /**
     * Labels for canSelectYears, shown by the "1" kind of year dialog.
     */
    private ArrayList<String> canSelectYearLabels = new ArrayList<>();
    /**
     * Labels shown by the "2" kind of year dialog, kept the same length and order as
     * afterwardYears.
     */
    private ArrayList<String> yearLabelList = new ArrayList<>();

    /**
     * Renewal date from the renewal info, shown before the chosen year in the year row.
     */
    private String renewDate;
    private String patentId = null;
    private String yearsParam;
    private String renewStartTime;
    private String renewEndTime;
    private PatentRenewInfo patentRenewInfo = null;
    /**
     * Amount charged: the estimate's total fee plus taxAmount; also decides whether the over-50000
     * dialog appears.
     */
    private Double totalMoney = 0.0;
    private String orderNo;
    /**
     * Number of status queries sent; never reset, so the ten-query limit covers the whole life of
     * this screen.
     */
    private int payRetryCount = 0;

    /**
     * Array holding one object with patent, fee, tax and period data; sent as part of both payment
     * requests.
     */
    private JSONArray patentInfoList;
    /**
     * Tax on the current estimate, rounded to two decimals.
     */
    private Double taxAmount = 0.0;

    /**
     * Device description read once in initData and included in every payment request.
     */
    private String deviceInfo;


    /**
     * Opens invoice editing, but only after the same phone-binding and subject-info checks the pay
     * button makes.
     */
    @OnClick({R.id.pr_pay_type_ly, R.id.pr_pay_type_txt})
    public void onInvoiceTypeClick(View v) {
        String info = UserInfoUtil.getDefaultValue(getApplicationContext());
        // An empty default user value means no phone is bound, so the user is sent to bind one
        // instead.
        if (info.equals("")) {
            showBindWeixinDialog("如需购买商品，请先绑定手机");
            return;
        } else {
            if (!UserInfoUtil.hasSubjectInfo(getApplicationContext())) {
                showCompleteInfoDialog("购买商品需要您的公司/个人主体信息，请您及时完善，感谢您的理解及支持！");
                return;
            }

        }

        // Request code 100 lets onActivityResult recognise this page's result code 555, which
        // turns the invoice off.
        Intent i = new Intent(getApplicationContext(), QiYeFaPiaoDiaogActivity.class);
        i.putExtra("ORDER_NUM", "1");
        i.putExtra("type", 2);
        // Passes the current certificate and invoice type only once an invoice bean exists.
        if (invoiceBean != null) {
            i.putExtra("certif_type", invoiceBean.certifType);
            i.putExtra("invoice_type", invoiceBean.invoiceType);
        }
        startActivityForResult(i, 100);
    }

    /**
     * Only shows or hides the invoice fields; the checked-change listener set in initView keeps
     * invoiceConfirmed in step.
     */
    @OnClick(R.id.switch_btn)
    public void onInvoiceSwitchClick(View pView) {
        if (pView instanceof Switch) {
            boolean isOn = ((Switch) pView).isChecked();
            mInvoiceGroup.setVisibility(isOn ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the payment instructions dialog; pressing confirm is the only thing that dismisses it
     * here.
     */
    public void enablePayIfReady() {
        //支付说明弹窗
        PayInstructionsDialog payInstructionsDialog = new PayInstructionsDialog(this, R.style.dialog,
                new PayInstructionsDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                        }
                    }
                });
        payInstructionsDialog.show();
    }


    /**
     * Wires every click handler on the page; WeChat is preselected as the payment method.
     */
    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayShowTitleEnabled(false);
        // Assigns inherited view fields by id, since they are not bound with annotations in this
        // class.
        cityText = (TextView)findViewById(R.id.tv_area);
        citySelectView = (TextView)findViewById(R.id.tv_choose_area);
        accountNameView = (TextView)findViewById(R.id.tv_fuwu_gongsi);
        ownerLayout = (LinearLayout)findViewById(R.id.ll_choose_area);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //选择续费年度弹窗
        selectYearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always opens the dialog with the "2" kind, which lists yearLabelList and comes
                // back to getYear, which loads the fee.
                if (yearLabelList != null) {
                    showRenewYearDialog("2");
                }
            }
        });

        // Sets an empty handler, so a tap on this row does nothing.
        prPayRenewLyShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //订单明细
        payInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no fee lines yet, for example before the first estimate arrives, only a
                // toast is shown.
                if (feeDetailList != null && feeDetailList.size() > 0) {
                    Intent intent = new Intent(PatentRenewPayActivity.this, FeeAndYearInfoActivity.class);
                    intent.putExtra("feeDetailList", (Serializable) feeDetailList);
                    startActivity(intent);
                } else {
                    ToastUtil.show(getApplicationContext(), "订单明细为空~");
                }
            }
        });

        //缴费规则
        feeDecBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row shows the payment instructions dialog.
                enablePayIfReady();
            }
        });

        //支付宝
        ll_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected method deselects it, leaving neither method selected; the
                // pay button then ignores taps.
                if (iv_zhifubao_select.isSelected()) {
                    iv_zhifubao_select.setSelected(false);
                } else {
                    // renewalType 1 marks Alipay; onResume treats only type 2 as a WeChat attempt.
                    renewalType = 1;
                    iv_zhifubao_select.setSelected(true);
                    if (iv_weixin_select.isSelected()) {
                        iv_weixin_select.setSelected(false);
                    }

                }
            }
        });

        // Preselects WeChat without setting renewalType; renewalType changes only when a method
        // row is tapped.
        iv_weixin_select.setSelected(true);//默认选中
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_weixin_select.isSelected()) {
                    iv_weixin_select.setSelected(false);
                } else {
                    iv_weixin_select.setSelected(true);
                    renewalType = 2;
                    if (iv_zhifubao_select.isSelected()) {
                        iv_zhifubao_select.setSelected(false);
                    }
                }
            }
        });

        // Toggles agreement; onConfirmClicked can also set it when the user accepts the confirm
        // dialog.
        iv_agree_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_agree_select.isSelected()) {
                    iv_agree_select.setSelected(false);
                } else {
                    iv_agree_select.setSelected(true);
                }
            }
        });

        // Runs checks in a fixed order and stops at the first failure: payment method, bound
        // phone, subject info, agreement, then invoice fields, then the amount limit.
        tv_pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If neither method is selected the tap does nothing, with no message.
                if (iv_zhifubao_select.isSelected() || iv_weixin_select.isSelected()) {
                    //支付
                    String info = UserInfoUtil.getDefaultValue(getApplicationContext());
                    if (info.equals("")) {
                        showBindWeixinDialog("如需购买商品，请先绑定手机");
                        return;
                    }
                    if (!UserInfoUtil.hasSubjectInfo(getApplicationContext())) {
                        showCompleteInfoDialog("购买商品需要您的公司/个人主体信息，请您及时完善，感谢您的理解及支持！");
                        return;
                    }
                    // Without agreement a confirm dialog opens; accepting it marks the agreement,
                    // and the user must tap pay again.
                    if (!iv_agree_select.isSelected()) {
                        showConfirmDialog("您是否阅读并同意《星禾专利年费缴纳须知事项》？");
                        return;
                    }
                    // With the invoice switch on, every field the chosen invoice type needs must
                    // be non-empty; a type other than "1", "2" or "3" passes with no field checks.
                    if (invoiceConfirmed) {
                        if (invoiceBean == null || invoiceBean.invoiceType == null) {
                            ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                            return;
                        } else {
                            // Type "2" needs a title, phone and email.
                            if (invoiceBean.invoiceType.equals("2")) {
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.invoiceHead)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.phone)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.email)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                            } else if (invoiceBean.invoiceType.equals("3")) {
                                // Type "3" needs a title, code, recipient name, phone and address.
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.invoiceHead)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.invoiceCode)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.userName)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.phone)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.address)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                            } else if (invoiceBean.invoiceType.equals("1")) {
                                // Type "1" needs the most fields: title, code, company phone and
                                // address, bank and account, taxpayer proof, invoice image,
                                // licence, and the recipient's name, phone and address.
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.invoiceHead)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.invoiceCode)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.custPhone)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.custAddr)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.bank)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.bankId)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.taxpayerProve)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.invoiceDataImg)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.businessLicence)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.userName)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.phone)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                                if (StringUtil.isEmptyOrEmptyJson(invoiceBean.address)) {
                                    ToastUtil.show(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                            }
                        }

                    }

                    // True only when totalMoney is above 50000, for example 50000.01; such an
                    // order is not created, only the tip dialog shows.
                    if (Double.valueOf("50000").compareTo(totalMoney) < 0) {
                        customDialog.show();
                    } else {
                        // Marks that an order was started so onResume can tell a return from
                        // WeChat without a success flag apart from a normal resume.
                        isOrderReady = true;
                        showLoading();
                        renewPresenter.createOrder(getApplicationContext());
                    }

                }
            }
        });


        prPayAgreeDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //续费协议说明
                Intent intent = new Intent(PatentRenewPayActivity.this, ArenewalNoticeActivity.class);
                startActivity(intent);
            }
        });

        // Built once so the over-50000 branch of the pay handler can show it.
        customDialog = new PatentRenewTipDialog(PatentRenewPayActivity.this, R.style.selfDefDialog,
                new CustomDialogListener() {
                    @Override
                    public void OnClick(View view) {
                    }
                });
        rl_taxes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Converts the rate to a whole percent by truncation, for example 0.06 becomes 6
                // and 0.065 also becomes 6.
                int percentTax = (int) (renewTax * 100);
                taxDialog =
                        new TipsDialog(PatentRenewPayActivity.this, R.style.selfDefDialog,
                                "税费说明",
                                "专利续费开具发票加收税费" + percentTax + "%税费",
                                new CustomDialogListener() {
                                    @Override
                                    public void OnClick(View v) {
                                        taxDialog.dismiss();
                                    }
                                });
                taxDialog.show();
            }
        });

        // Fixes the invoice label text when the page is set up.
        invoiceTypeText=(TextView)findViewById(R.id.tv_fapiao);
        invoiceTypeText.setText("纸质(商品明细-企业)");
        // The switch's checked state is the only thing that sets invoiceConfirmed from the UI.
        mInvoiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                invoiceConfirmed = isChecked;
            }
        });
    }

    /**
     * Creates the presenters and registers every callback before super.initData runs; the renewal
     * info request is started from onTaxLoaded.
     */
    @Override
    public void initData() {
        renewPresenter = new PatentRenewPresenter();
        payPresenter = new PayPresenter();

        // Registers nothing; this handle is used only for the installed check and sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        // Read once so both payment request paths can include it.
        deviceInfo = PhoneUtils.getDeviceInfo(getApplication());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            patentId = bundle.getString("patent_id", null);
        }

        // Stores the renewal info before binding it; loadRenewFee and buildPatentInfoJson read its
        // patentDetail later.
        renewPresenter.setRenewInfoCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                hideLoadingDialog();
                PatentRenewInfo info = (PatentRenewInfo) o;
                if (info != null) {
                    patentRenewInfo = info;
                    bindPatentInfo(info);
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                hideLoadingDialog();
                if (errorInfo != null) {
                    ToastUtil.show(getApplicationContext(), errorInfo);
                }
            }
        });

        // After an order number arrives, builds the patent JSON and then either submits the
        // invoice first and pays in its success callback, or pays at once.
        renewPresenter.setCreateOrderCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Holds the order number used in the payment request, invoice submission and every
                // status query.
                orderNo = o.toString();
                if (orderNo != null) {
                    if (patentRenewInfo != null && patentRenewInfo.patentDetail != null) {

                        // Must run before either payment request, since both send patentInfoList.
                        buildPatentInfoJson();

                        if (patentId != null) {
                            //提交订单
                            invoiceBean.orderNo = orderNo;
                            // With an invoice, payment is requested only after the invoice
                            // submission succeeds; an invoice error hides the loading and shows
                            // the message.
                            if (invoiceConfirmed) {
                                invoicePresenter.setInvoiceCallback(new IDataCallBack() {
                                // Builds the same request as the no-invoice path except that
                                // "invoice" is "1"; the pKey argument is not read.
                                private void requestPayment(String pKey) {
                                    JSONObject jsonObject = new JSONObject();
                                    String param = null;
                                    try {
                                        jsonObject.put("outTradeNo", orderNo);//商户订单号
                                        jsonObject.put("totalFee", StringUtil.formatTwoDecimals(totalMoney));
                                        jsonObject.put("applyGoodsType", 6);//6 --专利续费
                                        jsonObject.put("deviceInfo", deviceInfo);
                                        jsonObject.put("invoice", "1");
                                        jsonObject.put("bankCode", bankName);
                                        jsonObject.put("accountCode", accountCode);//账户代码
                                        jsonObject.put("accountName", accountName);
                                        jsonObject.put("accountNo", accountNum);
                                        jsonObject.put("subjectCode", subjectCode);
                                        jsonObject.put("subjectName", companyName);
                                        jsonObject.put("patentInfoList", patentInfoList);

                                        LogHelper.logDebug(jsonObject.toString());

                                        param = EncryptUtils.encrypt(jsonObject.toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // If building or encrypting the JSON throws, param stays null
                                    // and no payment request is sent.
                                    if (param != null) {
                                        MobclickAgent.onEvent(PatentRenewPayActivity.this, "xufeizhifu");
                                        // The selected Alipay icon decides the path; any other
                                        // state requests WeChat Pay.
                                        if (iv_zhifubao_select.isSelected()) {
                                            payPresenter.requestAlipaySign(getApplicationContext(), param);
                                        } else {
                                            payPresenter.requestWxPay(getApplicationContext(), param);
                                        }
                                    }
                                }

                                @Override
                                public void onSuccess(Object pData) {
                                    requestPayment((String) pData);
                                }

                                @Override
                                public void onError(int errorCode, String errorInfo) {
                                    hideLoadingDialog();
                                    ToastUtil.show(PatentRenewPayActivity.this, "" + errorInfo);
                                }
                            });
                                // The order number set on the invoice bean just above ties the
                                // invoice to this order.
                                invoicePresenter.submitInvoice(getApplicationContext(),invoiceBean.invoiceType,invoiceBean.certifType,invoiceBean.invoiceHead,invoiceBean.invoiceCode,invoiceBean.orderNo,invoiceBean.phone
                                        ,invoiceBean.email, invoiceBean.userName,invoiceBean.content,invoiceBean.crmid,invoiceBean.address, invoiceBean.custAddr, invoiceBean.custPhone,invoiceBean.taxpayerProve,
                                        invoiceBean.businessLicence, invoiceBean.bank,invoiceBean.bankId,invoiceBean.invoiceDataImg,invoiceBean.invoiceAddress);
                            } else {
                                // No-invoice path: same payload with "invoice" set to "0",
                                // encrypted as one string and sent to whichever pay method is
                                // selected.
                                JSONObject jsonObject = new JSONObject();
                                String param = null;
                                try {
                                    jsonObject.put("outTradeNo", orderNo);//商户订单号
                                    jsonObject.put("totalFee", StringUtil.formatTwoDecimals(totalMoney));
                                    jsonObject.put("applyGoodsType", 6);//6 --专利续费
                                    jsonObject.put("deviceInfo", deviceInfo);
                                    jsonObject.put("invoice", "0");
                                    jsonObject.put("bankCode", bankName);
                                    jsonObject.put("accountCode", accountCode);//账户代码
                                    jsonObject.put("accountName", accountName);
                                    jsonObject.put("accountNo", accountNum);
                                    jsonObject.put("subjectCode", subjectCode);
                                    jsonObject.put("subjectName", companyName);
                                    jsonObject.put("patentInfoList", patentInfoList);

                                    LogHelper.logDebug(jsonObject.toString());

                                    param = EncryptUtils.encrypt(jsonObject.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (param != null) {
                                    MobclickAgent.onEvent(PatentRenewPayActivity.this, "xufeizhifu");
                                    if (iv_zhifubao_select.isSelected()) {
                                        payPresenter.requestAlipaySign(getApplicationContext(), param);
                                    } else {
                                        payPresenter.requestWxPay(getApplicationContext(), param);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                hideLoadingDialog();
                if (errorInfo != null) {
                    ToastUtil.show(getApplicationContext(), errorInfo);
                }
            }
        });

        // Replaces the instance created at the top of initData; all pay callbacks are set on this
        // one.
        payPresenter = new PayPresenter();
        payPresenter.setAlipaySignCallback(new IDataCallBack() {
            // A received sign hides the loading and starts the Alipay SDK; an empty sign does
            // nothing further.
            private void onAliPaySign(String pAliPaySign) {
                hideLoadingDialog();
                payWithAlipay(pAliPaySign);
            }

            @Override
            public void onSuccess(Object o) {
                onAliPaySign((String) o);
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                hideLoadingDialog();
                if (!TextUtils.isEmpty(errorInfo)) {
                    ToastUtil.show(getApplicationContext(), errorInfo);
                }
            }
        });
        payPresenter.setWxPayCallback(new IDataCallBack() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                hideLoadingDialog();
                if (!TextUtils.isEmpty(errorInfo)) {
                    ToastUtil.show(getApplicationContext(), errorInfo);
                }
            }

            @Override
            public void onSuccess(Object o) {
                try {
                    // The result is expected as a map; a wrong type throws, is caught below and
                    // only the loading is hidden.
                    LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>) o;
                    // A null map, or one with a "retcode" key, sends no request to WeChat.
                    if (data == null || data.containsKey("retcode")) {
                    } else {
                        // Copies the server's lowercase keys into the SDK's PayReq fields one by
                        // one.
                        PayReq req = new PayReq();
                        req.appId = (String) data.get("appid");
                        req.partnerId = (String) data.get("partnerid");
                        req.prepayId = (String) data.get("prepayid");
                        req.nonceStr = (String) data.get("noncestr");
                        req.timeStamp = (String) data.get("timestamp");
                        req.packageValue = (String) data.get("package");
                        req.sign = (String) data.get("sign");

                        // extData carries {"type":"101","data":{}} along with the request.
                        JSONObject dataObj = new JSONObject();
                        JSONObject json = new JSONObject();
                        json.put("type", "101");
                        json.put("data", dataObj);
                        req.extData = json.toString();

                        // Without WeChat installed, only a toast is shown and no request is sent.
                        if (wxApi.isWXAppInstalled()) {
                            wxApi.sendReq(req);
                        } else {
                            ToastUtil.show(getApplicationContext(), "未安装微信");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs on every path, including after a caught exception.
                hideLoadingDialog();
            }
        });
        // Polls order status: status 1 opens the success page; any other status or an error asks
        // again until payRetryCount reaches 10, then opens the renewal list.
        payPresenter.setPayStatusCallback(new IDataCallBack() {
            // Queries are sent back to back, with no delay between them; with payRetryCount
            // starting at 0, at most ten are sent.
            private void tryNext(Integer status) {
                if (status == 1) {
                    hideLoadingDialog();
                    Intent intent = new Intent(PatentRenewPayActivity.this, RenewSuccessActivity.class);
                    intent.putExtra("money", StringUtil.formatMoney(totalMoney));
                    intent.putExtra("nums", "1");
                    intent.putExtra("order_num", orderNo);
                    startActivity(intent);
                    finish();
                } else {
                    if (payRetryCount < 10) {
                        queryPayResult();
                    } else {
                        hideLoadingDialog();
                        Intent intent = new Intent(PatentRenewPayActivity.this, MyPatentRenewalActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onSuccess(Object o) {
                tryNext((Integer) o);
            }

            // Errors use the same retry budget as an unpaid status.
            @Override
            public void onError(int errorCode, String errorInfo) {
                if (payRetryCount < 10) {
                    queryPayResult();
                } else {
                    hideLoadingDialog();
                    Intent intent = new Intent(PatentRenewPayActivity.this, MyPatentRenewalActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Each fee estimate replaces the tax, total and fee lines through bindBeforehandInfo.
        renewPresenter.setBeforehandCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                hideLoadingDialog();
                PatentRenewBeforehand info = (PatentRenewBeforehand) o;
                if (info != null) {
                    bindBeforehandInfo(info);
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                hideLoadingDialog();
                if (errorInfo != null) {
                    ToastUtil.show(getApplicationContext(), errorInfo);
                }
            }
        });
        // Called after every callback above is registered.
        super.initData();
    }

    /**
     * Reads the patent number and type from the launch extras and requests renewal info; without
     * extras no request is made.
     */
    @Override
    protected void onTaxLoaded() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String patentNumber = bundle.getString("patent_number", null);
            String patentType = bundle.getString("patent_type", null);
            showLoading();
            renewPresenter.getRenewInfo(patentNumber, patentType, patentId, getApplicationContext());
        }
    }

    /**
     * researchYears "2" lists yearLabelList and "1" lists canSelectYearLabels; other values give
     * the dialog no list.
     */
    private void showRenewYearDialog(String researchYears) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fTransaction = fm.beginTransaction();
        PatentRenewDialog dialog = new PatentRenewDialog(researchYears);
        Bundle args = new Bundle();
        if (researchYears.equals("2")) {
            if (yearLabelList != null) {
                args.putStringArrayList("renew_year", yearLabelList);
            }
        } else if (researchYears.equals("1")) {
            if (canSelectYearLabels != null) {
                args.putStringArrayList("renew_year", canSelectYearLabels);
            }
        }
        dialog.setArguments(args);
        dialog.setYearListener(PatentRenewPayActivity.this);
        // Removes a dialog already shown under the same tag so only one is attached.
        PatentRenewDialog oldDialog = (PatentRenewDialog) fm.findFragmentByTag("renewDialog");
        if (oldDialog != null) {
            fTransaction.remove(oldDialog);
        }
        fTransaction.add(dialog, "renewDialog");
        // Allows commit even after state is saved, so a late tap does not throw.
        fTransaction.commitAllowingStateLoss();
    }

    /**
     * Called by the dialog with the chosen index and the dialog kind; "2" loads the fee for that
     * index.
     */
    @Override
    public void getYear(int pYearIndex, String researchYears) {
        if ("1".equals(researchYears)) {
            int operateYearInt;
            // Reads the chosen year before pYearIndex is moved past it.
            operateYearInt = canSelectYears.get(pYearIndex);
            // Later years start one past the choice; for example choosing index 0 with feeYearList
            // [3,4,5,6] leaves yearLabelList and afterwardYears as the entries for 4, 5 and 6.
            pYearIndex = pYearIndex + 1; // 加1,
            yearLabelList.clear();
            // subList throws if the index plus one is larger than the list, so the choice must sit
            // within feeYearList's range.
            yearLabelList.addAll(afterwardYearLabels.subList(pYearIndex, afterwardYearLabels.size()));
            afterwardYears.clear();
            afterwardYears.addAll(feeYearList.subList(pYearIndex, feeYearList.size()));
            prPayRenewLySh.setText(StringUtil.trimOrDash(renewDate) + "  第" + operateYearInt + "年");
            prPayRenewArrow.setText("");
            // Clears the period, since no fee is loaded for the new range until a year is picked
            // again.
            renewOkDateTxt.setText("--");
        } else if ("2".equals(researchYears)){
            loadRenewFee(pYearIndex);
        }
    }

    /**
     * Fills the patent fields, builds the year lists and labels, and loads the fee for the first
     * following year.
     */
    private void bindPatentInfo(PatentRenewInfo patentRenewInfo) {
        int backwardYearlnt = 0;
        // A missing or non-numeric year leaves 0, shown as "第0年".
        try {
            backwardYearlnt = Integer.valueOf(patentRenewInfo.backwardYear);
        } catch (Exception e) {
        }
        // Kept for getYear, which rebuilds the year row text.
        renewDate = patentRenewInfo.backwardDate;
        if (patentRenewInfo.patentDetail != null) {

            prPayRenewLySh.setText(StringUtil.trimOrDash(patentRenewInfo.backwardDate) + "  第" + backwardYearlnt + "年");

            String patentName = patentRenewInfo.patentDetail.patentName;
            patentNameTxt.setText(patentName == null ? "--" : patentName);


            String patentType = patentRenewInfo.patentDetail.patentType;
            patentTypeTxt.setText(patentType == null ? "--" : patentType);

            String patentApplyTime = patentRenewInfo.patentDetail.applyDate;
            applyTimeTxt.setText(patentApplyTime == null ? "--" : patentApplyTime);

            //法律状态
            String lawStatus = patentRenewInfo.patentDetail.lawStatus;

            // Shows the updating message for null, empty or the literal text "null".
            if (TextUtils.isEmpty(lawStatus) || "".equals(lawStatus) || "null".equals(lawStatus)) {
                patentStateTxt.setText("法律信息状态正在更新中");
            } else {
                patentStateTxt.setText(lawStatus);
            }

            String patentCode = patentRenewInfo.patentDetail.applyCode;
            prPayDateCode.setText(patentCode == null ? "--" : patentCode);

            // The lists and labels below are filled only when patentDetail is present.
            canSelectYears = patentRenewInfo.canSelectYear;
            if (canSelectYears != null) {
                canSelectYearLabels = new ArrayList<>();
                for (Integer year : canSelectYears) {
                    String label = "第 " + year + " 年";
                    canSelectYearLabels.add(label);
                }
            }

            // feeYearList keeps the full list while afterwardYears is narrowed later by getYear.
            if (patentRenewInfo.afterwards != null) {
                feeYearList.addAll(patentRenewInfo.afterwards);
                afterwardYears = patentRenewInfo.afterwards;
            }

            for (Integer year : feeYearList) {
                String label = "第 " + year + " 年";
                afterwardYearLabels.add(label);
            }

            // The fee dialog starts with every following year.
            yearLabelList.addAll(afterwardYearLabels);

            //加载费用
            if (yearLabelList != null && yearLabelList.size() > 0) {
                // Preselects the first year; loadRenewFee then rewrites this text as "第N年".
                prPayRenewArrow.setText(yearLabelList.get(0));
                loadRenewFee(0);
            }
            renewOkDateTxt.setText("--");

        }
    }

    /**
     * Charges for every year from the first up to the chosen index; for example afterwardYears
     * [3,4,5] with index 1 sends "3,4" and shows "第4年".
     */
    private void loadRenewFee(int pIndex) {
        if (afterwardYears != null && afterwardYears.size() > 0) {
            // The index must be within afterwardYears, or get throws.
            int operateYearInt = afterwardYears.get(pIndex);
            prPayRenewArrow.setText("第" + operateYearInt + "年");
            List<Integer> subYears = afterwardYears.subList(0, pIndex + 1);
            StringBuilder builder = new StringBuilder();
            for (Integer year : subYears) {
                builder.append(year);
                builder.append(",");
            }
            if (builder.length() > 0) {
                // Drops the trailing comma, so "3,4," becomes "3,4".
                yearsParam = builder.substring(0, builder.length() - 1);
                String applyDate = patentRenewInfo.patentDetail.applyDate;
                String patentType = patentRenewInfo.patentDetail.patentType;
                String lawStatus = patentRenewInfo.patentDetail.lawStatus;
                showLoading();
                // Result arrives in the beforehand callback, which fills tax, total and fee lines.
                renewPresenter.
                        getRenewBeforehand(patentId, applyDate, patentType, lawStatus, patentRenewInfo.backwardDate, yearsParam, getApplicationContext());
            }
        }
    }

    /**
     * Sets the period, tax and total from an estimate; for example a total fee of 900 at a rate of
     * 0.06 gives tax 54.00 and total 954.00.
     */
    private void bindBeforehandInfo(PatentRenewBeforehand result) {
        renewStartTime = result.renewStartTime;
        renewEndTime = result.renewEndTime;
        String dateInfo = renewStartTime + " 至 " + renewEndTime;
        renewOkDateTxt.setText(dateInfo);
        double allFee = result.totalAllFee;
        // Tax is rounded before it is added, so the total is the fee plus the shown tax.
        taxAmount = StringUtil.roundToTwoDecimals(allFee * renewTax);
        tv_taxes.setText("¥" + StringUtil.parseAndFormatTwoDecimals(taxAmount.toString()));

        // The amount later sent as totalFee and checked against the 50000 limit.
        totalMoney = allFee + taxAmount;
        String formatTotalMoney = StringUtil.formatMoney(totalMoney);

        totalMoneyTxt.setText("¥" + formatTotalMoney);
        // Replaced with each estimate so the order JSON matches the latest shown figures.
        feeDetailList = result.feeDetailList;
    }

    /**
     * Sums the fee lines into one patent object; for example lines with guanFee 900 and 1200 give
     * shouldPayPayment 2100.
     */
    private void buildPatentInfoJson() {
        JSONArray feeOverdue = new JSONArray();
        patentInfoList = new JSONArray();

        // With no fee lines the array stays empty and is sent that way.
        if (feeDetailList == null) {
            return;
        }

        double total_renew_fee = 0;
        double total_delay_fee = 0;
        double total_renew_reali_fee = 0;

        // zhiNaJinFee sums into feeOverdue, recoverFee into recoverFee and guanFee into
        // shouldPayPayment, while each line's year is listed.
        for (PatentRenewBeforehand.FeeDetailListBean bean : feeDetailList) {
            feeOverdue.put(bean.year);
            total_renew_reali_fee += bean.zhiNaJinFee;
            total_delay_fee += bean.recoverFee;
            total_renew_fee += bean.guanFee;
        }

        try {

            JSONObject dataObj = new JSONObject();
            // Sends patentId, the launch extra, under the applyCode key.
            dataObj.put("applyCode", patentId);//专利号
            dataObj.put("patentName", patentRenewInfo.patentDetail.patentName);
            dataObj.put("payPayment", totalMoney);
            dataObj.put("shouldPayPayment", total_renew_fee);
            dataObj.put("tax", taxAmount);
            dataObj.put("feeOverdue", total_renew_reali_fee);
            dataObj.put("recoverFee", total_delay_fee);
            dataObj.put("renewStartTime", renewStartTime);
            dataObj.put("renewEndTime", renewEndTime);
            dataObj.put("year", feeOverdue);
            patentInfoList.put(dataObj) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the Alipay SDK with the sign; success polls the order status and failure opens the
     * renewal list.
     */
    private void payWithAlipay(String pAliPaySign) {
        if (!TextUtils.isEmpty(pAliPaySign)) {
            AlipayTask ali = new AlipayTask();
            ali.pay(this, pAliPaySign);
            // The listener is set after pay is called, on the same task object.
            ali.setAppPayListener(new AlipayTask.AppPayListener() {
                @Override
                public void onComplete() {
                    ToastUtil.show(getApplicationContext(), "支付成功");
                    showLoading();
                    queryPayResult();

                }

                @Override
                public void onError(String code) {
                    // Logs the failure code, then leaves for the renewal list without polling.
                    LogUtils2.logInfo("tag --支付宝支付失败--", "--失败编码---" + code);
                    jumpToPatentRenewal();
                }
            });
        }
    }

    /**
     * Each call sends one status query and counts it against the ten-query limit.
     */
    private void queryPayResult() {
        payPresenter.queryPayStatus(getApplicationContext(), orderNo);
        payRetryCount++;
    }

    /**
     * Accepting the agreement dialog marks the agreement, so the next pay tap passes that check.
     */
    @Override
    protected void onConfirmClicked() {
        iv_agree_select.setSelected(true);
    }

    /**
     * A flag of 1 starts status polling; any other value leaves for the renewal list.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A static flag this class only reads and resets to 0.
        if (AppConstants.wxPayStatus == 1) {
            showLoading();
            queryPayResult();
        } else {
            jumpToPatentRenewal();
        }
    }

    /**
     * Resets the flag before polling so a later resume does not poll again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppConstants.wxPayStatus == 1) {
            AppConstants.wxPayStatus = 0;
            showLoading();
            queryPayResult();
        } else if (isOrderReady && renewalType == 2) {
            jumpToPatentRenewal();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared flag so a later instance does not see this payment's result.
        AppConstants.wxPayStatus = 0;
        if (renewPresenter != null) {
            renewPresenter.release();
        }
        if (payPresenter != null) {
            payPresenter.release();
        }
        super.onDestroy();
    }
    //开票页返回555时关闭开票
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 555 from the invoice page turns the switch, its flag and the invoice fields off
        // together.
        if(requestCode==100&&resultCode==555){
            invoiceConfirmed=false;
            mInvoiceSwitch.setChecked(false);
            mInvoiceGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patent_renew_pay;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }
}
