/*
 * Builds a combination-purchase screen: one main product forms the only group of an
 * ExpandableListView, and its related products are the selectable children under it. initView
 * reads the products and the member levels from the intent extras, then inflates the list header.
 * initData depends on those header views, so it must run after initView. It chooses normal or
 * member pricing, builds groups and cartMap under the shared key "1", and binds
 * ZuHeShopcartAdapter. Adapter callbacks and tier-picker results change quantities, chosen flags
 * and tier indexes, then recompute the total through orderType. The buy and link buttons pass the
 * live groups and cartMap to a confirm-pay screen.
 */
package com.braderex.chaapp.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CommodityDetailBean;
import com.braderex.chaapp.bean.EquitiesBean;
import com.braderex.chaapp.bean.GuanLianOrderBean;
import com.braderex.chaapp.bean.GwcBean;
import com.braderex.chaapp.bean.StoreInfo;
import com.braderex.chaapp.bean.ZuHeDetailBean;
import com.braderex.chaapp.presenter.CartPresenter;
import com.braderex.chaapp.presenter.GuanLianPresenter;
import com.braderex.chaapp.ui.activity.brandtransaction.BrandConfirPayActivity2;
import com.braderex.chaapp.ui.activity.brandtransaction.BrandConfirPayActivity3;
import com.braderex.chaapp.ui.adapter.zuhe.ZuHeShopcartAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.NormalDialog;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the click listener for the header and buttons, and as the check, count and edit
 * callback target of ZuHeShopcartAdapter, so every list interaction comes back here to change
 * groups and cartMap and reprice.
 */
