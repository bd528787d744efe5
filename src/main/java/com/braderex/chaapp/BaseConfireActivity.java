/*
 * Drives an order-confirmation payment screen: it binds the payment-method rows, the agreement
 * toggle, and the invoice and service-subject views, then in initData starts loads for account
 * balance, tax rates, invoice data, the user's own subject and the device city. The city fix feeds
 * a subject-detail request, and the bank details it returns fill the offline-transfer panel. The
 * pay button is enabled once three subject-detail, tax or invoice responses have arrived.
 * Subclasses own the order itself: they set orderNum, payAmount, commodity ids and invoiceType,
 * and call the shared payment helpers. After an Alipay success the order status is polled up to
 * ten times before the success screen opens, while failures and cancels route to the transaction
 * record list.
 */
package com.braderex.chaapp;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braderex.chaapp.alipay.AlipayTask;
import com.braderex.chaapp.bean.FaPiaoBean;
import com.braderex.chaapp.bean.MyAccountInfoBean;
import com.braderex.chaapp.bean.MyOrderDetailBean;
import com.braderex.chaapp.bean.OrderBrandBean;
import com.braderex.chaapp.bean.OrderTaxesBean;
import com.braderex.chaapp.bean.QiYeBean;
import com.braderex.chaapp.bean.ZhuTiDetailBean;
import com.braderex.chaapp.login.activity.WeiXinLoginActivity;
import com.braderex.chaapp.presenter.AccountPresenter;
import com.braderex.chaapp.presenter.EquitiesCompanyPresenter;
import com.braderex.chaapp.presenter.HeTongPresenter;
import com.braderex.chaapp.presenter.InvoicePresenter;
import com.braderex.chaapp.presenter.OrderPresenter2;
import com.braderex.chaapp.presenter.OrderPresenter3;
import com.braderex.chaapp.ui.activity.CompleteInformationActivity;
import com.braderex.chaapp.ui.activity.MyQiYeInfoActivity;
import com.braderex.chaapp.ui.activity.QiYeFaPiaoDiaogActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.BrandPaySuccessActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.TransactionRecordActivity;
import com.braderex.chaapp.ui.activity.mywallet.SettingPayPwdActivity;
import com.braderex.chaapp.ui.adapter.AddressSelector2;
import com.braderex.chaapp.ui.dialog.AddressSelectorDialog;
import com.braderex.chaapp.ui.dialog.ChooseFuWuZhuTiDialog;
import com.braderex.chaapp.ui.dialog.SheZhiZhiFuMiMaDialog;
import com.braderex.chaapp.ui.dialog.ShuRuMiMaDialog;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;
import com.braderex.chaapp.ui.dialog.patentrenew.PatentRenewTipsDialog;
import com.braderex.common.location.LocationHelper;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.LogUtils2;
import com.braderex.common.util.NormalDialog;
import com.braderex.common.util.PhoneUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import org.json.JSONObject;
import com.braderex.common.network.api.ApiClient;

/**
 * Abstract base for confirm screens whose layout must contain every id bound below; subclasses may
 * override the hooks onBackClick, onDialogCancel, onDialogConfirm and refreshTaxAmount, of which
 * only onBackClick does anything here (it finishes).
 */
