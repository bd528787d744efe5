/*
 * Shows a confirmation and payment screen for one or more product combinations. It reads the
 * chosen groups and their items from the intent extras, prices each selected item as its chosen
 * spec's price times quantity plus tax, and fills the list and the total. The pay button checks
 * several preconditions, then sends an encrypted JSON order to the create-order presenter. The
 * callbacks chain from create order to submitOrder, then to an optional invoice save, then to
 * startPayment, which picks Alipay, WeChat, offline or password payment. The shared state is
 * cartItems, filled during pricing and read on pay; orderBrand, kept for the later callbacks; and
 * the static AppConfig.payResult flag, read on resume or new intent and cleared on destroy.
 */
package com.braderex.chaapp.ui.activity.brandtransaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseConfireActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.OrderBrandBean;
import com.braderex.chaapp.bean.StoreInfo;
import com.braderex.chaapp.bean.ZuHeDetailBean;
import com.braderex.chaapp.ui.adapter.ConfirPayChild3Adapter;
import com.braderex.chaapp.ui.dialog.ContractTipsDialog2;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;
import com.braderex.common.AppConfig;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DateUtil;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 品牌-品牌组合-确认支付
 * 单个或多个 商品
 */
public class BrandConfirPayActivity3 extends BaseConfireActivity {
    public static final String IDENTITY = "identity";
    public static final String ORDER_TYPE = "order_type";//商品类型："0"为普通商品，否则为会员商品
    public static final String ORDER_NUM = "order_num";//订单编号
    public static final String SHOPPING_CART_LIST = "shoppingCartList";//各组合对应的商品
    public static final String GROUPS = "groups";//商品组合列表
    public static final String ZUHE_GOODS = "zuhegoods";// 组合商品
    public static final String COMB_TYPE = "combtype";  //组合类型
    @BindView(R.id.tv_fapiao_tips)
    public TextView tv_fapiao_tips;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.recylerview)
    public RecyclerView recylerview;
    @BindView(R.id.tool_bar)
    public Toolbar toolBar;
    @BindView(R.id.tv_count_bottom)
    public TextView tv_count_bottom;//底部总共的钱数
    /**
     * Kept as a field so its own click listener can dismiss it; a new dialog is built on each
     * tax-info click.
     */
    private ContractTipsDialog2 taxDialog;
    /**
     * When it equals "1", pricing forces every selected item's quantity to the master item's
     * buyNum, and the value is also sent as combType on each order line.
     */
    private String combType;//标识是否是组合商品支付
    @BindView(R.id.tv_pay_now)
    public TextView tv_pay_now;

    /**
     * Receives every selected item of every group during pricing; the pay handler turns each entry
     * into one shoppingCartList element in this order.
     */
    private List<ZuHeDetailBean.CdInfo> cartItems = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        // Records an analytics event each time the view is initialised.
        MobclickAgent.onEvent(this, "querenzhifu_activity");
        setStatusBarTransparent1(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//设置返回
            }
        });
        tv_pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order and each failing one shows a prompt and returns, so
                // an order request is sent only after all of them pass. An empty stored value is
                // treated as no bound phone, going by the prompt shown.
                if (PreferenceUtils.getDefaultValue(getApplicationContext()).equals("")) {
                    showBindPhoneDialog("如需购买商品，请先绑定手机");
                    return;
                }

                if (!PreferenceUtils.getFlagC(getApplicationContext())) {
                    showCompleteInfoDialog("购买商品需要您的公司/个人主体信息，请您及时完善，感谢您的理解及支持！");
                    return;
                }

                // onDialogConfirm ticks this checkbox, so after confirming the dialog the user
                // taps pay again to continue.
                if (!iv_agree_select.isSelected()) {
                    showConfirmDialog("您是否阅读并同意《示例平台交易服务协议》？");
                    return;
                }
                // Invoice data is checked only when an invoice is wanted; a missing type and a
                // failed checkInvoiceInfo give the same toast.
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

                // A tiny threshold is used instead of == 0 because the total is a double sum; a
                // total of 0.0 opens the success screen without creating any order.
                if (payAmount < 1e-05) {
                    Intent intent = new Intent(BrandConfirPayActivity3.this, BrandPaySuccessActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                }

                // isAutoRetry is read in onResume: once a pay attempt has started, returning with
                // payType "2" and no success flag leads to the transaction record.
                retryCount = 0;
                isAutoRetry = true;
                JSONObject json = new JSONObject();
                String encodeStr = null;
                try {
                    json.put("interfaceVersion", userToken);
                    // When isSelected is set, only the pay type and an order reference are sent;
                    // otherwise the full order with account and item data is built.
                    if (isSelected) {
                        json.put("payType", payType);//支付方式
                        json.put("orderNum", orderType);// 订单编号
                    } else {  //发起支付
                        json.put("payType", payType);//支付方式
                        json.put("memLevel", userLevelName);//用户等级
                        json.put("orderSource", defaultUserType);// 订单来源
                        json.put("deviceInfo", userId);// 设备信息
                        //账户信息
                        json.put("bankCode", bankName);
                        json.put("accountCode", accountCode);
                        json.put("accountName", accountName);
                        json.put("accountNo", accountNum);
                        json.put("subjectCode", subjectCode);
                        json.put("subjectName", companyName);
                        //商品信息
                        JSONArray jsonArray = new JSONArray();
                        int i = 0;
                        // One timestamp string is shared by all lines so they form one combination
                        // order. The counter i marks only the first line: three items give
                        // combFirstLine "1", "0", "0".
                        String combGroupNo = DateUtil.getTimeStampString();
                        if (cartItems != null) {
                            JSONObject itemJson;
                            for (ZuHeDetailBean.CdInfo cartItem : cartItems) {
                                //组合商品参数
                                itemJson = new JSONObject();
                                itemJson.put("combGroupNo", combGroupNo);//组合订单编号
                                itemJson.put("combType", combType);//组合类型
                                if (i == 0) {
                                    itemJson.put("combFirstLine", "1");//组合订单首项。0：否；1：是
                                } else {
                                    itemJson.put("combFirstLine", "0");
                                }
                                itemJson.put("combAssociateType", "2");//组合商品关联类型
                                //单个商品参数
                                itemJson.put("cdId", cartItem.getId());
                                // The product id comes from the spec list entry at postion, and
                                // the list is chosen by defaultPayType exactly as in pricing, so
                                // the ordered spec matches the priced one.
                                if ("0".equals(defaultPayType)) {//普通商品
                                    itemJson.put("productId", cartItem.getCommemProduct().get(cartItem.postion).id);
                                } else {//   会员商品
                                    List<ZuHeDetailBean.MemberProductListBean> memberProductList = cartItem.getMemberProduct();
                                    itemJson.put("productId", memberProductList.get(cartItem.postion).id);//所选的具体会员产品id号
                                }
                                itemJson.put("buyNum", cartItem.getBuyNum());
                                jsonArray.put(itemJson);
                                i++;
                            }
                        }
                        json.put("shoppingCartList", jsonArray);
                    }
                    LogHelper.logDebug(json.toString());
                    encodeStr = EncryptUtils.encrypt(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //发起创建立即购买的订单的请求
                showLoading();
                // The server reply arrives in the create-order callback registered in initData;
                // the loading dialog stays up until a later callback hides it.
                taxPresenter.createOrder(getApplicationContext(), encodeStr);
            }
        });
        // Nested scrolling is turned off so the list does not run its own nested scroll and
        // scrolling is left to the enclosing layout.
        recylerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recylerview.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        // Passed as the "name" extra to the success screen when payment succeeds.
        orderName = "购物车";

        // These fields are set before super.initData() runs, so they already hold the intent's
        // values by then.
        Bundle extras = getIntent().getExtras();//从详情传来的数据
        if (extras != null) {
            userLevelName = PreferenceUtils.getVipName(getApplicationContext());
            defaultPayType = extras.getString(ORDER_TYPE);//判断会员还是非会员
            combType = extras.getString(COMB_TYPE);//判断是否组合商品
            // The first item of the first group, at its selected spec index postion, supplies the
            // commodityNo; a missing or empty group list leaves currentCity unchanged.
            List<StoreInfo> groups = (List<StoreInfo>) extras.getSerializable(GROUPS);
            if (groups != null && groups.size() > 0) {
                StoreInfo storeInfo = groups.get(0);
                ZuHeDetailBean.CdInfo cdInfo = storeInfo.getList().get(0);
                if ("0".equals(defaultPayType)) {//普通商品
                    currentCity = cdInfo.getCommemProduct().get(cdInfo.postion).commodityNo;
                } else {//   会员商品
                    currentCity = cdInfo.getMemberProduct().get(cdInfo.postion).commodityNo;
                }
            }
        }
        super.initData();
        // Receives the result of the password-based payment.
        taxPresenter.setPayCallback(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String orderNum) {
                //关闭当前界面,跳转到支付成功的提示界面
                hideLoadingDialog();
                Intent intent = new Intent(BrandConfirPayActivity3.this, BrandPaySuccessActivity.class);
                intent.putExtra("name", orderName);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                // Codes 2 to 4 show the server message unless it is empty or empty JSON, code 5
                // asks the user to set a pay password, and any other code opens the transaction
                // record.
                switch (code) {
                    case 2:
                    case 3:
                    case 4:
                        if (!TextFormatUtils.isEmptyOrEmptyJson(msg)) {
                            ToastUtils.showHiddenIconToast(getApplicationContext(), msg);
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
        });

        //订单信息
        taxPresenter.setCreateOrderCallback(new IDataCallBack<OrderBrandBean>() {
            @Override
            public void onSuccess(OrderBrandBean orderBrand) {
                // The order is stored so the submit and invoice callbacks can hand it to
                // startPayment; submitOrder's result arrives in the submit callback below.
                BrandConfirPayActivity3.this.orderBrand = orderBrand;
                orderNum = orderBrand.order.orderNum;
                submitOrder();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the loading dialog is hidden here, because on success it stays up
                // through submitOrder.
                hideLoadingDialog();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), msg);
                }
            }
        });

        //提交订单结果
        payPresenter.setSubmitOrderCallback(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // The order number is set before saving so the invoice is tied to this order. With
                // a valid invoice, payment waits for the save-invoice callback; otherwise it
                // starts at once.
                invoiceBean.orderNo = orderNum;
                if (invoiceValid) {//发票内容是有效的
                    taxInvoicePresenter.saveInvoice(getApplicationContext(),
                            invoiceBean.invoiceType, invoiceBean.certifType, invoiceBean.invoiceHead, invoiceBean.invoiceCode,
                            invoiceBean.orderNo, invoiceBean.phone, invoiceBean.email, invoiceBean.userName,
                            invoiceBean.content, invoiceBean.crmid, invoiceBean.address, invoiceBean.custAddr, invoiceBean.custPhone,
                            invoiceBean.taxpayerProve, invoiceBean.businessLicence, invoiceBean.bank, invoiceBean.bankId, invoiceBean.invoiceDataImg, invoiceBean.invoiceAddress);
                } else {//不需要保存发票信息
                    hideLoadingDialog();
                    startPayment(orderBrand);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // If submitting fails, the user is sent to the transaction record instead of
                // paying.
                hideLoadingDialog();
                //交易记录
                goToTransactionRecord();
            }
        });

        //保存发票
        taxInvoicePresenter.setSaveInvoiceCallback(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String s) {//发票信息保存成功
                // Payment starts only after the invoice has been saved; a failed save shows the
                // message and opens the transaction record without paying.
                hideLoadingDialog();
                startPayment(orderBrand);
            }

            @Override
            public void onError(int code, String msg) {//保存失败，直接跳转到交易记录
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(getApplicationContext(), msg + "");
                goToTransactionRecord();
            }
        });
    }

    /**
     * Tries the payment options in a fixed order: a non-empty Alipay string first, then WeChat
     * data, then the selected offline option, and otherwise the password dialog. payState is set
     * to 1 before any of them.
     */
    private void startPayment(OrderBrandBean orderBrand) {
        payState = 1;
        String alipayInfo = orderBrand.aliPay;//获取支付宝返回信息
        Object wxPayinfo = orderBrand.wxPay;//获取微信返回信息
        orderNum = orderBrand.order.orderNum;// 用于查询订单信息
        invoiceBean.orderNo = orderBrand.order.orderNum;
        // 调支付服务
        if (!TextUtils.isEmpty(alipayInfo)) {
            startAlipay(alipayInfo);
        } else if (wxPayinfo != null) {
            try {
                // The WeChat data arrives as a Gson LinkedTreeMap because the field is typed
                // Object. A "retcode" key means the server sent failure info, so no request is
                // made. A failed cast or JSON put is caught and printed.
                LinkedTreeMap ltMap = (LinkedTreeMap) wxPayinfo;
                if (!ltMap.containsKey("retcode")) {//如果直接返回失败失败信息的话，这里不跳转
                    // 调用微信支付
                    PayReq req = new PayReq();
                    req.appId = (String) ltMap.get("appid");
                    req.partnerId = (String) ltMap.get("partnerid");
                    req.prepayId = (String) ltMap.get("prepayid");
                    req.nonceStr = (String) ltMap.get("noncestr");
                    req.timeStamp = (String) ltMap.get("timestamp");
                    req.packageValue = (String) ltMap.get("package");
                    req.sign = (String) ltMap.get("sign");
                    // extData carries type "2" in the request handed to WeChat.
                    JSONObject ext = new JSONObject();
                    ext.put("type", "2");
                    req.extData = ext.toString();
                    // Without the WeChat app installed, only a toast is shown and the screen stays
                    // open.
                    if (wxApi.isWXAppInstalled()) {
                        wxApi.sendReq(req);
                    } else {
                        ToastUtils.showHiddenIconToast(getApplicationContext(), "未安装微信");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (iv_xianxia_select.isSelected()) {
            // An offline payment goes straight to the success page without calling any payment
            // SDK.
            Intent intent = new Intent(this, ZhiFuSuccessActivity.class);
            startActivity(intent);
            finish();
        } else {
            showPasswordDialog();
        }
    }

    /**
     * 计算商品列表和总金额
     */
    @Override
    protected void refreshTaxAmount() {
        // The extras are read again here, with literal keys equal to SHOPPING_CART_LIST and
        // GROUPS. If either extra is missing, no list or total is shown and the pay button is left
        // as it was.
        Bundle extras = this.getIntent().getExtras();
        Map<Integer, List<ZuHeDetailBean.CdInfo>> shoppingMap = (Map<Integer, List<ZuHeDetailBean.CdInfo>>) extras.getSerializable("shoppingCartList");
        List<StoreInfo> groups = (List<StoreInfo>) extras.getSerializable("groups");
        if (shoppingMap != null && groups != null) {
            Double sumPrice = 0d;//总金额
            List<ZuHeDetailBean.CdInfo> data = new ArrayList<>();//当前的商品列表
            List<ZuHeDetailBean.CdInfo> data2 = new ArrayList<>();//每个组合对应的商品列表
            try {
                // In each group the first list entry is the master item, which is always chosen.
                // It is followed by the items stored in the map under the group's id, and data2 is
                // cleared and reused for each group.
                for (StoreInfo groupItem : groups) {// 每个组合
                    ZuHeDetailBean.CdInfo masterTemp = groupItem.getList().get(0);// 组合的主商品
                    // Once set, isZhuanLiOrder stays true for all later groups, whether set by a
                    // master item or a chosen item.
                    if (masterTemp.getCdName().contains("专利")) {
                        isZhuanLiOrder = true;
                    }
                    //主商品默认选中
                    masterTemp.setChoosed(true);
                    // The master item's quantity becomes every item's quantity when combType is
                    // "1".
                    int buyNum = masterTemp.getBuyNum();//当前的购物车组合数量
                    data2.clear();
                    data2.add(masterTemp);
                    data2.addAll(shoppingMap.get(groupItem.getId()));//每个组合的商品
                    for (ZuHeDetailBean.CdInfo cartItemTemp : data2) {
                        if (cartItemTemp.isChoosed()) {
                            Double taxes = 0d;//每个商品的税收
                            Double itemSum = 0d;//每个商品的总共钱数
                            // Ordinary and member goods use different spec lists and tax rates.
                            // For example, price "100.00", quantity 2 and a rate of 0.06 give
                            // taxes 12.0, itemSum 200.0 and an item sumPrice of 212.0.
                            if ("0".equals(defaultPayType)) {// 购买普通商品
                                //根据规格改变商品的价格，根据数量改变价格
                                ZuHeDetailBean.CommemProductListBean commemProduct = cartItemTemp.getCommemProduct().get(cartItemTemp.postion);
                                double price = Double.valueOf(commemProduct.price);
                                cartItemTemp.realPrice = price;
                                if ("1".equals(combType)) {
                                    cartItemTemp.setBuyNum(buyNum);
                                }
                                cartItemTemp.setProductName(commemProduct.productName);
                                taxes = price * commemTax * cartItemTemp.getBuyNum();//每个商品的税
                                itemSum = Double.valueOf(commemProduct.price) * cartItemTemp.getBuyNum();
                                // Ids are appended with a trailing comma, so ids 12 and 15 give
                                // "12,15,".
                                commodityIds.append(cartItemTemp.getId()).append(",");// 记录普通商品id
                            } else {//购买会员商品
                                ZuHeDetailBean.MemberProductListBean memberProduct = cartItemTemp.getMemberProduct().get(cartItemTemp.postion);
                                double price = Double.parseDouble(memberProduct.price);
                                cartItemTemp.realPrice = price;
                                if ("1".equals(combType)) {
                                    cartItemTemp.setBuyNum(buyNum);
                                }
                                cartItemTemp.setProductName(memberProduct.productName);
                                taxes = price * memberTax * cartItemTemp.getBuyNum();//每个商品的税
                                itemSum = Double.valueOf(memberProduct.price) * cartItemTemp.getBuyNum();
                                memberCommodityIds.append(cartItemTemp.getId()).append(",");// 记录会员商品id
                            }
                            cartItemTemp.taxes = taxes;
                            // The item's stored total includes its tax, matching what is added to
                            // the order total on the next line.
                            cartItemTemp.sumPrice = itemSum + cartItemTemp.taxes;
                            sumPrice = sumPrice + itemSum + taxes;// 总的金额
                            cartItems.add(cartItemTemp);
                            data.add(cartItemTemp);
                            if (cartItemTemp.getCdName().contains("专利")) {
                                isZhuanLiOrder = true;
                            }
                        }
                    }
                    // This runs after each group, but because the flag never resets, the final
                    // invoice type is "3" if any processed item is patent-related and "2"
                    // otherwise.
                    if (isZhuanLiOrder) {//专利相关订单
                        tv_fapiao_tips.setText("注：专利相关服务个人只能开具纸质普通发票，企业开具纸质普通发票和增值税专用发票");
                        invoiceBean.invoiceType = "3";
                        invoiceType = "3";
                    } else {
                        tv_fapiao_tips.setText("注：本商品个人只能开具电子发票，企业可以开具电子发票和增值税专用发票");
                        invoiceBean.invoiceType = "2";
                        invoiceType = "2";
                    }
                }
                // The formatted two-decimal string is what the user sees, while payAmount keeps
                // the raw double for the zero-amount check in the pay handler.
                String payMoney = TextFormatUtils.parseAndFormatTwoDecimals(sumPrice + "");
                phone = payMoney;
                payAmount = sumPrice;
                tv_count_bottom.setText("¥" + payMoney);
                tv_pay_now.setEnabled(true);
            } catch (Throwable e) {
                e.printStackTrace();
                tv_pay_now.setEnabled(false);
            }

            // Only chosen items reach the adapter, together with both tax rates; its submit click
            // opens the tax explanation dialog.
            ConfirPayChild3Adapter adapter = new ConfirPayChild3Adapter(getApplicationContext(), data, commemTax, memberTax);
            adapter.setSubmitClickListener(new ConfirPayChild3Adapter.SubmitClickListener() {

                @Override
                public void SubmitClick() {
                    //税费说明
                    taxDialog = new ContractTipsDialog2(BrandConfirPayActivity3.this, R.style.selfDefDialog, "税费说明", "1、会员商品开票需要加收6%税费\n2、普通商品价格已包含税费", new CustomDialogListener() {
                        @Override
                        public void OnClick(View view) {
                            taxDialog.dismiss();
                        }
                    });
                    taxDialog.show();
                }
            });
            recylerview.setAdapter(adapter);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A payResult of 1 starts the order-status retry query; any other value sends the user to
        // the transaction record.
        if (AppConfig.payResult == 1) {
            showLoading();
            retryQueryOrder();
        } else {
            goToTransactionRecord();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before querying so that later resumes do not query again.
        if (AppConfig.payResult == 1) {
            AppConfig.payResult = 0;
            showLoading();
            retryQueryOrder();
        } else if (isAutoRetry) {
            // Without a success flag, a resume after a pay attempt with payType "2" opens the
            // transaction record.
            if ("2".equals(payType)) {
                goToTransactionRecord();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled by onBackClick and consumed, so the default finish does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The static flag is cleared so a later screen does not act on this screen's payment
        // result.
        AppConfig.payResult = 0; //重置支付结果标记
        super.onDestroy();
    }

    @Override
    protected boolean isImmersionEnabled() {
        // Immersion is turned off; the status bar is handled by setStatusBarTransparent1 in
        // initView.
        return false;
    }

    @Override
    protected void onDialogConfirm() {
        // Confirming the agreement dialog ticks the agreement checkbox that the pay handler
        // requires.
        iv_agree_select.setSelected(true);
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout holding the views bound above.
        return R.layout.activity_brand_confir_pay3;
    }
}
