/*
 * Shows a single-choice picker of product options for one item and returns the chosen index to the
 * activity that launched it. The "type" extra picks which list of the passed CdInfo is shown: "0"
 * uses the CommemProduct list, "1" uses the MemberProduct list, and any other value sets no
 * adapter. onCreate fills the tag layout, preselects the first option and stores its price, name
 * and id in fields, and each tag click overwrites those fields. onClick reads the layout's
 * selected index and finishes with result code 666, or finishes without a result when the back
 * image is tapped.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ZuHeDetailBean;
import com.braderex.chaapp.presenter.BrandCloudPresenter;
import com.braderex.chaapp.ui.dialog.CommomPatentDialog;
import com.braderex.common.util.OvalImageView4;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BrandZuHeDiaogActivity extends FragmentActivity implements View.OnClickListener{

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.cominfo_check)
    TextView cominfoCheck;
    @BindView(R.id.id_flowlayout_money)
    TagFlowLayout idFlowlayoutMoney;
    @BindView(R.id.im_brand_bj)
    OvalImageView4 imBrandBj;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_addcart)
    TextView tvAddcart;
    @BindView(R.id.tv_fen_qi)
    TextView tvFenQi;
    /**
     * Only one of commemAdapter or memberAdapter is created in onCreate, depending on type.
     */
    private TagAdapter commemAdapter;
    private TagAdapter memberAdapter;
    private TagAdapter flowAdapter;
    private CommomPatentDialog patentDialog;
    private String commodityId;
    private String commodityName;
    private String productName;
    private String deviceId;
    private String type;
    private ZuHeDetailBean.CdInfo cdInfo;
    private String[] selectedTags = new String[]{};
    private int[] selectedIndices = new int[]{};
    /**
     * price and lastPrice are always set together from the option that is selected at the time, so
     * they hold the same value.
     */
    private double price = 0.00;
    private double lastPrice = 0.00;
    private List<ZuHeDetailBean.CommemProductListBean> commemProducts = new ArrayList<>();
    private List<ZuHeDetailBean.MemberProductListBean> memberProducts = new ArrayList<>();
    private Integer count = 1;
    @BindView(R.id.img_add)
    TextView imgAdd;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.img_redu)
    TextView imgRedu;
    @BindView(R.id.tv_huifenqi_text)
    TextView tvHuifenqiText;
    /**
     * productId holds the selected option's id as a string, and it stays "" until an option is
     * selected.
     */
    private String productId = "";
    private String remark = "";
    private String orderType = "";
    /**
     * childPosition comes from the intent, or is 0 if the extra is absent, and it is returned
     * unchanged in the result.
     */
    private int childPosition = 0;
    BrandCloudPresenter presenter;
    private int pageIndex;
    List<String> tagList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuhe_diaog);
        deviceId = PreferenceUtils.getDeviceId(getApplicationContext());
        MobclickAgent.onEvent(getApplicationContext(), "shangbiaozuhe");
        // This call must come after setContentView so the views exist, and before any view field
        // is used below. It fills the @BindView fields through BrandZuHeDiaogActivity_ViewBinding.
        ButterKnife.bind(this);
        commodityId = getIntent().getStringExtra("commodityId");
        commodityName = getIntent().getStringExtra("commodityName");
        // The "productList" extra carries a serialized CdInfo that holds both product lists and
        // the image URL.
        cdInfo = (ZuHeDetailBean.CdInfo)getIntent().getSerializableExtra("productList");
        orderType = getIntent().getStringExtra("order_type");
        type = getIntent().getStringExtra("type");
        childPosition = getIntent().getIntExtra("childPosition", 0);
        // Only the list that matches type is taken from cdInfo, and the other keeps the empty
        // ArrayList from its declaration.
        if (type != null) {
            if (type.equals("1")) {
                memberProducts = cdInfo.getMemberProduct();
            } else if (type.equals("0")) {
                commemProducts = cdInfo.getCommemProduct();
            }
        }

        if (cdInfo != null) {
            // commodity_default is used both as the placeholder and as the error image.
            ImageLoaderUtils.loadImageWithPlaceholderAndError(this,cdInfo.getAppImag(), imBrandBj, R.mipmap.commodity_default, R.mipmap.commodity_default);
        }
        cominfoCheck.setOnClickListener(this);
        imBack.setOnClickListener(this);
        tvAddcart.setOnClickListener(this);

        final LayoutInflater inflater = LayoutInflater.from(this);

        if (type != null) {
            if (type.equals("0")) {
                commemAdapter = new TagAdapter<ZuHeDetailBean.CommemProductListBean>(commemProducts) {
                    @Override
                    public View getView(FlowLayout parent, int position, ZuHeDetailBean.CommemProductListBean s) {
                        // Each tag is a TextView inflated from R.layout.tv with attachToRoot
                        // false, so the flow layout adds it itself, and its label is the product's
                        // productName.
                        TextView tv = (TextView) inflater.inflate(R.layout.tv, idFlowlayoutMoney, false);
                        tv.setText(s.productName);
                        return tv;
                    }
                };

                // A max select count of 1 makes the layout single-choice, so the set read in
                // onClick holds at most one index.
                idFlowlayoutMoney.setMaxSelectCount(1);
                idFlowlayoutMoney.setAdapter(commemAdapter);
                idFlowlayoutMoney.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {

                    }
                });

                idFlowlayoutMoney.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Clicking a tag copies that item's price, name and id into the fields.
                        // For example, clicking position 2 shows "¥ " plus item 2's price and sets
                        // productId to item 2's id as a string.
                        tvMoney.setText(TextFormatUtils.buildLargePriceSpan("¥ "+commemProducts.get(position).price));
                        productName = commemProducts.get(position).productName;
                        price = Double.valueOf(commemProducts.get(position).price);
                        lastPrice = price;
                        productId = commemProducts.get(position).id+"";
                        return true;
                    }
                });

                // Preselects and shows the first option, so price, productName and productId are
                // set before any click. With an empty list, price stays 0.00 and productId stays
                // "".
                if (commemProducts != null && commemProducts.size() > 0) {
                    commemAdapter.setSelectedList(new int[]{0});
                    tvMoney.setText(TextFormatUtils.buildLargePriceSpan("¥ "+commemProducts.get(0).price));
                    price = Double.valueOf(commemProducts.get(0).price);
                    lastPrice = price;
                    productName = commemProducts.get(0).productName;
                    productId = commemProducts.get(0).id+"";
                }
                commemAdapter.setSelectedList(new int[]{0});
                Set<Integer> selectPosSet = idFlowlayoutMoney.getSelectedList();
                // count is parsed from tvCount's current text, so that text must be a plain
                // integer string when the screen opens.
                count = Integer.valueOf(tvCount.getText().toString());
            } else if (type.equals("1")) {

                // Same wiring as the type "0" branch, but over the MemberProduct list, and no
                // count is read in this branch.
                memberAdapter = new TagAdapter<ZuHeDetailBean.MemberProductListBean>(memberProducts) {
                    @Override
                    public View getView(FlowLayout parent, int position, ZuHeDetailBean.MemberProductListBean s) {
                        TextView tv = (TextView) inflater.inflate(R.layout.tv, idFlowlayoutMoney, false);
                        tv.setText(s.productName);
                        return tv;
                    }
                };


                idFlowlayoutMoney.setMaxSelectCount(1);
                idFlowlayoutMoney.setAdapter(memberAdapter);
                idFlowlayoutMoney.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {

                    }
                });

                idFlowlayoutMoney.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        tvMoney.setText(TextFormatUtils.buildLargePriceSpan("¥ "+memberProducts.get(position).price));
                        productName = memberProducts.get(position).productName;
                        price = Double.valueOf(memberProducts.get(position).price);
                        lastPrice = price;
                        productId = memberProducts.get(position).id+"";
                        return true;
                    }
                });

                if (memberProducts != null && memberProducts.size() > 0) {

                    memberAdapter.setSelectedList(new int[]{0});
                    tvMoney.setText(TextFormatUtils.buildLargePriceSpan("¥ "+memberProducts.get(0).price));
                    price = Double.valueOf(memberProducts.get(0).price);
                    lastPrice = price;
                    productName = memberProducts.get(0).productName;
                    productId = memberProducts.get(0).id+"";
                }
                memberAdapter.setSelectedList(new int[]{0});
                Set<Integer> selectPosSet = idFlowlayoutMoney.getSelectedList();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cominfo_check:
                // Both type branches build the same result. The loop keeps the last index in the
                // selected set, which under the single-select limit is the only one, and position
                // falls back to 0 when nothing is selected. For example, a selected set {3} gives
                // childPosition from the intent, "postion" = 3 and result code 666.
                if (type.equals("0")){
                    int position = 0;
                    Set<Integer> selectPosSet = idFlowlayoutMoney.getSelectedList();
                    for (Integer o:selectPosSet
                         ) {
                        position = o;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("childPosition",childPosition);
                    // The index is stored under the key spelled "postion", and the caller must
                    // read that exact key.
                    intent.putExtra("postion",position);
                    setResult(666, intent);
                    finish();
                }else if (type.equals("1")){
                    int position = 0;
                    Set<Integer> selectPosSet = idFlowlayoutMoney.getSelectedList();
                    for (Integer o:selectPosSet
                            ) {
                        position = o;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("childPosition",childPosition);
                    intent.putExtra("postion",position);
                    setResult(666, intent);
                    finish();
                }
                break;

            case R.id.im_back:
                // Back finishes without setResult, so the caller receives the default canceled
                // result.
                finish();
                break;
        }
    }
}
