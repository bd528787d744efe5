/*
 * Builds a confirm-and-pay screen for one product bought against orders the user already placed.
 * initData reads the product from the launching Intent, fills the header and price, then loads the
 * associated orders into a selectable list. Each selection or deselection changes buyNum and
 * recomputes tax and total. The pay button checks phone binding, subject info, the agreement and
 * invoice data, then sends one encrypted order request holding the detail numbers of every
 * selected order. Callbacks registered in initData chain create order, submit order, an optional
 * invoice and payment, ending on a success screen or the transaction record.
 */
package com.braderex.chaapp.ui.activity.brandtransaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseConfireActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.GuanLianOrderBean;
import com.braderex.chaapp.bean.OrderBrandBean;
import com.braderex.chaapp.bean.StoreInfo;
import com.braderex.chaapp.bean.ZuHeDetailBean;
import com.braderex.chaapp.presenter.GuanLianPresenter;
import com.braderex.chaapp.ui.adapter.ConfirPaySubAdapter;
import com.braderex.chaapp.ui.dialog.ContractTipsDialog2;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DateUtil;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 品牌已联合专利订单
 */

public class BrandConfirPayActivity2 extends BaseConfireActivity {
    /**
     * Of these keys, initData reads ORDER_TYPE, COMBTYPE and GROUPS, and the pay request uses
     * SHOPPING_CART_LIST as a field name.
     */
    public static final String IDENTITY = "identity";
    public static final String ORDER_TYPE = "order_type";
    public static final String ORDER_NUM = "order_num";
    public static final String SHOPPING_CART_LIST = "shoppingCartList";
    public static final String GROUPS = "groups";
    public static final String ZUHE_GOODS = "zuhegoods";
    public static final String COMBTYPE = "combtype";

