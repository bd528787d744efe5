/*
 * Runs the confirm-and-pay screen for a product that must be bought together with other services.
 * The user chooses one of three association modes: combo goods, existing orders or contracts. Each
 * mode shows its own list and recomputes the shared buyCount and payAmount into the same four
 * total views. At pay time the button builds a JSON cart tagged with the current mode, encrypts it
 * and passes it to taxPresenter. Callbacks attached in initData then carry the flow through order
 * creation, optional invoice submission, the payment route in startPay and the success screen.
 */
package com.braderex.chaapp.ui.activity.brandtransaction;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseConfireActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.GuanLianHTBean;
import com.braderex.chaapp.bean.GuanLianOrderBean;
import com.braderex.chaapp.bean.OrderBrandBean;
import com.braderex.chaapp.bean.StoreInfo;
import com.braderex.chaapp.bean.ZuHeDetailBean;
import com.braderex.chaapp.presenter.GuanLianPresenter;
import com.braderex.chaapp.ui.activity.BrandZuHeDiaogActivity;
import com.braderex.chaapp.ui.adapter.ConfirPaySubAdapter;
import com.braderex.chaapp.ui.adapter.zuhe.HeTongConfirPayAdapter;
import com.braderex.chaapp.ui.adapter.zuhe.ZuHeConfirPayAdapter;
import com.braderex.chaapp.ui.dialog.ContractTipsDialog2;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DateUtil;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds on BaseConfireActivity for the payment-method views, invoice state, tax rates, presenters
 * and dialog helpers used below. This class adds the association modes, a total for each mode and
 * the cart payload. Its shared state is buyCount, unitPrice, productId, combType and
 * associateType, which the total methods and the pay button read.
 */
public class BrandConfirPayActivity4 extends BaseConfireActivity {

    /**
     * Combo list shown in ZuHe mode. Its adapter is set once in onDataLoaded and redrawn after a
     * spec change in onActivityResult.
     */
    @BindView(R.id.recylerview_zuhe)
    public RecyclerView recylerview_zuhe;

    /**
     * Holds the associated orders. Its adapter is created only when loadGuanLianOrders returns a
     * non-empty list.
     */
    @BindView(R.id.recylerview)
    public RecyclerView recylerview; //关联订单recyclerview

    /**
     * These three icons and the three labels below act as one radio group. Each mode tab selects
     * one icon, colours one label orange and resets the other two.
     */
    @BindView(R.id.iv_tuijian_select) // 组合 选中图标
    public ImageView iv_tuijian_select;

    @BindView(R.id.iv_guanlian_order) // 关联 选中图标
    public ImageView iv_guanlian_order;

    @BindView(R.id.iv_guanlian_hetong) // 关联 选中图标
    public ImageView iv_guanlian_hetong;

    @BindView(R.id.tv_tuijian_zuhe) // 组合 选中文字
    public TextView tv_tuijian_zuhe;

    @BindView(R.id.tv_guanlian_order) // 关联 选中文字
    public TextView tv_guanlian_order;

    @BindView(R.id.tv_guanlian_hetong) // 关联 选中文字
    public TextView tv_guanlian_hetong;

    /**
     * Tapping ll_zuhe, ll_order or ll_hetong switches associateType, as wired in initView.
     */
    @BindView(R.id.ll_zuhe)
    public LinearLayout ll_zuhe; //组合

    @BindView(R.id.tv_xuanze_tips)
    public TextView tv_xuanze_tips;

    @BindView(R.id.tv_guanlian_tips)
    public TextView tv_guanlian_tips; //关联的tips

    @BindView(R.id.ll_order)
    public LinearLayout ll_order; // 关联订单

    @BindView(R.id.ll_hetong)
    public LinearLayout ll_hetong;

    @BindView(R.id.tool_bar)
    public Toolbar toolBar;

    @BindView(R.id.tv_taxes_tips)
    public TextView tv_taxes_tips;//说明

    @BindView(R.id.tv_money)
    public TextView tv_money;//金额

    @BindView(R.id.tv_fapiao_tips)
    public TextView tv_fapiao_tips;// 发票提示语

    @BindView(R.id.img_logo)
    public ImageView img_logo;
    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;// 提示
    @BindView(R.id.img_close)
    public ImageView img_close;// 关闭提示

    @BindView(R.id.tv_type_sub)
    public TextView tv_type_sub;//类型sub

    public static final String IDENTITY_KEY = "identity";

    /**
     * Extra stored in defaultPayType. "0" selects ordinary pricing (commemTax and the ordinary
     * product lists); any other value selects the member tax rate and member product lists.
     */
    public static final String ORDER_TYPE_KEY = "order_type";

    public static final String ORDER_NUM_KEY = "order_num";

    public static final String SHOPPING_CART_LIST_KEY = "shoppingCartList";

    /**
     * Serializable list of StoreInfo. initData takes the first CdInfo of the first group as the
     * main product.
     */
    public static final String GROUPS_KEY = "groups";

    public static final String ZUHE_GOODS_KEY = "zuhegoods";

    /**
     * Copied into combType and sent unchanged as combType in every cart entry.
     */
    public static final String COMB_TYPE_KEY = "combtype";

    /**
     * tv_taxes, tv_count_bottom, tv_count and tv_money are written together by each total method
     * whenever it computes a total.
     */
    @BindView(R.id.tv_taxes)
    public TextView tv_taxes;//税费

    @BindView(R.id.tv_count_bottom)
    public TextView tv_count_bottom;//总的的金额

    @BindView(R.id.tv_count)
    public TextView tv_count;

    @BindView(R.id.tv_title) //标题
    public TextView tv_title;