public class ZuHeCommodityActivity extends BaseActivity implements View.OnClickListener, ZuHeShopcartAdapter.CheckInterface, ZuHeShopcartAdapter.GroupEdtorListener,
        ZuHeShopcartAdapter.ModifyCountInterface {

    @BindView(R.id.tb_back)
    Toolbar tbBack;
    @BindView(R.id.exListView)
    ExpandableListView exListView;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_go_to_pay)
    TextView tvGoToPay;
    @BindView(R.id.tv_addcart)
    TextView tvAddcart;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_name)
    TextView tvName;

    private ZuHeShopcartAdapter adapter;
    /**
     * Holds one StoreInfo with id "1" wrapping mainItems; its id is the key that links it to its
     * children in cartMap.
     */
    private List<StoreInfo> groups = new ArrayList<>();//组元素数据列表
    /**
     * Filled once in initView with the single "CdInfo" extra, so calculate methods treat element 0
     * as the main product.
     */
    private List<ZuHeDetailBean.CdInfo> mainItems = new ArrayList<>();//主商品
    private List<ZuHeDetailBean.CdInfo> relatedItems = new ArrayList<>();//关联商品
    /**
     * Copy of the detail bean's goods list; the member-price toggle rebuilds the children from
     * this list rather than from relatedItems.
     */
    private List<ZuHeDetailBean.CdInfo> allGoods = new ArrayList<>();//所有商品
    /**
     * Maps a group id to the child products shown and priced under that group; rebuilt on every
     * price-mode switch.
     */
    private Map<String, List<ZuHeDetailBean.CdInfo>> cartMap = new HashMap<>(); //元素数据列表
    /**
     * Both totals are reset to zero and re-accumulated by each calculate method, never adjusted in
     * place.
     */
    private double totalPrice = 0.00;//合计
    private int totalCount = 0;//数量

    private List<GwcBean> cartBeans = new ArrayList<>();//商品列表

    private View headerView;
    private ImageView imgClose;
    private TextView tvRelated;

    private ZuHeDetailBean zuHeDetail;
    List<EquitiesBean.ListBean> equities = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_zuheshangpin;
    }

    private boolean isLoaded = false;

    /**
     * Index into the main product's tier list (normal or member, following orderType); reset to 0
     * on a mode switch and set from the tier picker with request code 0.
     */
    private int selectedPosition = 0;//选中价格条目

    /**
     * "0" selects normal tiers and calculateNormalPrice, "1" selects member tiers and
     * calculateMemberPrice, as the extra at the checkout notes.
     */
    private String orderType = "0";

    private CheckBox cbNormalPrice;
    private CheckBox cbMemberPrice;

    private CartPresenter presenter;

    private int pageIndex = 0;

    private String deviceId;

    @Override
    public void initView() {
        deviceId = PreferenceUtils.getDeviceId(this.getApplication());
        setStatusBarTransparent1(tbBack);

        tbBack.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Replaces relatedItems with the "CdInfo2" extra and appends the main product, so later
        // code reads these extras rather than the initial empty lists.
        if (getIntent() != null) {
            relatedItems = (List<ZuHeDetailBean.CdInfo>) getIntent().getSerializableExtra("CdInfo2");
            mainItems.add((ZuHeDetailBean.CdInfo) getIntent().getSerializableExtra("CdInfo"));
            zuHeDetail = (ZuHeDetailBean) getIntent().getSerializableExtra("zuHeDetailBean");
            vipLevels = (List<CommodityDetailBean.VipMemberLevel>) getIntent().getSerializableExtra("hyList");

            // The main product starts at quantity 1, and its shown price and name come from its
            // first normal tier when that list is non-empty.
            for (int i = 0; i < mainItems.size(); i++) {
                mainItems.get(i).setBuyNum(1);
                if (mainItems.get(0).getCommemProduct() != null && mainItems.get(i).getCommemProduct().size() > 0) {
                    mainItems.get(i).setPrice(mainItems.get(0).getCommemProduct().get(0).price);
                    mainItems.get(i).setProductName(mainItems.get(0).getCommemProduct().get(0).productName);
                }
            }

            // allGoods stays empty unless the detail bean is present and has goods, which leaves
            // the member toggle with no children to offer.
            if (zuHeDetail != null && zuHeDetail.getGoodsList().size() > 0) {
                allGoods.addAll(zuHeDetail.getGoodsList());
            }
        }

        // Creates the header checkboxes and link text that initData dereferences immediately.
        initHeaderView();
    }

    private void initHeaderView() {
        // The header is added before initData sets any adapter on the list.
        headerView = View.inflate(this.getApplication(), R.layout.lay_inverter_head_zuhe2, null);

        exListView.addHeaderView(headerView);

        cbNormalPrice = (CheckBox) headerView.findViewById(R.id.chekbox_yuan);
        cbMemberPrice = (CheckBox) headerView.findViewById(R.id.chekbox_huiyuan);
        tvRelated = (TextView) headerView.findViewById(R.id.tv_guanlian);
        imgClose = (ImageView) headerView.findViewById(R.id.image_close);
        // The prompt names the first related item's category; with no related items the layout's
        // own text remains.
        if (relatedItems.size() > 0) {
            tvRelated.setText("您已购买了" + relatedItems.get(0).getCategoryName1() + "，点击即可选择订单进行关联。");
        }
    }

    @Override
    public void initData() {
        // Normal price is the default mode unless the member branch below overrides it.
        cbNormalPrice.setChecked(true);
        cbNormalPrice.setTextColor(Color.parseColor("#ff6600"));
        tvAddcart.setOnClickListener(this);
        tvGoToPay.setOnClickListener(this);
        cbNormalPrice.setOnClickListener(this);
        cbMemberPrice.setOnClickListener(this);
        tvRelated.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        orderType = "0";
        // Member mode is forced when the user has member levels and the main product has no normal
        // tiers; for example two levels and an empty normal list give orderType "1" with both
        // toggles hidden.
        if (vipLevels.size() > 0 && mainItems.get(0).getCommemProduct().size() == 0) {
            for (int i = 0; i < relatedItems.size(); i++) {
                relatedItems.get(i).setBuyNum(1);
                // Each related item restarts at quantity 1.
                if (relatedItems.get(i).getMemberProduct() != null && relatedItems.get(i).getMemberProduct().size() > 0) {
                    // Inside this branch, prices are copied from the member tier list.
                    relatedItems.get(i).setPrice(relatedItems.get(i).getMemberProduct().get(0).price);
                    relatedItems.get(i).setProductName(relatedItems.get(i).getMemberProduct().get(0).productName);
                }
            }
            // Items without member tiers are left out of the cart, so calculateMemberPrice does
            // not index an empty tier list for them.
            List<ZuHeDetailBean.CdInfo> childs = new ArrayList<>();
            for (int i = 0; i < relatedItems.size(); i++) {
                if (relatedItems.get(i).getMemberProduct() != null && relatedItems.get(i).getMemberProduct().size() > 0) {
                    childs.add(relatedItems.get(i));
                }
            }
            // Group id "1" must match the cartMap key, because checkGroup, checkChild and
            // countChecked find the children through group.getId().
            groups.add(new StoreInfo("1", "", mainItems));
            cartMap.put("1", childs);
            selectedPosition = 0;
            cbMemberPrice.setChecked(true);
            cbMemberPrice.setTextColor(Color.parseColor("#ff6600"));
            cbNormalPrice.setChecked(false);
            cbNormalPrice.setTextColor(Color.parseColor("#666666"));
            orderType = "1";
            adapter = new ZuHeShopcartAdapter(groups, cartMap, orderType, this.getApplication());
            adapter.setCheckInterface(this);
            adapter.setModifyCountInterface(this);
            adapter.setGroupEditorListener(this);
            exListView.setAdapter(adapter);
            // Every group is expanded so the children show without a tap; only one group exists
            // here.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                exListView.expandGroup(i);
            }
            adapter.notifyDataSetChanged();
            // Hiding both toggles keeps the user in member mode, because the main product has no
            // normal tiers to fall back on.
            cbNormalPrice.setVisibility(View.INVISIBLE);
            cbMemberPrice.setVisibility(View.INVISIBLE);

        } else {
            for (int i = 0; i < relatedItems.size(); i++) {
                relatedItems.get(i).setBuyNum(1);
                if (relatedItems.get(i).getCommemProduct() != null && relatedItems.get(i).getCommemProduct().size() > 0) {
                    relatedItems.get(i).setPrice(relatedItems.get(i).getCommemProduct().get(0).price);
                    relatedItems.get(i).setProductName(relatedItems.get(i).getCommemProduct().get(0).productName);
                }
            }
            List<ZuHeDetailBean.CdInfo> childs = new ArrayList<>();
            for (int i = 0; i < relatedItems.size(); i++) {
                if (relatedItems.get(i).getCommemProduct() != null && relatedItems.get(i).getCommemProduct().size() > 0) {
                    childs.add(relatedItems.get(i));
                }
            }
            groups.add(new StoreInfo("1", "", mainItems));
            cartMap.put("1", childs);
            adapter = new ZuHeShopcartAdapter(groups, cartMap, orderType, this.getApplication());
            adapter.setCheckInterface(this);
            adapter.setModifyCountInterface(this);
            adapter.setGroupEditorListener(this);
            exListView.setAdapter(adapter);
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                exListView.expandGroup(i);
            }
            adapter.notifyDataSetChanged();
            // The price toggle is hidden if any related item or the main product lacks member
            // tiers, because member mode would have no tier to price it with.
            for (int i = 0; i < relatedItems.size(); i++) {
                if (relatedItems.get(i).getMemberProduct() == null || relatedItems.get(i).getMemberProduct().size() == 0) {
                    cbMemberPrice.setVisibility(View.INVISIBLE);
                    cbNormalPrice.setVisibility(View.INVISIBLE);
                }
            }
            if (mainItems.get(0).getMemberProduct() == null || mainItems.get(0).getMemberProduct().size() == 0) {
                cbMemberPrice.setVisibility(View.INVISIBLE);
                cbNormalPrice.setVisibility(View.INVISIBLE);
            }
        }
        // Uses the main product's id (first element of the first group) to request related orders.
        if (groups != null && groups.size() > 0) {
            firstGroupId = String.valueOf(groups.get(0).getList().get(0).getId());
        }
        if (!TextUtils.isEmpty(firstGroupId)) {
            cartPresenter.loadGuanLianOrders(getApplicationContext(), firstGroupId);
        }
        // A non-empty result enables the link text, which opens BrandConfirPayActivity2; a null or
        // empty result disables it and tells the user the products must be bought together; an
        // error leaves the text unchanged.
        cartPresenter.setGuanLianOrderCallback(new IDataCallBack<List<GuanLianOrderBean>>() {
            @Override
            public void onSuccess(List<GuanLianOrderBean> beans) {
                if (beans != null && beans.size() > 0) {
                    relatedOrders = beans;
                    if (relatedOrders.size() > 0) {
                        tvRelated.setEnabled(true);
                        if (relatedItems.size() > 0) {
                            tvRelated.setText("您已购买了" + relatedItems.get(0).getCategoryName1() + "，点击即可选择订单进行关联。");
                        }
                    }
                } else {
                    tvRelated.setEnabled(false);
                    if (relatedItems.size() > 0) {
                        tvRelated.setText("该商品需搭配" + relatedItems.get(0).getCategoryName1() + "一起购买。");
                    }
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // 暂时没有可以关联的订单
            }
        });

    }

    /**
     * Last non-empty order list delivered by the callback above.
     */
    private List<GuanLianOrderBean> relatedOrders;

    protected String firstGroupId = "";

    /**
     * Created with the activity and disposed in onDestroy.
     */
    private GuanLianPresenter cartPresenter = new GuanLianPresenter();

    /**
     * Sets every child of the group to the new state, then reprices with the method that matches
     * orderType.
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        StoreInfo group = groups.get(groupPosition);
        List<ZuHeDetailBean.CdInfo> childs = cartMap.get(group.getId());
        for (int i = 0; i < childs.size(); i++) {
            childs.get(i).setChoosed(isChecked);
        }
        adapter.notifyDataSetChanged();
        if (orderType.equals("0")) {
            calculateNormalPrice();
        } else if (orderType.equals("1")) {
            calculateMemberPrice();
        }
    }

    /**
     * The group is marked chosen only when every child now equals isChecked; for example children
     * [true, true, false] after checking the second give a mismatch at the third, so the group
     * becomes unchosen.
     */
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        boolean temp = true;
        StoreInfo group = groups.get(groupPosition);
        List<ZuHeDetailBean.CdInfo> childs = cartMap.get(group.getId());
        for (int i = 0; i < childs.size(); i++) {
            if (childs.get(i).isChoosed() != isChecked) {
                temp = false;
                break;
            }
        }
        if (temp) {
            group.setChoosed(isChecked);
        } else {
            group.setChoosed(false);
        }
        adapter.notifyDataSetChanged();
        if (orderType.equals("0")) {
            calculateNormalPrice();
        } else if (orderType.equals("1")) {
            calculateMemberPrice();
        }
    }

    /**
     * Main product quantity is capped at 50: at 50 a toast is shown and nothing changes. Otherwise
     * the count view is updated directly and the total recomputed.
     */
    @Override
    public void doIncrease(int groupPosition, View showCountView) {
        StoreInfo group = (StoreInfo) adapter.getGroup(groupPosition);
        ZuHeDetailBean.CdInfo cdInfo = group.getList().get(0);
        int currentCount = cdInfo.getBuyNum();
        if (currentCount == 50) {
            ToastUtils.showHiddenIconToast(this.getApplication(), "数量至多添加50件商品");
            return;
        }
        currentCount++;
        cdInfo.setBuyNum(currentCount);
        ((TextView) showCountView).setText(currentCount + "");
        if (orderType.equals("0")) {
            calculateNormalPrice();
        } else if (orderType.equals("1")) {
            calculateMemberPrice();
        }
    }

    /**
     * Quantity floor is 1; at 1 the call returns without a toast or a reprice.
     */
    @Override
    public void doDecrease(int groupPosition, View showCountView) {
        StoreInfo group = (StoreInfo) adapter.getGroup(groupPosition);
        ZuHeDetailBean.CdInfo cdinfo = group.getList().get(0);
        int currentCount = cdinfo.getBuyNum();//当前购买的数量
        if (currentCount == 1) {
            return;
        }
        currentCount--;
        cdinfo.setBuyNum(currentCount);
        ((TextView) showCountView).setText(currentCount + "");
        if (orderType.equals("0")) {
            calculateNormalPrice();
        } else if (orderType.equals("1")) {
            calculateMemberPrice();
        }
    }

    /**
     * Opens BrandZuHeDiaogActivity with the main product and the mode; request code 0 sends the
     * chosen tier back to onActivityResult, which stores it in selectedPosition.
     */
    @Override
    public void doDecreaseText(int groupPosition, final View showCountView) {
        StoreInfo group = (StoreInfo) adapter.getGroup(groupPosition);
        if (group != null && group.getList().size() > 0) {
            ZuHeDetailBean.CdInfo cdInfo = group.getList().get(0);
            Bundle bundle = new Bundle();
            bundle.putSerializable("productList", cdInfo);
            Intent intent = new Intent(this.getApplication(), BrandZuHeDiaogActivity.class);
            intent.putExtra("type", orderType);
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Opens the same picker for one child with request code 1, passing childPosition so the result
     * can locate the child. It opens only when the child has tiers for the current mode.
     */
    @Override
    public void doDecreaseText(int groupPosition, int childPosition, View showCountView) {
        ZuHeDetailBean.CdInfo cdInfo = (ZuHeDetailBean.CdInfo) adapter.getChild(groupPosition, childPosition);
        if (orderType.equals("0")) {
            if (cdInfo != null && cdInfo.getCommemProduct().size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("productList", cdInfo);
                Intent intent = new Intent(this.getApplication(), BrandZuHeDiaogActivity.class);
                intent.putExtra("type", orderType);
                intent.putExtra("childPosition", childPosition);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        } else if (orderType.equals("1")) {
            if (cdInfo != null && cdInfo.getMemberProduct().size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("productList", cdInfo);
                Intent intent = new Intent(this.getApplication(), BrandZuHeDiaogActivity.class);
                intent.putExtra("type", orderType);
                intent.putExtra("childPosition", childPosition);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Changes the child's own buyNum, capped at 50 like the main product, then reprices.
     */
    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        ZuHeDetailBean.CdInfo cdInfo = (ZuHeDetailBean.CdInfo) adapter.getChild(groupPosition, childPosition);

        int currentCount = cdInfo.getBuyNum();
        if (currentCount == 50) {
            ToastUtils.showHiddenIconToast(this.getApplication(), "数量至多添加50件商品");
            return;
        }
        currentCount++;
        cdInfo.setBuyNum(currentCount);
        ((TextView) showCountView).setText(currentCount + "");
        if (orderType.equals("0")) {
            calculateNormalPrice();
        } else if (orderType.equals("1")) {
            calculateMemberPrice();
        }
    }

    /**
     * Child quantity floor is 1; at 1 nothing changes.
     */
    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        ZuHeDetailBean.CdInfo cdInfo = (ZuHeDetailBean.CdInfo) adapter.getChild(groupPosition, childPosition);

        int currentCount = cdInfo.getBuyNum();
        if (currentCount == 1) {
            return;
        }
        currentCount--;
        cdInfo.setBuyNum(currentCount);
        ((TextView) showCountView).setText(currentCount + "");
        if (orderType.equals("0")) {
            calculateNormalPrice();
        } else if (orderType.equals("1")) {
            calculateMemberPrice();
        }
    }

    /**
     * Removes the child; when its group has no children left, the group is removed too, so the
     * calculate methods and countChecked then see no groups.
     */
    @Override
    public void childDelete(int groupPosition, int childPosition) {
        cartMap.get(groups.get(groupPosition).getId()).remove(childPosition);
        StoreInfo group = groups.get(groupPosition);
        if (cartMap.get(group.getId()).size() == 0) {
            groups.remove(groupPosition);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void groupEdit(int groupPosition) {
        groups.get(groupPosition).setIsEdtor(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns true when groups is empty, because no group fails the check.
     */
    private boolean isAllGroupsChecked() {
        for (StoreInfo group : groups) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    //计算选中的子商品中的总价  普通
    private void calculateNormalPrice() {
        // For each group, every chosen child adds the main product's quantity to the count and its
        // tier price at child.postion times the main quantity; each main product then adds its own
        // quantity and its tier at selectedPosition. Example: main quantity 2 at "100" and one
        // chosen child at "30" give 2×30 + 2×100 = 260.00 and a count of 4.
        totalCount = 0;
        totalPrice = 0.00;
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            List<ZuHeDetailBean.CdInfo> cdInfos = group.getList();
            ZuHeDetailBean.CdInfo cdInfo1 = cdInfos.get(0);
            List<ZuHeDetailBean.CdInfo> childs = cartMap.get(group.getId());
            for (int j = 0; j < childs.size(); j++) {
                ZuHeDetailBean.CdInfo child = childs.get(j);
                if (child.isChoosed()) {
                    totalCount += cdInfo1.getBuyNum();
                    List<ZuHeDetailBean.CommemProductListBean> commemProduct = child.getCommemProduct();
                    // Prices are strings parsed with Double.valueOf, so a non-numeric price throws
                    // NumberFormatException.
                    totalPrice += Double.valueOf(commemProduct.get(child.postion).price) * cdInfo1.getBuyNum();
                }
            }
            for (int j = 0; j < cdInfos.size(); j++) {
                ZuHeDetailBean.CdInfo cdInfo = cdInfos.get(j);
                String s = cdInfo.getCommemProduct().get(selectedPosition).price;
                totalCount += cdInfo.getBuyNum();
                totalPrice += Double.valueOf(s) * cdInfo.getBuyNum();
            }
        }
        // "#0.00" keeps at least one integer digit and exactly two decimals, so 0.5 displays as
        // 0.50.
        DecimalFormat df = new DecimalFormat("#0.00");
        tvTotalPrice.setText(TextFormatUtils.buildSmallPriceSpan("¥ " + df.format(totalPrice)));
        tvGoToPay.setText("立即购买");
        adapter.notifyDataSetChanged();
    }


    //计算选中的子商品中的总价 会员
    private void calculateMemberPrice() {
        // Same accumulation as calculateNormalPrice but over member tiers, so the main product
        // needs a member tier at selectedPosition.
        totalCount = 0;
        totalPrice = 0.00;
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            List<ZuHeDetailBean.CdInfo> cdInfos = group.getList();
            ZuHeDetailBean.CdInfo cdInfo1 = cdInfos.get(0);
            List<ZuHeDetailBean.CdInfo> childs = cartMap.get(group.getId());
            for (int j = 0; j < childs.size(); j++) {
                ZuHeDetailBean.CdInfo child = childs.get(j);
                if (child.isChoosed()) {
                    totalCount += cdInfo1.getBuyNum();
                    List<ZuHeDetailBean.MemberProductListBean> memberProduct = child.getMemberProduct();
                    totalPrice += Double.valueOf(memberProduct.get(child.postion).price) * cdInfo1.getBuyNum();
                    int buyNum = cdInfo1.getBuyNum();
                }
            }
            for (int j = 0; j < cdInfos.size(); j++) {
                ZuHeDetailBean.CdInfo cdInfo = cdInfos.get(j);
                String s = cdInfo.getMemberProduct().get(selectedPosition).price;
                totalCount += cdInfo.getBuyNum();
                totalPrice += Double.valueOf(s) * cdInfo.getBuyNum();
            }
        }
        DecimalFormat df = new DecimalFormat("#0.00");
        tvTotalPrice.setText(TextFormatUtils.buildSmallPriceSpan("¥ " + df.format(totalPrice)));
        tvGoToPay.setText("立即购买");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_to_pay:
//                计算商品个数
                int count = countChecked();

                // Buying requires at least one chosen related product; main products are not
                // counted.
                if (count == 0) {
                    ToastUtils.showHiddenIconToast(this.getApplication(), "请选择需要关联的商品一起购买");
                    return;
                }
                // Member pricing without any member level opens the upgrade dialog instead of
                // checkout.
                if (cbMemberPrice.isChecked()) {
                    if (vipLevels.size() <= 0) {
                        showUpgradeDialog("会员权益不足，请购买会员");
                        return;
                    }
                }

                Bundle bundlePay = new Bundle();
                Intent intentGoToPay = new Intent(this.getApplication(), BrandConfirPayActivity3.class);
                // The live cartMap and groups are passed, so the confirm screen gets the current
                // chosen flags, quantities and tier indexes.
                bundlePay.putSerializable("shoppingCartList", (Serializable) cartMap);
                bundlePay.putSerializable("groups", (Serializable) groups);
                bundlePay.putBoolean("zuhegoods", true);
                bundlePay.putString("identity", PreferenceUtils.getVipName(this.getApplication()));
                bundlePay.putString("order_type", orderType);//0普通1会员
                bundlePay.putString("combtype", "1");


                // Forwards the incoming "isZhuanLi" flag, defaulting to false.
                if (getIntent() != null) {
                    bundlePay.putBoolean("isZhuanLi", getIntent().getBooleanExtra("isZhuanLi", false));
                }

                intentGoToPay.putExtras(bundlePay);
                startActivity(intentGoToPay);
                break;
            // orderType is derived again from the checkboxes before the same cart extras are sent
            // to BrandConfirPayActivity2; unlike buying, no chosen item is required.
            case R.id.tv_guanlian:
                if (cbNormalPrice.isChecked()) {
                    orderType = "0";
                } else if (cbMemberPrice.isChecked()) {
                    orderType = "1";
                }
                Bundle bundle = new Bundle();
                Intent intent = new Intent(this.getApplication(), BrandConfirPayActivity2.class);
                bundle.putSerializable("shoppingCartList", (Serializable) cartMap);
                bundle.putSerializable("groups", (Serializable) groups);
                bundle.putBoolean("zuhegoods", true);
                bundle.putString("identity", PreferenceUtils.getVipName(this.getApplication()));
                bundle.putString("order_type", orderType);//0普通1会员
                bundle.putString("combtype", "1");


                if (getIntent() != null) {
                    bundle.putBoolean("isZhuanLi", getIntent().getBooleanExtra("isZhuanLi", false));
                }

                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Hides the related-order prompt and its close icon.
            case R.id.image_close://关联模块关闭
                tvRelated.setVisibility(View.GONE);
                imgClose.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                break;
            // Switching to normal rebuilds the children from relatedItems at quantity 1 on their
            // first normal tier, builds a new adapter and prices at once; the main product's
            // quantity is kept.
            case R.id.chekbox_yuan:
                selectedPosition = 0;
                cbNormalPrice.setChecked(true);
                cbNormalPrice.setTextColor(Color.parseColor("#ff6600"));
                cbMemberPrice.setChecked(false);
                cbMemberPrice.setTextColor(Color.parseColor("#666666"));
                orderType = "0";
                groups.clear();
                cartMap.clear();
                for (int i = 0; i < relatedItems.size(); i++) {
                    relatedItems.get(i).setBuyNum(1);
                    if (relatedItems.get(i).getCommemProduct() != null && relatedItems.get(i).getCommemProduct().size() > 0) {
                        relatedItems.get(i).setPrice(relatedItems.get(i).getCommemProduct().get(0).price);
                        relatedItems.get(i).setProductName(relatedItems.get(i).getCommemProduct().get(0).productName);
                    }
                }
                List<ZuHeDetailBean.CdInfo> childs = new ArrayList<>();
                for (int i = 0; i < relatedItems.size(); i++) {
                    if (relatedItems.get(i).getCommemProduct() != null && relatedItems.get(i).getCommemProduct().size() > 0) {
                        childs.add(relatedItems.get(i));
                    }
                }
                groups.add(new StoreInfo("1", "", mainItems));
                cartMap.put("1", childs);
                adapter = new ZuHeShopcartAdapter(groups, cartMap, orderType, this.getApplication());
                adapter.setCheckInterface(this);
                adapter.setModifyCountInterface(this);
                adapter.setGroupEditorListener(this);
                exListView.setAdapter(adapter);
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    exListView.expandGroup(i);
                }
                calculateNormalPrice();
                adapter.notifyDataSetChanged();
                break;
            // Switching to member rebuilds the children from allGoods, not relatedItems, keeping
            // only items with member tiers, then prices with member tiers.
            case R.id.chekbox_huiyuan:
                selectedPosition = 0;
                cbMemberPrice.setChecked(true);
                cbMemberPrice.setTextColor(Color.parseColor("#ff6600"));
                cbNormalPrice.setChecked(false);
                cbNormalPrice.setTextColor(Color.parseColor("#666666"));
                orderType = "1";
                groups.clear();
                cartMap.clear();
                for (int i = 0; i < allGoods.size(); i++) {
                    allGoods.get(i).setBuyNum(1);
                    if (allGoods.get(i).getMemberProduct() != null && allGoods.get(i).getMemberProduct().size() > 0) {
                        allGoods.get(i).setPrice(allGoods.get(i).getMemberProduct().get(0).price);
                        allGoods.get(i).setProductName(allGoods.get(i).getMemberProduct().get(0).productName);
                    }
                }
                groups.add(new StoreInfo("1", "", mainItems));
                List<ZuHeDetailBean.CdInfo> childs1 = new ArrayList<>();
                for (int i = 0; i < allGoods.size(); i++) {
                    if (allGoods.get(i).getMemberProduct() != null && allGoods.get(i).getMemberProduct().size() > 0) {
                        childs1.add(allGoods.get(i));
                    }
                }
                cartMap.put("1", childs1);
                adapter = new ZuHeShopcartAdapter(groups, cartMap, orderType, this.getApplication());
                adapter.setCheckInterface(this);
                adapter.setModifyCountInterface(this);
                adapter.setGroupEditorListener(this);
                exListView.setAdapter(adapter);
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    exListView.expandGroup(i);
                }
                calculateMemberPrice();
                adapter.notifyDataSetChanged();
                break;
        }


    }

    @Override
    protected void onDestroy() {
        // Disposes the presenter before the base class tears down the activity.
        cartPresenter.dispose();
        super.onDestroy();
    }

    /**
     * Counts chosen children across all groups; an empty cart returns 0.
     */
    public int countChecked() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            List<ZuHeDetailBean.CdInfo> cdInfos = cartMap.get(group.getId());
            for (int j = 0; j < cdInfos.size(); j++) {
                ZuHeDetailBean.CdInfo cdInfo = cdInfos.get(j);
                if (cdInfo.isChoosed()) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 666 marks an accepted pick; any other code leaves the selection unchanged.
        // The "postion" extra is read with that spelling.
        if (requestCode == 0) {
            if (resultCode == 666) {
                selectedPosition = data.getIntExtra("postion", 0);//价格项目位置
                // The adapter is given the same index so the main product row shows the tier that
                // the total uses.
                adapter.setPriceIndex(selectedPosition);
                adapter.notifyDataSetChanged();
                if (orderType.equals("0")) {
                    calculateNormalPrice();
                } else if (orderType.equals("1")) {
                    calculateMemberPrice();
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == 666) {
                int postion = data.getIntExtra("postion", 0);
                int childPosition = data.getIntExtra("childPosition", 0);
                // The child is looked up in group 0 by the position the picker echoed back; its
                // postion field then drives calculateNormalPrice and calculateMemberPrice.
                ZuHeDetailBean.CdInfo child = (ZuHeDetailBean.CdInfo) adapter.getChild(0, childPosition);
                child.postion = postion;
                adapter.notifyDataSetChanged();
                if (orderType.equals("0")) {
                    calculateNormalPrice();
                } else if (orderType.equals("1")) {
                    calculateMemberPrice();
                }
            }
        }
    }

    /**
     * The positive button opens BrandCloudActivity with a fixed commodity id; the negative button
     * only dismisses the dialog.
     */
    protected void showUpgradeDialog(String msg) {
        NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(this);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(ZuHeCommodityActivity.this, BrandCloudActivity.class);
                intent.putExtra("commodityId", "2642");
                intent.putExtra("commodityName", "");
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create(R.layout.dialog_custom_normal).show();
    }

    /**
     * Replaced in initView by the "hyList" extra; if it is non-empty, checkout is allowed when
     * member pricing is checked.
     */
    List<CommodityDetailBean.VipMemberLevel> vipLevels = new ArrayList<>();//会员权益列表

    /**
     * Returns false to BaseActivity's event-bus hook.
     */
    @Override
    protected boolean useEventBus() {
        return false;
    }
}
