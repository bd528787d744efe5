/*
 * Shows the order confirmation screen for patent renewal fees and takes payment through Alipay or
 * WeChat Pay. onTaxLoaded builds the patent list, the money and tax totals and the JSON patent
 * payload from intent extras, then attaches a list adapter whose footer holds the payment,
 * agreement, tax and invoice controls. initData wires presenter callbacks that deliver the order
 * number, the payment signatures and the payment status. The pay button validates the user and
 * invoice state, may submit the invoice first, then encrypts the order payload and requests a
 * signature. After the payment app returns, the status is polled up to ten times in a chain, using
 * the shared orderNum, totalMoney, patentCount and queryCount.
 */
package com.braderex.chaapp.ui.activity.patentrenewal;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseConfireActivity1;
import com.braderex.chaapp.R;
import com.braderex.chaapp.alipay.AlipayTask;
import com.braderex.chaapp.bean.PatentRenewalCompanyBean;
import com.braderex.chaapp.bean.RenewalChildBean;
import com.braderex.chaapp.bean.RenewalGroupBean;
import com.braderex.chaapp.bean.ToBePaidBean;
import com.braderex.chaapp.presenter.PatentRenewalPresenter;
import com.braderex.chaapp.presenter.OrderPresenter;
import com.braderex.chaapp.ui.activity.ArenewalNoticeActivity;
import com.braderex.chaapp.ui.activity.QiYeFaPiaoDiaogActivity;
import com.braderex.chaapp.ui.activity.person.MyPatentRenewalActivity;
import com.braderex.chaapp.ui.adapter.renewal.HeaderWrapperAdapter;
import com.braderex.chaapp.ui.adapter.renewal.RenewalChildAdapter;
import com.braderex.chaapp.ui.adapter.renewal.RenewalGroupAdapter;
import com.braderex.chaapp.ui.dialog.ContractTipsDialog2;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;
import com.braderex.chaapp.ui.dialog.patentrenew.PatentTipsDialog;
import com.braderex.common.AppConfig;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.PhoneUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.LogUtils2;
import com.braderex.common.util.EncryptUtils;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseConfireActivity1 {
    @BindView(R.id.recylerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    /**
     * WeChat API handle created in initData; the WeChat sign callback uses it to check that the
     * app is installed and to send the payment request.
     */
    private IWXAPI wxApi;
    private OrderPresenter orderPresenter;//获取订单号
    private ArrayList<RecyclerViewData> itemList = new ArrayList<>();
    /**
     * Per-child index into each RenewalChildBean's fee rows, taken from the "index" extra; entry n
     * belongs to list entry n in onTaxLoaded.
     */
    private ArrayList<Integer> indexList = new ArrayList<>();
    /**
     * Running sum of every patent's payable amount, tax included. It feeds the totals label, the
     * 50000 limit check, the encrypted "totalFee" and the success screen.
     */
    private Double totalMoney = 0.0;
    private Double totalTax = 0.0;
    /**
     * JSON array with one object per patent, built in onTaxLoaded and sent as "patentInfoList"
     * inside the encrypted payment payload.
     */
    private JSONArray patentInfoList;
    /**
     * Dialog shown instead of paying when totalMoney exceeds 50000; its click listener does
     * nothing.
     */
    private PatentTipsDialog tipsDialog;
    /**
     * Inflated footer row appended after the patent list; it owns the payment, agreement, tax and
     * invoice controls that initView looks up.
     */
    private View footerView;
    private ContractTipsDialog2 taxDialog;

    /**
     * Runs when the activity is brought back with a new intent. If the global WeChat flag reports
     * success, it starts polling the payment status; otherwise, for the non-1 form type, it calls
     * jumpToPatentRenewal.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The flag is left set here; onResume clears it before polling.
        if (AppConfig.wxPayResult == 1) {
            showLoading();
            enablePayIfReady();
        }else if(formType == 0){
            jumpToPatentRenewal();
        }
    }

    /**
     * On every resume it checks whether a WeChat payment came back successful and, if so, polls
     * the order status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.wxPayResult == 1) {
            // Cleared before polling so a later resume does not start a second polling chain for
            // the same result.
            AppConfig.wxPayResult = 0;
            showLoading();
            enablePayIfReady();
        }else if(isOrderReady && renewalType == 2 && formType == 0){
            jumpToPatentRenewal();
        }
    }



    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    /**
     * 支付宝
     */
    ImageView ivAlipaySelect;
    /**
     * 微信
     */
    ImageView ivWeixinSelect;
    /**
     * 已读
     */
    ImageView ivAgreeSelect;
    /**
     * 缴纳须知
     */
    TextView tvNotice;
    /**
     * 微信
     */
    LinearLayout llWeixin;
    /**
     * 支付宝
     */
    LinearLayout llAlipay;

    /**
     * 税费view
     */
    RelativeLayout rlTaxes;
    /**
     * 税率 税费 在Footer里面
     */
    TextView tvTaxes;

    Switch invoiceSwitch;

    Group invoiceGroup;

    TextView tvTip;

    /**
     * Shared by the invoice type text and the tip text. It opens the invoice form with request
     * code 100, passing the current certificate and invoice type so the form can show them.
     */
    View.OnClickListener invoiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The same two gates as the pay button: a bound phone number first, then complete
            // subject info; each shows its dialog and stops.
            if (PreferenceUtils.getDefaultValue(getApplicationContext()).equals("")) {
                showBindPhoneDialog("如需购买商品，请先绑定手机");
                return;
            }
            if (!PreferenceUtils.isSubjectInfoComplete(getApplicationContext())) {
                showSubjectInfoDialog("购买商品需要您的公司/个人主体信息，请您及时完善，感谢您的理解及支持！");
                return;
            }
            Intent intent = new Intent(getApplicationContext(), QiYeFaPiaoDiaogActivity.class);
            intent.putExtra("ORDER_NUM", "1");
            intent.putExtra("type", 2);
            if (invoiceInfo != null) {
                intent.putExtra("certif_type", invoiceInfo.certifType);
                intent.putExtra("invoice_type", invoiceInfo.invoiceType);
            }
            startActivityForResult(intent, 100);
        }
    };

    /**
     * Clears the global WeChat result flag so a stale success is not read by a later instance, and
     * detaches both presenters before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        AppConfig.wxPayResult = 0;
        if (renewalPresenter != null) {
            renewalPresenter.detach();
        }
        if (orderPresenter != null){
            orderPresenter.detach();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 555 from request 100 is handled. It turns invoicing off, and the switch
        // and the invoice section are reset to match.
        if (requestCode == 100 && resultCode == 555){//发票页返回555时关闭发票开关
            invoiceConfirmed = false;
            invoiceSwitch.setChecked(false);
            invoiceGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Order number from the "orderNum" extra or from OrderPresenter; paying does nothing while it
     * is null.
     */
    private String orderNum;
    private PatentRenewalPresenter renewalPresenter;
    /**
     * Number of status queries in the current polling chain; the pay tap resets it to 0 and
     * enablePayIfReady increments it.
     */
    private int queryCount = 0;

    private String deviceInfo;
    /**
     * Read from the "formtype" extra in onTaxLoaded. 1 means the patents come from a ToBePaidBean;
     * any other value means they come from renewal child beans.
     */
    private int formType = 0;
    /**
     * Patent count passed to the success screen and to the WeChat extData.
     */
    private int patentCount = 0;

    /**
     * Binds the toolbar, inflates the footer and looks up its views, then wires the payment method
     * toggles, the agreement toggle, the notice link, the pay button, the tax explanation and the
     * invoice controls.
     */
    @Override
    public void initView() {
        //透明着色状态栏
        setStatusBarTransparent1(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        MobclickAgent.onEvent(this, "querenzhuanlixufeiactivity");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Inflated against the RecyclerView with attach false, so the layout params fit the list;
        // onTaxLoaded later adds it as the adapter footer.
        footerView = LayoutInflater.from(ConfirmOrderActivity.this).inflate(R.layout.item_footer_confirm_order, mRecyclerView, false);
        rlTaxes = footerView.findViewById(R.id.rl_taxes);
        tvTaxes = footerView.findViewById(R.id.tv_taxes);
        ivAlipaySelect = footerView.findViewById(R.id.iv_zhifubao_select);
        ivWeixinSelect = footerView.findViewById(R.id.iv_weixin_select);
        ivAgreeSelect = footerView.findViewById(R.id.iv_agree_select);
        tvNotice = footerView.findViewById(R.id.tv_notice);
        llWeixin = footerView.findViewById(R.id.ll_weixin);
        llAlipay = footerView.findViewById(R.id.ll_zhifubao);
        cityText = footerView.findViewById(R.id.tv_area);
        citySelectView = footerView.findViewById(R.id.tv_choose_area);
        accountNameView = footerView.findViewById(R.id.tv_fuwu_gongsi);
        ownerLayout = footerView.findViewById(R.id.ll_choose_area);


        // Tapping Alipay when it is unselected selects it, sets renewalType to 1 and deselects
        // WeChat. Tapping it when it is already selected only deselects it.
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivAlipaySelect.isSelected()) {
                    ivAlipaySelect.setSelected(false);
                } else {
                    renewalType = 1;
                    ivAlipaySelect.setSelected(true);
                    if (ivWeixinSelect.isSelected()) {
                        ivWeixinSelect.setSelected(false);
                    }
                }
            }
        });
        //默认微信
        ivWeixinSelect.setSelected(true);
        // Mirrors the Alipay toggle, with renewalType 2 for WeChat.
        llWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivWeixinSelect.isSelected()) {
                    ivWeixinSelect.setSelected(false);
                } else {
                    renewalType = 2;
                    ivWeixinSelect.setSelected(true);
                    if (ivAlipaySelect.isSelected()) {
                        ivAlipaySelect.setSelected(false);
                    }
                }
            }
        });
        // The agreement tick is a selected-state toggle; the pay button reads it, and
        // onConfirmClicked can also set it.
        ivAgreeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivAgreeSelect.isSelected()) {
                    ivAgreeSelect.setSelected(false);
                } else {
                    ivAgreeSelect.setSelected(true);
                }
            }
        });


        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmOrderActivity.this, ArenewalNoticeActivity.class);
                startActivity(intent);
            }
        });

        // Checks run in a fixed order: a payment method is selected, a phone is bound, subject
        // info is complete, the agreement is ticked, the invoice fields are filled if invoicing is
        // on, and the total is at most 50000. Only then is the payload built and a signature
        // requested.
        tv_pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivAlipaySelect.isSelected() || ivWeixinSelect.isSelected()) {
                    //绑定手机号
                    if (PreferenceUtils.getDefaultValue(getApplicationContext()).equals("")) {
                        showBindPhoneDialog("如需购买商品，请先绑定手机");
                        return;
                    }
                    //判断主体信息是否补充完整
                    if (!PreferenceUtils.isSubjectInfoComplete(getApplicationContext())) {
                        showSubjectInfoDialog("购买商品需要您的公司/个人主体信息，请您及时完善，感谢您的理解及支持！");
                        return;
                    }

                    // A missing tick shows the agreement dialog and stops; a confirm in that
                    // dialog can tick it through onConfirmClicked, after which the user taps pay
                    // again.
                    if (!ivAgreeSelect.isSelected()) {
                        showAgreementDialog("您是否阅读并同意《云帆专利年费缴纳须知事项》？");
                        return;
                    }
                    // Required invoice fields depend on invoiceType. Type "2" needs head, phone
                    // and email. Type "3" needs head, code, user name, phone and address. Type "1"
                    // needs twelve fields, including bank, bank id, taxpayer proof, invoice image
                    // and licence. Any other type passes unchecked.
                    if(invoiceConfirmed){
                        if(invoiceInfo!=null&&invoiceInfo.invoiceType!=null){
                            if(invoiceInfo.invoiceType.equals("2")){
                                if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.invoiceHead)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }else if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.phone)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }else if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.email)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                            }else if(invoiceInfo.invoiceType.equals("3")){
                                if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.invoiceHead)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }else if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.invoiceCode)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }else if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.userName)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }else if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.phone)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }else if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.address)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                            }else if(invoiceInfo.invoiceType.equals("1")){
                                if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.invoiceHead)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }else if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.invoiceCode)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }else if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.custPhone)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }else if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.custAddr)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }else if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.bank)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }else if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.bankId)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }else if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.taxpayerProve)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }else if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.invoiceDataImg)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }else if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.businessLicence)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }else if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.userName)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }else if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.phone)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }else if(TextFormatUtils.isEmptyOrEmptyJson(invoiceInfo.address)){
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                    return;
                                }
                            }
                        }else {
                            ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                            return;
                        }
                    }

                    // Compares the 50000 limit against totalMoney. A total of exactly 50000
                    // passes, while 50000.01 makes compareTo return below zero, so the tips dialog
                    // opens instead.
                    if (Double.valueOf("50000").compareTo(totalMoney) < 0) {
                        tipsDialog.show();
                        return;
                    } else {
                        // Starts a fresh polling chain and marks the order ready, which onResume
                        // uses to decide on jumpToPatentRenewal.
                        queryCount = 0;
                        isOrderReady = true;
                        if (orderNum != null) {
                            invoiceInfo.orderNo = orderNum;
                            if(invoiceConfirmed){
                                // With invoicing on, the signature request runs only from the
                                // invoice submit callback, so the invoice is stored against
                                // orderNum before payment starts. A submit error hides the loading
                                // dialog and shows the message.
                                invoicePresenter.setSubmitCallback(new IDataCallBack() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        String response = (String)data;
                                        // The payload carries order number, goods type 6, device
                                        // info, invoice "1", account and subject fields, totalFee
                                        // formatted to two decimals and the patent list. It is
                                        // encrypted as one string.
                                        JSONObject jiam1 = new JSONObject();
                                        String enc;
                                        try {
                                            jiam1.put("outTradeNo", orderNum);
                                            jiam1.put("applyGoodsType", 6);
                                            jiam1.put("deviceInfo", deviceInfo);
                                            jiam1.put("invoice", "1");
                                            jiam1.put("bankCode", bankName);
                                            jiam1.put("accountCode", accountCode);
                                            jiam1.put("accountName", accountName);
                                            jiam1.put("accountNo", accountNum);
                                            jiam1.put("subjectCode", subjectCode);
                                            jiam1.put("subjectName", companyName);
                                            jiam1.put("totalFee", TextFormatUtils.formatTwoDecimals(totalMoney));

                                            jiam1.put("patentInfoList", patentInfoList);
                                            enc = EncryptUtils.encrypt(jiam1.toString());
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                            enc = null;
                                        }
                                        // If building or encrypting the payload throws, enc stays
                                        // null and nothing is requested, with no message shown.
                                        if (enc != null) {
                                            MobclickAgent.onEvent(ConfirmOrderActivity.this, "xufeizhifu");
                                            if (ivAlipaySelect.isSelected()) {
                                                showLoading();
                                                renewalPresenter.requestAliPaySign(getApplicationContext(), enc);
                                            } else {
                                                showLoading();
                                                renewalPresenter.requestWeiXinSign(getApplicationContext(), enc);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(int errorCode, String msg) {
                                        hideLoadingDialog();
                                        ToastUtils.showHiddenIconToast(ConfirmOrderActivity.this, msg+"");
                                    }
                                });
                                // Sends every invoiceInfo field together with the order number set
                                // just above; the result arrives in the submit callback registered
                                // above.
                                invoicePresenter.submitInvoice(getApplicationContext(), invoiceInfo.invoiceType,
                                        invoiceInfo.certifType, invoiceInfo.invoiceHead,
                                        invoiceInfo.invoiceCode, invoiceInfo.orderNo,
                                        invoiceInfo.phone, invoiceInfo.email,
                                        invoiceInfo.userName, invoiceInfo.content,
                                        invoiceInfo.crmid, invoiceInfo.address,
                                        invoiceInfo.custAddr, invoiceInfo.custPhone,
                                        invoiceInfo.taxpayerProve, invoiceInfo.businessLicence,
                                        invoiceInfo.bank, invoiceInfo.bankId,
                                        invoiceInfo.invoiceDataImg, invoiceInfo.invoiceAddress);
                            }else {
                                // Same payload as the invoice path but with invoice "0", sent
                                // straight away because no invoice needs submitting.
                                JSONObject jiam1 = new JSONObject();
                                String enc;
                                try {
                                    jiam1.put("outTradeNo", orderNum);
                                    jiam1.put("applyGoodsType", 6);
                                    jiam1.put("deviceInfo", deviceInfo);
                                    jiam1.put("invoice", "0");
                                    jiam1.put("bankCode", bankName);
                                    jiam1.put("accountCode", accountCode);
                                    jiam1.put("accountName", accountName);
                                    jiam1.put("accountNo", accountNum);
                                    jiam1.put("subjectCode", subjectCode);
                                    jiam1.put("subjectName", companyName);
                                    jiam1.put("totalFee", TextFormatUtils.formatTwoDecimals(totalMoney));

                                    jiam1.put("patentInfoList", patentInfoList);
                                    enc = EncryptUtils.encrypt(jiam1.toString());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    enc = null;
                                }
                                if (enc != null) {
                                    MobclickAgent.onEvent(ConfirmOrderActivity.this, "xufeizhifu");
                                    if (ivAlipaySelect.isSelected()) {
                                        showLoading();
                                        renewalPresenter.requestAliPaySign(getApplicationContext(), enc);
                                    } else {
                                        showLoading();
                                        renewalPresenter.requestWeiXinSign(getApplicationContext(), enc);
                                    }
                                }
                            }

                        }
                    }
                } else {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请选择支付方式");
                }
            }
        });
        tipsDialog = new PatentTipsDialog(this, R.style.selfDefDialog
                , new CustomDialogListener() {
            @Override
            public void OnClick(View view) {

            }
        });

        // Builds a new explanation dialog on each tap. The percentage is renewTax times 100, cast
        // to int, so a rate of 0.25 shows "25%".
        rlTaxes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int taxPercent = (int) (renewTax * 100);
                taxDialog = new ContractTipsDialog2(ConfirmOrderActivity.this
                        , R.style.selfDefDialog,"税费说明","专利续费开具发票加收税费" + taxPercent + "%税费"
                        , new CustomDialogListener() {
                    @Override
                    public void OnClick(View view) {
                        taxDialog.dismiss();
                    }
                });
                taxDialog.show();
            }
        });

        //发票信息
        invoiceTypeText = footerView.findViewById(R.id.tv_fapiao);
        tvTip = footerView.findViewById(R.id.tip);
        invoiceSwitch = footerView.findViewById(R.id.switch_btn);
        invoiceGroup = footerView.findViewById(R.id.invoice_group);
        invoiceTypeText.setOnClickListener(invoiceClickListener);
        tvTip.setOnClickListener(invoiceClickListener);
        // Keeps invoiceConfirmed in step with the switch, including the programmatic
        // setChecked(false) in onActivityResult.
        invoiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                invoiceConfirmed = isChecked;
            }
        });

        // Only user clicks change the invoice section's visibility; checked-state changes from
        // code do not.
        invoiceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v instanceof Switch){
                    boolean checked = ((Switch)v).isChecked();
                    invoiceGroup.setVisibility(checked ? View.VISIBLE:View.GONE);
                }
            }
        });
        invoiceTypeText.setText("纸质(商品明细-企业)");
    }

    /**
     * Fills the list and the totals from the intent extras. Nothing is shown if there are no
     * extras. Form type 1 reuses the amounts stored per patent, while other types compute the tax
     * from renewTax.
     */
    @Override
    protected void onTaxLoaded() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            formType = bundle.getInt("formtype", 0);
            if (formType == 1) {
                // A suffix that tells the two order sources apart inside the deviceInfo sent in
                // the payload.
                deviceInfo += "1";
                ToBePaidBean para = (ToBePaidBean) bundle.getSerializable("list");
                patentInfoList = new JSONArray();
                indexList = new ArrayList<>();
                List<ToBePaidBean.PatentInfo> pi = new ArrayList<>();
                int theId = 0;
                try {
                    // Amounts and tax come from each PatentInfo as stored; the order time of the
                    // whole order is copied onto each entry for the adapter. An exception ends the
                    // loop, but entries already processed stay in the totals and in the JSON.
                    for (ToBePaidBean.PatentInfo info : para.patentInfoList) {
                        RenewalGroupBean item = new RenewalGroupBean();
                        item.applyNum = info.applyCode;
                        item.title = info.patentName;
                        info.orderTime = para.orderTime;
                        pi.add(info);

                        // The displayed totals are plain sums of each entry's payPayment and tax;
                        // no rate is applied on this path.
                        double orderTaxSub = info.tax;
                        double orderAmountSub = info.payPayment;
                        totalMoney += orderAmountSub;
                        totalTax += orderTaxSub;

                        JSONObject jiam = new JSONObject();
                        JSONArray years = new JSONArray();
                        theId++;
                        // Copies every listed year into the JSON "year" array.
                        for (int k = 0, n = info.year.size(); k < n; k++) {
                            years.put(info.year.get(k));
                        }
                        jiam.put("applyCode", info.applyCode);
                        jiam.put("patentName", info.patentName);
                        jiam.put("payPayment", orderAmountSub);
                        jiam.put("shouldPayPayment", info.shouldPayPayment);
                        jiam.put("tax", orderTaxSub);
                        jiam.put("feeOverdue", info.feeOverdue);
                        jiam.put("recoverFee", info.recoverFee);
                        jiam.put("renewStartTime", info.renewStartTime);
                        jiam.put("renewEndTime", info.renewEndTime);
                        jiam.put("year", years);
                        patentInfoList.put(jiam);
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                tv_money.setText("¥" + TextFormatUtils.formatTwoDecimals(totalMoney));
                tvTaxes.setText("¥" + TextFormatUtils.parseAndFormatTwoDecimals(totalTax.toString()));
                tv_count.setText("共" + theId + "件专利");

                // pi holds one entry per loop pass, so this equals theId unless an exception cut
                // the loop short.
                patentCount = pi.size();
                RenewalGroupAdapter mAdapter = new RenewalGroupAdapter(getApplicationContext(), pi);
                HeaderWrapperAdapter headerAdapter = new HeaderWrapperAdapter(mAdapter);
                headerAdapter.addFooterView(footerView);
                mRecyclerView.setAdapter(headerAdapter);
            } else {
                // Suffix "2" marks orders built from renewal child beans.
                deviceInfo += "2";
                ArrayList<RenewalChildBean> list = (ArrayList<RenewalChildBean>) getIntent().getSerializableExtra("listChild");
                indexList = getIntent().getIntegerArrayListExtra("index");
                patentInfoList = new JSONArray();
                int childCount = 0;
                try {
                    for (RenewalChildBean info : list) {
                        // indexList must have at least as many entries as list; each value is the
                        // last fee row being paid for that patent.
                        int i = indexList.get(childCount);
                        PatentRenewalCompanyBean.PayBean payBean = info.feeShouldPayInforList.get(i);
                        // The base amount is moneySum plus recoverFee and feeOverdue from fee row
                        // 0, not from the chosen row.
                        double orderTaxSub = info.moneySum + 0.0;

                        PatentRenewalCompanyBean.PayBean payBean2 = info.feeShouldPayInforList.get(0);
                        orderTaxSub = orderTaxSub + payBean2.recoverFee + payBean2.feeOverdue;
                        // The tax is the rate times the base amount, and the payable amount is the
                        // base plus the tax. With moneySum 1000, recoverFee 0, feeOverdue 50 and
                        // renewTax 0.25, the base is 1050, the tax is 262.5 and the payable amount
                        // is 1312.5.
                        double orderTaxs = TextFormatUtils.roundToTwoDecimals(Double.valueOf(renewTax.doubleValue() * orderTaxSub));
                        double orderAmountSub = TextFormatUtils.roundToTwoDecimals(Double.valueOf(orderTaxSub + orderTaxs));
                        totalMoney += orderAmountSub;
                        totalTax += orderTaxs;

                        childCount++;
                        JSONObject jiam = new JSONObject();
                        JSONArray years = new JSONArray();
                        // Years run from row 0 through the chosen row i inclusive, so i = 2 sends
                        // the years of the first three rows. The renewal start and end times come
                        // from row i.
                        for (int k = 0; k <= i; k++) {
                            years.put(info.feeShouldPayInforList.get(k).year);
                        }
                        jiam.put("applyCode", info.applyCode);
                        jiam.put("patentName", info.title);
                        jiam.put("payPayment", orderAmountSub);
                        jiam.put("shouldPayPayment", payBean2.shouldPayPayment);
                        jiam.put("tax", orderTaxs);
                        jiam.put("feeOverdue", payBean2.feeOverdue);
                        jiam.put("recoverFee", payBean2.recoverFee);
                        jiam.put("renewStartTime", payBean.renewStartTime);
                        jiam.put("renewEndTime", payBean.renewEndTime);
                        jiam.put("year", years);
                        patentInfoList.put(jiam);
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                tv_money.setText("¥" + TextFormatUtils.formatTwoDecimals(totalMoney));
                tvTaxes.setText("¥" + TextFormatUtils.parseAndFormatTwoDecimals(totalTax.toString()));
                tv_count.setText("共" + childCount + "件专利");

                // Counts the list size, while the label above counts loop passes; the two differ
                // only when an exception ends the loop early.
                patentCount = list.size();
                RenewalChildAdapter mAdapter = new RenewalChildAdapter(getApplicationContext(), list, indexList);
                HeaderWrapperAdapter headerAdapter = new HeaderWrapperAdapter(mAdapter);
                headerAdapter.addFooterView(footerView);
                mRecyclerView.setAdapter(headerAdapter);
            }
        }
    }

    /**
     * 查询支付结果
     */
    private void enablePayIfReady() {
        // Each call sends one status query for orderNum and counts it; the status callback in
        // initData decides whether to query again.
        renewalPresenter.queryPayStatus(getApplicationContext(), orderNum);
        queryCount++;
    }

    /**
     * Sets device info, resolves the order number, registers every presenter callback, then runs
     * the base initData and shows loading. The callbacks are in place before any request made
     * through the base class can answer.
     */
    @Override
    public void initData() {
        deviceInfo = PhoneUtils.getDeviceInfo(getApplication());

        orderPresenter = new OrderPresenter();
        orderPresenter.setOrderNumCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                orderNum = data.toString();
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });

        // An order number passed by the previous screen is used as is; only a missing or empty one
        // triggers a request.
        Bundle bundle = getIntent().getExtras();
        //表示订单号已经从之前页面拿到了
        if (bundle != null){
            orderNum = bundle.getString("orderNum");
        }
        if (TextUtils.isEmpty(orderNum)){
            orderPresenter.requestOrderNum(getApplicationContext());
        }

        // The Alipay sign callback hides loading and hands the signed order string to payByAlipay;
        // on error it shows the message when there is one.
        renewalPresenter = new PatentRenewalPresenter();
        renewalPresenter.setAliPaySignCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                String s = (String) data;
                hideLoadingDialog();
                payByAlipay(s);
            }
            @Override
            public void onError(int errorCode, String msg) {
                hideLoadingDialog();
                if (!TextUtils.isEmpty(msg)){
                    ToastUtils.showHiddenIconToast(getApplicationContext(),msg);
                }
            }
        });
        // Status 1 opens RenewSuccessActivity with money, count and order number, then finishes
        // with RESULT_OK. Any other status, or an error, queries again while queryCount is below
        // 10. Once the tenth query has failed, it opens MyPatentRenewalActivity and finishes.
        renewalPresenter.setAliPayStatusCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                Integer status = (Integer) data;
                if (status == 1) {
                    hideLoadingDialog();
                    Intent intent = new Intent(ConfirmOrderActivity.this, RenewSuccessActivity.class);
                    intent.putExtra("money", TextFormatUtils.formatTwoDecimals(totalMoney));
                    intent.putExtra("nums", String.valueOf(patentCount));
                    intent.putExtra("order_num", orderNum);
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    //查询不足10次时继续查询
                    if (queryCount < 10) {
                        enablePayIfReady();
                    } else {
                        hideLoadingDialog();
                        Intent intent = new Intent(ConfirmOrderActivity.this, MyPatentRenewalActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (queryCount < 10) {
                    enablePayIfReady();
                } else {
                    hideLoadingDialog();
                    Intent intent = new Intent(ConfirmOrderActivity.this, MyPatentRenewalActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Expects the signature data as a Gson LinkedTreeMap. A map containing "retcode" is
        // treated as no usable signature and nothing is sent; a cast failure is caught and only
        // logged.
        renewalPresenter.setWeiXinSignCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                hideLoadingDialog();
                try {
                    LinkedTreeMap m = (LinkedTreeMap) data;
                    if (m != null && !m.containsKey("retcode")) {

                        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
                        req.appId = (String) m.get("appid");
                        req.partnerId = (String) m.get("partnerid");
                        req.prepayId = (String) m.get("prepayid");
                        req.nonceStr = (String) m.get("noncestr");
                        req.timeStamp = (String) m.get("timestamp");
                        req.packageValue = (String) m.get("package");
                        req.sign = (String) m.get("sign");
                        // extData carries type "1" and the money, patent count and order number,
                        // so they travel with the WeChat request and come back with its response.
                        org.json.JSONObject js = new org.json.JSONObject();
                        js.put("type", "1");
                        org.json.JSONObject jd = new org.json.JSONObject();
                        jd.put("money", totalMoney);
                        jd.put("nums", patentCount);
                        jd.put("order_num", orderNum);
                        js.put("data", jd);
                        req.extData = js.toString();
                        // Without WeChat installed, only a toast is shown; the loading dialog is
                        // already hidden at the top of this callback.
                        if (wxApi.isWXAppInstalled()) {
                            wxApi.sendReq(req);
                        } else {
                            ToastUtils.showHiddenIconToast(getApplicationContext(), "未安装微信");
                        }
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                hideLoadingDialog();
                if (!TextUtils.isEmpty(msg)){
                    ToastUtils.showHiddenIconToast(getApplicationContext(),msg);
                }
                if(formType == 0){
                }
            }
        });

        super.initData();

        // Loading stays visible until a presenter callback or the base class hides it.
        showLoading();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    /**
     * Starts the Alipay payment with the signed string; an empty string does nothing. Success
     * shows a toast and starts status polling. Failure is logged and, for the non-1 form type,
     * calls jumpToPatentRenewal.
     */
    private void payByAlipay(String para) {
        if (!TextUtils.isEmpty(para)) {
            AlipayTask payTask = new AlipayTask();
            payTask.pay(ConfirmOrderActivity.this, para);
            payTask.setAppPayListener(new AlipayTask.AppPayListener() {
                @Override
                public void onComplete() {//支付成功之后
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "支付成功");
                    showLoading();
                    enablePayIfReady();
                }
                @Override
                public void onError(String errorCode) {
                    LogUtils2.logInfo("tag --支付宝支付失败--","--失败编码---" + errorCode);
                    if(formType == 0){
                        jumpToPatentRenewal();
                    }
                }
            });
        }
    }

    @Override
    protected void onConfirmClicked() {
        // As an override of the base activity's hook, it ticks the agreement box so the next pay
        // tap passes the agreement check.
        ivAgreeSelect.setSelected(true);
    }
}