    /**
     * Stays null until an order load returns a non-empty list. The order payload and
     * showAddressPicker read each bean's selected flag.
     */
    private List<GuanLianOrderBean> orderList; // 关联订单列表
    /**
     * Set only by a non-empty contract search result, and each such search replaces it.
     */
    private List<GuanLianHTBean> contractList; // 关联合同列表

    /**
     * Starts at 1. It is overwritten by each mode's total method and by the order adapter's select
     * callback, and the pay button refuses to proceed when it is below 1.
     */
    private int buyCount = 1;//购买数量
    private String combType;

    /**
     * Parsed from the chosen spec's price in initData; every total multiplies it by buyCount.
     */
    private double unitPrice; //单价
    /**
     * Id of the main product's chosen spec, sent as productId in the order and contract cart
     * entries.
     */
    private String productId;
    // 组合
    private List<ZuHeDetailBean.CdInfo> zuHeCdInfos = new ArrayList<>();

    /**
     * Loads associated orders and contracts; disposed in onDestroy.
     */
    private GuanLianPresenter presenter = new GuanLianPresenter();
    /**
     * Starts in ZuHe mode, matching the combo icon selected in initView. The pay button builds its
     * payload from whichever mode is current.
     */
    private AssociateType associateType = AssociateType.ZuHe; //关联类型
    /**
     * Null until the contract tab is first tapped and its stub inflated, so the other tabs
     * null-check it before hiding it.
     */
    private View contractView; //合同view
    private EditText contractSearchEdit;

    private RecyclerView contractRecycler;

    /**
     * Lets onDataLoaded build the combo list only once.
     */
    private boolean firstLoad = true;

    //组合 关联 ，关联 合同
    private enum AssociateType {
        /**
         * Each mode is sent as combAssociateType: ZuHe as "2", ORDER as "1", HeTong as "3".
         */
        ZuHe,
        ORDER,
        HeTong
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_confir_pay4;
    }

