/*
 * Confirmation and payment screen for one brand-trade product, built on BaseConfireActivity, whose
 * shared fields (quantity in pageFlag, amounts, pay type, presenters, invoice data) it fills and
 * reads. initData reads the launching Intent's extras, prices the order and registers presenter
 * callbacks that chain the steps: create the order (plain or installment), bind the first listed
 * contract, optionally submit the invoice, then start Alipay, a WeChat PayReq, the offline success
 * page or the password dialog. The pay button set up in initView starts this chain only after
 * checks for a bound phone, completed subject info, the agreement checkbox and, when invoiceValid,
 * filled invoice data. When an order number is passed in, the screen pays that existing order and
 * locks quantity and payment options. A return from an external payment is detected through the
 * static AppConfig.payResult flag in onResume and onNewIntent.
 */
package com.braderex.chaapp.ui.activity.brandtransaction;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseConfireActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CommodityDetailBean;
import com.braderex.chaapp.bean.HeTongListBean;
import com.braderex.chaapp.bean.OrderBrandBean;
import com.braderex.chaapp.ui.dialog.ContractTipsDialog2;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;
import com.braderex.chaapp.util.ContractUtils;
import com.braderex.common.AppConfig;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 品牌交易 确认交易
 */

public class BrandConfirPayActivity extends BaseConfireActivity {

    /**
     * Invoice note whose text initData picks from the "isZhuanLi" extra; the same choice sets
     * invoiceType to "3" or "2".
     */
    @BindView(R.id.tv_fapiao_tips)
    public TextView tv_fapiao_tips;

