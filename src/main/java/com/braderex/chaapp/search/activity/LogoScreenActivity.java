/*
 * Shows the paged trademark list of the company passed as a serialized CompanyDetailInfoBean in
 * the "companyinfo" extra. initData builds the SearchDataPresenter and its callback, and asks for
 * page 1 of 10 when the company and its enterprise are present. loadData restarts at page 1 and
 * loadMoreData asks for pageIndex. Every success reaches onBrandListLoaded, which uses
 * isLoadingMore to append to brandList or to replace it and install new adapters, shows the empty
 * layout when there is nothing to list, and advances pageIndex. Tapping a row opens
 * LogoDetailInfoActivity for that brand.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CompanyDetailInfoBean;
import com.braderex.chaapp.search.adapter.LogoScreenAdapter;
import com.braderex.chaapp.search.presenter.SearchDataPresenter;
import com.braderex.chaapp.ui.activity.LogoDetailInfoActivity;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.bean.BrandInfoEntity;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class LogoScreenActivity extends RefreshActivity {

    private LogoScreenAdapter brandAdapter;

    private CompanyDetailInfoBean companyInfo;

    private SearchDataPresenter brandPresenter;

    @BindView(R.id.linear_listview)
    public LinearLayout linearListview;
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.tradelogo_tv_num)
    public TextView tradelogoTvNum;
    @BindView(R.id.text_1)
    public TextView text_1;
    @BindView(R.id.linear_empty)
    public LinearLayout linearEmpty;
    /**
     * 45 category labels, handed unchanged to each new LogoScreenAdapter together with the
     * presenter.
     */
    public String[] categories = new String[]{"化工原料试剂", "颜料涂料", "日化用品", "工业油脂燃料", "医药制品", "金属材料器具",
            "机械设备", "手动机械", "软件产品、科学仪器", "医疗器械", "家用电器", "交通工具", "军火烟花",
            "珠宝钟表", "乐器", "书刊、办公用品", "绝缘材料", "皮革、雨伞", "非金属建材", "家具、非金属工艺品",
            "厨房器皿洁具", "袋篷绳网", "纺织用纱、线", "布料床上用品", "服装鞋帽", "服饰用品", "地毯挂毯",
            "玩具、体育用品", "肉、蛋、奶、食用油", "糖、茶、糕点、调味品", "新鲜蔬果", "饮料啤酒", "酒", "烟草烟具",
            "广告、销售、商业服务", "保险、金融、不动产服务", "安装修理、建筑装潢服务", "电讯、通信服务",
            "旅游、物流服务", "材料加工", "教育、娱乐服务", "科研服务", "餐饮、住宿服务", "医疗、园艺服务", "社交、法律服务"};

    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;
    /**
     * Raised by one after every successful response, including empty ones; reset to 1 only by
     * loadData, and only when a company is present.
     */
    private Integer pageIndex = 1;// 页码，与网络交互的时候是这个数字
    /**
     * Shared with each LogoScreenAdapter; refreshes clear and refill this same instance.
     */
    private List<BrandInfoEntity.BrandInfo> brandList = new ArrayList<>();
    /**
     * Read by the callback to choose between appending (true) and replacing (false).
     */
    private boolean isLoadingMore;


    @Override
    public void initData() {
        //友盟统计
        MobclickAgent.onEvent(getApplicationContext(), "shagnbiaoxinxi");

        // Without this extra, or without its enterprise, no request is ever sent: the load at the
        // end of initData is skipped, and both loadData and loadMoreData return early.
        companyInfo = (CompanyDetailInfoBean) getIntent().getSerializableExtra("companyinfo");
        brandPresenter = new SearchDataPresenter();
        brandPresenter.setBrandCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                // This local shadows the brandList field only inside onSuccess; onError and
                // onBrandListLoaded use the field.
                BrandInfoEntity brandList = (BrandInfoEntity) object;
                onBrandListLoaded(brandList);
            }

            @Override
            public void onError(int error, String message) {
                refreshComplete();
                hideLoadingDialog();
                if (brandList.isEmpty()) {
                    linearEmpty.setVisibility(View.VISIBLE);
                    linearListview.setVisibility(View.GONE);
                }

            }

            // Declared on the anonymous callback, not on the activity, and called only from
            // onSuccess.
            public void onBrandListLoaded(BrandInfoEntity data) {
                refreshComplete();
                hideLoadingDialog();
                // An empty page shows the empty layout only on refresh; an empty load-more page
                // just ends paging below.
                if (data == null || data.getList().size() == 0) {
                    if (!isLoadingMore) {
                        linearEmpty.setVisibility(View.VISIBLE);
                        linearListview.setVisibility(View.GONE);
                    }
                }
                if (data == null) {
                    return;
                }
                // Unlike the check above, a total count of 0 shows the empty layout even on
                // load-more. For example, count 12 with an empty list on load-more keeps the list
                // and calls setNoMore, while count 0 hides the list.
                if (data.getCount() == 0) {
                    linearEmpty.setVisibility(View.VISIBLE);
                    linearListview.setVisibility(View.GONE);

                }
                if (isLoadingMore) {
                    if ((data.getList().size() == 0)) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        brandList.addAll(data.getList());
                    }
                    // Notifies even when nothing was added.
                    adapter.notifyDataSetChanged();
                } else {
                    brandList.clear();
                    brandList.addAll(data.getList());
                    brandAdapter = new LogoScreenAdapter(LogoScreenActivity.this, brandList, brandPresenter, categories);
                    adapter = new LRecyclerViewAdapter(brandAdapter);
                    mRecyclerView.setAdapter(adapter);
                    // Shows the server's total count, not the number of rows loaded so far.
                    tradelogoTvNum.setText(data.getCount() + "");
                    // 查看商标
                    brandAdapter.setClickListener(new LogoScreenAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BrandInfoEntity.BrandInfo brandInfo, int position) {
                            // 跳转到LogoDetailInfoActivity
                            Intent intent = new Intent(LogoScreenActivity.this, LogoDetailInfoActivity.class);
                            // position indexes the brandList field, the same list the adapter
                            // displays.
                            intent.putExtra("id", brandList.get(position).getId());
                            intent.putExtra("type", "1");
                            intent.putExtra("brandName", brandList.get(position).getBrandName());
                            intent.putExtra("postion", position);//记录位置
                            // Started with request code 1, and the row position travels in the
                            // "postion" extra.
                            startActivityForResult(intent, 1);

                        }
                    });
                }
                // Reached only for non-null data, so after a null response the same page is
                // requested again.
                pageIndex++;

            }

        });
        if (companyInfo != null && companyInfo.getEnterprise() != null)
            brandPresenter.loadBrandPage(companyInfo.getEnterprise().id, pageIndex.toString(), "10", this);
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBarTransparent1(toolbar);
        text_1.setText("暂无商标");
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogoScreenActivity.this.finish();
            }
        });
        showLoading();
        // The layout manager is set once here; each refresh only swaps the adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // 设置悬浮窗按钮的margin属性
        DraggableLogoButton.setMargins(0, 0,
                DensityUtil.dp2px(this, 8.0F),
                DensityUtil.dp2px(this, 118.0F));
        // 添加悬浮窗按钮到根路布局
        DraggableLogoButton.addToLayout(this, linear_errorimageview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击事件
                Intent intent = new Intent(LogoScreenActivity.this, PatentChangeErrorActivity.class);
                // Tags the error report with "1"; LawSuitActivity sends "3".
                intent.putExtra("fromType", "1");
                LogoScreenActivity.this.startActivity(intent);
            }
        });
    }


    @Override
    protected void loadData() {
        if (brandPresenter != null) {
            isLoadingMore = false;
            // Runs even when the company check below returns, and in that case pageIndex is left
            // unchanged.
            mRecyclerView.refreshComplete(0);
            if (companyInfo == null || companyInfo.getEnterprise() == null) {
                return;
            }
            pageIndex = 1;
            brandPresenter.loadBrandPage(companyInfo.getEnterprise().id, pageIndex + "", "10", this);
        }
    }

    @Override
    protected void loadMoreData() {
        if (brandPresenter != null) {
            if (companyInfo == null || companyInfo.getEnterprise() == null) {
                return;
            }
            brandPresenter.loadBrandPage(companyInfo.getEnterprise().id, pageIndex + "", "10", this);
            // Set after the request call; the callback reads it when the response arrives.
            isLoadingMore = true;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded in case initData never created the presenter.
        if (null != brandPresenter) brandPresenter.dispose();


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoscreen;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }
}