public abstract class BaseConfireActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    public Toolbar tool_bar;
    @BindView(R.id.iv_zhifubao_select)
    public ImageView iv_zhifubao_select;
    @BindView(R.id.iv_weixin_select)
    public ImageView iv_weixin_select;
    @BindView(R.id.iv_yue_select)
    public ImageView iv_yue_select;
    @BindView(R.id.iv_xianxia_select)
    public ImageView iv_xianxia_select;
    @BindView(R.id.iv_agree_select)
    public ImageView iv_agree_select;
    @BindView(R.id.ll_zhifubao)
    public LinearLayout ll_zhifubao;
    @BindView(R.id.ll_weixin)
    public LinearLayout ll_weixin;
    @BindView(R.id.ll_yue)
    public LinearLayout ll_yue;
    @BindView(R.id.ll_xianxia)
    public LinearLayout ll_xianxia;
    @BindView(R.id.tv_zhanghu_name)
    public TextView tv_zhanghu_name;
    @BindView(R.id.tv_copy)
    public TextView tv_copy;
    @BindView(R.id.tv_zhanghao)
    public TextView tv_zhanghao;
    @BindView(R.id.tv_kaihuhang)
    public TextView tv_kaihuhang;
    @BindView(R.id.tv_fuwu_gongsi)
    public TextView tv_fuwu_gongsi;
    @BindView(R.id.tv_notice)
    public TextView tv_notice;
    @BindView(R.id.tv_fapiao)
    public TextView tvFapiao;
    @BindView(R.id.tv_pay_now)
    public TextView tv_pay_now;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.ll_huikuan)
    public LinearLayout ll_huikuan;
    @BindView(R.id.ll_you_zhuti)
    LinearLayout ll_you_zhuti;
    @BindView(R.id.ll_wu_zhuti)
    LinearLayout ll_wu_zhuti;
    @BindView(R.id.tv_type)
    public TextView tv_type;
    @BindView(R.id.tv_person_name)
    public TextView tv_person_name;
    @BindView(R.id.tv_tel)
    public TextView tv_tel;
    @BindView(R.id.tv_qi_ye_name)
    public TextView tv_qi_ye_name;
    @BindView(R.id.tv_shen_fen_zheng)
    public TextView tv_shen_fen_zheng;
    @BindView(R.id.img_yuezhifu)
    public ImageView img_yuezhifu;
    @BindView(R.id.tv_yuezhifu)
    public TextView tv_yuezhifu;
    @BindView(R.id.tv_yue)
    public TextView tv_yue;
    @BindView(R.id.ll_choose_area)
    LinearLayout ll_choose_area;
    @BindView(R.id.tv_area)
    public TextView tv_area;

    protected String defaultCertifType = "2";
    protected String businessType = "312";
    protected String orderType;
    protected Integer pageFlag = 0;
    protected String defaultPayType = "1";
    protected String defaultUserType = "2";
    protected String userLevelName = "普通用户";
    protected String defaultInvoiceType = "1";
    protected String userToken;
    protected IWXAPI wxApi;
    protected Double totalAmount = 0.0;
    /**
     * payAmount is compared with the available balance when the account response arrives, and that
     * comparison runs once per response, so subclasses should set payAmount before initData starts
     * the balance load.
     */
    protected Double payAmount = 0.0;
    protected boolean isSelected = false;
    protected ShuRuMiMaDialog passwordDialog;
    /**
     * Counts order-status queries sent by retryQueryOrder; nothing here resets it, so the
     * ten-query budget covers the whole life of the screen.
     */
    protected int retryCount = 0;
    protected String userId;
    /**
     * 支付方式  0 余额支付 1 支付宝支付 2微信支付 4线下支付
     */
    protected String payType = "2";
    /**
     * 支付状态
     */
    protected int payState = 0;
    protected AccountPresenter accountPresenter = new AccountPresenter();
    protected InvoicePresenter taxInvoicePresenter = new InvoicePresenter();
    protected OrderPresenter3 orderPresenter = new OrderPresenter3();
    protected OrderPresenter2 taxPresenter = new OrderPresenter2();
    protected EquitiesCompanyPresenter companyPresenter = new EquitiesCompanyPresenter();
    protected HeTongPresenter payPresenter = new HeTongPresenter();
    /**
     * 订单编号
     */
    protected String orderNum;
    protected String phone;
    /**
     * 订单名称
     */
    protected String orderName = "";
    protected OrderBrandBean orderBrand;
    protected boolean isAutoRetry = false;
    /**
     * 是否开票
     */
    protected boolean invoiceValid = true;
    /**
     * 发票信息
     */
    protected FaPiaoBean invoiceBean = new FaPiaoBean();
    /**
     * Filled from the tax response in initData; refreshTaxAmount is the subclass hook that turns
     * them into displayed amounts.
     */
    protected Double commemTax = 0.0;
    protected Double memberTax = 0.0;
    /**
     * Both buffers are sent as plain strings by submitOrder; nothing in this class appends to
     * them.
     */
    protected StringBuffer memberCommodityIds = new StringBuffer();
    protected StringBuffer commodityIds = new StringBuffer();
    /**
     * 是否是专利订单
     */
    protected boolean isZhuanLiOrder = false;
    /**
     * Counts successful subject-detail, tax and invoice responses; onDataLoaded enables the pay
     * button when it reaches three.
     */
    private int loadedCount = 0;
    //为 true 时不查询账户余额
    protected boolean skipAccountLoad = false;
    /**
     * Parsed from the balance response; falls back to 0.0 when the returned text does not parse as
     * a number.
     */
    protected Double availableMoney = 0.0;

    @Override
    public void initView() {
        setStatusBarTransparent1(tool_bar);
        tool_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick();
            }
        });
        // Each payment row writes its code into payType and selects only its own check icon, so
        // one icon is selected after any tap; the three online rows also hide the transfer panel
        // and restore the button label.
        ll_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = "1";
                iv_zhifubao_select.setSelected(true);
                iv_weixin_select.setSelected(false);
                iv_yue_select.setSelected(false);
                iv_xianxia_select.setSelected(false);
                ll_huikuan.setVisibility(View.GONE);
                tv_pay_now.setText("立即支付");
            }
        });
        // payType starts as "2", so this initial selection and the field initializer have to
        // change together.
        iv_weixin_select.setSelected(true);//默认选中微信支付
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = "2";
                iv_zhifubao_select.setSelected(false);
                iv_weixin_select.setSelected(true);
                iv_yue_select.setSelected(false);
                iv_xianxia_select.setSelected(false);
                tv_pay_now.setText("立即支付");
                ll_huikuan.setVisibility(View.GONE);
            }
        });
        ll_yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = "0";
                iv_zhifubao_select.setSelected(false);
                iv_weixin_select.setSelected(false);
                iv_yue_select.setSelected(true);
                iv_xianxia_select.setSelected(false);
                tv_pay_now.setText("立即支付");
                ll_huikuan.setVisibility(View.GONE);
            }
        });
        ll_xianxia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The offline row is the one that shows ll_huikuan with the bank-transfer details
                // and relabels the button as an application rather than a payment.
                payType = "4";
                iv_zhifubao_select.setSelected(false);
                iv_weixin_select.setSelected(false);
                iv_yue_select.setSelected(false);
                iv_xianxia_select.setSelected(true);
                ll_huikuan.setVisibility(View.VISIBLE);
                tv_pay_now.setText("提交线下支付申请");
                // The 300 ms delay lets the panel that was just made visible be laid out first, so
                // fullScroll reaches the new bottom and the transfer details come into view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }, 300);
            }
        });
        iv_agree_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon's selected state is the only record of agreement kept here; the
                // isSelected field is not touched by this toggle.
                if (iv_agree_select.isSelected()) {
                    iv_agree_select.setSelected(false);
                } else {
                    iv_agree_select.setSelected(true);
                }
            }
        });
        tv_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BaseConfireActivity.this, WebViewActivity.class);
                // The agreement page address is built from ApiClient.baseUrl, so it follows
                // whatever server the API client points at.
                intent.putExtra("url", ApiClient.baseUrl + "/h5/h5_agreement.html");
                intent.putExtra("title", "示例平台交易服务协议");
                startActivity(intent);
            }
        });
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String copyContet = tv_zhanghao.getText().toString();
                // Copies the account number as shown; when the subject detail had no account
                // number the view holds "--", which passes this check and is copied.
                if (!TextFormatUtils.isEmptyOrEmptyJson(copyContet)) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", copyContet);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "复制成功");
                }
            }
        });
        tvFapiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: a stored login phone (empty opens the bind dialog), then
                // subject info (missing opens the completion form via request 120), and only then
                // the invoice screen.
                String phone = PreferenceUtils.getDefaultValue(getApplicationContext());
                if (phone.equals("")) {
                    showBindPhoneDialog("如需购买商品，请先绑定手机");
                } else if (!PreferenceUtils.hasSubjectInfo(getApplicationContext())) {
                    showCompleteInfoDialog("购买商品需要您的公司/个人主体信息，请您及时完善，感谢您的理解及支持！");
                } else {
                    Intent intent = new Intent(getApplicationContext(), QiYeFaPiaoDiaogActivity.class);
                    intent.putExtra("ORDER_NUM", orderNum);
                    // The type extra is 2 for patent orders, taken from the isZhuanLi intent extra
                    // or the isZhuanLiOrder field, and 1 otherwise; when the intent has no extras
                    // at all, no type extra is sent. The result of request 100 is handled in
                    // onActivityResult.
                    Bundle bundle = getIntent().getExtras();
                    if (bundle != null) {
                        if (bundle.getBoolean("isZhuanLi", false)) {
                            intent.putExtra("type", 2);
                        } else if (isZhuanLiOrder) {
                            intent.putExtra("type", 2);
                        } else {
                            intent.putExtra("type", 1);
                        }
                    }
                    startActivityForResult(intent, 100);
                }
            }
        });
        findViewById(R.id.tv_choose_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressSelector();
            }
        });
        findViewById(R.id.ll_xinxixiangqing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BaseConfireActivity.this, MyQiYeInfoActivity.class));
            }
        });
    }


    @Override
    public void initData() {
        // Replaces the instance created by the field initializer, so every callback below is
        // registered on this new object; any registration made before initData would be lost.
        accountPresenter = new AccountPresenter();
        accountPresenter.setAccountInfoCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                MyAccountInfoBean info = (MyAccountInfoBean) data;
                // A null bean leaves the balance text and the balance row unchanged.
                if (info != null) {
                    String availableMoneyReturn = info.availableMoney;
                    tv_yue.setText("当前可用余额:¥" + TextFormatUtils.parseAndFormatTwoDecimals(availableMoneyReturn));
                    try {
                        availableMoney = Double.valueOf(availableMoneyReturn);
                    } catch (Exception e) {
                        availableMoney = 0.0;
                    }
                    // Example: balance "50.00" with payAmount 80.0 gives 50.0 < 80.0, so the
                    // balance row is disabled and greyed. If the text fails to parse,
                    // availableMoney is 0.0 and the row is disabled unless payAmount is 0.0 or
                    // less.
                    if (availableMoney < payAmount) {
                        ll_yue.setEnabled(false);
                        img_yuezhifu.setImageResource(R.mipmap.yuezhifuhui);
                        tv_yuezhifu.setTextColor(Color.parseColor("#666666"));
                    } else {
                        ll_yue.setEnabled(true);
                        img_yuezhifu.setImageResource(R.mipmap.yuezhifu);
                        tv_yuezhifu.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        // skipAccountLoad must be set before initData runs; the callback is registered either way,
        // but without the load it is never fed here.
        if (!skipAccountLoad) {
            accountPresenter.loadAccountInfo(getApplicationContext());
        }
        accountPresenter.setSubjectDetailCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleThemeDetail((ZhuTiDetailBean) data);
            }

            private void handleThemeDetail(ZhuTiDetailBean bean) {
                if (bean != null) {
                    // The account name is only overwritten when non-empty, whereas number and bank
                    // fall back to "--".
                    if (!TextUtils.isEmpty(bean.accountName)) {
                        tv_zhanghu_name.setText(bean.accountName);
                    }
                    if (!TextUtils.isEmpty(bean.accountNum)) {
                        tv_zhanghao.setText(bean.accountNum);
                    } else {
                        tv_zhanghao.setText("--");
                    }
                    if (!TextUtils.isEmpty(bean.bankName)) {
                        tv_kaihuhang.setText(bean.bankName);
                    } else {
                        tv_kaihuhang.setText("--");
                    }
                    // The raw bean values are stored even when empty or null, unlike the views
                    // above that show "--".
                    bankName = bean.bankName;
                    accountCode = bean.accountCode;
                    accountName = bean.accountName;
                    accountNum = bean.accountNum;
                    subjectCode = bean.subjectCode;
                    companyName = bean.name;
                    companyAddress = bean.address;
                    tv_fuwu_gongsi.setText(bean.name);
                    // byOwner "0" reveals the area chooser; nothing in this class hides it again.
                    if ("0".equals(bean.byOwner)) {
                        ll_choose_area.setVisibility(View.VISIBLE);
                    }
                    // Subject detail can be requested more than once (location fix, then each area
                    // pick), and each non-null response adds to loadedCount.
                    onDataLoaded();
                }
                // Loading is hidden for a null bean as well, since showAddressSelector shows it
                // before re-requesting.
                hideLoadingDialog();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                tv_fuwu_gongsi.setText("未查询到公司主体");
                hideLoadingDialog();
            }
        });
        orderPresenter = new OrderPresenter3();
        orderPresenter.setOrderDetailCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleOrderDetail((MyOrderDetailBean) data);
            }

            private void handleOrderDetail(MyOrderDetailBean bean) {
                // orderStatus "0" ends polling and opens the success screen with orderName; finish
                // removes this screen so back does not return to a paid order.
                if ("0".equals(bean.orderStatus)) {
                    hideLoadingDialog();
                    payState = 2;
                    Intent intent = new Intent(BaseConfireActivity.this, BrandPaySuccessActivity.class);
                    intent.putExtra("name", orderName);
                    startActivity(intent);
                    finish();
                } else {
                    // Otherwise the status is queried again while fewer than ten queries have been
                    // sent. Trace: the Alipay callback sends query 1 (retryCount 1); responses
                    // seen at counts 1 to 9 send queries 2 to 10; the response seen at 10 opens
                    // the success screen anyway.
                    if (retryCount < 10) {
                        retryQueryOrder();
                    } else {
                        hideLoadingDialog();
                        payState = 2;
                        Intent intent = new Intent(BaseConfireActivity.this, BrandPaySuccessActivity.class);
                        intent.putExtra("name", orderName);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failed query uses up the same budget as an unpaid response and ends the same
                // way.
                if (retryCount < 10) {
                    retryQueryOrder();
                } else {
                    hideLoadingDialog();
                    payState = 2;
                    Intent intent = new Intent(BaseConfireActivity.this, BrandPaySuccessActivity.class);
                    intent.putExtra("name", orderName);
                    startActivity(intent);
                    finish();
                }
            }
        });
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        userId = PhoneUtils.getUserId(getApplicationContext());
        userToken = PhoneUtils.getUserToken(getApplicationContext());
        companyPresenter = new EquitiesCompanyPresenter();
        companyPresenter.loadQiYeInfo(getApplicationContext());
        companyPresenter.setQiYeCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleQiYe((QiYeBean) data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            private void handleQiYe(QiYeBean bean) {
                //不同的主体进行不同的展示
                if (bean.getCertiftype() != null) {
                    ll_wu_zhuti.setVisibility(View.INVISIBLE);
                    ll_you_zhuti.setVisibility(View.VISIBLE);
                    // "2" shows the enterprise contact mobile and link man; "1" shows the personal
                    // mobile, the identity number only when non-empty, and hides the name row;
                    // both share the company-name line below.
                    if ("2".equals(bean.getCertiftype())) {
                        //企业
                        tv_type.setText("企业（主体）信息");
                        tv_tel.setText(TextFormatUtils.trimOrDash(bean.getContactmobile()));
                        tv_person_name.setText(TextFormatUtils.trimOrDash(bean.getEtplinkman()));
                    } else if ("1".equals(bean.getCertiftype())) {
                        //个人
                        tv_type.setText("个人（主体）信息");
                        tv_tel.setText(TextFormatUtils.trimOrDash(bean.getMobile()));
                        if (bean.getIdentityno() != null && bean.getIdentityno().length() > 0) {
                            tv_shen_fen_zheng.setText(bean.getIdentityno());
                        }
                        tv_person_name.setVisibility(View.GONE);
                    }
                    tv_qi_ye_name.setText(TextFormatUtils.trimOrDash(bean.getEtpname()));
                }

            }
        });
        taxPresenter.setTaxesCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleTaxes((OrderTaxesBean) data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            private void handleTaxes(OrderTaxesBean data) {
                if (data != null) {
                    // The tax rates are stored first so that refreshTaxAmount can recompute totals
                    // before this response counts toward enabling payment.
                    commemTax = data.commem_tax;
                    memberTax = data.member_tax;
                    refreshTaxAmount();
                    onDataLoaded();
                }
            }
        });
        taxPresenter.loadTaxes(getApplicationContext());
        taxInvoicePresenter.setInvoiceCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleInvoice((FaPiaoBean) data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            private void handleInvoice(FaPiaoBean data) {
                // The loaded invoice replaces the default bean, and its invoiceType is overwritten
                // with the invoiceType field, which nothing in this class assigns; subclasses set
                // it before this response arrives, since checkInvoiceInfo calls equals on it.
                invoiceBean = data;
                invoiceBean.invoiceType = invoiceType;
                onDataLoaded();
            }
        });
        taxInvoicePresenter.loadInvoice(getApplicationContext());
        locationHelper = new LocationHelper(getApplicationContext());
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The first fix stops location updates; a failed fix falls back to "北京市".
                locationHelper.stopLocation();
                if (location.getErrorCode() == 0) {
                    String area = location.getCity();
                    if (TextUtils.isEmpty(area)) {
                        tv_area.setText("定位失败");
                        // A successful fix without a city name takes the same "北京市" fallback as an
                        // error.
                        accountPresenter.loadSubjectDetail(getApplicationContext(), "北京市", currentCity, "0");
                    } else {
                        tv_area.setText(area);
                        // currentCity and "0" are passed through unchanged as the third and fourth
                        // arguments.
                        accountPresenter.loadSubjectDetail(getApplicationContext(), area, currentCity, "0");
                    }
                } else {
                    tv_area.setText("定位失败");
                    accountPresenter.loadSubjectDetail(getApplicationContext(), "北京市", currentCity, "0");
                }
            }
        };
        locationHelper.setLocationListener(locationListener);
        locationHelper.startLocation();
    }

    protected void showPasswordDialog() {
        // On input the dialog closes, loading shows, and the order number, the fixed value "5" and
        // the entered code go to taxPresenter.payWithPassword; cancelling jumps to the transaction
        // record and closes this screen.
        passwordDialog = new ShuRuMiMaDialog(BaseConfireActivity.this, R.style.selfDefDialog, new ShuRuMiMaDialog.PhoneCodeInputListener() {
            @Override
            public void inputListener(Dialog dialog, String inputCodes) {
                passwordDialog.dismiss();
                showLoading();
                taxPresenter.payWithPassword(getApplicationContext(), orderNum, "5", inputCodes);
            }

            @Override
            public void cancel() {
                goToTransactionRecord();
            }
        }, phone);
        passwordDialog.show();
    }

    protected String accountNum;
    protected String accountCode;
    protected String bankName;
    protected String subjectCode;
    protected String companyAddress;
    protected String companyName;
    protected String accountName;


    private PatentRenewTipsDialog confirmDialog;

    protected void showConfirmDialog(String message) {
        // "取消" runs onDialogCancel and then dismisses; "同意" only calls onDialogConfirm and leaves
        // the dialog showing. Clicks with any other id are ignored by the switch.
        confirmDialog = new PatentRenewTipsDialog(this, R.style.selfDefDialog, "提示", message, "取消", "同意", new CustomDialogListener() {
            @Override
            public void OnClick(View v) {
                switch (v.getId()) {
                    case R.id.dlg_no:
                        onDialogCancel();
                        confirmDialog.dismiss();
                        break;
                    case R.id.dlg_yes:
                        onDialogConfirm();
                        break;
                }
            }
        });
        confirmDialog.show();

    }

    /**
     * 跳转支付宝支付
     */
    protected void startAlipay(String orderInfo) {
        // An empty or null orderInfo does nothing and gives the user no feedback.
        if (!TextUtils.isEmpty(orderInfo)) {
            AlipayTask alipasTask = new AlipayTask();
            alipasTask.pay(this, orderInfo);
            alipasTask.setAppPayListener(new AlipayTask.AppPayListener() {
                // Success shows a toast and the loading dialog, then starts polling; the
                // order-detail callback hides loading when polling ends.
                @Override
                public void onComplete() {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "支付成功");
                    showLoading();
                    retryQueryOrder();
                }

                @Override
                public void onError(String errorCode) {
                    LogUtils2.logInfo("tag --支付宝支付失败--", "--失败编码---" + errorCode);
                    goToTransactionRecord();
                }
            });
        }
    }

    /**
     * 重新请求查询订单接口，最多累计请求10次
     */
    protected void retryQueryOrder() {
        // The count is raised after the query is sent, so retryCount equals the number of queries
        // issued so far.
        orderPresenter.queryOrderDetail(getApplicationContext(), orderNum);
        retryCount++;
    }

    /**
     * 三项数据加载完毕后启用支付按钮
     */
    private void onDataLoaded() {
        loadedCount++;
        // The test is for exactly three, so the button is enabled on the third counted response;
        // later responses leave it as it is.
        if (loadedCount == 3) {
            tv_pay_now.setEnabled(true);
            tv_pay_now.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 跳转至交易记录界面
     */
    protected void goToTransactionRecord() {
        Intent intent = new Intent(this, TransactionRecordActivity.class);
        // The key is spelled "postion" as TransactionRecordActivity expects it; finish closes this
        // screen so back does not return to it.
        intent.putExtra("postion", 1);
        startActivity(intent);
        finish();
    }

    protected void submitOrder() {
        // Without an order number nothing is sent; loading is hidden and the user goes to the
        // transaction record.
        if (orderNum != null) {
            JSONObject jsonObject = new JSONObject();
            String endata = "";
            try {
                // With empty buffers the JSON is
                // {"orderNum":"…","memberCommodityIds":"","commodityIds":""}; the whole JSON text
                // is encrypted with EncryptUtils and passed to cartHeTong2.
                jsonObject.put("orderNum", orderNum);
                jsonObject.put("memberCommodityIds", memberCommodityIds.toString());
                jsonObject.put("commodityIds", commodityIds.toString());
                LogHelper.logError("endata", jsonObject.toString());
                endata = EncryptUtils.encrypt(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            payPresenter.cartHeTong2(getApplicationContext(), endata);
        } else {
            hideLoadingDialog();
            goToTransactionRecord();
        }
    }

    /**
     * 设置支付密码窗口
     */
    protected void showSetPayPwdDialog() {
        // "Set password" opens SettingPayPwdActivity flagged as a first-time setup and passes the
        // stored login phone; the other-payment option does nothing.
        new SheZhiZhiFuMiMaDialog(BaseConfireActivity.this, R.style.selfDefDialog, new SheZhiZhiFuMiMaDialog.RenewYearListener() {
            @Override
            public void shezhimima() {
                Intent intent = new Intent(BaseConfireActivity.this, SettingPayPwdActivity.class);
                intent.putExtra("isfirst_setpwd", true);
                intent.putExtra("loginPhone", PreferenceUtils.getDefaultValue(getApplicationContext()));
                startActivity(intent);
            }

            @Override
            public void qitazhifufangshi() {
            }
        }).show();
    }

    /**
     * 选择服务主体弹窗
     */
    protected void showChooseSubjectDialog() {
        //服务主体
        new ChooseFuWuZhuTiDialog(BaseConfireActivity.this, R.style.selfDefDialog, new ChooseFuWuZhuTiDialog.IFuWuListener() {
            // Picking an item does nothing here; the dialog handles its own closing.
            @Override
            public void onItemClick() {

            }
        }).show();
    }

    /**
     * Read by handleInvoice in initData and copied onto every loaded invoice; not assigned in this
     * class.
     */
    protected String invoiceType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the invoice screen. Result 666 carries the chosen FaPiaoBean and turns
        // invoicing on; 555 means no invoice this time. Request and result 110 both close this
        // screen. Request 120 is the subject form; the subject is loaded again on its return.
        if (requestCode == 100 && resultCode == 666) {
            invoiceValid = true;
            invoiceBean = (FaPiaoBean) data.getSerializableExtra("bean");
            // certifType "2" gives the 个人 labels and "1" the 企业 labels; invoiceType "2", "1" and
            // "3" pick 电子, 增值税 and 纸质. Any other combination, or a null bean, leaves the text
            // unchanged, while invoiceValid is still set to true.
            if (invoiceBean != null && invoiceBean.certifType != null) {
                if (invoiceBean.certifType.equals("2")) {
                    if (invoiceBean.invoiceType.equals("2")) {
                        tvFapiao.setText("电子(商品明细-个人)");
                    } else if (invoiceBean.invoiceType.equals("1")) {
                        tvFapiao.setText("增值税(商品明细-个人)");
                    } else if (invoiceBean.invoiceType.equals("3")) {
                        tvFapiao.setText("纸质(商品明细-个人)");
                    }
                } else if (invoiceBean.certifType.equals("1")) {
                    if (invoiceBean.invoiceType.equals("2")) {
                        tvFapiao.setText("电子(商品明细-企业)");
                    } else if (invoiceBean.invoiceType.equals("1")) {
                        tvFapiao.setText("增值税(商品明细-企业)");
                    } else if (invoiceBean.invoiceType.equals("3")) {
                        tvFapiao.setText("纸质(商品明细-企业)");
                    }
                }
            }
        } else if (requestCode == 100 && resultCode == 555) {
            // invoiceBean keeps its previous value here, so callers check invoiceValid before
            // relying on checkInvoiceInfo.
            tvFapiao.setText("本次不开票");
            invoiceValid = false;
        } else if (requestCode == 110 && resultCode == 110) {
            finish();
        } else if (requestCode == 120) {
            companyPresenter.loadQiYeInfo(getApplicationContext());
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listener set in initData and stops updates, then detaches all six presenters
        // before the framework's own teardown.
        locationHelper.removeLocationListener(locationListener);
        locationHelper.stopLocation();
        accountPresenter.detach();
        taxInvoicePresenter.detach();
        orderPresenter.detach();
        taxPresenter.detach();
        companyPresenter.detach();
        payPresenter.detach();
        super.onDestroy();
    }

    /**
     * 提示完善主体信息
     */
    protected void showCompleteInfoDialog(String message) {
        // Only a positive button is set; it opens CompleteInformationActivity with request 120,
        // whose return reloads the company info.
        final NormalDialog.NormalDialogBuilder normalDialogBuilder = new NormalDialog.NormalDialogBuilder(this);
        normalDialogBuilder.setTitle("提示");
        normalDialogBuilder.setMessage(message);
        normalDialogBuilder.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(BaseConfireActivity.this, CompleteInformationActivity.class);
                startActivityForResult(intent, 120);
            }
        });
        normalDialogBuilder.create(R.layout.dialog_custom_normal).show();
    }

    /**
     * 提示去绑定
     */
    protected void showBindPhoneDialog(String message) {
        // The bind screen is started without a request code, so nothing is reloaded when it
        // returns.
        final NormalDialog.NormalDialogBuilder normalDialogBuilder = new NormalDialog.NormalDialogBuilder(this);
        normalDialogBuilder.setTitle("提示");
        normalDialogBuilder.setMessage(message);
        normalDialogBuilder.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(BaseConfireActivity.this, WeiXinLoginActivity.class);
                startActivity(intent);
            }
        });
        normalDialogBuilder.create(R.layout.dialog_custom_normal).show();
    }

    private LocationHelper locationHelper;
    protected String currentCity;
    private AMapLocationListener locationListener;

    private void showAddressSelector() {
        final AddressSelectorDialog dialog = new AddressSelectorDialog(this);
        dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(com.smarttop.library.bean.Province province, com.smarttop.library.bean.City city,
                    com.smarttop.library.bean.County district, com.smarttop.library.bean.Street street) {
                String addressText = null;
                String addressText2 = "";
                // A province ending in "市" is used alone: "北京市" shows " 北京市" and loads with "北京市".
                // Otherwise the city is used with the province as prefix: "广东省" and "广州市" show
                // "广东省 广州市" and load with "广州市". A non-municipality with a null city loads
                // nothing.
                if (province != null) {
                    if (province.name.endsWith("市")) {
                        addressText = province.name;
                        addressText2 = "";
                    } else {
                        if (city != null) {
                            addressText = city.name;
                            addressText2 = province.name;
                        }
                    }
                }
                if (addressText != null) {
                    tv_area.setText(addressText2 + " " + addressText);
                    showLoading();
                    accountPresenter.loadSubjectDetail(getApplicationContext(), addressText, currentCity, "0");
                }
                // Dismissed whether or not a usable address was picked.
                dialog.dismiss();
            }
        });
        dialog.setOnDialogCloseListener(new AddressSelector2.OnDialogCloseListener() {
            @Override
            public void dialogclose() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // Colours and spacing are passed as resource ids.
        dialog.setLineSpacing(14.0F);
        dialog.setTextColor(R.color.indicator_color);
        dialog.setSelectedTab(R.color.no_select_color);
        dialog.setIndicatorColor(R.color.select_color);
        dialog.setOnSelectorAreaPositionListener(new AddressSelector2.onSelectorAreaPositionListener() {
            @Override
            public void selectorAreaPosition(int positiona, int positionb, int positionc, int positiond) {

            }
        });
        dialog.show();
    }

    /**
     * 校验发票信息
     * true 校验通过  false 校验失败
     */
    protected boolean checkInvoiceInfo() {
        // Type "2" needs head, phone and email; "3" needs head, code, user name, phone and
        // address; "1" needs all twelve fields checked below. Any other type passes. The first
        // field that isEmptyOrEmptyJson reports empty shows the same toast and returns false.
        if (invoiceBean.invoiceType.equals("2")) {
            {
                if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.invoiceHead)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                    return false;
                }
                if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.phone)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                    return false;
                }
                if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.email)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                    return false;
                }
            }
        } else if (invoiceBean.invoiceType.equals("3")) {
            if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.invoiceHead)) {
                ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                return false;
            }
            if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.invoiceCode)) {
                ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                return false;
            }
            if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.userName)) {
                ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                return false;
            }
            if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.phone)) {
                ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                return false;
            }
            if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.address)) {
                ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                return false;
            }
        } else if (invoiceBean.invoiceType.equals("1")) {
            {
                if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.invoiceHead)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                    return false;
                }
                if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.invoiceCode)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                    return false;
                }
                if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.custPhone)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                    return false;
                }
                if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.custAddr)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                    return false;
                }
                if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.bank)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                    return false;
                }
                if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.bankId)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                    return false;
                }
                if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.taxpayerProve)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                    return false;
                }
                if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.invoiceDataImg)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                    return false;
                }
                if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.businessLicence)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                    return false;
                }
                if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.userName)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                    return false;
                }
                if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.phone)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                    return false;
                }
                if (TextFormatUtils.isEmptyOrEmptyJson(invoiceBean.address)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 返回
     */
    protected void onBackClick() {
        // The default just closes the screen; subclasses override it to intercept the toolbar back
        // button.
        finish();
    }

    protected void onDialogCancel() {
    }

    protected void onDialogConfirm() {
    }

    /**
     * Called after each tax response, before onDataLoaded; empty here.
     */
    protected void refreshTaxAmount() {

    }

}
