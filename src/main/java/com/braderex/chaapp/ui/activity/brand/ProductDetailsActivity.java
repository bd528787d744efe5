/*
 * Shows one product, chosen by the "id" extra, under a collapsing header with two tabbed
 * fragments, and routes the user on to brand screens. initView builds the pager and starts the
 * product load, and initData registers the callbacks that receive results. A details response
 * fills the header views and both fragments, and stores enterpriseId and enterpriseName for later.
 * Tapping the homepage entry shows a loading dialog and asks EnterprisePresenter for the merchant.
 * The merchant result's status, the login check, the VIP level and ownership decide which activity
 * opens.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.MainActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PinPaiBean;
import com.braderex.chaapp.bean.ProductDetailsBean;
import com.braderex.chaapp.listener.AppBarStateChangeListener;
import com.braderex.chaapp.presenter.BrandPresenter;
import com.braderex.chaapp.search.presenter.EnterprisePresenter;
import com.braderex.chaapp.ui.activity.brand.fragment.CommonProblemFragment;
import com.braderex.chaapp.ui.activity.brand.fragment.ProductDetailsFragment;
import com.braderex.chaapp.util.MyEventBusModel;
import com.braderex.common.TabPagerAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.MaterialTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情
 */
public class ProductDetailsActivity extends BaseActivity {


