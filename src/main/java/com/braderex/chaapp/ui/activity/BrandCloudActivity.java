/*
 * Shows one commodity and starts its purchase flows. initView wires the views, the two horizontal
 * lists and the two tab pages. initData registers the presenter callbacks, then asks for the
 * detail and the cart count. When the detail arrives, showDetail fills prices and member levels
 * and hands the HTML to DetailFragment; for combType 1 or 2 it also requests the combination
 * goods, whose callback fills zuHeDetail and zuHeGoods. Clicks pass a login check and then go to
 * BrandDiaogActivity through openPicker, or to a combination screen through openZuHe; both do
 * nothing until their data has loaded. A cart-changed answer from the picker refreshes the badge.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.MainActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CommodityDetailBean;
import com.braderex.chaapp.bean.ZuHeDetailBean;
import com.braderex.chaapp.presenter.CartPresenter;
import com.braderex.chaapp.presenter.CommodityPresenter;
import com.braderex.chaapp.ui.adapter.BrandCloudAdapter;
import com.braderex.chaapp.ui.adapter.BrandCloudZuHeAdapter;
import com.braderex.chaapp.ui.fragment.BrandQuestionDetails2Fragment;
import com.braderex.chaapp.ui.view.CircleImageView;
import com.braderex.chaapp.util.MyEventBusModel;
import com.braderex.common.TabPagerAdapter;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.MaterialTabLayout;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 品牌云商品页：商品图、名称、原价与会员价、会员权益、组合商品、“商品详情 / 常见问题”两个标签页，
 * 底部首页、客服、购物车、原价购买、会员价购买。
 *
 * Extras: "commodityId" (numeric string) and "commodityName". Buying and adding to the cart are
 * done in BrandDiaogActivity, which answers 666 when the cart changed.
 */