    @BindView(R.id.img_logo)
    public ImageView img_logo;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_type_sub)
    public TextView tv_type_sub;

    /**
     * Quantity decrement control; initData disables it together with img_add when an existing
     * order is being paid.
     */
    @BindView(R.id.img_redu)
    public TextView img_redu;

    @BindView(R.id.img_add)
    public TextView img_add;

    @BindView(R.id.tv_count)
    public TextView tv_count;
    @BindView(R.id.tv_count_all)
    public TextView tv_count_all;

    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.tv_taxes)
    public TextView tv_taxes;
    @BindView(R.id.tv_count_bottom)
    public TextView tv_count_bottom;
    /**
     * The installment views (logo, period, down payment and its tip) are made visible only by
     * applyInstallment.
     */
    @BindView(R.id.img_hui_fen_qi)
    public ImageView img_hui_fen_qi;

    @BindView(R.id.tv_fen_ji_qi)
    public TextView tv_fen_ji_qi;
    @BindView(R.id.tv_shou_fu)
    public TextView tv_shou_fu;
    @BindView(R.id.tv_shou_fu_tips)
    public TextView tv_shou_fu_tips;
    @BindView(R.id.rl_taxes)
    public RelativeLayout rl_taxes;
    @BindView(R.id.tv_taxes_tips)
    public TextView tv_taxes_tips;

    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;

    /**
     * Contract row, made visible only after the contract list callback receives at least one
     * contract.
     */
    @BindView(R.id.ll_hetong)
    LinearLayout ll_hetong;

    @BindView(R.id.tv_hetong_name)
    TextView tv_hetong_name;
    //是否是分期
    private boolean isHuiFenQi = false;
    private String contractShortName = "";

    /**
     * Intent extra keys read by initData; EXTRA_NAME is also passed on to BrandPaySuccessActivity
     * after a successful payment.
     */
    public static final String EXTRA_ORDER_NUM = "order_num";
    public static final String EXTRA_HUIFENQI = "huifenqi";
    public static final String EXTRA_INSTALLMENT = "installment";
    public static final String EXTRA_PAY_TYPE = "payType";
    public static final String EXTRA_EQUITY_ID = "equityId";
    public static final String EXTRA_EQUITY_CON_ID = "equityConId";
    public static final String EXTRA_COMMODITY_NO = "commodityNo";

    public static final String EXTRA_PRODUCT_ID = "product_id";
    public static final String EXTRA_PRODUCT_NO = "product_no";
    public static final String EXTRA_BUY_NUM = "buyNum";
    public static final String EXTRA_IDENTITY = "identity";
    public static final String EXTRA_IMG_PATH = "img_path";
    public static final String EXTRA_PRICE = "price";
    public static final String EXTRA_PRICE_DOUBLE = "price_double";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_NAME_SUB = "name_sub";
    public static final String EXTRA_ORDER_TYPE = "order_type";


    /**
     * Installment terms from EXTRA_INSTALLMENT; when null, applyInstallment changes nothing even
     * if isHuiFenQi is true.
     */
    private CommodityDetailBean.CommemProductListBean.HuiInstallmentBean installmentBean;
    /**
     * Id of the first contract from the contract list; it stays null until that list arrives, and
     * submitOrder refuses to bind while it is null.
     */
    private Integer contractId;

    /**
     * Tax last computed by updateAmount's invoiced branch; stays 0 until then.
     */
    private Double taxAmount = 0d;
    /**
     * equityId and equityConId come from the extras and are sent only with new, non-installment
     * orders.
     */
    private String equityId;
    private String equityConId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_confir_pay;
    }

    @Override
    public void initView() {
        super.initView();
        // Analytics event recorded each time the view is initialised.
        MobclickAgent.onEvent(this, "dange_querenzhifu_activity");
        setStatusBarTransparent1(tool_bar);
        tool_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //支付
        tv_pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in a fixed order, and each failure shows its own dialog and
                // stops: bound phone first, then completed company/personal info, then the
                // agreement checkbox, then invoice data.
                if (PreferenceUtils.getDefaultValue(getApplicationContext()).equals("")) {
                    showBindPhoneDialog("如需购买商品，请先绑定手机");
                } else {
                    if (!PreferenceUtils.getFlagC(getApplicationContext())) {
                        showCompleteInfoDialog("购买商品需要您的公司/个人主体信息，请您及时完善，感谢您的理解及支持！");
                    } else {
                        if (!iv_agree_select.isSelected()) {
                            showConfirmDialog("您是否阅读并同意《星河平台交易服务协议》？");
                            return;
                        }

                        // Invoice data is required only when invoiceValid is set; both a missing
                        // invoiceBean or invoiceType and a failed checkInvoiceInfo show the same
                        // toast.
                        if (invoiceValid) {
                            if (invoiceBean == null || invoiceBean.invoiceType == null) {
                                ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                return;
                            }
                            if (!checkInvoiceInfo()) {
                                ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                                return;
                            }
                        }

                        //直接进入支付成功页面
                        if (payAmount < 0.00001) {
                            // An amount below 0.00001 counts as zero, so no order is created and
                            // the user goes straight to the success page without the EXTRA_NAME
                            // extra.
                            Intent intent = new Intent(BrandConfirPayActivity.this, BrandPaySuccessActivity.class);
                            startActivity(intent);
                            finish();
                            return;
                        }

                        // Resetting the retry state before each submission lets onResume and the
                        // retry query treat this as a fresh payment attempt.
                        isAutoRetry = true;
                        retryCount = 0;
                        String endecryStr = null;
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("interfaceVersion", userToken);
                            // isSelected means an existing order is being paid, so only payType
                            // and the order number held in orderType are sent; otherwise a full
                            // new-order body is built.
                            if (isSelected) {
                                jsonObject.put("payType", payType);
                                jsonObject.put("orderNum", orderType);
                            } else {
                                jsonObject.put("payType", payType);
                                jsonObject.put("orderType", defaultPayType);
                                jsonObject.put("orderSource", defaultUserType);
                                jsonObject.put("memLevel", userLevelName);
                                jsonObject.put("deviceInfo", userId);
                                jsonObject.put("invoice", defaultInvoiceType);
                                jsonObject.put("oirderNo", orderType);
                                // Installment orders carry product number, id and quantity as flat
                                // fields, while plain orders wrap them in a one-item
                                // shoppingCartList and add the equity and bank/subject fields.
                                if (isHuiFenQi) {
                                    jsonObject.put("cdNo", defaultCertifType);
                                    jsonObject.put("productNo", businessType);
                                    jsonObject.put("buyNum", pageFlag);
                                } else {
                                    JSONArray array = new JSONArray();
                                    JSONObject product = new JSONObject();
                                    product.put("cdId", defaultCertifType);
                                    product.put("productId", businessType);
                                    product.put("buyNum", pageFlag);
                                    array.put(product);
                                    jsonObject.put("equityId", equityId);
                                    jsonObject.put("equityConId", equityConId);
                                    jsonObject.put("bankCode", bankName);
                                    jsonObject.put("accountCode", accountCode);
                                    jsonObject.put("accountName", accountName);
                                    jsonObject.put("accountNo", accountNum);
                                    jsonObject.put("subjectCode", subjectCode);
                                    jsonObject.put("subjectName", companyName);
                                    jsonObject.put("shoppingCartList", array);
                                }
                            }
                            LogHelper.logDebug(jsonObject.toString());
                            // The JSON is logged, then encrypted, and only the encrypted string is
                            // passed to the presenter.
                            endecryStr = EncryptUtils.encrypt(jsonObject.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MobclickAgent.onEvent(BrandConfirPayActivity.this, "zhifu");
                        showLoading();
                        // The installment flag picks the create call; each has its own callback
                        // registered in initData, and both lead into submitOrder.
                        if (isHuiFenQi) {
                            taxPresenter.createInstallmentOrder(getApplicationContext(), endecryStr);
                        } else {
                            taxPresenter.createOrder(getApplicationContext(), endecryStr);
                        }
                    }
                }
            }
        });

        //购买数量-
        img_redu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity never drops below 1; at 1 the tap is ignored and no amount is
                // recomputed.
                if (pageFlag >= 2) {
                    pageFlag--;
                    tv_count.setText(pageFlag.toString());
                    tv_count_all.setText("x" + pageFlag.toString());
                    updateAmount();
                }
            }
        });
        //购买数量+
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each change rewrites both count labels and calls updateAmount so totals, tax and
                // installment figures follow the new quantity.
                pageFlag++;
                tv_count.setText(pageFlag.toString());
                tv_count_all.setText("x" + pageFlag.toString());
                updateAmount();
            }
        });
        //税费弹窗
        tv_taxes_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Informational dialog only; its listener does nothing.
                new ContractTipsDialog2(BrandConfirPayActivity.this, R.style.selfDefDialog,
                        "税费说明",
                        "1、会员商品开票需要加收6%税费\n2、普通商品价格已包含税费",
                        new CustomDialogListener() {
                            @Override
                            public void OnClick(View view) {

                            }
                        }).show();
            }
        });
        //合同查看
        tv_hetong_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Viewing the contract is gated on the agreement checkbox, the same check the pay
                // button uses.
                if (!iv_agree_select.isSelected()) {
                    showConfirmDialog("您是否阅读并同意《星河平台交易服务协议》？");
                    return;
                }
                MobclickAgent.onEvent(BrandConfirPayActivity.this, "kanhetong");
                // The contract row is shown only after contractId is set by the contract list
                // callback; request code 110 identifies this launch in activity results.
                Intent intent = ContractUtils.getContractIntent(BrandConfirPayActivity.this, contractId.intValue(), false);
                startActivityForResult(intent, 110);
            }
        });
    }

    @Override
    public void initData() {
        // Without extras none of the product, price or order fields are set, and only
        // super.initData and the callback setup below run.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            defaultCertifType = bundle.getString(EXTRA_PRODUCT_ID);
            businessType = bundle.getString(EXTRA_PRODUCT_NO);
            String subName = bundle.getString(EXTRA_NAME_SUB);

            currentCity = bundle.getString(EXTRA_COMMODITY_NO);  //商品编号
            try {
                // A missing or non-numeric buy count makes Integer.valueOf throw, so the quantity
                // falls back to 1.
                pageFlag = Integer.valueOf(bundle.getString(EXTRA_BUY_NUM));
            } catch (Exception e) {
                pageFlag = 1;
            }
            userLevelName = PreferenceUtils.getVipName(getApplicationContext());
            String logoUrl = bundle.getString(EXTRA_IMG_PATH);
            // The placeholder shows while the logo loads and the error image if it fails.
            ImageLoaderUtils.loadImageWithPlaceholderAndError(getApplicationContext(), logoUrl, img_logo, R.mipmap.commodity_default, R.mipmap.icon_loading_error);

            tv_count.setText(pageFlag.toString());
            tv_count_all.setText("x" + pageFlag.toString());

            orderName = bundle.getString(EXTRA_NAME);
            tv_title.setText(orderName);

            if (!TextUtils.isEmpty(subName)) {
                tv_type_sub.setText(subName);
            }
            //订单号
            orderType = bundle.getString(EXTRA_ORDER_NUM, "1");
            // "1" is the default when no order number was passed; any other value means paying an
            // existing order, which reads its price from EXTRA_PRICE_DOUBLE.
            if (!"1".equals(orderType)) {
                isSelected = true;
                totalAmount = bundle.getDouble(EXTRA_PRICE_DOUBLE, 0d);
                payType = bundle.getString(EXTRA_PAY_TYPE);
                iv_weixin_select.setSelected(false);
                // Pay type "1" and "3" both select the Alipay option, "2" WeChat, "4" offline and
                // "5" balance; any other value leaves all options as they were after unselecting
                // WeChat.
                if ("1".equals(payType)) {
                    iv_zhifubao_select.setSelected(true);
                } else if ("2".equals(payType)) {
                    iv_weixin_select.setSelected(true);
                } else if ("3".equals(payType)) {
                    iv_zhifubao_select.setSelected(true);
                } else if ("4".equals(payType)) {
                    iv_xianxia_select.setSelected(true);
                } else if ("5".equals(payType)) {
                    iv_yue_select.setSelected(true);
                }
                // For an existing order, the payment options and quantity controls are disabled so
                // the user cannot change what was ordered.
                ll_zhifubao.setEnabled(false);
                ll_weixin.setEnabled(false);
                ll_yue.setEnabled(false);
                ll_xianxia.setEnabled(false);
                img_redu.setEnabled(false);
                img_add.setEnabled(false);
            } else {
                totalAmount = bundle.getDouble(EXTRA_PRICE, 0d);
            }
            // Example: price 199.0 with quantity 2 gives payAmount 398.0, shown formatted at the
            // bottom.
            payAmount = totalAmount * pageFlag; //购买数量
            tv_count_bottom.setText("¥ " + TextFormatUtils.formatMoney(payAmount));
            // phone holds the formatted amount here, and updateAmount and applyInstallment
            // overwrite it with their own figures.
            phone = TextFormatUtils.formatMoney(payAmount);
            defaultPayType = bundle.getString(EXTRA_ORDER_TYPE);
            // The unit price label is rounded up to a whole number by ceilToIntString, while the
            // bottom total keeps the formatted amount.
            tv_money.setText("¥ " + TextFormatUtils.ceilToIntString(totalAmount));

            // applyInstallment runs here only after totalAmount and pageFlag are set, because it
            // computes the down payment from them.
            isHuiFenQi = bundle.getBoolean(EXTRA_HUIFENQI, false);
            installmentBean = (CommodityDetailBean.CommemProductListBean.HuiInstallmentBean) bundle.getSerializable(EXTRA_INSTALLMENT);

            if (isHuiFenQi) {
                applyInstallment(installmentBean);
            }

            equityId = bundle.getString(EXTRA_EQUITY_ID);
            equityConId = bundle.getString(EXTRA_EQUITY_CON_ID);

            // The flag is read by a literal key rather than one of the EXTRA_ constants.
            boolean isZhuanli = bundle.getBoolean("isZhuanLi", false);
            if (isZhuanli) {
                //提示发票形式
                tv_fapiao_tips.setText("注：专利相关服务个人只能开具纸质普通发票，企业开具纸质普通发票和增值税专用发票");
                invoiceType = "3";
            } else {
                tv_fapiao_tips.setText("注：本商品个人只能开具电子发票，企业可以开具电子发票和增值税专用发票");
                invoiceType = "2";
            }
        }
        // The base initData runs only after the extras above are stored in the shared fields.
        super.initData();

        //订单提交
        taxPresenter.setOrderCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Stores the created order and its number, then moves to contract binding; the
                // installment callback below does the same.
                OrderBrandBean brandBean = (OrderBrandBean) data;
                orderBrand = brandBean;
                orderNum = orderBrand.order.orderNum;
                submitOrder();
            }

            @Override
            public void onError(int errorCode, String message) {
                hideLoadingDialog();
                goToTransactionRecord();
            }
        });
        //分期订单提交
        taxPresenter.setInstallmentOrderCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                OrderBrandBean brandBean = (OrderBrandBean) data;
                orderBrand = brandBean;
                orderNum = orderBrand.order.orderNum;
                submitOrder();
            }

            @Override
            public void onError(int errorCode, String message) {
                // Any failure to create the order sends the user to the transaction record instead
                // of staying on this screen.
                hideLoadingDialog();
                goToTransactionRecord();
            }
        });
        //支付
        taxPresenter.setPayCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                hideLoadingDialog();
                // A successful payment closes this screen and opens the success page with the
                // product name.
                Intent intent = new Intent(BrandConfirPayActivity.this, BrandPaySuccessActivity.class);
                intent.putExtra(EXTRA_NAME, orderName);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                hideLoadingDialog();
                // Error 5 offers to set a pay password, codes 2 to 4 only show the server message
                // when it is not empty or empty JSON and keep the user here, and every other code
                // goes to the transaction record.
                switch (errorCode) {
                    case 5:
                        showSetPayPwdDialog();
                        break;
                    case 2:
                    case 3:
                    case 4:
                        if (!TextFormatUtils.isEmptyOrEmptyJson(message)) {
                            ToastUtils.showHiddenIconToast(getApplicationContext(), message);
                        }
                        break;
                    default:
                        goToTransactionRecord();
                        break;
                }
            }
        });
        //获取合同列表
        payPresenter.setContractListCallback(new IListCallBack<HeTongListBean>() {
            @Override
            public void onSuccess(List<HeTongListBean> lists) {
                // Only the first contract in the list is used; an empty or null list leaves the
                // contract row hidden and contractId null.
                if (lists != null && lists.size() > 0) {
                    String contractName = lists.get(0).contractName;
                    if (!TextUtils.isEmpty(contractName)) {
                        // The name is cut at the first dot for display, so "Sales contract.pdf" is
                        // shown as 《Sales contract》.
                        String[] temp = contractName.split("\\.");
                        if (temp.length > 0) {
                            tv_hetong_name.setText("《" + temp[0] + "》");
                            contractShortName = temp[0];
                        }
                    }
                    // contractId and the row's visibility are set even when the contract name is
                    // empty.
                    contractId = lists.get(0).id;
                    ll_hetong.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });
        //加载合同列表
        loadContractList();

        //订单确认
        payPresenter.setBindContractCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // After the contract is bound, the order number is copied into the invoice data
                // before the invoice is submitted or payment starts.
                invoiceBean.orderNo = orderNum;
                // With invoiceValid the payment starts only from the invoice callback below;
                // without it the payment starts here.
                if (invoiceValid) {
                    taxInvoicePresenter.submitInvoice(getApplicationContext(), invoiceBean.invoiceType,
                            invoiceBean.certifType, invoiceBean.invoiceHead, invoiceBean.invoiceCode,
                            invoiceBean.orderNo, invoiceBean.phone, invoiceBean.email, invoiceBean.userName,
                            invoiceBean.content, invoiceBean.crmid, invoiceBean.address, invoiceBean.custAddr, invoiceBean.custPhone, invoiceBean.taxpayerProve,
                            invoiceBean.businessLicence, invoiceBean.bank, invoiceBean.bankId, invoiceBean.invoiceDataImg, invoiceBean.invoiceAddress);
                } else {
                    hideLoadingDialog();
                    handleOrderResult(orderBrand);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                hideLoadingDialog();

                goToTransactionRecord();
            }
        });
        // Payment starts only after the invoice is accepted; on failure the server message is
        // toasted and the user goes to the transaction record.
        taxInvoicePresenter.setSubmitInvoiceCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                hideLoadingDialog();
                handleOrderResult(orderBrand);
            }

            @Override
            public void onError(int errorCode, String message) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(getApplicationContext(), "" + message);
                goToTransactionRecord();
            }
        });
    }

    @Override
    protected void submitOrder() {
        // Both a contract and an order number are needed to bind; if either is missing, the user
        // goes to the transaction record without a request being sent.
        if (contractId == null || orderNum == null) {
            hideLoadingDialog();
            goToTransactionRecord();
            return;
        }
        String enData = "";
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        // The contract id is sent both as a single value and as a one-element contractIdList.
        array.put(contractId.intValue());
        try {
            jsonObject.put("orderNum", orderNum);
            jsonObject.put("contractId", contractId.intValue());
            jsonObject.put("contractIdList", array);
            LogHelper.logError("endata", jsonObject.toString());
            enData = EncryptUtils.encrypt(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If encryption threw, enData stays the empty string set above.
        payPresenter.bindContract(getApplicationContext(), enData);
    }

    private void loadContractList() {
        // defaultPayType "2" selects the company contract type 1; "1" or any other value keeps the
        // personal type 0.
        int type = 0; // 个人商品
        if (!"1".equals(defaultPayType)) {
            if ("2".equals(defaultPayType)) {
                type = 1; // 企业商品
            }
        }
        // The contract URL is built from the product id held in defaultCertifType.
        String url = ContractUtils.buildContractUrl(defaultCertifType, type, null);
        payPresenter.getContractList(getApplicationContext(), url);
    }


    private void updateAmount() {
        // Recomputes from the unit price each time, so repeated calls never add tax twice.
        payAmount = totalAmount * pageFlag;
        Double taxes = 0d;
        // When defaultInvoiceType is "0" no tax is added and the balance option is not
        // re-evaluated; every other value goes through the tax branch.
        if ("0".equals(defaultInvoiceType)) {
            tv_count_bottom.setText("¥" + TextFormatUtils.formatMoney(payAmount));
            phone = TextFormatUtils.formatMoney(payAmount);
            if (isHuiFenQi) {
                applyInstallment(installmentBean);
            }
        } else {
            // Company goods (defaultPayType "2") use memberTax and all others use commemTax; a
            // rate within 0.00001 of zero adds nothing.
            if ("2".equals(defaultPayType)) {   //企业商品
                if (Math.abs(memberTax.doubleValue()) > 0.00001) {  //税率不为零才收费
                    // Example: quantity 3, unit price 100 and rate 0.06 give taxes 18.0 and
                    // payAmount 318.0.
                    taxes = pageFlag * totalAmount * memberTax;
                    payAmount += taxes;
                }
            } else {  //个人商品
                if (Math.abs(commemTax.doubleValue()) > 0.00001) {
                    taxes = pageFlag * totalAmount * commemTax;
                    payAmount += taxes;
                }
            }
            // The tax label shows 0 when the selected rate is zero.
            taxAmount = taxes;
            tv_taxes.setText("¥ " + TextFormatUtils.formatMoney(taxes));
            tv_count_bottom.setText("¥ " + TextFormatUtils.formatMoney(payAmount));
            phone = TextFormatUtils.formatMoney(payAmount);
            // For installments, applyInstallment runs last and overwrites the bottom label and
            // phone with the down payment instead of the taxed total.
            if (isHuiFenQi) {
                applyInstallment(installmentBean);
            }

            // The balance option is enabled only when availableMoney covers the taxed payAmount,
            // and its icon and text colour change to match.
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

    private void handleOrderResult(OrderBrandBean orderBrand) {
        // payState 1 is set before any payment channel is started.
        payState = 1;
        // Alipay data takes precedence; WeChat data is used only when the Alipay string is empty,
        // and offline or password payment only when neither exists.
        String aliPayInfo = orderBrand.aliPay;
        Object wechatPayInfo = orderBrand.wxPay;
        orderNum = orderBrand.order.orderNum;
        invoiceBean.orderNo = orderBrand.order.orderNum;
        if (!TextUtils.isEmpty(aliPayInfo)) {
            startAlipay(aliPayInfo);
        } else if (wechatPayInfo != null) {
            try {
                // The WeChat data is read as the string map Gson produces, and each PayReq field
                // is copied from its matching key; a failed cast or JSON error is caught and
                // nothing is sent.
                Map<String, Object> map = (LinkedTreeMap<String, Object>) wechatPayInfo;
                // A response containing "retcode" sends no WeChat request.
                if (!map.containsKey("retcode")) {
                    PayReq req = new PayReq();
                    req.appId = (String) map.get("appid");
                    req.partnerId = (String) map.get("partnerid");
                    req.prepayId = (String) map.get("prepayid");
                    req.nonceStr = (String) map.get("noncestr");
                    req.timeStamp = (String) map.get("timestamp");
                    req.packageValue = (String) map.get("package");
                    req.sign = (String) map.get("sign");
                    JSONObject extDataObject = new JSONObject();
                    // extData carries type "2" along with the request.
                    extDataObject.put("type", "2");
                    req.extData = extDataObject.toString();
                    wxApi.sendReq(req);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (iv_xianxia_select.isSelected()) {
            // With the offline option selected and no online pay data, the offline success page
            // opens and this screen closes.
            Intent intent = new Intent();
            intent.putExtra("orderNum", orderNum);
            startActivity(new Intent(this, ZhiFuSuccessActivity.class));
            finish();
        } else {
            // With no pay data and the offline option not selected, payment continues through the
            // password dialog.
            showPasswordDialog();
        }
    }

    private void applyInstallment(CommodityDetailBean.CommemProductListBean.HuiInstallmentBean installmentBean) {
        // Does nothing when the installment terms are null.
        if (installmentBean != null) {
            //首付 = 总额*首付比例 + 0.5 ,四舍五入 取整
            double firstPaymentRatio = (totalAmount) * Double.valueOf(installmentBean.downPaymentRatio) + 0.5;//首付
            double perAmount = 0d;
            if (installmentBean.installmentRatio.contains(",")) {
                String[] temp = installmentBean.installmentRatio.split(",");
                perAmount = (totalAmount) * (1d - Double.valueOf(temp[0]));
                perAmount = Math.floor(perAmount);
            } else {
                perAmount = (totalAmount) * (1d - Double.valueOf(installmentBean.installmentRatio));
                perAmount = Math.floor(perAmount);
            }

            // The installment views are made visible on every call, so they appear once terms
            // exist.
            img_hui_fen_qi.setVisibility(View.VISIBLE);
            tv_fen_ji_qi.setVisibility(View.VISIBLE);
            tv_shou_fu.setVisibility(View.VISIBLE);
            tv_shou_fu_tips.setVisibility(View.VISIBLE);
            tv_fen_ji_qi.setText(installmentBean.installmentPeriod + "期");
            // The down payment is totalAmount × downPaymentRatio + 0.5, truncated to an int, which
            // rounds it; e.g. 1999 × 0.3 + 0.5 = 600.2 gives 600, shown as ¥1200 for quantity 2.
            tv_shou_fu.setText("¥" + pageFlag * ((int) firstPaymentRatio));//首付乘以购买数量
            // phone and the bottom label take the down payment for all units, which replaces the
            // full total set earlier.
            phone = String.valueOf(pageFlag * ((int) firstPaymentRatio));
            tv_count_bottom.setText("¥" + ((int) firstPaymentRatio) * pageFlag);

        }
    }

    @Override
    protected void refreshTaxAmount() {
        // Base-class hook that recomputes totals through updateAmount when the tax amount needs
        // refreshing.
        updateAmount();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike onResume, this path does not clear payResult; any result other than 1 goes to the
        // transaction record.
        if (AppConfig.payResult == 1) {
            showLoading();
            retryQueryOrder();
        } else {
            goToTransactionRecord();
        }
    }

    @Override
    protected boolean isImmersionEnabled() {
        // Immersion is turned off for this screen.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //渠道支付、微信支付后的返回
        if (AppConfig.payResult == 1) {
            // The flag is cleared before querying, so later resumes do not start the order query
            // again.
            AppConfig.payResult = 0;
            showLoading();
            retryQueryOrder();
        } else {
            // Back from a WeChat payment (payType "2") after a submission, without a success flag,
            // goes to the transaction record.
            if (isAutoRetry && "2".equals(payType)) {
                goToTransactionRecord();
            }
        }
    }

    //返回键拦截
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always routed through onBackClick instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        }
        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clearing the shared static flag keeps a stale result from affecting a later payment
        // screen.
        AppConfig.payResult = 0;
        super.onDestroy();
    }

    @Override
    protected void onDialogConfirm() {
        // Confirming the agreement dialog ticks the checkbox, so the next pay or contract tap
        // passes that check.
        iv_agree_select.setSelected(true);
    }

}