    @BindView(R.id.tab_bottom_layout)
    MaterialTabLayout tabBottomLayout;
    @BindView(R.id.appBarlayout)
    AppBarLayout appBarlayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_base_left)
    ImageView ivBaseLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R.id.rl_go_homepage)
    RelativeLayout rlGoHomepage;
    @BindView(R.id.iv_brand_product)
    ImageView ivBrandProduct;

    /**
     * Holds the last non-null details response; it stays null until one arrives.
     */
    private ProductDetailsBean productDetails;
    private ProductDetailsFragment productDetailsFragment;
    private CommonProblemFragment commonProblemFragment;
    private String[] tabTitles = {"商品详情", "常见问题"};
    /**
     * Loads the product details; the callback set in initData receives them.
     */
    BrandPresenter productPresenter = new BrandPresenter();
    /**
     * Looks up the merchant for enterpriseId when the homepage entry is tapped.
     */
    private EnterprisePresenter brandPresenter = new EnterprisePresenter();
    private String productId = "";
    /**
     * These stay empty until a details response supplies them. An empty enterpriseId makes the
     * merchant success callback return without opening anything.
     */
    private String enterpriseId = "";
    private String enterpriseName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_details;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Null if the extra is missing, and then passed unchanged to loadProductDetails.
        productId = getIntent().getStringExtra("id");
        initAppBarListener();
        productDetailsFragment = ProductDetailsFragment.newInstance();
        commonProblemFragment = CommonProblemFragment.newInstance();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(productDetailsFragment);
        fragments.add(commonProblemFragment);

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(fragments, Arrays.asList(tabTitles), getSupportFragmentManager());
        viewPager.setAdapter(tabPagerAdapter);
        // Keeping tabTitles.length (2) pages offscreen means neither fragment is torn down when
        // the other tab is shown. Both are then still held when the details callback calls
        // showDetails and showAnswers.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabBottomLayout.setupWithViewPager(viewPager);
        // setupWithViewPager is called twice; this second call also sets indicator width, white
        // indicator colour and the tab click handler.
        tabBottomLayout.setupWithViewPager(viewPager).setIndicatorWidth(60)
                .setIndicatorColor(Color.WHITE)
                .setAdapter(viewPager.getAdapter())
                .setOnTabSelectedListener(new MaterialTabLayout.MaterialTabSelectedListener() {
                    @Override
                    public void onTabSelected(MaterialTabLayout.Tab tab, boolean isClick) {
                        // Passing false switches off the page scroll animation when a tab is
                        // picked.
                        viewPager.setCurrentItem(tab.getPosition(), false);
                    }
                });
        productPresenter.loadProductDetails(this, productId);
    }

    private void initAppBarListener() {
        // Swaps the large back icon for the toolbar as the header collapses. Expanded shows only
        // ivBaseLeft, collapsed shows only the toolbar, and any in-between state also shows the
        // toolbar.
        appBarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    ivBaseLeft.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //收缩状态
                    toolbar.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the icon's layout space while collapsed. The in-between
                    // branch uses GONE and gives that space up.
                    ivBaseLeft.setVisibility(View.INVISIBLE);
                } else {
                    //中间状态
                    toolbar.setVisibility(View.VISIBLE);
                    ivBaseLeft.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        // A null bean leaves the screen as it was. Otherwise the bean is cached, the enterprise id
        // and name are kept for the merchant lookup, the header is filled, and the same bean goes
        // to both fragments.
        productPresenter.setProductDetailsCallback(new IDataCallBack<ProductDetailsBean>() {
            @Override
            public void onSuccess(ProductDetailsBean productDetailsBean) {
                if (productDetailsBean != null) {
                    productDetails = productDetailsBean;
                    enterpriseId = productDetails.getEnterpriseId();
                    enterpriseName = productDetails.getEnterpriseName();
                    tvTitle.setText(productDetails.getGoodsName());
                    tvIntroduction.setText(productDetails.getGoodsDescrip());
                    // One drawable serves both as the placeholder while loading and as the
                    // fallback on error.
                    ImageLoaderUtils.loadImageWithPlaceholderAndError(ProductDetailsActivity.this, productDetails.getAppImag(), ivBrandProduct, R.mipmap.icon_product_details_big, R.mipmap.icon_product_details_big);
                    productDetailsFragment.showDetails(productDetails);
                    commonProblemFragment.showAnswers(productDetails);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Errors only show the server message; views keep whatever they displayed before.
                ToastUtils.showHiddenIconToast(ProductDetailsActivity.this, message);
            }
        });

        // Routes by pinPaiBean.getStatus(). For 1, a VIP level of -1 or getOwner() other than 1
        // opens BrandAdjustmentActivity with bindCode 0, and otherwise BrandHomeActivity opens.
        // For 2, BrandHomeActivity always opens. For 3, checkLoginStatus(false) must be true, then
        // isBind() picks bindCode 1 or SubmitInformationActivity. For 4, the adjustment screen
        // opens with bindCode 0. Any other status opens nothing.
        brandPresenter.setMerchantCallback(new IDataCallBack<PinPaiBean>() {
            @Override
            public void onSuccess(PinPaiBean pinPaiBean) {
                // The dialog is hidden before the early returns, so the one shown in onViewClicked
                // goes away whatever the outcome.
                hideLoadingDialog();
                if (pinPaiBean == null) {
                    return;
                }
                // The homepage tap can come before the details response, leaving enterpriseId
                // empty; nothing opens in that case.
                if (TextUtils.isEmpty(enterpriseId)) {
                    return;
                }
                switch (pinPaiBean.getStatus()) {
                    case 1:
                        if (PreferenceUtils.getVipLevel(ProductDetailsActivity.this) == -1) {
                            startActivity(new Intent(ProductDetailsActivity.this, BrandAdjustmentActivity.class)
                                    .putExtra("bindCode", 0));
                        } else {
                            if (pinPaiBean.getOwner() == 1) {
                                // BrandHomeActivity receives the stored enterprise id and name
                                // together with the merchant's own owner and status values.
                                startActivity(new Intent(ProductDetailsActivity.this, BrandHomeActivity.class)
                                        .putExtra("companyId", enterpriseId)
                                        .putExtra("owner", pinPaiBean.getOwner())
                                        .putExtra("status", pinPaiBean.getStatus())
                                        .putExtra("companyName", enterpriseName));
                            } else {
                                startActivity(new Intent(ProductDetailsActivity.this, BrandAdjustmentActivity.class)
                                        .putExtra("bindCode", 0));
                            }
                        }
                        break;
                    case 2:
                        startActivity(new Intent(ProductDetailsActivity.this, BrandHomeActivity.class)
                                .putExtra("companyId", enterpriseId)
                                .putExtra("owner", pinPaiBean.getOwner())
                                .putExtra("status", pinPaiBean.getStatus())
                                .putExtra("companyName", enterpriseName));
                        break;
                    case 3:
                        // Nothing opens when checkLoginStatus(false) returns false.
                        if (checkLoginStatus(false)) {
                            if (pinPaiBean.isBind()) {
                                startActivity(new Intent(ProductDetailsActivity.this, BrandAdjustmentActivity.class)
                                        .putExtra("bindCode", 1));
                            } else {
                                startActivity(new Intent(ProductDetailsActivity.this, SubmitInformationActivity.class)
                                        .putExtra("companyId", enterpriseId)
                                        .putExtra("companyName", enterpriseName));
                            }
                        }
                        break;
                    case 4:
                        startActivity(new Intent(ProductDetailsActivity.this, BrandAdjustmentActivity.class)
                                .putExtra("bindCode", 0));
                        break;
                }
            }

            // Two exact server messages are treated as routing signals rather than failures. The
            // first opens BrandAdjustmentActivity with bindCode 1. The second opens
            // SubmitInformationActivity behind the same login check as status 3. Any other message
            // is shown as a toast. Matching uses exact text, so a reworded message falls through
            // to the toast.
            @Override
            public void onError(int code, String message) {
                hideLoadingDialog();
                if ("已绑定其他企业".equals(message)) {
                    startActivity(new Intent(ProductDetailsActivity.this, BrandAdjustmentActivity.class)
                            .putExtra("bindCode", 1));
                } else if ("商家未提交入驻资料".equals(message)) {
                    if (checkLoginStatus(false)) {
                        startActivity(new Intent(ProductDetailsActivity.this, SubmitInformationActivity.class)
                                .putExtra("companyId", enterpriseId)
                                .putExtra("companyName", enterpriseName));
                    }
                } else {
                    ToastUtils.showHiddenIconToast(ProductDetailsActivity.this, message);
                }

            }
        });
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }


    @OnClick({R.id.iv_base_left, R.id.rl_home, R.id.rl_go_homepage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_base_left:
                finish();
                break;
            case R.id.rl_home:
                // The flag is posted on the default EventBus before MainActivity starts, so
                // subscribers to MyEventBusModel receive it.
                MyEventBusModel bus = new MyEventBusModel();
                bus.Go_MainActivity_Home = true;
                EventBus.getDefault().post(bus);
                startActivity(new Intent(ProductDetailsActivity.this, MainActivity.class));
                break;
            case R.id.rl_go_homepage:
                // Whichever merchant callback runs, success or error, hides this dialog.
                showLoading();
                // If details have not loaded yet, enterpriseId is still empty and the success
                // callback returns without opening anything.
                brandPresenter.loadMerchant(this, enterpriseId);
                break;
        }

    }
}
