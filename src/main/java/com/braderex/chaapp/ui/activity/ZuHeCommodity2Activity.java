/*
 * Shows a combination purchase panel: one main item is the single group of an expandable list, and
 * its companion items are the children. The panel switches between an original-price mode
 * (orderType "0") and a member-price mode ("1"). initView reads the main item, the companion lists
 * and the member levels from intent extras. initData then picks the starting mode, builds stores
 * and the groupedItems map under key "1", and attaches a ZuHe2ShopcartAdapter whose check,
 * quantity and spec callbacks come back here. Each callback changes the shared item objects and
 * reruns the total for the current mode; the pay and related-order buttons pass the same two
 * collections on.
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
import com.braderex.chaapp.ui.adapter.zuhe.ZuHe2ShopcartAdapter;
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
 * 商品组合面板：原价和会员价两种模式成单选关系
 */
public class ZuHeCommodity2Activity extends BaseActivity implements View.OnClickListener, ZuHe2ShopcartAdapter.CheckInterface, ZuHe2ShopcartAdapter.GroupEdtorListener, ZuHe2ShopcartAdapter.ModifyCountInterface {
    @BindView(R.id.tb_back)
    Toolbar tbBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.exListView)
    ExpandableListView exListView;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_addcart)
    TextView tvAddcart;
    @BindView(R.id.tv_go_to_pay)
    TextView tvGoToPay;
    private View headerView;
    /**
     * Holds exactly one StoreInfo with id "1" wrapping singleItems; it is cleared and rebuilt on
     * every mode switch.
     */
    private List<StoreInfo> stores = new ArrayList<>();
    private List<ZuHeDetailBean.CdInfo> singleItems = new ArrayList<>();//主商品数据
    /**
     * Companion items used in original-price mode; only those with at least one commemProduct spec
     * are shown.
     */
    private List<ZuHeDetailBean.CdInfo> comboItems = new ArrayList<>();//底部列表数据
    /**
     * Companion items used in member-price mode, copied from the detail bean; only those with at
     * least one memberProduct spec are shown.
     */
    private List<ZuHeDetailBean.CdInfo> goodsList = new ArrayList<>();//底部列表数据
    /**
     * Maps a StoreInfo id to its child rows; it always has key "1", which matches the single entry
     * in stores, and the totals look children up by that id.
     */
    private Map<String, List<ZuHeDetailBean.CdInfo>> groupedItems = new HashMap<>();
    private double totalPrice = 0.00;
    private int totalCount = 0;
    private List<GwcBean> cartBeans = new ArrayList<>();
    List<EquitiesBean.ListBean> equities = new ArrayList<>();
    private ZuHe2ShopcartAdapter adapter;
    private boolean pending = false;
    private ZuHeDetailBean detailBean;
    /**
     * Spec index of the main item, used to pick its price from commemProduct or memberProduct; it
     * is reset to 0 on each mode switch and set from the spec picker result.
     */
    private int selectedPosition = 0;

    private CartPresenter presenter;
    /**
     * Every total and spec-picker call branches on this value: "0" reads commemProduct prices and
     * "1" reads memberProduct prices.
     */
    private String orderType = "0";//默认是元价模式

    ImageView closeImage;
    CheckBox yuanCheckBox;
    CheckBox memberCheckBox;
    TextView relatedText;
    private List<GuanLianOrderBean> relatedOrders;//可关联的订单数据
    private int counter = 0;
    private GuanLianPresenter orderPresenter = new GuanLianPresenter();
    /**
     * Filled with the main item's id in initData and used as the key for the related-order
     * request; that request is skipped while it stays empty.
     */
    protected String commodityId = "";//判断关联时候用
    private String deviceId;
    List<CommodityDetailBean.VipMemberLevel> vipLevels = new ArrayList<>();


    @Override
    public void initView() {
        // Extras read below are unchecked casts of Serializable values; the main item is wrapped
        // in a one-element list so it can serve as a group's item list.
        deviceId = PreferenceUtils.getDeviceId(getApplication());
        setStatusBarTransparent1(tbBack);
        tbBack.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getIntent() != null) {
            //底部列表数据，数据需要自己处理
            comboItems = (List<ZuHeDetailBean.CdInfo>) getIntent().getSerializableExtra("CdInfo2");
            singleItems.add((ZuHeDetailBean.CdInfo) getIntent().getSerializableExtra("CdInfo"));
            detailBean = (ZuHeDetailBean) getIntent().getSerializableExtra("zuHeDetailBean");
            vipLevels = (List<CommodityDetailBean.VipMemberLevel>) getIntent().getSerializableExtra("hyList");
            // Starts the main item at quantity 1 and copies the price and name of its first
            // original-price spec onto it. When that first price is null or empty, "0.0" is
            // written to both the item and the spec, so later Double.valueOf calls on that spec do
            // not fail.
            for (int i = 0; i < singleItems.size(); i++) {
                //购买数量默认为1
                singleItems.get(i).setBuyNum(1);
                if (singleItems.get(0).getCommemProduct() != null && singleItems.get(i).getCommemProduct().size() > 0) {
                    if (singleItems.get(0).getCommemProduct().get(0).price != null && !singleItems.get(0).getCommemProduct().get(0).price.equals("")) {
                        singleItems.get(i).setPrice(singleItems.get(0).getCommemProduct().get(0).price);
                        singleItems.get(i).setProductName(singleItems.get(0).getCommemProduct().get(0).productName);
                    } else {
                        singleItems.get(i).setPrice(("0.0"));
                        singleItems.get(0).getCommemProduct().get(0).price = "0.0";
                    }
                }
            }
            // goodsList is only filled when the detail bean has goods; otherwise member mode shows
            // no children.
            if(detailBean != null && detailBean.getGoodsList().size() > 0){
                goodsList.addAll(detailBean.getGoodsList());
            }
        }
        initHeaderView();
    }

    private void initHeaderView() {
        // The inflated header sits above the list and carries the two mode checkboxes, the
        // related-order banner and its close icon.
        headerView = View.inflate(getApplication(),R.layout.lay_inverter_head_zuhe2,null);
        exListView.addHeaderView(headerView);

        closeImage = (ImageView) headerView.findViewById(R.id.image_close);
        relatedText = (TextView) headerView.findViewById(R.id.tv_guanlian);
        yuanCheckBox = (CheckBox) headerView.findViewById(R.id.chekbox_yuan);
        memberCheckBox = (CheckBox) headerView.findViewById(R.id.chekbox_huiyuan);

        // The banner text names the first companion item's category and is replaced by the
        // related-order callback once the request returns.
        if(comboItems.size() > 0){
            relatedText.setText("您已购买了" + comboItems.get(0).getCategoryName1()+ "，点击即可选择订单进行关联。");
        }
    }

    @Override
    public void initData() {
        // Original-price mode is the default highlight; the member-only branch below can replace
        // it.
        yuanCheckBox.setChecked(true);
        yuanCheckBox.setTextColor(Color.parseColor("#ff6600"));
        tvAddcart.setOnClickListener(this);
        tvGoToPay.setOnClickListener(this);
        yuanCheckBox.setOnClickListener(this);
        memberCheckBox.setOnClickListener(this);

        relatedText.setOnClickListener(this);
        closeImage.setOnClickListener(this);

        //主体部分
        if(vipLevels.size() > 0 && singleItems.get(0).getCommemProduct().size() == 0){
            // This branch runs when member levels exist but the main item has no original-price
            // spec, so only member mode is possible. Member goods start at quantity 1 with their
            // first member spec's price and name, and items without member specs are left out of
            // the children.
            for (int i = 0; i < goodsList.size(); i++) {
                //购买数量默认为1
                goodsList.get(i).setBuyNum(1);
                if(goodsList.get(i).getMemberProduct() != null && goodsList.get(i).getMemberProduct().size() > 0){
                    goodsList.get(i).setPrice(goodsList.get(i).getMemberProduct().get(0).price);
                    goodsList.get(i).setProductName(goodsList.get(i).getMemberProduct().get(0).productName);
                }
            }
            List<ZuHeDetailBean.CdInfo> listTemp = new ArrayList<>();
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getMemberProduct() != null && goodsList.get(i).getMemberProduct().size() > 0) {
                    listTemp.add(goodsList.get(i));
                }
            }
            stores.add(new StoreInfo("1", "", singleItems));
            groupedItems.put("1", listTemp);
            selectedPosition = 0;
            memberCheckBox.setChecked(true);
            memberCheckBox.setTextColor(Color.parseColor("#ff6600"));
            yuanCheckBox.setChecked(false);
            yuanCheckBox.setTextColor(Color.parseColor("#666666"));
            // orderType is set before the adapter is built because the adapter receives it at
            // construction.
            orderType = "1";
            adapter = new ZuHe2ShopcartAdapter(stores, groupedItems, orderType, getApplication());
            adapter.setCheckListener(this);
            adapter.setModifyListener(this);
            adapter.setGroupEditListener(this);
            exListView.setAdapter(adapter);

            // Every group is expanded so the children are visible without a tap.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                exListView.expandGroup(i);
            }
            // Both mode checkboxes are hidden because switching to original price has no main-item
            // spec to read.
            yuanCheckBox.setVisibility(View.INVISIBLE);
            memberCheckBox.setVisibility(View.INVISIBLE);
        }else{
            // Original-price mode: companion items start at quantity 1 with their first
            // original-price spec's price and name; items without such a spec are not shown as
            // children.
            for (int i = 0; i < comboItems.size(); i++) {
                //购买数量默认为1
                comboItems.get(i).setBuyNum(1);
                if(comboItems.get(i).getCommemProduct() != null && comboItems.get(i).getCommemProduct().size() > 0){
                    comboItems.get(i).setPrice(comboItems.get(i).getCommemProduct().get(0).price);
                    comboItems.get(i).setProductName(comboItems.get(i).getCommemProduct().get(0).productName);
                }
            }
            List<ZuHeDetailBean.CdInfo> listTemp = new ArrayList<>();
            for (int i = 0; i < comboItems.size(); i++) {
                if (comboItems.get(i).getCommemProduct() != null && comboItems.get(i).getCommemProduct().size() > 0) {
                    listTemp.add(comboItems.get(i));
                }
            }
            stores.add(new StoreInfo("1", "", singleItems));
            groupedItems.put("1", listTemp);
            adapter = new ZuHe2ShopcartAdapter(stores, groupedItems, orderType, getApplication());
            adapter.setCheckListener(this);
            adapter.setModifyListener(this);
            adapter.setGroupEditListener(this);
            exListView.setAdapter(adapter);

        for (int i = 0; i < adapter.getGroupCount(); i++) {
            exListView.expandGroup(i);
        }
            // If any companion item lacks member specs, both checkboxes are hidden, so member mode
            // cannot be chosen. For example, with three companions where one has an empty
            // memberProduct list, the user stays in original-price mode.
            for (int i = 0; i < comboItems.size(); i++) {
                if(comboItems.get(i).getMemberProduct() ==null || comboItems.get(i).getMemberProduct().size() == 0){
                    memberCheckBox.setVisibility(View.INVISIBLE);
                    yuanCheckBox.setVisibility(View.INVISIBLE);
                }
            }
        }

        // The first item of the first group is the main item, so its id keys the related-order
        // lookup.
        if (stores != null && stores.size() > 0) {
            commodityId = String.valueOf(stores.get(0).getList().get(0).getId());
        }
        if (!TextUtils.isEmpty(commodityId)) {
            orderPresenter.loadGuanLianOrders(getApplicationContext(), commodityId);
        }
        orderPresenter.setGuanLianOrderCallback(new IDataCallBack<List<GuanLianOrderBean>>() {
            @Override
            public void onSuccess(List<GuanLianOrderBean> o) {
                handleGuanLianOrders(o);
            }

            public void handleGuanLianOrders(List<GuanLianOrderBean> guanLianOrderBeen) {
                // When orders come back, the banner becomes clickable and invites linking an
                // order. When the list is empty or null, the banner is disabled and says the main
                // item must be bought together with the companion's category. Errors leave the
                // banner as it is.
                if (guanLianOrderBeen != null && guanLianOrderBeen.size() > 0) {
                    relatedOrders = guanLianOrderBeen;
                    if (relatedOrders.size() > 0) {
                        relatedText.setEnabled(true);
                        if (comboItems.size() > 0) {
                            relatedText.setText("您已购买了" + comboItems.get(0).getCategoryName1()+ "，点击即可选择订单进行关联。");
                        }
                    }
                } else {
                    relatedText.setEnabled(false);
                    if (comboItems.size() > 0) {
                        relatedText.setText("该商品需搭配" + comboItems.get(0).getCategoryName1() + "一起购买。");
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zuheshangpin2;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }


    //根据商品组获得全选状态
    @Override
    public void checkGroup(int groupposition, boolean ischecked) {
        // Applies the group checkbox to every child, then recomputes the total for the current
        // mode. The group's own chosen flag is not changed here.
        StoreInfo storeInfo = stores.get(groupposition);
        List<ZuHeDetailBean.CdInfo> list = groupedItems.get(storeInfo.getId());
        for(int i=0;i<list.size();i++){
            list.get(i).setChoosed(ischecked);
        }
        //重置商品全选状态
        adapter.notifyDataSetChanged();
        if (orderType.equals("0")) {
            calculateYuanTotal();
        } else if (orderType.equals("1")) {
            calculateMemberTotal();
        }
    }

    /**
     * The group counts as fully checked only if every child's chosen flag equals the new state.
     * For example, unticking one of two ticked children leaves the other ticked, so the group is
     * marked unchosen.
     */
    @Override
    public void checkChild(int groupposition, int childPosition, boolean ischecked) {
        boolean allgroupisChecked = true;
        StoreInfo storeInfo = stores.get(groupposition);
        List<ZuHeDetailBean.CdInfo> list = groupedItems.get(storeInfo.getId());
        for(int i=0;i<list.size();i++){
            if(list.get(i).isChoosed()!=ischecked){
                allgroupisChecked = false;
                break;
            }
        }
        //判断单个商品品牌是否全选
        if(allgroupisChecked){
            storeInfo.setChoosed(ischecked);
        }else{
            storeInfo.setChoosed(false);
        }
        //重置一级全选状态
        adapter.notifyDataSetChanged();
        if (orderType.equals("0")) {
            calculateYuanTotal();
        } else if (orderType.equals("1")) {
            calculateMemberTotal();
        }
    }

    /**
     * Adds one to the main item's quantity, capped at 50. The recalculation that follows sets the
     * main item's quantity to the sum of the chosen children's quantities, so the count written
     * here is replaced.
     */
    @Override
    public void doIncrease(int groupPosition, View showCountView) {
        StoreInfo storeInfo = (StoreInfo) adapter.getGroup(groupPosition);
        ZuHeDetailBean.CdInfo productListBean = storeInfo.getList().get(0);
        int currentCount = productListBean.getBuyNum();
        if (currentCount == 50) {
            ToastUtils.showHiddenIconToast(getApplication(), "数量至多添加50件商品");
            return;
        }
        currentCount++;
        productListBean.setBuyNum(currentCount);
        ((TextView) showCountView).setText(currentCount + "");
        //购买数量变化，需要调用设置总价
        if (orderType.equals("0")) {
            calculateYuanTotal();
        } else if (orderType.equals("1")) {
            calculateMemberTotal();
        }
    }

    //商品数量减一
    @Override
    public void doDecrease(int groupPosition, View showCountView) {
        // Quantity never drops below 1; the early return also skips the recalculation.
        StoreInfo storeInfo = (StoreInfo) adapter.getGroup(groupPosition);
        ZuHeDetailBean.CdInfo productListBean = storeInfo.getList().get(0);
        int currentCount = productListBean.getBuyNum();
        if (currentCount == 1) {
            return;
        }
        currentCount--;
        productListBean.setBuyNum(currentCount);
        ((TextView) showCountView).setText(currentCount + "");
        //购买数量变化，需要调用设置总价
        if (orderType.equals("0")) {
            calculateYuanTotal();
        } else if (orderType.equals("1")) {
            calculateMemberTotal();
        }
    }

    /**
     * 打开主商品的规格选择页面
     */
    @Override
    public void doDecreaseText(int groupPosition, View showCountView) {
        // Opens the spec picker for the main item with request code 0; the chosen index comes back
        // in onActivityResult.
        StoreInfo data = (StoreInfo) adapter.getGroup(groupPosition);
        if (data != null && data.getList().size() > 0) {
            ZuHeDetailBean.CdInfo productList = data.getList().get(0);
            Bundle bundle = new Bundle();
            bundle.putSerializable("productList",productList);
            Intent intent = new Intent(getApplication(),BrandZuHeDiaogActivity.class);
            intent.putExtra("type",orderType);
            intent.putExtras(bundle);
            startActivityForResult(intent,0);
        }
    }

    /**
     * Opens the spec picker for a child with request code 1, passing its position so the result
     * can be applied to the right row. It only opens when the child has specs for the current
     * mode.
     */
    @Override
    public void doDecreaseText(int groupPosition, int childPosition, View showCountView) {
        ZuHeDetailBean.CdInfo product = (ZuHeDetailBean.CdInfo) adapter.getChild(groupPosition, childPosition);
        if (orderType.equals("0") && product != null && product.getCommemProduct().size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("productList",product);
            Intent intent = new Intent(getApplication(),BrandZuHeDiaogActivity.class);
            intent.putExtra("type",orderType);
            intent.putExtra("childPosition",childPosition);
            intent.putExtras(bundle);
            startActivityForResult(intent,1);
        } else if (orderType.equals("1") && product != null && product.getMemberProduct().size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("productList",product);
            Intent intent = new Intent(getApplication(),BrandZuHeDiaogActivity.class);
            intent.putExtra("type",orderType);
            intent.putExtra("childPosition",childPosition);
            intent.putExtras(bundle);
            startActivityForResult(intent,1);
        }
    }

    /**
     * Adds one to a child's quantity, capped at 50. The main item's quantity then follows from the
     * new sum in the total calculation.
     */
    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        ZuHeDetailBean.CdInfo productListBean = (ZuHeDetailBean.CdInfo) adapter.getChild(groupPosition, childPosition);
        int currentCount = productListBean.getBuyNum();
        if (currentCount == 50) {
            ToastUtils.showHiddenIconToast(getApplication(), "数量至多添加50件商品");
            return;
        }
        currentCount++;
        productListBean.setBuyNum(currentCount);
        ((TextView) showCountView).setText(currentCount + "");
        if (orderType.equals("0")) {
            calculateYuanTotal();
        } else if (orderType.equals("1")) {
            calculateMemberTotal();
        }
    }

    /**
     * Lowers a child's quantity with a floor of 1; the isChecked argument is not used.
     */
    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        ZuHeDetailBean.CdInfo productListBean = (ZuHeDetailBean.CdInfo) adapter.getChild(groupPosition, childPosition);
        int currentCount = productListBean.getBuyNum();
        if (currentCount == 1) {
            return;
        }
        currentCount--;
        productListBean.setBuyNum(currentCount);
        ((TextView) showCountView).setText(currentCount + "");
        if (orderType.equals("0")) {
            calculateYuanTotal();
        } else if (orderType.equals("1")) {
            calculateMemberTotal();
        }
    }

    /**
     * Removes the child from the map's list, which is the same list the adapter holds. The group
     * is dropped once it has no children left; the total is not recalculated here.
     */
    @Override
    public void childDelete(int groupposition, int childposition) {
        List<ZuHeDetailBean.CdInfo> list = groupedItems.get(stores.get(groupposition).getId());
        list.remove(childposition);
        StoreInfo group = stores.get(groupposition);
        if (groupedItems.get(group.getId()).size() == 0) {
            stores.remove(groupposition);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Marks the group as being edited and redraws so the adapter can show its edit state.
     */
    @Override
    public void groupEdit(int groupposition) {
        StoreInfo group = stores.get(groupposition);
        group.setIsEdtor(true);
        adapter.notifyDataSetChanged();
    }

    //判断总商品组状态
    private boolean isAllStoresChosen() {
        // Stops at the first unchosen group; with no groups at all it returns true.
        boolean allgroupChosen = true;
        for (StoreInfo group : stores) {//循环商品组
            if (!group.isChoosed()) {
                allgroupChosen = false;
                return allgroupChosen;
            }
        }
        return allgroupChosen;
    }

    //元价计算总价的方法
    private void calculateYuanTotal() {
        // Computes the original-price total in two passes per group. Example: chosen children at
        // 10.0 x 2 and 20.0 x 1 give 40.0 and count 3. The main item priced 5.0 is then set to
        // quantity 3 and adds 15.0, for a total of 55.0 and totalCount 6.
        totalCount = 0;
        totalPrice = 0.00;
        int count = 0;
        for (int i = 0; i < stores.size(); i++) {
            StoreInfo group = stores.get(i);
            List<ZuHeDetailBean.CdInfo> grouplist1 = group.getList();
            List<ZuHeDetailBean.CdInfo> grouplist = groupedItems.get(group.getId());//商品组
            for (int j = 0; j < grouplist.size(); j++) {
                ZuHeDetailBean.CdInfo product = grouplist.get(j);
                if (product.isChoosed()) {
                    totalCount = totalCount + product.getBuyNum();
                    List<ZuHeDetailBean.CommemProductListBean> commemProductListBeans = product.getCommemProduct();
                    // Each child's price comes from the spec at its own postion index, set by the
                    // child spec picker, and not from the price copied onto the item.
                    totalPrice = totalPrice + (Double.valueOf(commemProductListBeans.get(product.postion).price) * product.getBuyNum());
                    count = count + product.getBuyNum();
                }
            }
            // The main item's quantity is forced to the total quantity of chosen children, so with
            // nothing chosen it becomes 0 and adds nothing.
            for (int j = 0; j < grouplist1.size(); j++) {
                ZuHeDetailBean.CdInfo product1 = grouplist1.get(j);
                product1.setBuyNum(count);
                String priceYuan = product1.getCommemProduct().get(selectedPosition).price;
                totalCount = totalCount+ product1.getBuyNum();
                totalPrice = totalPrice + (Double.valueOf(priceYuan) * product1.getBuyNum());
            }
        }
        // The total is shown with two decimals, for example 55.0 becomes "55.00".
        DecimalFormat df = new DecimalFormat("#.00");
        tvTotalPrice.setText(TextFormatUtils.buildSmallPriceSpan("¥ " + df.format(totalPrice)));
        tvGoToPay.setText("立即购买");
        //购买数量变化应该调用适配器的数量变化方法
        adapter.setCount(count);
        adapter.notifyDataSetChanged();
    }

    //会员层级模式购买的方法
    private void calculateMemberTotal() {
        // Works like the original-price total but reads memberProduct specs. A child only counts
        // when it is chosen and its getPricehy() value is non-null.
        totalCount = 0;
        totalPrice = 0.00;
        int count = 0;
        for (int i = 0; i < stores.size(); i++) {
            StoreInfo group = stores.get(i);
            List<ZuHeDetailBean.CdInfo> grouplist1 = group.getList();
            List<ZuHeDetailBean.CdInfo> grouplist = groupedItems.get(group.getId());//商品组
            for (int j = 0; j < grouplist.size(); j++) {
                ZuHeDetailBean.CdInfo product = grouplist.get(j);
                //判断是不是会员
                if (grouplist.get(j).isChoosed() && product.getPricehy() != null) {
                    totalCount = totalCount + product.getBuyNum();
                    List<ZuHeDetailBean.MemberProductListBean> memberProductListBeans = product.getMemberProduct();
                    totalPrice = totalPrice + (Double.valueOf(memberProductListBeans.get(product.postion).price) * product.getBuyNum());
                    count = count + product.getBuyNum();
                }
            }
            for (int j = 0; j < grouplist1.size(); j++) {
                ZuHeDetailBean.CdInfo product1 = grouplist1.get(j);
                product1.setBuyNum(count);
                // The main item's member price uses selectedPosition, so the main item must have
                // at least that many member specs or this lookup throws.
                String priceHy = product1.getMemberProduct().get(selectedPosition).price;
                totalCount = totalCount + product1.getBuyNum();
                totalPrice = totalPrice + (Double.valueOf(priceHy) * product1.getBuyNum());
            }
        }
        DecimalFormat df = new DecimalFormat("#.00");
        tvTotalPrice.setText(TextFormatUtils.buildSmallPriceSpan("¥ " + df.format(totalPrice)));
        tvGoToPay.setText("立即购买");
        adapter.setCount(count);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go_to_pay:
                // ==== 先进行参数验证 ====
                if (countChosenItems()== 0){
                    // Checkout needs at least one chosen companion item; the main item alone
                    // cannot be bought here.
                    ToastUtils.showHiddenIconToast(getApplication(), "请选择需要关联的商品一起购买");
                    return;
                }
                //判断会员是否有权益
                if(memberCheckBox.isChecked() && vipLevels.size() <= 0){
                    // Member mode without any member level opens the upgrade prompt instead of
                    // checkout.
                    showUpgradeDialog("会员权益不足，请购买会员");
                    return;
                }
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getApplication(), BrandConfirPayActivity3.class);
                // The confirmation screen receives the live map and group list, with combtype "2"
                // and the current orderType.
                bundle.putSerializable("shoppingCartList", (Serializable) groupedItems);
                bundle.putSerializable("groups", (Serializable) stores);
                bundle.putBoolean("zuhegoods",true);
                bundle.putString("identity", PreferenceUtils.getVipName(getApplication()));
                bundle.putString("order_type", orderType);
                bundle.putString("combtype","2");
                if (getIntent() != null) {
                    bundle.putBoolean("isZhuanLi", getIntent().getBooleanExtra("isZhuanLi", false));
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Switching to member mode rebuilds the groups from goodsList. Quantities are reset to
            // 1 and the first member spec's price and name are copied, but each item's chosen flag
            // and spec index stay as they were.
            case R.id.chekbox_huiyuan:
                selectedPosition = 0;
                memberCheckBox.setChecked(true);
                memberCheckBox.setTextColor(Color.parseColor("#ff6600"));
                yuanCheckBox.setChecked(false);
                yuanCheckBox.setTextColor(Color.parseColor("#666666"));
                stores.clear();
                groupedItems.clear();
                for (int i = 0; i < goodsList.size(); i++) {
                    //购买数量默认为1
                    goodsList.get(i).setBuyNum(1);
                    if(goodsList.get(i).getMemberProduct() != null && goodsList.get(i).getMemberProduct().size() > 0){
                        goodsList.get(i).setPrice(goodsList.get(i).getMemberProduct().get(0).price);
                        goodsList.get(i).setProductName(goodsList.get(i).getMemberProduct().get(0).productName);
                    }
                }
                List<ZuHeDetailBean.CdInfo> listTemp = new ArrayList<>();
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).getMemberProduct() != null && goodsList.get(i).getMemberProduct().size() > 0) {
                        listTemp.add(goodsList.get(i));
                    }
                }
                stores.add(new StoreInfo("1", "", singleItems));
                groupedItems.put("1", listTemp);
                orderType = "1";
                // A new adapter is created because orderType is passed only at construction; the
                // callbacks must be registered again on it.
                adapter = new ZuHe2ShopcartAdapter(stores, groupedItems, orderType, getApplication());
                adapter.setCheckListener(this);
                adapter.setModifyListener(this);
                adapter.setGroupEditListener(this);
                exListView.setAdapter(adapter);

                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    exListView.expandGroup(i);
                }
                // Recalculating right away makes the total, and the main item's quantity, match
                // the rebuilt children.
                calculateMemberTotal();
                adapter.notifyDataSetChanged();
                break;
            // Switching to original-price mode mirrors the member branch: comboItems with
            // original-price specs become the children and the total is recomputed with
            // commemProduct prices.
            case R.id.chekbox_yuan:
                selectedPosition = 0;
                yuanCheckBox.setChecked(true);
                yuanCheckBox.setTextColor(Color.parseColor("#ff6600"));
                memberCheckBox.setChecked(false);
                memberCheckBox.setTextColor(Color.parseColor("#666666"));
                stores.clear();
                groupedItems.clear();
                for (int i = 0; i < comboItems.size(); i++) {
                    //购买数量默认为1
                    comboItems.get(i).setBuyNum(1);
                    if(comboItems.get(i).getCommemProduct() != null && comboItems.get(i).getCommemProduct().size() > 0){
                        comboItems.get(i).setPrice(comboItems.get(i).getCommemProduct().get(0).price);
                        comboItems.get(i).setProductName(comboItems.get(i).getCommemProduct().get(0).productName);
                    }
                }
                List<ZuHeDetailBean.CdInfo> listTemp1 = new ArrayList<>();
                for (int i = 0; i < comboItems.size(); i++) {
                    if (comboItems.get(i).getCommemProduct() != null && comboItems.get(i).getCommemProduct().size() > 0) {
                        listTemp1.add(comboItems.get(i));
                    }
                }
                stores.add(new StoreInfo("1", "", singleItems));
                groupedItems.put("1", listTemp1);
                orderType = "0";
                adapter = new ZuHe2ShopcartAdapter(stores, groupedItems, orderType, getApplication());
                adapter.setCheckListener(this);
                adapter.setModifyListener(this);
                adapter.setGroupEditListener(this);
                exListView.setAdapter(adapter);

                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    exListView.expandGroup(i);
                }
                calculateYuanTotal();
                adapter.notifyDataSetChanged();
                break;
            // 弹出关联订单的页面
            case R.id.tv_guanlian:
                // orderType is set again from the checkbox state before the related-order screen
                // opens; with neither box checked it falls back to member mode.
                if(yuanCheckBox.isChecked()){
                    orderType = "0";
                }else if(memberCheckBox.isChecked()){
                    orderType = "1";
                }else {
                    orderType = "1";//默认是会员模式
                }
                Bundle bundle1 = new Bundle();
                // Uses the same extras as checkout but opens the related-order confirmation
                // screen, with no check on chosen items or member level.
                Intent intent1 = new Intent(getApplication(), BrandConfirPayActivity2.class);
                bundle1.putSerializable("shoppingCartList", (Serializable) groupedItems);
                bundle1.putSerializable("groups", (Serializable) stores);
                bundle1.putBoolean("zuhegoods",true);
                bundle1.putString("identity", PreferenceUtils.getVipName(getApplication()));
                bundle1.putString("order_type", orderType);
                bundle1.putString("combtype","2");
                if (getIntent() != null) {
                    bundle1.putBoolean("isZhuanLi", getIntent().getBooleanExtra("isZhuanLi", false));
                }
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            // Hides both the banner and its close icon. The header stays in the list, so only
            // these two views disappear.
            case R.id.image_close://关闭浮窗
                relatedText.setVisibility(View.GONE);
                closeImage.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Disposes the presenter before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        orderPresenter.dispose();
        super.onDestroy();
    }

    /**
     * Counts chosen children across all groups; the main item is not counted, so the result is 0
     * when no companion is ticked.
     */
    public int countChosenItems() {
        int count = 0;
        for (int j = 0; j < stores.size(); j++) {
            StoreInfo store = stores.get(j);
            List<ZuHeDetailBean.CdInfo> grouplist = groupedItems.get(store.getId());
            for (int i = 0; i < grouplist.size(); i++) {
                if (grouplist.get(i).isChoosed()) {
                    count++;
                }
            }
        }
        return count;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results count only when the picker returns code 666. Request 0 stores the main item's
        // spec index both here and in the adapter, then recomputes the total so the new spec's
        // price is used.
        if (requestCode == 0){//修改主商品规格
            if(resultCode == 666){
                selectedPosition = data.getIntExtra("postion",0);
                adapter.setChildPosition(data.getIntExtra("postion",0));
                adapter.notifyDataSetChanged();
                if (orderType.equals("0")) {
                    calculateYuanTotal();
                } else if (orderType.equals("1")) {
                    calculateMemberTotal();
                }
            }
        }
        if (requestCode == 1){//修改子商品规格
            if(resultCode == 666){
                // Request 1 writes the chosen spec index onto the child at the returned position
                // in group 0, which is the only group.
                final int intExtra = data.getIntExtra("postion", 0);
                final int childPosition = data.getIntExtra("childPosition", 0);
                ((ZuHeDetailBean.CdInfo)adapter.getChild(0, childPosition)).postion = intExtra;
                adapter.notifyDataSetChanged();
                // Recalculating reads the new index through postion when it looks up the child's
                // price.
                if (orderType.equals("0")) {
                    calculateYuanTotal();
                } else if (orderType.equals("1")) {
                    calculateMemberTotal();
                }
            }
        }
    }

    //会员升级提示框
    protected void showUpgradeDialog(String message) {
        // Builds a two-button dialog: cancel only dismisses, while upgrade dismisses and opens the
        // brand cloud screen.
        NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(ZuHeCommodity2Activity.this, BrandCloudActivity.class);
                // Passes a fixed commodity id and an empty name to the upgrade screen.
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
}