    @BindView(R.id.tool_bar)
    public Toolbar toolBar;
    @BindView(R.id.img_logo)
    public ImageView img_logo;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_type_sub)
    public TextView tv_type_sub;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.tv_fapiao_tips)
    public TextView tv_fapiao_tips;
    @BindView(R.id.recylerview)
    public RecyclerView recylerview;//关联订单列表
    @BindView(R.id.tv_taxes)
    public TextView tv_taxes;//税费金额
    @BindView(R.id.tv_taxes_tips)
    public TextView tv_taxes_tips;
    @BindView(R.id.tv_count)
    public TextView tv_count;//购买数量
    @BindView(R.id.tv_count_bottom)
    public TextView tv_count_bottom;//单项总计

    @BindView(R.id.img_close)
    public ImageView img_close;

    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;

    /**
     * Unit price parsed from the chosen product's price string; refreshTaxAmount multiplies it by
     * buyNum.
     */
    private double price;
    private String productId;
    private String combType;
    /**
     * Running total of quantities across selected associated orders. It starts at 0, each select
     * adds that item's buyNum and each deselect subtracts it. Pay is refused while it is below 1.
     */
    private int buyNum = 0;
    /**
     * Set only when a non-empty list arrives. While it is null, the pay handler builds and sends
     * no request.
     */
    private List<GuanLianOrderBean> guanLianOrders;
    /**
     * Owned by this activity and disposed in onDestroy.
     */
    private GuanLianPresenter guanLianPresenter = new GuanLianPresenter();

    @Override
    public void initView() {
        super.initView();
        // Records a Umeng analytics event each time this screen's views are set up.
        MobclickAgent.onEvent(this, "querenzhifu_activity");
        setStatusBarTransparent1(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The tax dialog's listener does nothing, so the dialog only shows the two tax rules.
        tv_taxes_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ContractTipsDialog2(BrandConfirPayActivity2.this, R.style.selfDefDialog, "税费说明", "1、会员商品开票需要加收6%税费\n2、普通商品价格已包含税费", new CustomDialogListener() {
                    @Override
                    public void OnClick(View v) {

                    }
                }).show();
            }
        });
        tv_pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: selection, bound phone, subject info, agreement,
                // then invoice. Each one shows its own prompt and returns, so only the first
                // failing check is reported per tap.
                if (buyNum < 1) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请选择关联订单");
                    return;
                }
                // An empty default value from PreferenceUtils leads to the bind-phone prompt.
                if (PreferenceUtils.getDefaultValue(getApplicationContext()).equals("")) {
                    showBindPhoneDialog("如需购买商品，请先绑定手机");
                    return;
                }
                if (!PreferenceUtils.isSubjectInfoComplete(getApplicationContext())) {
                    showCompleteInfoDialog("购买商品需要您的公司/个人主体信息，请您及时完善，感谢您的理解及支持！");
                    return;
                }
                if (!iv_agree_select.isSelected()) {
                    showConfirmDialog("您是否阅读并同意《示例平台交易服务协议》？");
                    return;
                }
                // When an invoice is wanted, a missing invoiceBean or type and a failed
                // checkInvoiceInfo both give the same toast.
                if (invoiceValid) {//需要开发票
                    if (invoiceBean == null || invoiceBean.invoiceType == null) {
                        ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                        return;
                    }
                    if (!checkInvoiceInfo()) {
                        ToastUtils.showHiddenIconToast(getApplicationContext(), "请先填写发票信息");
                        return;
                    }

                }
                // Resets the inherited retry state before each new order attempt.
                isAutoRetry = true;
                retryCount = 0;
                // Gathers detail numbers only from orders marked selected. If two selected orders
                // share a number, it is added twice.
                List<String> combAssociateDetailNumList = new ArrayList<>();
                JSONArray array = new JSONArray();
                if (guanLianOrders != null) {
                    for (GuanLianOrderBean order : guanLianOrders) {
                        if (order.selected) {
                            combAssociateDetailNumList.addAll(order.detailNumList);
                            for (String detailNo : order.detailNumList) {
                                array.put(detailNo);
                            }
                        }
                    }
                    // Request keys take the inherited values exactly as paired here, for example
                    // deviceInfo carries userId and interfaceVersion carries userToken, so keep
                    // these pairings when editing.
                    JSONObject requestJsonObject = new JSONObject();
                    String param;
                    try {
                        requestJsonObject.put("payType", payType);
                        requestJsonObject.put("memLevel", userLevelName);
                        requestJsonObject.put("orderSource", defaultUserType);
                        requestJsonObject.put("deviceInfo", userId);
                        requestJsonObject.put("interfaceVersion", userToken);
                        requestJsonObject.put("bankCode", bankName);
                        requestJsonObject.put("accountCode", accountCode);
                        requestJsonObject.put("accountName", accountName);
                        requestJsonObject.put("accountNo", accountNum);
                        requestJsonObject.put("subjectCode", subjectCode);
                        requestJsonObject.put("subjectName", companyName);
                        JSONArray cartListJsonArray = new JSONArray();
                        JSONObject cartJson = new JSONObject();
                        // The single cart entry has combFirstLine and combAssociateType fixed to
                        // "1". It also holds a new group number from DateUtil, cdId from
                        // defaultCertifType, and buyNum as the summed selected quantity.
                        cartJson.put("combGroupNo", DateUtil.createGroupNo());
                        cartJson.put("combType", combType);
                        cartJson.put("combFirstLine", "1");
                        cartJson.put("combAssociateType", "1");
                        cartJson.put("cdId", defaultCertifType);
                        cartJson.put("productId", productId);
                        cartJson.put("buyNum", buyNum);
                        JSONArray temArray = new JSONArray();
                        temArray.put(combAssociateDetailNumList);
                        // The array filled in the selection loop above becomes the entry's detail
                        // number list.
                        cartJson.put("combAssociateDetailNumList", array);
                        cartListJsonArray.put(cartJson);
                        requestJsonObject.put(SHOPPING_CART_LIST, cartListJsonArray);
                        // The whole request is encrypted into one string. On any exception param
                        // becomes null, and createOrder is still called with it.
                        param = EncryptUtils.encrypt(requestJsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        param = null;
                    }
                    // Loading is shown before the request; the error and final callbacks
                    // registered in initData hide it.
                    showLoading();
                    orderPresenter.createOrder(getApplicationContext(), param);
                }
            }
        });
        // Only the layout manager is set here; the adapter is attached later, when associated
        // orders arrive.
        recylerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the tip banner removes it from the layout with GONE.
                ll_tips.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads the extras first, then runs the base initData, then registers every callback in the
     * order chain and starts loading associated orders.
     */
    @Override
    public void initData() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderType = extras.getString(ORDER_TYPE);
            combType = extras.getString(COMBTYPE);
            // GROUPS holds a serialized list of StoreInfo. Only the first item of the first group
            // is used, cast to ZuHeDetailBean.CdInfo.
            List<StoreInfo> plist = (List<StoreInfo>) extras.getSerializable(GROUPS);
            if (plist!=null&&plist.size()>0){
                ZuHeDetailBean.CdInfo cdInfo = (ZuHeDetailBean.CdInfo)plist.get(0).getList().get(0);
                defaultCertifType = String.valueOf(cdInfo.getId());
                tv_title.setText(cdInfo.getProductName());
                // A cdName containing the patent word switches the invoice note here.
                // handleGuanLianOrders repeats the test over the loaded orders.
                if (cdInfo.getCdName().contains("专利")) {//细分产品中包含专利字样
                    isZhuanLiOrder = true;
                }
                if (isZhuanLiOrder) {//专利类产品个人只能开纸质普通发票
                    tv_fapiao_tips.setText("注：专利相关服务个人只能开具纸质普通发票，企业开具纸质普通发票和增值税专用发票");
                }else {
                    tv_fapiao_tips.setText("注：本商品个人只能开具电子发票，企业可以开具电子发票和增值税专用发票");
                }

                ImageLoaderUtils.loadImageWithPlaceholderAndError(getApplicationContext(),cdInfo.getAppImag(),img_logo,R.mipmap.failure_default,R.mipmap.failure_default);
                // orderType "0" picks the common product list; any other value, null included,
                // picks the member list. cdInfo.postion selects the entry in either list.
                if ("0".equals(orderType)) {
                    ZuHeDetailBean.CommemProductListBean commemProductListBean = cdInfo.getCommemProduct().get(cdInfo.postion);
                    tv_type_sub.setText(commemProductListBean.productName);
                    // Double.parseDouble throws on a null or non-numeric price string. For
                    // example, "100" becomes 100.0 and is shown formatted after the ￥ sign.
                    price = Double.parseDouble(commemProductListBean.price);
                    tv_money.setText("￥"+ TextFormatUtils.formatMoney(price));

                    // The product id goes to commodityIds or memberCommodityIds depending on order
                    // type, and currentCity takes the entry's commodityNo.
                    commodityIds.append(cdInfo.getId());

                    productId = commemProductListBean.id;
                    currentCity = commemProductListBean.commodityNo;
                } else {
                    ZuHeDetailBean.MemberProductListBean memberProductListBean = cdInfo.getMemberProduct().get(cdInfo.postion);
                    tv_type_sub.setText(memberProductListBean.productName);
                    price = Double.parseDouble(memberProductListBean.price);
                    tv_money.setText("￥"+ TextFormatUtils.formatMoney(price));
                    memberCommodityIds.append(cdInfo.getId());

                    productId = memberProductListBean.id;
                    currentCity = memberProductListBean.commodityNo;
                }
            }
        }
        // The base initData runs after the extras are read, so orderType, defaultCertifType and the
        // id buffers are already filled.
        super.initData();

        // The error branch does nothing, so a failed load leaves the list empty and pay stops at
        // the quantity check.
        guanLianPresenter.setGuanLianOrderCallback(new IDataCallBack<List<GuanLianOrderBean>>() {
            @Override
            public void onSuccess(List<GuanLianOrderBean> data) {
                handleGuanLianOrders(data);
            }

            @Override
            public void onError(int errorCode, String errStr) {

            }

            private void handleGuanLianOrders(List<GuanLianOrderBean> data) {
                // A null or empty result changes nothing, including the invoice defaults.
                if (data != null && data.size() > 0) {
                    guanLianOrders = data;
                    ConfirPaySubAdapter confirPaySubAdapter = new ConfirPaySubAdapter(getApplicationContext(),data);
                    recylerview.setAdapter(confirPaySubAdapter);
                    confirPaySubAdapter.setSelectClickListener(new ConfirPaySubAdapter.SelectClickListener() {
                        @Override
                        public void onItemSelect(boolean selected, double price, int buyNum) {
                            if (selected){
                                BrandConfirPayActivity2.this.buyNum +=buyNum;
                            }else{
                                BrandConfirPayActivity2.this.buyNum -=buyNum;
                            }
                            refreshTaxAmount();
                        }
                    });

                    // One order whose cdName has the patent word marks the whole purchase as
                    // patent. Nothing here sets the flag back to false.
                    for (GuanLianOrderBean bean : data){
                        if (bean.cdName.contains("专利")){
                            isZhuanLiOrder = true;
                        }
                    }

                    // Patent orders default to invoice type "3", all others to "2". Both
                    // invoiceBean and the default type are updated together.
                    if (isZhuanLiOrder){//中包含专利字样
                        tv_fapiao_tips.setText("注：专利相关服务个人只能开具纸质普通发票，企业开具纸质普通发票和增值税专用发票");
                        invoiceBean.invoiceType = "3";
                        invoiceType = "3";
                    }else{
                        tv_fapiao_tips.setText("注：本商品个人只能开具电子发票，企业可以开具电子发票和增值税专用发票");
                        invoiceBean.invoiceType = "2";
                        invoiceType = "2";
                    }

                }
            }
        });
        // Associated orders can be loaded only for a known defaultCertifType. Without one the list
        // stays empty and pay stops at the buyNum check.
        if (!TextUtils.isEmpty(defaultCertifType)) {
            guanLianPresenter.loadGuanLianOrders(getApplicationContext(), defaultCertifType);
        }

        // Order creation is the first link in the chain; its errors hide loading and show the
        // server message when there is one.
        orderPresenter.setCreateOrderCallback(new IDataCallBack<OrderBrandBean>() {
            @Override
            public void onSuccess(OrderBrandBean data) {
                handleOrderBrand(data);
            }

            @Override
            public void onError(int errorCode, String errStr) {
                hideLoadingDialog();
                if (!TextUtils.isEmpty(errStr)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), errStr);
                }
            }

            // Order flow: create order, then submitOrder, then the order-info callback, then the
            // invoice (if needed), then payment. orderBrand is kept here for the later steps.
            private void handleOrderBrand(OrderBrandBean data) {
                orderBrand = data;
                orderNum = data.order.orderNum;
                submitOrder();
            }
        });

        // A submit-order failure hides loading and sends the user to the transaction record
        // instead of paying.
        payPresenter.setSubmitOrderCallback(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                onOrderNoReady(data);
            }

            @Override
            public void onError(int errorCode, String errStr) {
                hideLoadingDialog();
                goToTransactionRecord();
            }

            private void onOrderNoReady(String data) {
                // The order number is copied into invoiceBean before the invoice is sent. Without
                // an invoice the flow goes straight to payment using the orderBrand saved earlier.
                invoiceBean.orderNo = orderNum;
                if (invoiceValid) {
                    taxInvoicePresenter.submitInvoice(getApplicationContext(), invoiceBean.invoiceType, invoiceBean.certifType, invoiceBean.invoiceHead,
                            invoiceBean.invoiceCode, invoiceBean.orderNo, invoiceBean.phone, invoiceBean.email, invoiceBean.userName,
                            invoiceBean.content, invoiceBean.crmid, invoiceBean.address, invoiceBean.custAddr, invoiceBean.custPhone,
                            invoiceBean.taxpayerProve, invoiceBean.businessLicence, invoiceBean.bank, invoiceBean.bankId, invoiceBean.invoiceDataImg,
                            invoiceBean.invoiceAddress);
                } else {
                    hideLoadingDialog();
                    handlePayResult(orderBrand);
                }
            }
        });

        // An invoice success continues to payment; a failure shows the error text and opens the
        // transaction record.
        taxInvoicePresenter.setSubmitInvoiceCallback(new IDataCallBack<String>() {

            @Override
            public void onSuccess(String data) {
                onInvoiceResult(data);
            }

            @Override
            public void onError(int errorCode, String errStr) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(getApplicationContext(), "" + errStr);
                goToTransactionRecord();
            }

            private void onInvoiceResult(String data) {
                hideLoadingDialog();
                handlePayResult(orderBrand);
            }
        });

        // Payment results for the password path. Success opens BrandPaySuccessActivity with
        // orderName and closes this screen.
        taxPresenter.setPayCallback(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                onOrderSubmitted(data);
            }

            @Override
            public void onError(int errorCode, String errStr) {
                hideLoadingDialog();
                // Codes 2 to 4 show the message unless it is empty or an empty JSON. Code 5 asks
                // the user to set a pay password. Any other code opens the transaction record.
                switch (errorCode) {
                    case 2:
                    case 3:
                    case 4:
                        if (!TextFormatUtils.isEmptyOrEmptyJson(errStr)) {
                            ToastUtils.showHiddenIconToast(getApplicationContext(), errStr);
                        }
                        break;
                    case 5:
                        showSetPayPwdDialog();
                        break;
                    default:
                        goToTransactionRecord();
                        break;
                }
            }

            private void onOrderSubmitted(String data) {
                hideLoadingDialog();
                Intent intent=new Intent(BrandConfirPayActivity2.this, BrandPaySuccessActivity.class);
                intent.putExtra("name",orderName);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * Chooses the payment channel from the created order. A non-empty aliPay string starts Alipay.
     * Otherwise a wxPay object builds a WeChat PayReq. With neither, the offline option or a
     * password dialog follows. payState is set to 1 before any branch.
     */
    private void handlePayResult(OrderBrandBean data) {
        payState = 1;
        String aliPay = data.aliPay;
        Object wxPay = data.wxPay;
        orderNum = data.order.orderNum;
        if (!TextUtils.isEmpty(aliPay)) {
            startAlipay(aliPay);
        } else if (wxPay != null) {
            try {
                // wxPay arrives as a Gson LinkedTreeMap. A map holding retcode ends the method
                // with no request sent, and a failed cast or JSON error is caught and only logged.
                LinkedTreeMap<String, String> wxMap = (LinkedTreeMap) wxPay;
                if (wxMap.containsKey("retcode")) {
                    return;
                }
                PayReq request = new PayReq();
                request.appId = wxMap.get("appid");
                request.partnerId = wxMap.get("partnerid");
                request.prepayId = wxMap.get("prepayid");
                request.nonceStr = wxMap.get("noncestr");
                request.timeStamp = wxMap.get("timestamp");
                request.packageValue = wxMap.get("package");
                request.sign = wxMap.get("sign");
                JSONObject extDataAvailable = new JSONObject();
                // extData is sent as the JSON string {"type":"2"} alongside the signed fields.
                extDataAvailable.put("type", "2");
                request.extData = extDataAvailable.toString();
                wxApi.sendReq(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no online channel, a selected offline option opens ZhiFuSuccessActivity and
            // finishes; otherwise the password dialog handles payment.
            if (iv_xianxia_select.isSelected()) {
                Intent intent = new Intent();
                intent.putExtra("orderNum", orderNum);
                startActivity(new Intent(this, ZhiFuSuccessActivity.class));
                finish();
            } else {
                showPasswordDialog();
            }
        }
    }

    /**
     * Tax is unit price times rate times quantity, and the total adds price times quantity.
     * Example: price 100, rate 0.06, buyNum 3 gives combSum 18 and payAmount 318.00. orderType "0"
     * uses commemTax; any other value uses memberTax.
     */
    @Override
    protected void refreshTaxAmount() {
        double combSum = 0;
        if ("0".equals(orderType)) {//普通商品时 combSum = 单价 * 税率 * 数量
            combSum = price * commemTax * buyNum;
        } else {//会员商品时 combSum = 单价 * 税率 * 数量
            combSum = price * memberTax * buyNum;
        }

        payAmount = TextFormatUtils.roundToTwoDecimals(combSum + price * buyNum);

        tv_count_bottom.setText("¥" + TextFormatUtils.formatMoney(payAmount));
        tv_taxes.setText("¥ " + TextFormatUtils.formatMoney(combSum));

        // At zero quantity the count is hidden with INVISIBLE, so its space stays, and both totals
        // read 0.
        if (buyNum>0) {
            tv_count.setText("x" + buyNum);
            tv_count.setVisibility(View.VISIBLE);
        }else{
            tv_count.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Confirming the agreement dialog only ticks the box; the user must tap pay again to continue.
     */
    @Override
    protected void onDialogConfirm() {
        iv_agree_select.setSelected(true);
    }

    /**
     * The presenter is disposed before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        guanLianPresenter.dispose();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_confir_pay2;
    }


    /**
     * Turns off the base class's immersion handling for this screen.
     */
    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

}