public class BrandCloudActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.im_brand_bj)
    ImageView imBrandBj;
    @BindView(R.id.iv_header_bg_ext)
    ImageView ivHeaderBgExt;
    @BindView(R.id.iv_pi_header)
    CircleImageView ivPiHeader;
    @BindView(R.id.tv_pi_name)
    TextView tvPiName;
    @BindView(R.id.iv_pi_sex)
    ImageView ivPiSex;
    @BindView(R.id.ll_name_sex)
    LinearLayout llNameSex;
    @BindView(R.id.tv_change_background)
    TextView tvChangeBackground;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_moeny_hy)
    TextView tvMoenyHy;
    @BindView(R.id.tv_huiyuan_biaoqian)
    TextView tvHuiyuanBiaoqian;
    @BindView(R.id.tv_moeny_fhy)
    TextView tvMoenyFhy;
    @BindView(R.id.tv_moeny_fhy2)
    TextView tvMoenyFhy2;
    @BindView(R.id.tv_brand_num)
    TextView tvBrandNum;
    @BindView(R.id.ly_layout)
    RelativeLayout lyLayout;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ly_quanyi)
    LinearLayout lyQuanyi;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.lienar_huiyuan)
    LinearLayout lienarHuiyuan;
    @BindView(R.id.tool_bar_name)
    TextView toolBarName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.tab_bottom_layout)
    MaterialTabLayout tabBottomLayout;
    @BindView(R.id.appBarlayout)
    AppBarLayout appBarlayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_tab_icon)
    ImageView ivTabIcon;
    @BindView(R.id.tv_tab_title)
    TextView tvTabTitle;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R.id.iv_tab_icon1)
    ImageView ivTabIcon1;
    @BindView(R.id.tv_tab_title1)
    TextView tvTabTitle1;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_yuanjia)
    LinearLayout rlYuanjia;
    @BindView(R.id.tv_money_huiyuan)
    TextView tvMoneyHuiyuan;
    @BindView(R.id.rl_huiyuan)
    LinearLayout rlHuiyuan;
    @BindView(R.id.iv_base_left)
    ImageView ivBaseLeft;
    @BindView(R.id.fl_toolbar)
    FrameLayout flToolbar;
    @BindView(R.id.tv_huiyuan)
    TextView tvHuiyuan;
    @BindView(R.id.rl_liji)
    LinearLayout rlLiji;
    @BindView(R.id.im_gwc)
    ImageView imGwc;
    @BindView(R.id.iv_tab_icon2)
    ImageView ivTabIcon2;
    @BindView(R.id.tv_tab_title2)
    TextView tvTabTitle2;
    @BindView(R.id.rl_gwc)
    RelativeLayout rlGwc;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_base_right)
    ImageView iv_base_right;
    @BindView(R.id.linear_1)
    LinearLayout linear1;
    @BindView(R.id.linear_2)
    LinearLayout linear2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.zuhe_recycler)
    RecyclerView zuheRecycler;
    @BindView(R.id.linear_zuhe)
    LinearLayout linearZuhe;

    /**
     * The membership commodity that member prompts point to.
     */
    private static final String MEMBER_COMMODITY_ID = "2642";
    /**
     * Passed to ACTION_DIAL, which only opens the dialer with the number filled in.
     */
    private static final String SERVICE_PHONE = "400-0000-000";
    /**
     * onActivityResult checks this code together with RESULT_CART_CHANGED before refreshing the
     * badge.
     */
    private static final int REQUEST_PICK = 10;
    private static final int RESULT_CART_CHANGED = 666;

    /**
     * Kept as the raw extra string; initData parses it to Long, and showDetail parses it again for
     * the combination request.
     */
    private String commodityId;
    private String commodityName;
    /**
     * Null until the detail request succeeds; openPicker returns early while it is null, so the
     * buy buttons do nothing before loading.
     */
    private CommodityDetailBean commodityDetail;
    /**
     * Set by the combination callback; stays null when combType is neither 1 nor 2 or no answer
     * has come, which blocks openZuHe and leaves out the combination extras in openPicker.
     */
    private ZuHeDetailBean zuHeDetail;
    /**
     * Shared by reference with levelAdapter, so it is cleared and refilled in place, never
     * reassigned, and notifyDataSetChanged shows the new content.
     */
    private List<CommodityDetailBean.VipMemberLevel> vipLevels = new ArrayList<>();
    /**
     * Shared the same way with zuHeAdapter and also sent as a Serializable extra to the picker and
     * the combination screens.
     */
    private List<ZuHeDetailBean.CdInfo> zuHeGoods = new ArrayList<>();

    private CommodityPresenter commodityPresenter = new CommodityPresenter();
    private CartPresenter cartPresenter = new CartPresenter();
    private BrandCloudAdapter levelAdapter;
    private BrandCloudZuHeAdapter zuHeAdapter;
    /**
     * Held so showDetail can give the HTML to the same instance the ViewPager shows.
     */
    private DetailFragment detailFragment;

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_cloud;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(flToolbar);
        MobclickAgent.onEvent(this, "shangpinxiangqing");
        // Without extras both stay null; the titles then get trimOrEmpty(null), and
        // Long.valueOf(null) in initData throws NumberFormatException, which ends in the not-found
        // toast.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            commodityId = extras.getString("commodityId");
            commodityName = extras.getString("commodityName");
        }
        tvBrandName.setText(TextFormatUtils.trimOrEmpty(commodityName));
        toolBarName.setText(TextFormatUtils.trimOrEmpty(commodityName));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The floating back arrow shows while the header is open, the toolbar once it collapses.
        appBarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully open and minus the scroll range when fully
                // collapsed; with a range of 300, an offset of -300 counts as collapsed and -299
                // does not.
                boolean collapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
                toolbar.setVisibility(collapsed ? View.VISIBLE : View.GONE);
                ivBaseLeft.setVisibility(collapsed ? View.INVISIBLE : View.VISIBLE);
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // With nested scrolling off, drags on this strip are not passed to the AppBarLayout.
        recycler.setNestedScrollingEnabled(false);
        levelAdapter = new BrandCloudAdapter(this, vipLevels);
        recycler.setAdapter(levelAdapter);

        zuheRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        zuheRecycler.setNestedScrollingEnabled(false);
        zuHeAdapter = new BrandCloudZuHeAdapter(this, zuHeGoods);
        zuheRecycler.setAdapter(zuHeAdapter);
        // Stays hidden until the combination callback finds at least one good.
        linearZuhe.setVisibility(View.GONE);
        linearZuhe.setOnClickListener(this);

        // Reusing a DetailFragment the fragment manager already holds after recreation lets
        // showDetail reach the instance that is actually attached.
        detailFragment = obtainDetailFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(detailFragment);
        // The questions tab gets the raw commodityId, which may be null or non-numeric.
        fragments.add(BrandQuestionDetails2Fragment.newInstance(commodityId));
        String[] tabTitles = {"商品详情", "常见问题"};
        viewPager.setAdapter(new TabPagerAdapter(fragments, Arrays.asList(tabTitles), getSupportFragmentManager()));
        // A limit equal to the tab count keeps both pages alive, so the detail view exists even
        // while the user stays on the questions tab.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabBottomLayout.setupWithViewPager(viewPager);

        // The two home buttons, the phone button, the cart and buy buttons and the member entry
        // all go to onClick; linearZuhe was registered above.
        View[] clickable = {ivBaseLeft, iv_base_right, rlHome, rlPhone, rlGwc, rlYuanjia, rlLiji, rlHuiyuan, lienarHuiyuan};
        for (View v : clickable) {
            v.setOnClickListener(this);
        }
        rlAvatar.setVisibility(View.GONE);
        tvChangeBackground.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The callbacks are registered before the requests at the end of initData are issued.
        commodityPresenter.setDetailCallback(new IDataCallBack<CommodityDetailBean>() {
            @Override
            public void onSuccess(CommodityDetailBean data) {
                hideLoadingDialog();
                showDetail(data);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                // Falls back to a fixed message when the server gives none.
                ToastUtils.showHiddenIconToast(BrandCloudActivity.this, TextUtils.isEmpty(msg) ? "商品信息加载失败" : msg);
            }
        });
        commodityPresenter.setZuHeCallback(new IDataCallBack<ZuHeDetailBean>() {
            @Override
            public void onSuccess(ZuHeDetailBean data) {
                // Stored even when null; null data leaves the list empty, the section hidden and
                // the name untouched.
                zuHeDetail = data;
                zuHeGoods.clear();
                if (data != null && data.getGoodsList() != null) {
                    zuHeGoods.addAll(data.getGoodsList());
                }
                zuHeAdapter.notifyDataSetChanged();
                linearZuhe.setVisibility(zuHeGoods.isEmpty() ? View.GONE : View.VISIBLE);
                if (data != null) {
                    tvName.setText(TextFormatUtils.trimOrEmpty(data.getName()));
                }
            }

            @Override
            public void onError(int code, String msg) {
                linearZuhe.setVisibility(View.GONE);
            }
        });
        cartPresenter.setCartNumCallBack(new IDataCallBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // The count arrives as a string; null, empty or "0" hides the badge, and any other
                // value such as "3" is shown as given.
                String count = data == null ? null : data.getData();
                if (TextUtils.isEmpty(count) || "0".equals(count)) {
                    tvCount.setVisibility(View.GONE);
                } else {
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText(count);
                }
            }

            @Override
            public void onError(int code, String msg) {
                tvCount.setVisibility(View.GONE);
            }
        });
        try {
            // A missing or non-numeric id such as "abc" throws before showLoading, so no loading
            // dialog is left open; only the toast is shown.
            Long id = Long.valueOf(commodityId);
            showLoading();
            commodityPresenter.loadCommodityDetail(id, this);
        } catch (NumberFormatException e) {
            ToastUtils.showHiddenIconToast(this, "商品不存在");
        }
        // Runs even when the id was bad; the badge depends only on the device id.
        cartPresenter.queryCartNum(this, PreferenceUtils.getDeviceId(getApplicationContext()));
    }

    /**
     * The detail tab restored by the fragment manager, or a new one when none was restored.
     */
    private DetailFragment obtainDetailFragment() {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof DetailFragment) {
                return (DetailFragment) f;
            }
        }
        return new DetailFragment();
    }

    private void showDetail(CommodityDetailBean data) {
        // A success without a body leaves the screen as it is.
        if (data == null) {
            return;
        }
        commodityDetail = data;
        // The server name replaces the extra only when it is not empty; otherwise the name passed
        // in stays.
        if (!TextUtils.isEmpty(data.cdName)) {
            commodityName = data.cdName;
        }
        tvBrandName.setText(TextFormatUtils.trimOrEmpty(commodityName));
        toolBarName.setText(TextFormatUtils.trimOrEmpty(commodityName));
        ImageLoaderUtils.loadImage(this, data.appImag, imBrandBj);
        tvBrandNum.setText("已售" + TextFormatUtils.trimOrZero(data.salesCount));
        tvMoenyFhy.setText("¥" + TextFormatUtils.trimOrZero(data.cdPrice));
        tvMoney.setText("¥" + TextFormatUtils.trimOrZero(data.cdPrice));
        String memberPrice = memberPrice(data);
        // With a member price, the top block shows it with its tag and the member buy button
        // appears; without one both are hidden and the texts are cleared, so a later refresh
        // leaves nothing stale.
        if (memberPrice != null) {
            tvMoenyHy.setText("¥" + memberPrice);
            tvMoneyHuiyuan.setText("¥" + memberPrice);
            tvMoenyFhy2.setText("会员价");
            rlHuiyuan.setVisibility(View.VISIBLE);
            tvHuiyuanBiaoqian.setVisibility(View.VISIBLE);
        } else {
            rlHuiyuan.setVisibility(View.GONE);
            tvHuiyuanBiaoqian.setVisibility(View.GONE);
            tvMoenyHy.setText("");
            tvMoenyFhy2.setText("");
        }
        String vipName = PreferenceUtils.getVipName(this);
        // The member buy button carries the user's stored level name, or a default label when none
        // is stored.
        tvHuiyuan.setText(TextUtils.isEmpty(vipName) ? "会员价购买" : vipName);
        vipLevels.clear();
        if (data.vipMemberLevel != null) {
            vipLevels.addAll(data.vipMemberLevel);
        }
        levelAdapter.notifyDataSetChanged();
        // The rights section and the member entry are both hidden when the commodity lists no
        // levels.
        lyQuanyi.setVisibility(vipLevels.isEmpty() ? View.GONE : View.VISIBLE);
        lienarHuiyuan.setVisibility(vipLevels.isEmpty() ? View.GONE : View.VISIBLE);
        // The installment hint appears only for isInstallment 1, followed by downPaymentRatio as
        // given.
        tvHint.setText(data.isInstallment == 1 ? "支持汇分期，首付" + TextFormatUtils.trimOrZero(data.downPaymentRatio) : "");
        // If its view does not exist yet, the fragment keeps the HTML and shows it from
        // onCreateView.
        detailFragment.showDetail(data.appDetail);
        // 组合商品（1 组合购买，2 关联购买）
        if (data.combType == 1 || data.combType == 2) {
            // Long.valueOf cannot throw here, because showDetail runs only after initData has
            // parsed the same commodityId.
            commodityPresenter.loadZuHeDetail(this, Long.valueOf(commodityId));
        }
    }

    /**
     * The lowest member-product price, or null when the commodity has no member price.
     */
    private static String memberPrice(CommodityDetailBean data) {
        // Keeps the original string of the smallest parsed price, so formatting such as "99.00"
        // survives. For example, prices "120", "abc" and "99.5" give "99.5". A null or non-numeric
        // price is caught and skipped, so a list with no parsable price returns null, just like an
        // empty list.
        if (data.memberProduct == null || data.memberProduct.isEmpty()) {
            return null;
        }
        String lowest = null;
        double min = Double.MAX_VALUE;
        for (CommodityDetailBean.MemberProductListBean product : data.memberProduct) {
            try {
                double price = Double.parseDouble(product.price);
                if (price < min) {
                    min = price;
                    lowest = product.price;
                }
            } catch (Exception e) {
                // a price that is not a number is skipped
            }
        }
        return lowest;
    }

    private boolean isMember() {
        // Any stored level above 0 counts as a member.
        return PreferenceUtils.getVipLevel(this) > 0;
    }

    /**
     * Opens the option picker: type "0" buys at the normal price, "1" at the member price.
     */
    private void openPicker(String type) {
        // Nothing is sent until the detail has loaded.
        if (commodityDetail == null) {
            return;
        }
        Intent intent = new Intent(this, BrandDiaogActivity.class);
        intent.putExtra("commodityId", commodityId);
        intent.putExtra("commodityName", commodityName);
        intent.putExtra("productList", commodityDetail);
        intent.putExtra("hyList", (Serializable) vipLevels);
        intent.putExtra("hydengji", PreferenceUtils.getVipName(this));
        intent.putExtra("order_type", type);
        intent.putExtra("type", type);
        intent.putExtra("combType", commodityDetail.combType);
        if ("1".equals(type)) {
            // The member quantity left in the user's level bounds how many can be bought.
            String count = "0";
            // Only the first memberLevel entry is read; a missing or empty list, or an empty
            // count, sends "0".
            if (commodityDetail.memberLevel != null && !commodityDetail.memberLevel.isEmpty()
                    && !TextUtils.isEmpty(commodityDetail.memberLevel.get(0).count)) {
                count = commodityDetail.memberLevel.get(0).count;
            }
            intent.putExtra("count", count);
        }
        // Combination data is added only for combType 2, and only after the combination answer has
        // arrived.
        if (commodityDetail.combType == 2 && zuHeDetail != null) {
            intent.putExtra("zuhefushu", "1");
            intent.putExtra("CdInfo", zuHeDetail.getCdInfo());
            intent.putExtra("CdInfo2", (Serializable) zuHeGoods);
            intent.putExtra("zuHeDetailBean", zuHeDetail);
        }
        // onActivityResult checks the picker's answer against RESULT_CART_CHANGED.
        startActivityForResult(intent, REQUEST_PICK);
    }

    private void openZuHe() {
        // Tapping the section does nothing until the combination request has answered.
        if (zuHeDetail == null) {
            return;
        }
        // Members choose between the normal and the member price; others see the normal panel.
        Intent intent = new Intent(this, isMember() ? ZuHeCommodity2Activity.class : ZuHeCommodityActivity.class);
        intent.putExtra("CdInfo", zuHeDetail.getCdInfo());
        intent.putExtra("CdInfo2", (Serializable) zuHeGoods);
        intent.putExtra("zuHeDetailBean", zuHeDetail);
        intent.putExtra("hyList", (Serializable) vipLevels);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_left:
                finish();
                break;
            case R.id.iv_base_right:
            case R.id.rl_home: {
                // Home is reached in two ways: an event with Go_MainActivity_Home set is posted on
                // the default EventBus, and MainActivity is started. The event reaches only
                // subscribers registered when it is posted.
                MyEventBusModel bus = new MyEventBusModel();
                bus.Go_MainActivity_Home = true;
                EventBus.getDefault().post(bus);
                startActivity(new Intent(this, MainActivity.class));
                break;
            }
            case R.id.rl_phone:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE)));
                break;
            case R.id.rl_gwc:
            case R.id.rl_yuanjia:
            case R.id.rl_liji:
                // The cart, original-price and buy-now buttons all open the same normal-price
                // picker after the login check.
                if (checkLoginStatus(false)) {
                    openPicker("0");
                }
                break;
            case R.id.rl_huiyuan:
            case R.id.lienar_huiyuan:
                if (!checkLoginStatus(false)) {
                    break;
                }
                // Non-members get a toast and a new instance of this page for the membership
                // commodity; its empty name is replaced by the server's name once the detail
                // loads.
                if (isMember()) {
                    openPicker("1");
                } else {
                    ToastUtils.showHiddenIconToast(this, "会员权益不足，请购买会员");
                    Intent intent = new Intent(this, BrandCloudActivity.class);
                    intent.putExtra("commodityId", MEMBER_COMMODITY_ID);
                    intent.putExtra("commodityName", "");
                    startActivity(intent);
                }
                break;
            case R.id.linear_zuhe:
                if (checkLoginStatus(false)) {
                    openZuHe();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the cart-changed answer refreshes the badge; backing out or any other result leaves
        // it as it is.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_CART_CHANGED) {
            cartPresenter.queryCartNum(this, PreferenceUtils.getDeviceId(getApplicationContext()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        commodityPresenter.dispose();
        cartPresenter.dispose();
    }

    /**
     * 商品详情标签页：显示商品的图文详情（后台给出的 HTML 文本）
     */
    public static class DetailFragment extends Fragment {
        /**
         * Null until onCreateView runs; showText checks it, so HTML that arrives earlier waits in
         * detail.
         */
        private TextView detailView;
        /**
         * The last HTML handed in; onCreateView shows it again when the view is rebuilt.
         */
        private String detail;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ScrollView scrollView = new ScrollView(inflater.getContext());
            detailView = new TextView(inflater.getContext());
            // Converts 15 dp to pixels; at density 3.0 this gives 45 px, and the cast drops any
            // fraction.
            int padding = (int) (15 * inflater.getContext().getResources().getDisplayMetrics().density);
            detailView.setPadding(padding, padding, padding, padding);
            detailView.setTextColor(0xFF333333);
            scrollView.addView(detailView);
            // Shows HTML that arrived before the view existed, or the placeholder.
            showText();
            return scrollView;
        }

        void showDetail(String appDetail) {
            detail = appDetail;
            showText();
        }

        private void showText() {
            if (detailView == null) {
                return;
            }
            // Null or empty detail shows the placeholder; otherwise Html.fromHtml turns the tags
            // into styled text without an image getter, so img tags load no pictures.
            detailView.setText(TextUtils.isEmpty(detail) ? "暂无商品详情" : Html.fromHtml(detail));
        }
    }
}
