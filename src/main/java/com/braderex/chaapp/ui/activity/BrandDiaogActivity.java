/*
 * Runs a bottom-sheet style purchase screen for one commodity. It lets the user pick a product
 * variant from a tag flow layout, change the quantity, and optionally choose installment payment,
 * then either opens a checkout screen or adds the item to the cart. onCreate reads everything it
 * needs from the launching Intent and sets up all listeners. The tag click handlers and quantity
 * buttons keep currentPrice, basePrice, buyCount and installment in sync, and onClick reads those
 * fields when it navigates. Combination goods (combType 2) take a separate path, which forwards
 * the prepared combCdInfo, storeGroups and combCdInfoMap structures to BrandConfirPayActivity4.
 */
package com.braderex.chaapp.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CommodityDetailBean;
import com.braderex.chaapp.bean.StoreInfo;
import com.braderex.chaapp.bean.ZuHeDetailBean;
import com.braderex.chaapp.presenter.BrandCloudPresenter;
import com.braderex.chaapp.presenter.CartPresenter;
import com.braderex.chaapp.presenter.view.BrandCloudView;
import com.braderex.chaapp.ui.activity.brandtransaction.BrandConfirPayActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.BrandConfirPayActivity4;
import com.braderex.chaapp.ui.dialog.CommomPatentDialog;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.OvalImageView4;
import com.braderex.common.util.PhoneUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.LogHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandDiaogActivity extends FragmentActivity implements View.OnClickListener, BrandCloudView {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.id_flowlayout_money)
    TagFlowLayout idFlowlayoutMoney;
    @BindView(R.id.cominfo_check)
    TextView cominfoCheck;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_fen_qi)
    TextView tvFenQi;
    @BindView(R.id.img_redu)
    TextView imgRedu;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.img_add)
    TextView imgAdd;
    @BindView(R.id.tv_addcart)
    TextView tvAddcart;
    @BindView(R.id.im_brand_bj)
    OvalImageView4 imBrandBj;
    /**
     * Kept in the same order as the adapter data, so a tag position indexes the matching product
     * list directly.
     */
    List<String> tags = new ArrayList<>();
    private String[] selectedValues = new String[]{};
    private int[] selectedPositions = new int[]{};
    /**
     * Unit price of the selected variant. The checkout click overwrites it with the rounded total
     * down payment when installment is selected, so it does not always hold a unit price.
     */
    private double currentPrice = 0.00;
    /**
     * Unit price of the selected variant. Unlike currentPrice it is never replaced by a down
     * payment, which is why it is the value sent as "price" to BrandConfirPayActivity.
     */
    private double basePrice = 0.00;
    private List<CommodityDetailBean.CommemProductListBean> commemProductList = new ArrayList<>();
    private List<CommodityDetailBean.MemberProductListBean> memberProductList = new ArrayList<>();
    /**
     * Mirrors the number shown in tvCount. Handlers re-read it from the text before using it, and
     * the buttons keep it between 1 and 50.
     */
    private Integer buyCount = 1;
    /**
     * The id of the selected variant, built by appending "" to the bean id. It is sent as
     * product_no and as the product id for the cart call.
     */
    private String selectedProductId = "";
    /**
     * Set from the "hydengji" extra when vipMemberLevels is present. Checkout of common products
     * ("0") replaces it with a fixed label.
     */
    private String identityType = "";
    @BindView(R.id.line_add)
    LinearLayout lineAdd;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_huifenqi_text)
    TextView tvHuifenqiText;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.line_shuliang)
    LinearLayout lineShuliang;
    /**
     * 商品的id
     */
    private String commodityId;
    /**
     * 商品名称
     */
    private String commodityName;
    private String commodityNo = "";
    /**
     * Copied from the "order_type" extra and forwarded unchanged to BrandConfirPayActivity.
     */
    private String orderType = "";
    /**
     * 会分期参数
     */
    CommodityDetailBean.CommemProductListBean.HuiInstallmentBean installment;
    /**
     * Deserialized from the "productList" extra. Supplies the variant lists, the image, the
     * category names and the category ids used for the cart call.
     */
    private CommodityDetailBean commodityDetail;
    /**
     * "0" selects the common product list and installment logic, and "1" selects the member
     * product list with a remaining-count limit. Both are compared with equals, so this must be
     * non-null.
     */
    private String productType;
    private TagAdapter commemTagAdapter;
    private TagAdapter memberTagAdapter;//成员
    private List<CommodityDetailBean.VipMemberLevel> vipMemberLevels = new ArrayList<>();
    private String memberLevel;
    private TagAdapter tagAdapter;
    /**
     * Only filled for member products, from the "count" extra. It caps both the plus button and
     * checkout.
     */
    private int remainingCount;

    CartPresenter cartPresenter = new CartPresenter();
    /**
     * Read from the "combType" extra, defaulting to 0. Only the value 2 switches onCreate and
     * checkout to the combination-goods path.
     */
    private int combType = 0;
    private String selectedProductName;
    BrandCloudPresenter orderPresenter;
    private CommomPatentDialog contactDialog;
    private String deviceId;

    /**
     * When the "zuhefushu" extra equals "1", onCreate hides the quantity row and the add control.
     */
    String combCount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_diaog);
        // The device id is kept for the cart request in onClick.
        deviceId = PreferenceUtils.getDeviceId(getApplicationContext());
        MobclickAgent.onEvent(getApplicationContext(), "shangbiaotanchukuang");
        // Must run after setContentView and before any bound view is used. Every @BindView field
        // stays null until this call.
        ButterKnife.bind(this);
        orderPresenter = new BrandCloudPresenter(this);
        commodityId = getIntent().getStringExtra("commodityId");
        commodityName = getIntent().getStringExtra("commodityName");
        // A missing extra leaves commodityDetail null, and the product-type branch below
        // dereferences it.
        commodityDetail = (CommodityDetailBean) getIntent().getSerializableExtra("productList");
        vipMemberLevels = (List<CommodityDetailBean.VipMemberLevel>) getIntent().getSerializableExtra("hyList");
        memberLevel = getIntent().getStringExtra("hydengji");
        orderType = getIntent().getStringExtra("order_type");
        productType = getIntent().getStringExtra("type");
        combType = getIntent().getIntExtra("combType", 0);
        combCount = getIntent().getStringExtra("zuhefushu");
        if (combCount != null) {
            if (combCount.equals("1")) {
                lineAdd.setVisibility(View.GONE);
                lineShuliang.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
            }
        }
        if (getIntent() != null) {
            // combCdInfo is empty at this point, so the add below gives it exactly one entry,
            // which is the single "CdInfo" extra and may be null.
            combCdInfoList= (List<ZuHeDetailBean.CdInfo>) getIntent().getSerializableExtra("CdInfo2");
            combCdInfo.add((ZuHeDetailBean.CdInfo) getIntent().getSerializableExtra("CdInfo"));
            // Combination goods copy the first common product's price and name onto each CdInfo,
            // or the member price for member products, so the next screen can read them directly.
            if (combType==2){
                if (combCdInfo != null){
                    if (combCdInfo.size()>0){
                        for (int i = 0; i < combCdInfo.size(); i++) {
                            // The member branch loops over combCdInfo but indexes combCdInfoList by
                            // the same i. This is only valid while combCdInfoList has at least as
                            // many entries as combCdInfo.
                            if(productType.equals("0")){
                                if (combCdInfo.get(0).getCommemProduct()!=null){
                                    if (combCdInfo.get(0).getCommemProduct().size()>0){
                                        combCdInfo.get(i).setPrice(combCdInfo.get(0).getCommemProduct().get(0).price);
                                        combCdInfo.get(i).setProductName(combCdInfo.get(0).getCommemProduct().get(0).productName);
                                    }
                                }
                            }else if (productType.equals("1")){
                                if (combCdInfo.get(0).getMemberProduct()!=null){
                                    if (combCdInfoList.get(i).getMemberProduct().size()>0){
                                        combCdInfoList.get(i).setPricehy(combCdInfoList.get(i).getMemberProduct().get(0).price);
                                    }
                                }
                            }
                        }
                    }
                }

                // Every CdInfo in combCdInfoList that has common products takes its price and name
                // from its first common product, the same way as above.
                if (combCdInfoList != null){
                    if (combCdInfoList.size()>0){
                        for (int i = 0; i < combCdInfoList.size(); i++) {
                            if (combCdInfoList.get(i).getCommemProduct() != null && combCdInfoList.get(i).getCommemProduct().size()>0){
                                combCdInfoList.get(i).setPrice(combCdInfoList.get(i).getCommemProduct().get(0).price);
                                combCdInfoList.get(i).setProductName(combCdInfoList.get(i).getCommemProduct().get(0).productName);
                            }
                        }
                        // The group key "1" in storeGroups matches the map key "1", which is how
                        // BrandConfirPayActivity4 pairs the group with its item list.
                        storeGroups.add(new StoreInfo("1","",combCdInfo));
                        combCdInfoMap.put("1", combCdInfoList);
                    }
                }
            }

        }





        // Member products hide the installment toggle and read the remaining quota. Common
        // products show the toggle, although the checks below may hide it again.
        if (productType.equals("1")) {
            memberProductList = commodityDetail.memberProduct;
            tvFenQi.setVisibility(View.INVISIBLE);
            remainingCount = Integer.valueOf(getIntent().getStringExtra("count"));
        } else if (productType.equals("0")) {
            commemProductList = commodityDetail.commemProduct;
            tvFenQi.setVisibility(View.VISIBLE);
        }

        // The initial installment terms come from the first common product. For member products
        // commemProductList is still the empty initial list, so installment stays null.
        if (null != commemProductList  && commemProductList.size() > 0) {
            installment = commodityDetail.commemProduct.get(0).huiInstallment;
        }
        if (installment == null) {
            tvHuifenqiText.setVisibility(View.GONE);
        }
        // The toggle shows only when common products exist and installment terms are present. For
        // member products it is therefore invisible.
        if (commemProductList.size() > 0 && installment != null) {
            tvFenQi.setVisibility(View.VISIBLE);
        } else {
            tvFenQi.setVisibility(View.INVISIBLE);
        }
        if (vipMemberLevels != null) {

            identityType = memberLevel;
        }
        // The toggle only flips the selected state and the text colour. Checkout and add-to-cart
        // read isSelected to decide whether the order uses installments.
        tvFenQi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tvFenQi.isSelected()) {
                    tvFenQi.setSelected(true);
                    tvFenQi.setTextColor(Color.parseColor("#FF9400"));
                } else {
                    tvFenQi.setSelected(false);
                    tvFenQi.setTextColor(Color.parseColor("#333333"));
                }
            }
        });
        // Decrements the quantity down to a minimum of 1 and recomputes the installment text for
        // common products.
        imgRedu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard is buyCount >= 2, so the count never drops below 1.
                if (buyCount >= 2) {
                    buyCount--;
                    tvCount.setText(buyCount + "");
                    buyCount = Integer.valueOf(tvCount.getText().toString());
                    if (productType.equals("0") && installment != null) {
                        // The first term is rounded to the nearest unit by adding 0.5 before the
                        // int cast. For example, 1000 * 0.3 + 0.5 = 300.5 gives 300.
                        double downPaymentRatio = currentPrice * Double.valueOf(installment.downPaymentRatio) + 0.5;
                        // A comma-separated installmentRatio means three periods: the second uses
                        // split[0] and the third is the remainder. For example, price 1000 with
                        // terms 0.3 and "0.3,0.4" gives 300 / 300 / 400. Each part is cast to int
                        // before being multiplied by buyCount.
                        if (installment.installmentRatio.contains(",")) {
                            String[] split = installment.installmentRatio.split(",");
                            double v1 = currentPrice * Double.valueOf(split[0]) + 0.5;
                            double v2 = currentPrice;
                            double v3 = (double) (int) downPaymentRatio;
                            double v4 = (double) (int) v1;

                            tvFenQi.setText("分" + installment.installmentPeriod + "期\r\n" + "首付：¥ " + (int) downPaymentRatio * buyCount + "\r\n" + "第2期：¥ " + (int) v1 * buyCount + "\r\n" + "第3期：¥ " + (int) (v2 - v3 - v4) * buyCount);
                        } else {
                            double v1 = currentPrice;
                            double v2 = currentPrice * Double.valueOf(installment.installmentRatio);
                            double total = currentPrice;
                            double v3 = (double) (int) downPaymentRatio;
                            tvFenQi.setText("分" + installment.installmentPeriod + "期\r\n" + "首付：¥ " + (int) downPaymentRatio * buyCount + "\r\n" + "第2期：¥ " + (int) (total - v3) * buyCount);
                        }

                    }

                }
            }
        });


        // Increments the quantity, subject to a cart limit of 50 and, for member products, the
        // remaining quota. It then refreshes the installment text the same way as the minus
        // button.
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buyCount >= 50) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "购物车至多添加50件商品");
                    return;
                }
                // Uses <=, so with remainingCount 3 and buyCount 3 the increase to 4 is refused.
                if (productType.equals("1") && remainingCount <= buyCount) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "会员剩余商品不够");
                    return;
                }
                buyCount++;
                tvCount.setText(buyCount + "");
                buyCount = Integer.valueOf(tvCount.getText().toString());

                if (productType.equals("0") && installment != null) {
                    double downPaymentRatio = currentPrice * Double.valueOf(installment.downPaymentRatio) + 0.5;
                    if (installment.installmentRatio.contains(",")) {
                        String[] split = installment.installmentRatio.split(",");
                        double v1 = currentPrice * Double.valueOf(split[0]) + 0.5;
                        double v2 = currentPrice;
                        double v3 = (double) (int) downPaymentRatio;
                        double v4 = (double) (int) v1;

                        tvFenQi.setText("分" + installment.installmentPeriod + "期\r\n" + "首付：¥ " + (int) downPaymentRatio * buyCount + "\r\n" + "第2期：¥ " + (int) v1 * buyCount + "\r\n" + "第3期：¥ " + (int) (v2 - v3 - v4) * buyCount);
                    } else {
                        double v1 = currentPrice;
                        double v2 = currentPrice * Double.valueOf(installment.installmentRatio);
                        double total = currentPrice;
                        double v3 = (double) (int) downPaymentRatio;
                        tvFenQi.setText("分" + installment.installmentPeriod + "期\r\n" + "首付：¥ " + (int) downPaymentRatio * buyCount + "\r\n" + "第2期：¥ " + (int) (total - v3) * buyCount);
                    }

                }
            }
        });
        if (commodityDetail != null) {
            ImageLoaderUtils.loadImageWithPlaceholderAndError(this, commodityDetail.appImag, imBrandBj, R.mipmap.commodity_default, R.mipmap.commodity_default);
        }
        cominfoCheck.setOnClickListener(this);
        imBack.setOnClickListener(this);
        tvAddcart.setOnClickListener(this);
        final LayoutInflater inflater = LayoutInflater.from(this);
        if (productType.equals("0")) {


            // Each tag is a TextView inflated from R.layout.tv and labelled with the product name.
            // Passing false means the flow layout attaches the view itself.
            commemTagAdapter = new TagAdapter<CommodityDetailBean.CommemProductListBean>(commemProductList) {
                @Override
                public View getView(FlowLayout parent, int position, CommodityDetailBean.CommemProductListBean o) {
                    TextView tv = (TextView) inflater.inflate(R.layout.tv, idFlowlayoutMoney, false);
                    tv.setText(o.productName);
                    return tv;
                }
            };
            // A maximum of one lets only one variant be selected at a time. onTagClick then treats
            // the clicked position as the current choice.
            idFlowlayoutMoney.setMaxSelectCount(1);
            idFlowlayoutMoney.setAdapter(commemTagAdapter);
            idFlowlayoutMoney.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {

                }
            });
            // Selecting a variant updates the price, name, id, commodityNo and installment terms.
            // It hides or shows the toggle for the new terms and rebuilds the installment text for
            // the current buyCount.
            idFlowlayoutMoney.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    tvMoney.setText(TextFormatUtils.buildLargePriceSpan("¥ " + commemProductList.get(position).price));
                    selectedProductName = commemProductList.get(position).productName;
                    currentPrice = Double.valueOf(commemProductList.get(position).price);//得到商品的价格
                    basePrice = currentPrice;
                    commodityNo = commemProductList.get(position).commodityNo;
                    selectedProductId = commemProductList.get(position).id + "";
                    buyCount = Integer.valueOf(tvCount.getText().toString());
                    installment = commemProductList.get(position).huiInstallment;
                    if (installment == null) {
                        tvHuifenqiText.setVisibility(View.GONE);
                    }
                    if (commemProductList.size() > 0 && installment != null) {
                        tvFenQi.setVisibility(View.VISIBLE);
                    } else {
                        tvFenQi.setVisibility(View.INVISIBLE);
                    }
                    if (installment != null) {
                        double downPaymentRatio = currentPrice * Double.valueOf(installment.downPaymentRatio) + 0.5;
                        if (installment.installmentRatio.contains(",")) {

                            String[] split = installment.installmentRatio.split(",");
                            double v1 = currentPrice * Double.valueOf(split[0]) + 0.5;
                            double v2 = currentPrice;
                            double v3 = (double) (int) downPaymentRatio;
                            double v4 = (double) (int) v1;
                            tvFenQi.setText("分" + installment.installmentPeriod + "期\r\n" + "首付：¥ " + (int) downPaymentRatio * buyCount + "\r\n" + "第2期：¥ " + (int) v1 * buyCount + "\r\n" + "第3期：¥ " + (int) (v2 - v3 - v4) * buyCount);
                        } else {
                            double v1 = currentPrice;
                            double v2 = currentPrice * Double.valueOf(installment.installmentRatio);
                            double v = currentPrice;
                            double v3 = (double) (int) downPaymentRatio;
                            tvFenQi.setText("分" + installment.installmentPeriod + "期\r\n" + "首付：¥ " + (int) downPaymentRatio * buyCount + "\r\n" + "第2期：¥ " + (int) (v - v3) * buyCount);
                        }
                    }
                    // Returning true reports the click as handled to TagFlowLayout.
                    return true;
                }
            });
            // Preselects the first variant and copies its fields, so checkout works even if the
            // user never taps a tag.
            if (commemProductList != null && commemProductList.size() > 0) {
                commemTagAdapter.setSelectedList(new int[]{0});
                tvMoney.setText(TextFormatUtils.buildLargePriceSpan("¥ " + commemProductList.get(0).price));
                currentPrice = Double.valueOf(commemProductList.get(0).price);//默认状态下得到商品的价格
                basePrice = currentPrice;
                commodityNo = commemProductList.get(0).commodityNo;
                selectedProductName = commemProductList.get(0).productName;
                selectedProductId = commemProductList.get(0).id + "";
            }
            commemTagAdapter.setSelectedList(new int[]{0});
            idFlowlayoutMoney.getSelectedList();
            buyCount = Integer.valueOf(tvCount.getText().toString());
            // Builds the initial installment text from the first product's terms. Here the
            // second-period value has no + 0.5, so it is truncated rather than rounded. For
            // example, 1000 * 0.3333 = 333.3 gives 333.
            if (installment != null) {

                double downPaymentRatio = currentPrice * Double.valueOf(installment.downPaymentRatio) + 0.5;
                if (installment.installmentRatio.contains(",")) {

                    String[] split = installment.installmentRatio.split(",");
                    double v1 = currentPrice * Double.valueOf(split[0]);
                    double v2 = currentPrice;
                    double v3 = (double) (int) downPaymentRatio;
                    double v4 = (double) (int) v1;

                    tvFenQi.setText("分" + installment.installmentPeriod + "期\r\n" + "首付：¥ " + (int) downPaymentRatio * buyCount + "\r\n" + "第2期：¥ " + (int) v1 * buyCount + "\r\n" + "第3期：¥ " + (int) (v2 - v3 - v4) * buyCount);
                } else {
                    double v1 = currentPrice;
                    double v2 = currentPrice * Double.valueOf(installment.installmentRatio);
                    double v = currentPrice;
                    double v3 = (double) (int) downPaymentRatio;
                    tvFenQi.setText("分" + installment.installmentPeriod + "期\r\n" + "首付：¥ " + (int) downPaymentRatio * buyCount + "\r\n" + "第2期：¥ " + (int) (v - v3) * buyCount);
                }

            }
        } else if (productType.equals("1")) {
            // Member variants use the same single-select tag setup. They have no installment
            // logic, and the click handler only updates price, name, id, commodityNo and the
            // count.
            memberTagAdapter = new TagAdapter<CommodityDetailBean.MemberProductListBean>(memberProductList) {
                @Override
                public View getView(FlowLayout parent, int position, CommodityDetailBean.MemberProductListBean o) {
                    TextView tv = (TextView) inflater.inflate(R.layout.tv, idFlowlayoutMoney, false);
                    tv.setText(o.productName);
                    return tv;
                }
            };

            idFlowlayoutMoney.setMaxSelectCount(1);
            idFlowlayoutMoney.setAdapter(memberTagAdapter);
            idFlowlayoutMoney.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {

                }
            });
            idFlowlayoutMoney.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    tvMoney.setText(TextFormatUtils.buildLargePriceSpan("¥ " + memberProductList.get(position).price));
                    selectedProductName = memberProductList.get(position).productName;
                    currentPrice = Double.valueOf(memberProductList.get(position).price);//得到商品的价格
                    basePrice = currentPrice;
                    selectedProductId = memberProductList.get(position).id + "";
                    commodityNo = memberProductList.get(0).commodityNo;
                    buyCount = Integer.valueOf(tvCount.getText().toString());
                    return true;
                }
            });
            // Preselects the first member variant and copies its fields, in the same way as the
            // common-product branch.
            if (memberProductList != null && memberProductList.size() > 0) {
                memberTagAdapter.setSelectedList(new int[]{0});
                tvMoney.setText(TextFormatUtils.buildLargePriceSpan("¥ " + memberProductList.get(0).price));
                currentPrice = Double.valueOf(memberProductList.get(0).price);//默认状态下得到商品的价格
                basePrice = currentPrice;
                selectedProductName = memberProductList.get(0).productName;
                commodityNo = memberProductList.get(0).commodityNo;
                selectedProductId = memberProductList.get(0).id + "";
            }
            memberTagAdapter.setSelectedList(new int[]{0});
            idFlowlayoutMoney.getSelectedList();

        }

        // The callback handles the addCart2 request made from onClick.
        cartPresenter.setAddCartCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                onAddCartResult((ResponseData) result);
            }

            public void onAddCartResult(ResponseData result) {
                // Only code 1 counts as success. It shows a toast, returns result code 666 to the
                // caller, and closes the screen. Other codes do nothing.
                if (result != null) {
                    int code = result.getCode();
                    if (code == 1) {
                        ToastUtils.showHiddenIconToast(BrandDiaogActivity.this, "添加购物车成功");
                        setResult(666);
                        BrandDiaogActivity.this.finish();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showHiddenIconToast(BrandDiaogActivity.this, msg);
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Releases the presenter's pending work before the activity is torn down.
        if (orderPresenter != null) {
            orderPresenter.dispose();
        }
        super.onDestroy();
    }

    /**
     * Handles back, checkout (cominfo_check) and add-to-cart. The id and conId locals carry the
     * selected VIP level into the checkout intent.
     */
    @Override
    public void onClick(View v) {
        String id = "";
        String conId = "";
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.cominfo_check:
                // When several levels are flagged, the last one wins. When none are flagged, id
                // and conId stay empty strings.
                if (vipMemberLevels != null && vipMemberLevels.size() > 0) {
                    for (int i = 0; i < vipMemberLevels.size(); i++) {
                        // Only the level marked as selected supplies the id and conId.
                        if (vipMemberLevels.get(i).aBoolean == true) {
                            id = vipMemberLevels.get(i).id;
                            conId = vipMemberLevels.get(i).conId;
                        }
                    }
                }

                buyCount = Integer.valueOf(tvCount.getText().toString());
                // For an installment purchase, currentPrice becomes the rounded down payment for
                // the whole quantity. For example, 1000 * 2 * 0.3 + 0.5 = 600.5 gives 600. If the
                // terms are missing, a toast is shown and checkout still goes ahead.
                if (tvFenQi.isSelected()) {
                    if (installment == null || installment.downPaymentRatio == null) {
                        ToastUtils.showHiddenIconToast(getApplicationContext(), "会分期价格为空");

                    } else {
                        currentPrice = (int) (currentPrice*buyCount*Double.valueOf(installment.downPaymentRatio) + 0.5);
                    }

                }
                // A member purchase stops when the quota is below the quantity. A common purchase
                // replaces the identity with a fixed label.
                if (productType.equals("1") && remainingCount < buyCount) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "剩余数量不够");
                    return;
                } else if (productType.equals("0")) {
                        identityType = "普通用户";
                    }

                // Combination goods go to BrandConfirPayActivity4 with the structures prepared in
                // onCreate. The selected variant, quantity and price are not sent on this path.
                if (combType == 2) {
                    ZuHeDetailBean serializableExtra = (ZuHeDetailBean) getIntent().getSerializableExtra("zuHeDetailBean");
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(getApplication(),BrandConfirPayActivity4.class);
                    bundle.putSerializable("shoppingCartList", (Serializable) combCdInfoMap);
                    bundle.putSerializable("groups", (Serializable) storeGroups);
                    bundle.putBoolean("zuhegoods",true);
                    bundle.putString("identity",PreferenceUtils.getVipName(getApplication()));
                    bundle.putString("order_type",productType);
                    bundle.putString("combtype","2");
                    bundle.putSerializable("zuHeDetailBean",serializableExtra);
                    // Both category names must be non-null. The isZhuanLi flag is set when either
                    // name contains the marker text.
                    if (commodityDetail.categoryName1 != null && commodityDetail.categoryName2 != null) {
                    if ((commodityDetail.categoryName1.contains("专利") || commodityDetail.categoryName2.contains("专利"))) {
                        intent.putExtra("isZhuanLi", true);
                    }}
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }else {
                    // A single commodity goes to BrandConfirPayActivity with the selection
                    // captured by the tag handlers. basePrice is sent as the unit price, together
                    // with the quantity.
                    Intent intent = new Intent(this, BrandConfirPayActivity.class);
                    intent.putExtra("product_id", commodityId);
                    intent.putExtra("buyNum", buyCount + "");
                    intent.putExtra("product_no", selectedProductId);
                    intent.putExtra("identity", identityType);
                    intent.putExtra("img_path", commodityDetail.appImag);
                    intent.putExtra("price", basePrice);
                    intent.putExtra("name", commodityName);
                    intent.putExtra("order_type", orderType);
                    intent.putExtra("name_sub", selectedProductName);
                    intent.putExtra("equityId", id);
                    intent.putExtra("equityConId", conId);
                    intent.putExtra("commodityNo", commodityNo);
                    // The installment extras are attached only when the toggle is both visible on
                    // screen and selected.
                    if (tvFenQi.isShown()) {
                        if (tvFenQi.isSelected()) {
                            intent.putExtra("huifenqi", true);
                            intent.putExtra("installment", installment);

                        }
                    }
                    if (commodityDetail.categoryName1 != null && commodityDetail.categoryName2 != null) {
                    if ((commodityDetail.categoryName1.contains("专利") || commodityDetail.categoryName2.contains("专利"))) {
                        intent.putExtra("isZhuanLi", true);
                    }}
                    startActivity(intent);
                    // The screen closes after starting checkout, so going back from checkout skips
                    // this screen.
                    finish();
                }



                break;
            case R.id.tv_addcart: {
                // Adding to the cart is refused for installment purchases and for member purchases
                // above the remaining quota. Otherwise the request is sent, and the reply arrives
                // through the callback registered in onCreate.
                buyCount = Integer.valueOf(tvCount.getText().toString());
                //判断是否加入分期
                if (tvFenQi.isShown() && tvFenQi.isSelected()) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "分期商品不能添加到购物车");
                    return;
                }
                //判断数量
                else if (productType.equals("1") && remainingCount < buyCount) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "剩余数量不够");
                    return;
                }

                    // Sends the device id, the commodity and variant ids, both category ids and
                    // the quantity as strings. The last argument is an empty string.
                    cartPresenter.addCart2(this, deviceId, commodityId, selectedProductId + "", commodityDetail.categoryId1, commodityDetail.categoryId2, buyCount + "", "");

                break;
            }
        }
    }


    /**
     * Opens a contact dialog. On confirm it validates the phone number, builds an order JSON,
     * encrypts it, and submits it through orderPresenter. The reply arrives in getOkData or
     * getNoData.
     */
    public void showContactDialog(final String type) {
        contactDialog = new CommomPatentDialog(BrandDiaogActivity.this, R.style.dialog, type, new CommomPatentDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Cancel only dismisses the dialog, and nothing is submitted.
                if (!confirm) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onClick(Dialog dialog, boolean confirm, String name, String phone, String bussinessCode) {
                // An empty phone field stops with a toast, as does a number that fails
                // PhoneUtils.isMobileNumber. Only a valid number leads to the request.
                if (TextFormatUtils.isEmptyOrEmptyJson(phone)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "联系人手机号码不能为空");
                    return;
                }
                if (!PhoneUtils.isMobileNumber(phone)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请输入正确的手机号");
                    return;
                }
                // The order holds one detail entry with a fixed productId of 1. The price is
                // currentPrice, which the checkout click may already have replaced with a down
                // payment.
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonObjectOrder = new JSONObject();
                String encodeNode;
                try {
                    jsonObject.put("commodityId", commodityId);
                    jsonObject.put("commodityName", commodityName);
                    jsonObject.put("productId", 1);
                    jsonObject.put("productName", selectedProductName);
                    jsonArray.put(jsonObject);
                    jsonObjectOrder.put("orderDetails", jsonArray);
                    jsonObjectOrder.put("orderType", 1);
                    jsonObjectOrder.put("price", currentPrice + "");
                    jsonObjectOrder.put("source", 1);
                    jsonObjectOrder.put("status", 0);
                    jsonObjectOrder.put("subInfo", "提交订单");
                    jsonObjectOrder.put("userName", name);
                    jsonObjectOrder.put("userPhone", phone);
                    jsonObjectOrder.put("busiNum", bussinessCode);
                    LogHelper.logError("BrandDiaogActivity", jsonObjectOrder.toString());
                    encodeNode = EncryptUtils.encrypt(jsonObjectOrder.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    encodeNode = null;
                }

                orderPresenter.loadBrandCloud(BrandDiaogActivity.this, encodeNode);
            }
        });
        contactDialog.show();
    }


    @Override
    public void onSucess(Object result) {

    }

    /**
     * contactDialog is assigned only in showContactDialog, so this callback and getNoData expect
     * that dialog to have been created before the request completes.
     */
    @Override
    public void getOkData(String str) {
        contactDialog.dismiss();
        ToastUtils.showHiddenIconToast(getApplicationContext(), "提交订单成功");
    }

    @Override
    public void getNoData(String str) {
        contactDialog.dismiss();
        ToastUtils.showHiddenIconToast(getApplicationContext(), "提交订单失败");
    }

    /**
     * These fields are initialised when the object is constructed, which is before onCreate runs,
     * so the combination-goods code there can fill them.
     */
    private List<StoreInfo> storeGroups = new ArrayList<>();
    private List<ZuHeDetailBean.CdInfo> combCdInfo=new ArrayList<>();
    private List<ZuHeDetailBean.CdInfo> combCdInfoList =new ArrayList<>();
    private Map<String, List<ZuHeDetailBean.CdInfo>> combCdInfoMap = new HashMap<>();
}
