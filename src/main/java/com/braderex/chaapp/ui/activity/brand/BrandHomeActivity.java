/*
 * Shows a company's brand home page. It reads the company id, owner flag, certification status,
 * fallback name and source flag from the launching Intent, then sends three requests: shop info, a
 * combined brand bundle and one page of products. Three IDataCallBack handlers registered in
 * initData fill the contact block, the introduction, notice and honor sections, and the product
 * grid. Each section either shows its content or hides itself and reveals an empty view chosen by
 * ownerType. The share button turns llHome into a bitmap for a popup that shares it or, after
 * storage permission, writes it to a PNG and adds it to the gallery.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.ColorPalette;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BrandHomeAllBean;
import com.braderex.chaapp.bean.ProductItemBean;
import com.braderex.chaapp.bean.ShopInfoBean;
import com.braderex.chaapp.presenter.BrandPresenter;
import com.braderex.chaapp.presenter.product.ProductPresenter;
import com.braderex.chaapp.search.BaseRequestListener;
import com.braderex.chaapp.ui.adapter.ComPanyAdapterFive;
import com.braderex.chaapp.ui.adapter.ComPanyAdapterFour;
import com.braderex.chaapp.ui.adapter.ComPanyAdapterThree;
import com.braderex.chaapp.ui.view.SendCardPopuWindow;
import com.braderex.chaapp.util.BitmapUtil;
import com.braderex.chaapp.util.ClickFilter;
import com.braderex.chaapp.util.MyEventBusModel;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.UmengUtils;
import com.braderex.common.view.RoundImageView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 企业品牌主页
 */