    /**
     * Wires the navigation, tax tip, pay button and the three mode tabs after the base setup. Only
     * the order list's layout manager is set here; the combo list gets its layout in onDataLoaded
     * and the contract list when its stub is first inflated.
     */
    @Override
    public void initView() {
        super.initView();
        // Records a fixed analytics event with MobclickAgent each time the screen is set up.
        MobclickAgent.onEvent(this, "querenzhifu_activity");

        setStatusBarTransparent1(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //禁止余额选择
        ll_yue.setEnabled(false);
        // Greys the balance icon and label to match the disabled balance row.
        img_yuezhifu.setImageResource(R.mipmap.yuezhifuhui);
        tv_yuezhifu.setTextColor(Color.parseColor("#666666"));

        // Shows a fixed text on the tax rule. The dialog listener is empty, so closing the dialog
        // has no side effect.
        tv_taxes_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //说明
                ContractTipsDialog2 tipsDialog2 = new ContractTipsDialog2(BrandConfirPayActivity4.this, R.style.selfDefDialog, "税费说明", "1、会员商品开票需要加收6%税费\n2、普通商品价格已包含税费", new CustomDialogListener() {
                    @Override
                    public void OnClick(View v) {
                    }
                });
                tipsDialog2.show();
            }
        });

        // Runs the guards in a fixed order (selected count, bound phone, subject info, agreement,
        // invoice) and stops at the first that fails. Only then does it build the cart for the
        // current mode.
        tv_pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each mode leaves buyCount at its selected unit count, so having no selected
                // order, contract or combo item stops the payment here with a toast.
                if (buyCount < 1) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请选择关联订单");
                    return;
                }
                //判断登录
                if ((PreferenceUtils.getDefaultValue(getApplicationContext()).equals(""))) {
                    String tips = "如需购买商品，请先绑定手机";
                    showBindPhoneDialog(tips);
                    return;
                }
                //判断公司信息
                if (!PreferenceUtils.getFlagC(getApplicationContext())) {
                    String tips = "购买商品需要您的公司/个人主体信息，请您及时完善，感谢您的理解及支持！";
                    showCompleteInfoDialog(tips);
                    return;
                }

                //判断协议
                if (!iv_agree_select.isSelected()) {
                    showConfirmDialog("您是否阅读并同意《星辰平台交易服务协议》？");
                    return;
                }

                // Invoice details are checked only when invoiceValid is set. A missing invoice
                // type and a failed checkInvoiceInfo give the same toast.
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

                // Resets the base's retry state before each new order request.
                isAutoRetry = true;
                retryCount = 0;

                // Carries the encrypted payload. It stays empty when the ORDER or HeTong list has
                // not loaded yet, and requestPayOrder is called either way.
                String certType = "";
                if (associateType == AssociateType.ORDER) {
                    // Flattens the detail numbers of every selected order into one array. For
                    // example, two selected orders holding 2 and 1 numbers give an array of 3.
                    JSONArray array = new JSONArray();
                    if (null != orderList) {
                        for (GuanLianOrderBean bean : orderList) {
                            if (bean.selected) {
                                for (String num : bean.detailNumList) {
                                    array.put(num);
                                }
                            }
                        }
                        // The top-level fields are the same in all three branches; only
                        // shoppingCartList differs.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("payType", payType);
                            object.put("memLevel", userLevelName);
                            object.put("orderSource", defaultUserType);
                            object.put("deviceInfo", userId);
                            object.put("interfaceVersion", userToken);
                            object.put("bankCode", bankName);
                            object.put("accountCode", accountCode);
                            object.put("accountName", accountName);
                            object.put("accountNo", accountNum);
                            object.put("subjectCode", subjectCode);
                            object.put("subjectName", companyName);

                            JSONArray arrayCart = new JSONArray();
                            JSONObject objectCart = new JSONObject();

                            // Every cart entry of one purchase shares a fresh group number from
                            // DateUtil.generateGroupNo.
                            String groupNo = DateUtil.generateGroupNo();
                            objectCart.put("combGroupNo", groupNo);
                            objectCart.put("combType", combType);
                            // Order mode sends a single cart entry for the main product, so that
                            // entry is always the first line.
                            objectCart.put("combFirstLine", "1");
                            objectCart.put("combAssociateType", "1");   //组合关联类型， 1 订单  2 组合  3 合同
                            // cdId is the main product's id from initData. buyNum is the count
                            // from showAddressPicker or the adapter callback.
                            objectCart.put("cdId", defaultCertifType);
                            objectCart.put("productId", productId);    // 商品ID
                            objectCart.put("buyNum", buyCount);
                            objectCart.put("combAssociateDetailNumList", array);
                            arrayCart.put(objectCart);
                            object.put("shoppingCartList", arrayCart);
                            // The JSON is encrypted with EncryptUtils before sending. Any
                            // exception while building or encrypting is only printed, and certType
                            // stays empty.
                            certType = EncryptUtils.encrypt(object.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (associateType == AssociateType.ZuHe) { // 组合
                    // 购买商品 组合
                    JSONObject object = new JSONObject();
                    try {
                        object.put("interfaceVersion", userToken);
                        object.put("payType", payType);
                        object.put("memLevel", userLevelName);
                        object.put("orderSource", defaultUserType);
                        object.put("deviceInfo", userId);
                        object.put("bankCode", bankName);
                        object.put("accountCode", accountCode);
                        object.put("accountName", accountName);
                        object.put("accountNo", accountNum);
                        object.put("subjectCode", subjectCode);
                        object.put("subjectName", companyName);
                        JSONArray arrayCart = new JSONArray();
                        // One group number is shared by all combo lines of this purchase.
                        String groupNo = DateUtil.generateGroupNo();
                        // Counts the lines already written, so only the first chosen item gets
                        // combFirstLine "1", even when earlier items were skipped as unchosen.
                        int i = 0;
                        // Only entries in zuHeCdInfos whose isChoosed() is set are sent, matching
                        // calcZuHeTotal, which counts only chosen entries.
                        if (null != zuHeCdInfos) {
                            for (ZuHeDetailBean.CdInfo info : zuHeCdInfos) {
                                if (!info.isChoosed()) {
                                    continue;
                                }
                                JSONObject objectCart = new JSONObject();
                                objectCart.put("combGroupNo", groupNo);
                                objectCart.put("combType", combType);
                                if (0 == i) {
                                    objectCart.put("combFirstLine", "1");
                                } else {
                                    objectCart.put("combFirstLine", "0");
                                }
                                objectCart.put("combAssociateType", "2");
                                // The cart here holds only the chosen combo items. Each line names
                                // the item's own id as cdId and the product at its selected spec
                                // index postion.
                                objectCart.put("cdId", info.getId());

                                // "0" takes the spec from the ordinary list and anything else from
                                // the member list, the same choice calcZuHeTotal makes for the
                                // price.
                                if ("0".equals(defaultPayType)) {
                                    objectCart.put("productId", info.getCommemProduct().get(info.postion).id);
                                } else {
                                    objectCart.put("productId", info.getMemberProduct().get(info.postion).id);
                                }

                                // The per-item quantity, which starts at 1 in onDataLoaded.
                                objectCart.put("buyNum", info.getBuyNum());
                                arrayCart.put(objectCart);
                                i++;
                            }
                        }
                        object.put("shoppingCartList", arrayCart);
                        LogHelper.logDebug(object.toString());
                        certType = EncryptUtils.encrypt(object.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (associateType == AssociateType.HeTong) { //合同
                    // Contract mode sends the serviceNo of each selected contract.
                    JSONArray array = new JSONArray();
                    if (null != contractList) {
                        for (GuanLianHTBean bean : contractList) {
                            if (bean.selected) {
                                array.put(bean.serviceNo);
                            }
                        }

                        JSONObject object = new JSONObject();
                        try {
                            object.put("payType", payType);
                            object.put("memLevel", userLevelName);
                            object.put("orderSource", defaultUserType);
                            object.put("deviceInfo", userId);
                            object.put("interfaceVersion", userToken);
                            object.put("bankCode", bankName);
                            object.put("accountCode", accountCode);
                            object.put("accountName", accountName);
                            object.put("accountNo", accountNum);
                            object.put("subjectCode", subjectCode);
                            object.put("subjectName", companyName);

                            JSONArray arrayCart = new JSONArray();
                            JSONObject objectCart = new JSONObject();

                            String groupNo = DateUtil.generateGroupNo();
                            objectCart.put("combGroupNo", groupNo);
                            objectCart.put("combType", combType);
                            objectCart.put("combFirstLine", "1");
                            objectCart.put("combAssociateType", "3");
                            objectCart.put("cdId", defaultCertifType);
                            objectCart.put("productId", productId);    // 商品ID
                            objectCart.put("buyNum", buyCount);
                            // The selected numbers go in combAssociateServiceNoList rather than
                            // the order mode's detail-number list.
                            objectCart.put("combAssociateServiceNoList", array);
                            arrayCart.put(objectCart);
                            object.put("shoppingCartList", arrayCart);
                            certType = EncryptUtils.encrypt(object.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The loading indicator is hidden by the result callbacks attached in initData.
                showLoading();
                taxPresenter.requestPayOrder(getApplicationContext(), certType);
            }
        });

        // Layout for the order list; the combo and contract lists are configured elsewhere, when
        // their data or view first appears.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setSmoothScrollbarEnabled(true);
        recylerview.setLayoutManager(llm);
        recylerview.setHasFixedSize(true);
        recylerview.setNestedScrollingEnabled(false);
        // Combo mode is the initial selection, matching associateType's starting value.
        iv_tuijian_select.setSelected(true);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_tips.setVisibility(View.GONE);
            }
        });

        // Shows the combo list and hides the others. It recomputes totals from the chosen combo
        // items before switching the mode.
        ll_zuhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recylerview_zuhe.setVisibility(View.VISIBLE);
                recylerview.setVisibility(View.GONE);
                if (contractView != null) {
                    contractView.setVisibility(View.GONE);
                }
                tv_guanlian_order.setTextColor(Color.parseColor("#333333"));
                tv_guanlian_hetong.setTextColor(Color.parseColor("#333333"));
                tv_tuijian_zuhe.setTextColor(Color.parseColor("#FF6600"));

                iv_guanlian_order.setSelected(false);
                iv_guanlian_hetong.setSelected(false);
                iv_tuijian_select.setSelected(true);

                // Overwrites the buyCount and payAmount left by the previous mode.
                calcZuHeTotal();
                associateType = AssociateType.ZuHe;
                tv_xuanze_tips.setText("请选择下面服务一起购买（可多选）");

            }
        });

        ll_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orders are fetched only while orderList is still null and a main product id
                // exists. An empty result leaves orderList null, so the next tap fetches again.
                if (orderList == null && !TextUtils.isEmpty(defaultCertifType)) {
                    showLoading();
                    presenter.loadGuanLianOrders(getApplicationContext(), defaultCertifType);
                }

                if (recylerview_zuhe != null) {
                    recylerview_zuhe.setVisibility(View.GONE);
                }

                if (contractView != null) {
                    contractView.setVisibility(View.GONE);
                }
                recylerview.setVisibility(View.VISIBLE);
                tv_guanlian_order.setTextColor(Color.parseColor("#FF6600"));
                tv_guanlian_hetong.setTextColor(Color.parseColor("#333333"));
                tv_tuijian_zuhe.setTextColor(Color.parseColor("#333333"));

                iv_guanlian_order.setSelected(true);
                iv_guanlian_hetong.setSelected(false);
                iv_tuijian_select.setSelected(false);
                // Recomputes the order totals. On the first tap orderList is still null, so this
                // only sets buyCount to 0 until the adapter reports selections.
                showAddressPicker();

                associateType = AssociateType.ORDER;
                tv_xuanze_tips.setText("请选择订单进行关联（可多选）");
            }
        });

        ll_hetong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The first tap inflates the contract stub and wires its search box and list.
                    // A ViewStub inflates once and then leaves the layout, so on later taps this
                    // block throws and the catch only shows the view already inflated.
                    ViewStub viewStub = (ViewStub) findViewById(R.id.vs_hetong);
                    contractView = viewStub.inflate();
                    contractRecycler = (RecyclerView) contractView.findViewById(R.id.recylerview_hetong);
                    contractSearchEdit = (EditText) contractView.findViewById(R.id.yun_search_view);
                    contractSearchEdit.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Only the key release of Enter or Search triggers a search, so one
                            // press sends one request.
                            if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                                String certificateNumber = contractSearchEdit.getText().toString();
                                // A keyword that isEmptyOrEmptyJson treats as empty shows a toast
                                // and consumes the key.
                                if (TextFormatUtils.isEmptyOrEmptyJson(certificateNumber)) {
                                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请输入合同关键字");
                                    return true;
                                }
                                // Results arrive in the contract callback set in initData, which
                                // binds a new adapter for them.
                                presenter.loadGuanLianContracts(getApplicationContext(), defaultCertifType, certificateNumber);
                            }
                            // Other keys, and a key that started a search, return false, so the
                            // EditText still handles the event.
                            return false;
                        }
                    });

                    //合同
                    LinearLayoutManager llm = new LinearLayoutManager(BrandConfirPayActivity4.this);
                    llm.setSmoothScrollbarEnabled(true);
                    contractRecycler.setLayoutManager(llm);
                    contractRecycler.setHasFixedSize(true);
                    contractRecycler.setNestedScrollingEnabled(false);

                } catch (Exception e) {
                    // 已经加载过，直接显示
                    contractView.setVisibility(View.VISIBLE);
                }

                recylerview.setVisibility(View.GONE);
                if (recylerview_zuhe != null) {
                    recylerview_zuhe.setVisibility(View.GONE);
                }
                tv_guanlian_order.setTextColor(Color.parseColor("#333333"));
                tv_guanlian_hetong.setTextColor(Color.parseColor("#FF6600"));
                tv_tuijian_zuhe.setTextColor(Color.parseColor("#333333"));

                iv_guanlian_order.setSelected(false);
                iv_guanlian_hetong.setSelected(true);
                iv_tuijian_select.setSelected(false);

                // Contract totals count one unit per selected contract. Before any search
                // contractList is null, so buyCount becomes 0.
                calcHeTongTotal();
                associateType = AssociateType.HeTong;
                tv_xuanze_tips.setText("请选择合同商品进行关联（可多选）");
            }
        });
    }


    /**
     * Reads the main product from the intent, runs the base setup, then hands each presenter a
     * callback, and builds the combo list last. The callbacks chain the pay flow: order creation
     * calls submitOrder, the invoice result either submits the invoice or starts payment, pay sync
     * starts payment, and payment status opens the success screen.
     */
    @Override
    public void initData() {
        // Set before super.initData() so the base class skips the balance query (balance payment
        // is disabled for this combination purchase in initView).
        skipAccountLoad = true;

        // Without extras unitPrice stays 0 and productId stays null.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            defaultPayType = bundle.getString(ORDER_TYPE_KEY);
            combType = bundle.getString(COMB_TYPE_KEY);

            List<StoreInfo> groups = (List<StoreInfo>) bundle.getSerializable(GROUPS_KEY);
            if (groups != null && groups.size() > 0) {
                StoreInfo storeInfo = groups.get(0);
                // Only the first CdInfo of the first group becomes the main product. Its id
                // becomes defaultCertifType, which is the cdId of the order and contract lines and
                // the key for loading orders and contracts.
                ZuHeDetailBean.CdInfo cdInfo = storeInfo.getList().get(0);
                defaultCertifType = String.valueOf(cdInfo.getId());
                tv_title.setText(cdInfo.getProductName());
                // A cdName containing the patent word switches the invoice and pairing tips. This
                // class only ever sets isZhuanLiOrder to true, never back.
                if (cdInfo.getCdName().contains("专利")) {
                    isZhuanLiOrder = true;
                }

                if (isZhuanLiOrder) {
                    tv_fapiao_tips.setText("注：专利相关服务个人只能开具纸质普通发票，企业开具纸质普通发票和增值税专用发票");
                    tv_guanlian_tips.setText("该商品需要搭配专利申请服务一起购买");
                } else {
                    tv_fapiao_tips.setText("注：本商品个人只能开具电子发票，企业可以开具电子发票和增值税专用发票");
                    tv_guanlian_tips.setText("该商品需要搭配商品一起购买");
                }

                ImageLoaderUtils.loadImageWithPlaceholderAndError(getApplicationContext(), cdInfo.getAppImag(), img_logo, R.mipmap.failure_default, R.mipmap.failure_default);
                // postion picks the chosen spec. "0" reads the ordinary list and appends the id to
                // commodityIds; otherwise it reads the member list and appends to
                // memberCommodityIds.
                if ("0".equals(defaultPayType)) {
                    ZuHeDetailBean.CommemProductListBean comemBean = cdInfo.getCommemProduct().get(cdInfo.postion);
                    tv_type_sub.setText(comemBean.productName);
                    // A price string that is not a number makes parseDouble throw
                    // NumberFormatException here.
                    unitPrice = Double.parseDouble(comemBean.price);//单价
                    tv_money.setText("￥" + TextFormatUtils.formatMoney(unitPrice));
                    commodityIds.append(cdInfo.getId()); //普通
                    productId = comemBean.id;
                    currentCity = comemBean.commodityNo;
                } else {
                    ZuHeDetailBean.MemberProductListBean memberBean = cdInfo.getMemberProduct().get(cdInfo.postion);
                    tv_type_sub.setText(memberBean.productName);
                    unitPrice = Double.parseDouble(memberBean.price);//单价
                    tv_money.setText("￥" + TextFormatUtils.formatMoney(unitPrice));
                    memberCommodityIds.append(cdInfo.getId());//会员
                    productId = memberBean.id;
                    currentCity = memberBean.commodityNo;
                }
            }
        }
        super.initData();

        // 关联订单
        presenter.setGuanLianOrderCallback(new IDataCallBack<List<GuanLianOrderBean>>() {
            @Override
            public void onSuccess(List<GuanLianOrderBean> beans) {
                handleOrders(beans);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoadingDialog();
            }

            // A non-empty result stores the list, binds the adapter and re-derives the patent flag
            // and invoice type. A null or empty list only hides the loading indicator.
            private void handleOrders(List<GuanLianOrderBean> beans) {
                if (beans != null && beans.size() > 0) {
                    BrandConfirPayActivity4.this.orderList = beans;
                    ConfirPaySubAdapter adapter = new ConfirPaySubAdapter(getApplicationContext(), beans);
                    recylerview.setAdapter(adapter);//设置适配器
                    adapter.setSelectClickListener(new ConfirPaySubAdapter.SelectClickListener() {
                        @Override
                        public void onItemSelect(boolean checkBox, double needPayment, int selectedCount) {
                            if (checkBox) {
                                buyCount = buyCount + selectedCount;
                            } else {
                                buyCount = buyCount - selectedCount;
                            }

                            refreshTaxAmount();
                        }
                    });

                    // Any order whose cdName contains the patent word marks the whole purchase as
                    // a patent order.
                    for (GuanLianOrderBean bean : beans) {
                        if (bean.cdName.contains("专利")) {
                            isZhuanLiOrder = true;
                        }
                    }

                    if (isZhuanLiOrder) {
                        tv_fapiao_tips.setText("注：专利相关服务个人只能开具纸质普通发票，企业开具纸质普通发票和增值税专用发票");
                        tv_guanlian_tips.setText("该商品需要搭配专利申请服务一起购买");
                        // Patent orders set invoice type "3" and others "2", on both invoiceBean
                        // and the base's invoiceType.
                        invoiceBean.invoiceType = "3";
                        invoiceType = "3";
                    } else {
                        tv_fapiao_tips.setText("注：本商品个人只能开具电子发票，企业可以开具电子发票和增值税专用发票");
                        tv_guanlian_tips.setText("该商品需要搭配商品一起购买");
                        invoiceBean.invoiceType = "2";
                        invoiceType = "2";
                    }

                }
                hideLoadingDialog();
            }
        });

        // 请求支付订单
        taxPresenter.requestOrderBrand(new IDataCallBack<OrderBrandBean>() {
            @Override
            public void onSuccess(OrderBrandBean orderBrandBean) {
                handleOrderBrand(orderBrandBean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoadingDialog();
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), errorMsg);
                }
            }

            private void handleOrderBrand(OrderBrandBean data) {
                orderBrand = data;
                orderNum = orderBrand.order.orderNum;
                submitOrder();
            }
        });

        payPresenter.requestInvoice(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                handleInvoiceResult(s);
            }

            // A failed invoice request sends the user to the transaction record instead of paying.
            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoadingDialog();
                goToTransactionRecord();
            }

            private void handleInvoiceResult(String result) {
                // Ties the invoice to the order number stored in handleOrderBrand.
                invoiceBean.orderNo = orderNum;
                if (invoiceValid) {
                    // With invoiceValid the invoice is submitted and startPay is not called here;
                    // the pay-sync callback below calls it.
                    taxInvoicePresenter.submitInvoice(getApplicationContext(),
                            invoiceBean.invoiceType,
                            invoiceBean.certifType,
                            invoiceBean.invoiceHead,
                            invoiceBean.invoiceCode,
                            invoiceBean.orderNo,
                            invoiceBean.phone,
                            invoiceBean.email,
                            invoiceBean.userName,
                            invoiceBean.content,
                            invoiceBean.crmid,
                            invoiceBean.address,
                            invoiceBean.custAddr,
                            invoiceBean.custPhone,
                            invoiceBean.taxpayerProve,
                            invoiceBean.businessLicence,
                            invoiceBean.bank,
                            invoiceBean.bankId,
                            invoiceBean.invoiceDataImg,
                            invoiceBean.invoiceAddress
                    );
                } else {
                    hideLoadingDialog();
                    startPay(orderBrand);
                }
            }
        });

        // Both outcomes hide the loading indicator. Success starts payment with the stored
        // orderBrand; failure shows the message and opens the transaction record.
        taxInvoicePresenter.requestPaySync(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                handlePaySync(s);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoadingDialog();
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of throwing.
                ToastUtils.showHiddenIconToast(getApplicationContext(), "" + errorMsg);
                goToTransactionRecord();
            }

            private void handlePaySync(String result) {
                hideLoadingDialog();
                startPay(orderBrand);
            }
        });

        taxPresenter.requestPaymentStatus(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                handlePaymentResult(s);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoadingDialog();
                // Codes 2 to 4 only show the message, and 5 asks the user to set a trade password.
                // Any other code falls back to the transaction record.
                switch (errorCode) {
                    case 2:
                    case 3:
                    case 4:
                        if (!TextFormatUtils.isEmptyOrEmptyJson(errorMsg)) {
                            ToastUtils.showHiddenIconToast(getApplicationContext(), errorMsg);
                        }
                        break;
                    case 5://设置交易密码
                        showSetPayPwdDialog();
                        break;
                    default:
                        goToTransactionRecord();
                        break;
                }
            }

            // Any success string opens BrandPaySuccessActivity with orderName and closes this
            // screen; the string itself is not inspected.
            private void handlePaymentResult(String result) {
                hideLoadingDialog();

                Intent intent = new Intent(BrandConfirPayActivity4.this, BrandPaySuccessActivity.class);
                intent.putExtra("name", orderName);
                startActivity(intent);
                finish();
            }
        });

        //合同
        presenter.setGuanLianContractCallback(new IDataCallBack<List<GuanLianHTBean>>() {
            @Override
            public void onSuccess(List<GuanLianHTBean> beans) {
                handleContracts(beans);
            }

            // Contract search errors are ignored, leaving the previous list on screen.
            @Override
            public void onError(int i, String s) {

            }

            private void handleContracts(List<GuanLianHTBean> beans) {
                // Only a non-empty result replaces contractList and the adapter, so a search with
                // no hits keeps the old list showing.
                if (null != beans && beans.size() > 0) {
                    BrandConfirPayActivity4.this.contractList = beans;
                    HeTongConfirPayAdapter adapter = new HeTongConfirPayAdapter(getApplicationContext(), beans);
                    adapter.setCheckListener(new HeTongConfirPayAdapter.CheckInterface() {
                        @Override
                        public void checkChild(int groupPosition, boolean isChecked) {
                            // Each tick recounts the selected contracts from scratch.
                            calcHeTongTotal();
                        }
                    });
                    // contractRecycler exists only after the stub was inflated, and searches can
                    // only start from that inflated view.
                    contractRecycler.setAdapter(adapter);
                }
            }
        });

        // Called after all callbacks are attached, so the combo list is built last.
        onDataLoaded();
    }

    /**
     * Builds the combo list once from the "zuHeDetailBean" extra. firstLoad stops a second call
     * from adding the same goods again.
     */
    private void onDataLoaded() {
        if (firstLoad) {
            firstLoad = false;
            ZuHeDetailBean zuHeDetailBean = (ZuHeDetailBean) getIntent().getSerializableExtra("zuHeDetailBean");
            if (zuHeDetailBean != null && zuHeDetailBean.getGoodsList().size() > 0) {
                // Copies the goods list and keeps only items with at least one product for the
                // current pricing, each starting at buyNum 1. Dropped items still count for the
                // patent check.
                List<ZuHeDetailBean.CdInfo> goodsInfos = new ArrayList<>(zuHeDetailBean.getGoodsList());
                if ("0".equals(defaultPayType)) {
                    for (ZuHeDetailBean.CdInfo goods : goodsInfos) {
                        if (goods.getCommemProduct() != null && goods.getCommemProduct().size() > 0) {
                            goods.setBuyNum(1);
                            zuHeCdInfos.add(goods);
                        }
                        if (goods.getCdName().contains("专利")) {
                            isZhuanLiOrder = true;
                        }
                    }
                } else {
                    for (ZuHeDetailBean.CdInfo goods : goodsInfos) {
                        if (goods.getMemberProduct() != null && goods.getMemberProduct().size() > 0) {
                            goods.setBuyNum(1);
                            zuHeCdInfos.add(goods);
                        }
                        if (goods.getCdName().contains("专利")) {
                            isZhuanLiOrder = true;
                        }
                    }
                }

                if (isZhuanLiOrder) {
                    tv_fapiao_tips.setText("注：专利相关服务个人只能开具纸质普通发票，企业开具纸质普通发票和增值税专用发票");
                    tv_guanlian_tips.setText("该商品需要搭配专利申请服务一起购买");
                    invoiceBean.invoiceType = "3";
                    invoiceType = "3";
                } else {
                    tv_fapiao_tips.setText("注：本商品个人只能开具电子发票，企业可以开具电子发票和增值税专用发票");
                    tv_guanlian_tips.setText("该商品需要搭配商品一起购买");
                    invoiceBean.invoiceType = "2";
                    invoiceType = "2";
                }

                // The adapter receives the pricing mode and both tax rates.
                ZuHeConfirPayAdapter adapter = new ZuHeConfirPayAdapter(getApplicationContext(), zuHeCdInfos, defaultPayType, commemTax, memberTax);
                //设置监听
                adapter.setCheckListener(new ZuHeConfirPayAdapter.CheckInterface() {
                    @Override
                    public void checkChild(int groupPosition, boolean ischecked) {
                        // Ticking, increasing and decreasing an item all recompute the full total
                        // from zuHeCdInfos.
                        calcZuHeTotal();
                    }

                    @Override
                    public void doIncrease(int groupPosition, boolean isChecked) {
                        calcZuHeTotal();
                    }

                    @Override
                    public void doDecrease(int groupPosition, boolean isChecked) {
                        calcZuHeTotal();
                    }

                    @Override
                    public void doDecreaseText(int groupPosition, TextView title) {
                        // Opens the spec picker for that item with request code 1, handled in
                        // onActivityResult. When the item has no product for the current pricing,
                        // or defaultPayType is neither "0" nor "1", the picker starts without
                        // extras.
                        ZuHeDetailBean.CdInfo mInfo = zuHeCdInfos.get(groupPosition);
                        Intent intent = new Intent(getApplication(), BrandZuHeDiaogActivity.class);
                        Bundle bundle = new Bundle();
                        if ("0".equals(defaultPayType) && mInfo != null && mInfo.getCommemProduct().size() > 0) {
                            bundle.putSerializable("productList", mInfo);
                            intent.putExtra("type", defaultPayType);
                            intent.putExtra("childPosition", groupPosition);
                            intent.putExtras(bundle);
                        } else if ("1".equals(defaultPayType) && mInfo != null && mInfo.getMemberProduct().size() > 0) {
                            bundle.putSerializable("productList", mInfo);
                            intent.putExtra("type", defaultPayType);
                            intent.putExtra("childPosition", groupPosition);
                            intent.putExtras(bundle);
                        }
                        startActivityForResult(intent, 1);
                    }
                });

                //设置布局管理器
                LinearLayoutManager llm = new LinearLayoutManager(this);
                llm.setSmoothScrollbarEnabled(true);
                recylerview_zuhe.setLayoutManager(llm);
                recylerview_zuhe.setHasFixedSize(true);
                recylerview_zuhe.setNestedScrollingEnabled(false);
                recylerview_zuhe.setAdapter(adapter);
            }
        }
    }

    /**
     * 发起支付
     *
     * @param orderBrand 订单信息
     */
    private void startPay(OrderBrandBean orderBrand) {
        // Sets the base's payState before any payment route is taken.
        payState = 1;
        String alipayParams = orderBrand.aliPay;
        Object weixinParams = orderBrand.wxPay;
        orderNum = orderBrand.order.orderNum;
        // Routes in order of precedence: a non-empty Alipay string goes to startAlipay, then a
        // WeChat parameter map builds a PayReq, then the offline option, and otherwise the
        // password dialog.
        if (!TextUtils.isEmpty(alipayParams)) {
            startAlipay(alipayParams);
        } else if (weixinParams != null) {
            try {
                // wxPay is cast to the Gson LinkedTreeMap it was parsed into. A map containing
                // retcode is not sent to wxApi, and a failed cast or JSON error is only printed.
                LinkedTreeMap map = (LinkedTreeMap) weixinParams;
                if (!map.containsKey("retcode")) {
                    final PayReq req = new PayReq();
                    req.appId = (String) map.get("appid");
                    req.partnerId = (String) map.get("partnerid");
                    req.prepayId = (String) map.get("prepayid");
                    req.nonceStr = (String) map.get("noncestr");
                    req.timeStamp = (String) map.get("timestamp");
                    req.packageValue = (String) map.get("package");
                    req.sign = (String) map.get("sign");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "2");
                    req.extData = jsonObject.toString();
                    wxApi.sendReq(req);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (iv_xianxia_select.isSelected()) {
            Intent intent = new Intent(this, ZhiFuSuccessActivity.class);
            intent.putExtra("orderNum", orderNum);
            startActivity(intent);
            finish();
        } else {
            showPasswordDialog();
        }
    }

    /**
     * Order and contract style total: tax is unitPrice × rate × buyCount, and payAmount is the
     * rounded sum. For example, unitPrice 200, buyCount 3 and rate 0.06 give tax 36, payAmount 636
     * and an item amount of 600.
     */
    @Override
    protected void refreshTaxAmount() {
        Double taxAmount = "0".equals(defaultPayType) ? unitPrice * commemTax * buyCount : unitPrice * memberTax * buyCount;
        payAmount = TextFormatUtils.roundToTwoDecimals(unitPrice * buyCount + taxAmount);
        tv_count_bottom.setText("¥" + TextFormatUtils.formatMoney(payAmount));
        tv_taxes.setText("¥ " + TextFormatUtils.formatMoney(taxAmount));
        tv_count.setText("" + buyCount);
        tv_money.setText("¥" + TextFormatUtils.formatMoney(unitPrice * buyCount));//当前总额
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    /**
     * Recounts order units from scratch as the sum of buyNum over selected orders; two selected
     * orders with buyNum 2 and 1 give 3. With orderList null it sets buyCount to 0 and leaves the
     * text untouched.
     */
    private void showAddressPicker() {
        if (null != orderList) {
            int count = 0;
            for (GuanLianOrderBean bean : orderList) {
                if (bean.selected) {
                    count = count + bean.buyNum;
                }
            }
            buyCount = count;
            Double taxAmount = "0".equals(defaultPayType) ? unitPrice * commemTax * buyCount : unitPrice * memberTax * buyCount;
            payAmount = TextFormatUtils.roundToTwoDecimals(unitPrice * buyCount + taxAmount);
            tv_count_bottom.setText("¥" + TextFormatUtils.formatMoney(payAmount));
            tv_taxes.setText("¥ " + TextFormatUtils.formatMoney(taxAmount));
            tv_count.setText("" + buyCount);
            tv_money.setText("¥" + TextFormatUtils.formatMoney(unitPrice * buyCount));
        } else {
            buyCount = 0;
        }
    }

    //计算组合 合计
    private void calcZuHeTotal() {

        // Sums only chosen items. For example, with A at 50 × 2 and B at 30 × 1, buyCount is 3 and
        // the combo amount is 130. With unitPrice 100 this adds 300 to make 430, and a rate of
        // 0.06 gives tax 25.8 and a total of 455.8.
        buyCount = 0;
        payAmount = 0d;
        for (ZuHeDetailBean.CdInfo cdInfo : zuHeCdInfos) {
            if (cdInfo.isChoosed()) { //选中
                buyCount = buyCount + cdInfo.getBuyNum();
                if ("0".equals(defaultPayType)) {
                    payAmount = payAmount + Double.valueOf(cdInfo.getCommemProduct().get(cdInfo.postion).price) * cdInfo.getBuyNum();
                } else {
                    payAmount = payAmount + Double.valueOf(cdInfo.getMemberProduct().get(cdInfo.postion).price) * cdInfo.getBuyNum();
                }
            }
        }
        // The main product is counted once per combo unit, so it is multiplied by buyCount. Tax is
        // then applied to the combined amount.
        payAmount = payAmount + unitPrice * buyCount;
        Double taxAmount = "0".equals(defaultPayType) ? payAmount * commemTax : payAmount * memberTax;
        payAmount = TextFormatUtils.roundToTwoDecimals(payAmount + taxAmount);
        tv_count_bottom.setText("¥" + TextFormatUtils.formatMoney(payAmount));
        tv_taxes.setText("¥ " + TextFormatUtils.formatMoney(taxAmount));
        tv_count.setText("" + buyCount);
        // tv_money shows only the main product's share, 300 in the example above.
        tv_money.setText("¥" + TextFormatUtils.formatMoney(unitPrice * buyCount));
    }

    //计算合同 合计
    private void calcHeTongTotal() {
        // Each selected contract counts as one unit, so 3 ticked contracts give buyCount 3. With
        // no contract list yet, buyCount is 0 and the text is left as it was.
        if (null != contractList) {
            int count = 0;
            for (GuanLianHTBean bean : contractList) {
                if (bean.selected) {
                    count++;
                }
            }
            buyCount = count;
            Double taxAmount = "0".equals(defaultPayType) ? unitPrice * commemTax * buyCount : unitPrice * memberTax * buyCount;
            payAmount = TextFormatUtils.roundToTwoDecimals(unitPrice * buyCount + taxAmount);
            tv_count_bottom.setText("¥" + TextFormatUtils.formatMoney(payAmount));
            tv_taxes.setText("¥ " + TextFormatUtils.formatMoney(taxAmount));
            tv_count.setText("" + buyCount);
            tv_money.setText("¥" + TextFormatUtils.formatMoney(unitPrice * buyCount));
        } else {
            buyCount = 0;
        }
    }

    /**
     * Handles the spec picker started from doDecreaseText. Request code 1 with result 666 carries
     * the new spec index postion and the item position childPosition, both defaulting to 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 666) {

            int productPosition = data.getIntExtra("postion", 0);
            int childPosition = data.getIntExtra("childPosition", 0);
            //选择规格后更新价格
            zuHeCdInfos.get(childPosition).postion = productPosition;
            // Redraws the list and recomputes totals, so both the shown price and the pay payload
            // use the new spec.
            recylerview_zuhe.getAdapter().notifyDataSetChanged();
            calcZuHeTotal();
        }
    }

    /**
     * Ticks the agreement icon that the pay button's guard reads.
     */
    @Override
    protected void onDialogConfirm() {
        iv_agree_select.setSelected(true);
    }

    @Override
    protected void onDestroy() {
        // Disposes the order and contract presenter before the base teardown.
        presenter.dispose();
        super.onDestroy();
    }
}