public class BrandHomeActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolbar; // 顶栏
    @BindView(R.id.iv_share_image)
    ImageView ivShareImage; // 分享按钮
    /**
     * Root of the captured area: onViewClicked passes this layout to BitmapUtil.viewToBitmap and
     * uses the result as the shared or saved image, so views outside it are never part of that
     * image.
     */
    @BindView(R.id.ll_home)
    LinearLayout llHome; // 截屏View
    @BindView(R.id.tv_go_certification)
    TextView tvGoCertification; // 认证状态标识
    /**
     * Used in the shown code only as the anchor view for placing the share popup at the bottom of
     * the window.
     */
    @BindView(R.id.tv_disclaimer)
    TextView tvDisclaimer; // 免责声明
    // 公司信息
    @BindView(R.id.ll_company_info)
    LinearLayout lltCompanyInfo;
    /**
     * Receives the enterprise logo; when loading fails, tv_name is made visible with up to four
     * characters of the name on the default background.
     */
    @BindView(R.id.iv_cominfo_logo)
    public RoundImageView iv_cominfo_logo; // logo
    /**
     * Text badge used in place of the logo, shown both by the logo failure listener and by the
     * shop info error handler.
     */
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName; // 公司名
    @BindView(R.id.tv_company_phone)
    TextView tvCompanyPhone; // 电话
    @BindView(R.id.tv_company_email)
    TextView tvCompanyEmail; // 邮箱
    @BindView(R.id.tv_company_url)
    TextView tvCompanyUrl; // 网址
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress; // 地址
    @BindView(R.id.tv_read_num)
    TextView tvReadNum; // 浏览量
    // 品牌介绍
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.tv_one_details)
    TextView tvOneDetails; // 查看详情
    @BindView(R.id.tv_jieshao_content)
    TextView tvJieshaoContent; // 品牌介绍
    /**
     * Shown to the owner (ownerType 1) when the introduction has no content; llOneEmptyUser is the
     * variant shown to every other viewer.
     */
    @BindView(R.id.ll_one_empty)
    LinearLayout llOneEmpty; // 空
    @BindView(R.id.ll_one_empty_user)
    LinearLayout llOneEmptyUser; // 用户空
    // 品牌商品
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.tv_three_all)
    TextView tvThreeAll; // 全部商品
    @BindView(R.id.ll_three_empty)
    LinearLayout llThreeEmpty; // 空
    @BindView(R.id.ll_three_empty_user)
    LinearLayout llThreeEmptyUser; // 用户空
    @BindView(R.id.rl_recycle_view_three)
    RecyclerView rlRecycleViewThree; // 列表
    /**
     * Renders productList in a two-column grid; the adapter holds that same list object, so it is
     * cleared and refilled in place rather than replaced.
     */
    private ComPanyAdapterThree productAdapter;
    // 品牌公告
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    @BindView(R.id.tv_four_all)
    TextView tvFourAll; // 全部公告
    @BindView(R.id.ll_four_empty)
    LinearLayout llFourEmpty; // 空
    @BindView(R.id.ll_four_empty_user)
    LinearLayout llFourEmptyUser; // 用户空
    @BindView(R.id.rl_recycle_view_four)
    RecyclerView rlRecycleViewFour;
    private ComPanyAdapterFour newsAdapter;
    /**
     * Shared with newsAdapter and with the notice click handler, which reads items by position;
     * showBrandInfo refills it in place.
     */
    private List<BrandHomeAllBean.NOTICEBean.GongGaoBean> newsList = new ArrayList<>();
    // 企业荣誉
    @BindView(R.id.ll_five)
    LinearLayout llFive;
    @BindView(R.id.tv_five_all)
    TextView tvFiveAll;
    @BindView(R.id.ll_five_empty)
    LinearLayout llFiveEmpty;
    @BindView(R.id.ll_five_empty_user)
    LinearLayout llFiveEmptyUser;
    @BindView(R.id.rl_recycle_view_five)
    RecyclerView rlRecycleViewFive;
    private ComPanyAdapterFive honorAdapter;
    /**
     * Shared with honorAdapter and with the honor click handler, which reads url and title by
     * position; showBrandInfo refills it in place.
     */
    private List<BrandHomeAllBean.HONORBean.RongYuBean> honorList = new ArrayList<>();

    private BrandPresenter companyPresenter; // 企业接口
    private ProductPresenter productPresenter;
    /**
     * Backing list handed to productAdapter; the product click handler indexes into it, so its
     * contents must match what the adapter shows.
     */
    private List<ProductItemBean.ProductItem> productList = new ArrayList<>(); // 商品
    /**
     * Set only by a successful, non-null shop info response; showCompanyInfo does nothing while it
     * is still null.
     */
    private ShopInfoBean shopInfo; // 公司信息
    /**
     * Passed as the jieShaoBean extra by the details button; it stays null until a brand bundle
     * arrives, or if that bundle has no INFO part.
     */
    private BrandHomeAllBean.INFOBean brandInfo; // 品牌介绍
    // 企业id
    private String companyId = "";
    private String companyName = "";
    /**
     * Value 1 selects the owner empty views in the four showXEmpty methods; any other value
     * selects the visitor empty views.
     */
    private int ownerType; // 企业身份
    private int certStatus; // 企业认证状态
    /**
     * Applied with setBackgroundResource behind tv_name whenever the text badge is shown.
     */
    private int defaultBackground = ColorPalette.colors[0]; // 默认logo背景色
    private int sourceFlag; // 为1时关闭页面通知刷新企业状态
    // 请求参数
    private int pageIndex = 1;
    private int pageSize = 5;
    private int brandPageSize = 6;
    /**
     * None of these product filters is ever assigned, so each product request passes null for all
     * of them alongside companyId.
     */
    private Integer filterId = null;
    private String sortField = null;
    private String priceRange = null;
    private String brandId = null;
    private String searchKeyword = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_home;
    }

    @Override
    public void initView() {
        // Back navigation only finishes the activity; onDestroy then posts the refresh event when
        // sourceFlag is 1.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent it = getIntent();
        // Without an Intent the fields keep their defaults: empty id and name, and ownerType and
        // certStatus 0, so no certification label appears.
        if (it != null) {
            companyId = it.getStringExtra("companyId");
            ownerType = it.getIntExtra("owner", 0); // 企业身份 1自己
            certStatus = it.getIntExtra("status", 0); // 1认证审核中 2认证成功 4被禁
            companyName = it.getStringExtra("companyName"); // 企业名称，由上个界面传入，以免得不到数据时显示不出名称

            sourceFlag=it.getIntExtra("sourceFlag", 0);
            // Only statuses 1, 2 and 4 reveal the certification label. Status 0 and any other
            // value leave the label in its layout state.
            switch (certStatus) {
                case 0: // 未认证
                    break;
                case 1: // 审核中
                    tvGoCertification.setVisibility(View.VISIBLE);
                    tvGoCertification.setText("审核中");
                    break;
                case 2: // 已认证
                    tvGoCertification.setVisibility(View.VISIBLE);
                    tvGoCertification.setText("已认证");
                    break;
                case 4: // 被禁
                    tvGoCertification.setVisibility(View.VISIBLE);
                    tvGoCertification.setText("禁用");
                    break;
            }
        }
        companyPresenter = new BrandPresenter();
        productPresenter = new ProductPresenter();
        // 品牌商品
        rlRecycleViewThree.setLayoutManager(new GridLayoutManager(BrandHomeActivity.this, 2));
        productAdapter = new ComPanyAdapterThree(BrandHomeActivity.this, productList);
        rlRecycleViewThree.setAdapter(productAdapter);
        rlRecycleViewThree.setNestedScrollingEnabled(false);
        productAdapter.setOnItemClickListener(new ComPanyAdapterThree.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                // Opens the product detail page with the id of the tapped item taken from
                // productList.
                startActivity(new Intent(BrandHomeActivity.this, ProductDetailsActivity.class).putExtra("id", productList.get(pos).id));
            }
        });
        // 品牌公告
        rlRecycleViewFour.setLayoutManager(new LinearLayoutManager(BrandHomeActivity.this));
        newsAdapter = new ComPanyAdapterFour(BrandHomeActivity.this, newsList);
        rlRecycleViewFour.setAdapter(newsAdapter);
        rlRecycleViewFour.setNestedScrollingEnabled(false);
        newsAdapter.setOnItemClickListener(new ComPanyAdapterFour.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                startActivity(new Intent(BrandHomeActivity.this, CorporateNewsDetailsActivity.class).putExtra("id", newsList.get(pos).getId()));
            }
        });
        // 企业荣誉
        rlRecycleViewFive.setLayoutManager(new LinearLayoutManager(BrandHomeActivity.this, LinearLayoutManager.HORIZONTAL, false));
        honorAdapter = new ComPanyAdapterFive(BrandHomeActivity.this, honorList);
        rlRecycleViewFive.setAdapter(honorAdapter);
        rlRecycleViewFive.setNestedScrollingEnabled(false);
        honorAdapter.setOnItemClickListener(new ComPanyAdapterFive.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                startActivity(new Intent(BrandHomeActivity.this, HonorDetailActivity.class).putExtra("honorUrl", honorList.get(pos).getUrl()).putExtra("honorTitle", honorList.get(pos).getTitle()));
            }
        });
        // One loading dialog covers all three requests. Every success and error handler hides it,
        // so the first response to arrive dismisses it.
        showLoading();
        // BrandPresenter takes certStatus and the paging numbers as strings, while loadProductList
        // takes plain ints.
        companyPresenter.loadShopInfo(this, companyId, certStatus + "");
        companyPresenter.loadBrandHomeAll(this, companyId, pageIndex + "", pageSize + "");
        productPresenter.loadProductList(BrandHomeActivity.this, pageIndex, brandPageSize, priceRange, searchKeyword, filterId, sortField, brandId, companyId);
    }

    /**
     * Fills the contact block from shopInfo, passing each field through
     * TextFormatUtils.trimOrDash. It then picks the company name and loads the logo with a
     * listener that switches to the text badge on failure.
     */
    private void showCompanyInfo() {
        if (shopInfo != null) {
            // 联系方式
            tvCompanyPhone.setText(TextFormatUtils.trimOrDash(shopInfo.servicePhone));
            tvCompanyEmail.setText(TextFormatUtils.trimOrDash(shopInfo.email));
            tvCompanyUrl.setText(TextFormatUtils.trimOrDash(shopInfo.website));
            tvCompanyAddress.setText(TextFormatUtils.trimOrDash(shopInfo.address));
            tvReadNum.setText(TextFormatUtils.trimOrDash(shopInfo.pageViews));
            // 公司名
            String displayName = "";
            // The server name wins. The Intent name is the fallback, so a blank enterpriseName
            // still shows the name passed in by the previous page.
            if (!TextUtils.isEmpty(shopInfo.enterpriseName)) {
                displayName = shopInfo.enterpriseName;
                tvCompanyName.setText(shopInfo.enterpriseName);
            } else {
                displayName = companyName;
                tvCompanyName.setText(companyName);
            }
            // The badge text is the first four characters. A six-character name ABCDEF becomes
            // ABCD, a three-character name is kept whole, and a null or empty name becomes an
            // empty string.
            if (!TextUtils.isEmpty(displayName)) {
                if (displayName.length() > 4) {
                    displayName = displayName.substring(0, 4);
                }
            } else {
                displayName = "";
            }
            // Copied into an effectively final local so that the anonymous listener can read it.
            String finalDisplayName = displayName;
            // The listener reacts only to a failed load. Both callbacks return false, so Glide's
            // own handling of the result stays in place.
            ImageLoaderUtils.loadImageWithListener(this, shopInfo.enterpriseLogo, iv_cominfo_logo, R.mipmap.company_default3,
                    new BaseRequestListener(displayName) {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            tv_name.setVisibility(View.VISIBLE);
                            tv_name.setText(finalDisplayName);
                            tv_name.setBackgroundResource(defaultBackground);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    });
        }
    }

    @Override
    public void initData() {
        // Shop info callback: a non-null bean is stored and shown, while a null bean only hides
        // the loading dialog and leaves the contact block untouched.
        companyPresenter.setBrandHomeAllCallback(new IDataCallBack<ShopInfoBean>() {
            @Override
            public void onSuccess(ShopInfoBean bean) {
                handleShopInfo(bean);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On failure the page still shows the Intent name and a four-character badge,
                // truncated as in showCompanyInfo; the contact fields keep their layout text.
                hideLoadingDialog();
                tvCompanyName.setText(companyName); // 企业名称，由上个界面传入，以免得不到数据时显示不出名称
                String displayName = "";
                if (!TextUtils.isEmpty(companyName)) {
                    displayName = companyName;
                    if (displayName.length() > 4) {
                        displayName = displayName.substring(0, 4);
                    }
                }
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(displayName);
                tv_name.setBackgroundResource(defaultBackground);
            }

            private void handleShopInfo(ShopInfoBean bean) {
                hideLoadingDialog();
                if (bean != null) {
                    shopInfo = bean;
                    showCompanyInfo();
                }
            }
        });
        // Brand bundle callback: the data goes to showBrandInfo for the introduction, notice and
        // honor sections, and an error only toasts a non-empty message.
        companyPresenter.setBrandHomeAllCallback2(new IDataCallBack<BrandHomeAllBean>() {
            @Override
            public void onSuccess(BrandHomeAllBean data) {
                handleBrandHome(data);
            }

            @Override
            public void onError(int errorCode, String msg) {
                hideLoadingDialog();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showHiddenIconToast(BrandHomeActivity.this, msg);
                }
            }

            private void handleBrandHome(BrandHomeAllBean data) {
                hideLoadingDialog();
                if (data != null) {
                    showBrandInfo(data);
                }
            }
        });
        productPresenter.setProductListCallback(new IDataCallBack<ProductItemBean>() {
            @Override
            public void onSuccess(ProductItemBean bean) {
                handleProductList(bean);
            }

            @Override
            public void onError(int errorCode, String msg) {
                hideLoadingDialog();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showHiddenIconToast(BrandHomeActivity.this, msg);
                }
            }

            // The list is replaced only when the response carries a list. A null bean or null
            // list, like an empty list, hides the product section and shows the empty view for the
            // viewer's role.
            private void handleProductList(ProductItemBean bean) {
                hideLoadingDialog();
                if (bean != null && bean.list != null) {
                    productList.clear();
                    productList.addAll(bean.list);
                    productAdapter.notifyDataSetChanged();
                    if (productList.size() > 0) {
                        llThree.setVisibility(View.VISIBLE); // 显示商品栏目
                        llThreeEmpty.setVisibility(View.GONE);
                        llThreeEmptyUser.setVisibility(View.GONE);
                    } else {
                        showProductEmpty();
                    }
                } else {
                    showProductEmpty();
                }
            }
        });
    }

    /**
     * Each of the three parts is handled on its own, so a missing INFO, NOTICE or HONOR part
     * affects only its own section.
     */
    private void showBrandInfo(BrandHomeAllBean data) { // 品牌信息
        brandInfo = data.getINFO();
        if (brandInfo != null) {
            // Null or empty content counts as no introduction.
            if (!TextUtils.isEmpty(brandInfo.getContent())) {
                llOne.setVisibility(View.VISIBLE); // 显示品牌介绍栏目
                llOneEmpty.setVisibility(View.GONE);
                llOneEmptyUser.setVisibility(View.GONE);
                tvJieshaoContent.setText(brandInfo.getContent());
            } else {
                showIntroEmpty();
            }
        } else {
            showIntroEmpty();
        }
        BrandHomeAllBean.NOTICEBean noticeInfo = data.getNOTICE(); // 品牌公告
        if (noticeInfo != null) {
            // Visibility follows the server count, not the list size. The list is copied into the
            // adapter even when count is 0, and the section is then hidden.
            int count = noticeInfo.getCount();
            List<BrandHomeAllBean.NOTICEBean.GongGaoBean> list = noticeInfo.getList();
            newsList.clear();
            newsList.addAll(list);
            newsAdapter.notifyDataSetChanged();
            if (count > 0) {
                llFour.setVisibility(View.VISIBLE); // 显示品牌公告栏目
                llFourEmpty.setVisibility(View.GONE);
                llFourEmptyUser.setVisibility(View.GONE);
            } else {
                showNewsEmpty();
            }
        } else {
            showNewsEmpty();
        }
        BrandHomeAllBean.HONORBean honorInfo = data.getHONOR(); // 品牌荣誉
        if (honorInfo != null) {
            // Same rule as the notices: the honor list is always copied, and count alone decides
            // between the section and its empty view.
            int count = honorInfo.getCount();
            List<BrandHomeAllBean.HONORBean.RongYuBean> list = honorInfo.getList();
            honorList.clear();
            honorList.addAll(list);
            honorAdapter.notifyDataSetChanged();
            if (count > 0) {
                llFive.setVisibility(View.VISIBLE); // 显示品牌荣誉栏目
                llFiveEmpty.setVisibility(View.GONE);
                llFiveEmptyUser.setVisibility(View.GONE);
            } else {
                showHonorEmpty();
            }
        } else {
            showHonorEmpty();
        }
    }

    /**
     * Hides the product section and shows one of the two empty views: llThreeEmpty for the owner
     * (ownerType 1), llThreeEmptyUser otherwise. The intro, notice and honor methods below follow
     * the same pattern for their own sections.
     */
    private void showProductEmpty() {
        llThree.setVisibility(View.GONE);
        if (ownerType == 1) {
            llThreeEmpty.setVisibility(View.VISIBLE);
            llThreeEmptyUser.setVisibility(View.GONE);
        } else {
            llThreeEmpty.setVisibility(View.GONE);
            llThreeEmptyUser.setVisibility(View.VISIBLE);
        }
    }

    private void showIntroEmpty() {
        llOne.setVisibility(View.GONE);
        if (ownerType == 1) {
            llOneEmpty.setVisibility(View.VISIBLE);
            llOneEmptyUser.setVisibility(View.GONE);
        } else {
            llOneEmpty.setVisibility(View.GONE);
            llOneEmptyUser.setVisibility(View.VISIBLE);
        }
    }

    private void showNewsEmpty() {
        llFour.setVisibility(View.GONE);
        if (ownerType == 1) {
            llFourEmpty.setVisibility(View.VISIBLE);
            llFourEmptyUser.setVisibility(View.GONE);
        } else {
            llFourEmpty.setVisibility(View.GONE);
            llFourEmptyUser.setVisibility(View.VISIBLE);
        }
    }

    private void showHonorEmpty() {
        llFive.setVisibility(View.GONE);
        if (ownerType == 1) {
            llFiveEmpty.setVisibility(View.VISIBLE);
            llFiveEmptyUser.setVisibility(View.GONE);
        } else {
            llFiveEmpty.setVisibility(View.GONE);
            llFiveEmptyUser.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Three of the four navigation buttons pass companyId to the next page; the introduction
     * details button passes the brandInfo object instead.
     */
    @OnClick({R.id.iv_share_image, R.id.tv_five_all, R.id.tv_four_all, R.id.tv_one_details, R.id.tv_three_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share_image: // 分享
                // The bitmap is taken synchronously inside the click handler, and the loading
                // dialog is hidden again before the popup opens.
                if (ClickFilter.isClickAllowed()) {
                    showLoading();
                    Bitmap bitmap = BitmapUtil.viewToBitmap(llHome);
                    hideLoadingDialog();
                    showSharePopup(bitmap);
                }
                break;
            case R.id.tv_five_all: // 更多荣誉
                startActivity(new Intent(this, CompanyHonorActivity.class).putExtra("companyId", companyId));
                break;
            case R.id.tv_four_all: // 品牌公告
                startActivity(new Intent(BrandHomeActivity.this, CorporateNewsActivity.class).putExtra("companyId", companyId));
                break;
            case R.id.tv_one_details: // 品牌介绍
                // brandInfo can still be null here if the bundle has not arrived or had no INFO
                // part.
                startActivity(new Intent(BrandHomeActivity.this, CompanyIntroductionActivity.class).putExtra("jieShaoBean", brandInfo));
                break;
            case R.id.tv_three_all: // 品牌商品
                startActivity(new Intent(BrandHomeActivity.this, CommodityActivity.class).putExtra("companyId", companyId));
                break;
        }
    }

    /**
     * The popup sits at the bottom centre of the window, anchored through tvDisclaimer. Every
     * option uses the single bitmap captured when share was tapped.
     */
    private void showSharePopup(Bitmap bitmap) {
        final SendCardPopuWindow popu = new SendCardPopuWindow(BrandHomeActivity.this);
        popu.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popu.showAtLocation(tvDisclaimer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popu.setTitle("分享");
        popu.setReportOnclick(new SendCardPopuWindow.ReportOnclick() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_finish: // 取消
                        popu.dismiss();
                        break;
                    // UmengUtils.shareImage receives 0 from this option and 1 from the next, the
                    // only difference between the two share paths. With a null bitmap the popup
                    // closes and nothing is shared.
                    case R.id.ll_wei_xin: // 微信好友
                        popu.dismiss();
                        if (bitmap != null) {
                            UmengUtils.shareImage(BrandHomeActivity.this, bitmap, 0);
                        }
                        break;
                    case R.id.ll_pengyou_quan: // 微信朋友圈
                        popu.dismiss();
                        if (bitmap != null) {
                            UmengUtils.shareImage(BrandHomeActivity.this, bitmap, 1);
                        }
                        break;
                    case R.id.ll_down_image: // 保存到相册
                        // Saving is gated again by ClickFilter, and the popup closes before the
                        // permission request starts.
                        if (ClickFilter.isClickAllowed()) {
                            popu.dismiss();
                            requestSavePermission(bitmap);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Requests both storage permissions together. When they are granted, the loading dialog is
     * shown and the save runs; saveBitmapToFile hides the dialog after success or an exception.
     * When they are denied, the user only sees a toast asking to enable the permission.
     */
    private void requestSavePermission(final Bitmap bitmap) {
        AndPermission.with(this)
                .permission(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 存储卡权限
                        showLoading();
                        saveBitmapToFile(bitmap);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.showHiddenIconToast(activity, "请开启权限");
                    }
                })
                .start();
    }

    private void saveBitmapToFile(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                // mkdir creates only the last directory level, directly under the external storage
                // root.
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + "chaapp");
                if (!file.exists()) {
                    file.mkdir();
                }
                // The name is the current time in milliseconds plus .png, so saves made in
                // different milliseconds get different files, and the delete below runs only on a
                // same-millisecond repeat.
                final String fileName = System.currentTimeMillis() + ".png";
                File imgFile = new File(file, fileName);
                try {
                    // 如果图片存在，则删除
                    if (imgFile.exists()) {
                        imgFile.delete();
                    }
                    // An IOException here is only logged. The stream below still tries to open the
                    // file and, if it cannot, control falls into the outer catch.
                    imgFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FileOutputStream fos = new FileOutputStream(imgFile);
                // Writes the PNG at quality 100; for the lossless PNG format that quality value
                // has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();

                // 其次把文件插入到系统图库
                MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                        imgFile.getAbsolutePath(), fileName, null);

                // 最后通知图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imgFile));
                // The scanner broadcast for the file follows the MediaStore insert. The success
                // toast appears only after both steps finish without an exception.
                activity.sendBroadcast(intent);
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(activity, "图片保存成功");
            } catch (Exception e) {
                // Any failure in creating, writing, inserting or broadcasting ends here: it is
                // logged and the dialog is hidden, with no message to the user.
                e.printStackTrace();
                hideLoadingDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // When the page was launched with sourceFlag 1, leaving it by any route posts a
        // MyEventBusModel with Refresh_Company_Status set to true on the default EventBus.
        if(sourceFlag==1){
            MyEventBusModel myEventBusModel = new MyEventBusModel();
            myEventBusModel.Refresh_Company_Status = true;
            EventBus.getDefault().post(myEventBusModel);
        }
        super.onDestroy();
    }
}
