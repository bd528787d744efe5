/*
 * Lists a company's business lines ten per page, loaded through
 * CompanyInfoPresenter.loadCompanyBusiness for the intent's "id" extra. Paging follows the same
 * flow as the core personnel screen. initData registers the callback and asks for page 1, refresh
 * resets to page 1, and load-more uses pageIndex. The isLoadingMore flag tells the callback
 * whether to rebuild the list or extend it. Unlike the personnel screen, initView shows no loading
 * view, and an error never changes the empty view.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CompanyBusinessEntity;
import com.braderex.chaapp.search.adapter.CompanyBusinessAdapter;
import com.braderex.chaapp.search.presenter.CompanyInfoPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CorporateBusinessActivity extends RefreshActivity implements View.OnClickListener {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    private String companyId;
    private CompanyInfoPresenter presenter;

    private CompanyBusinessAdapter businessAdapter;
    //分页的管理者
    private boolean isLoadingMore = false;
    //当前页码
    private Integer pageIndex = 1;
    /**
     * Last response received; the load-more branch reads its list.
     */
    private CompanyBusinessEntity businessEntity;
    /**
     * Rows shown by CompanyBusinessAdapter. It is replaced on first-page loads and extended on
     * later ones.
     */
    private List<CompanyBusinessEntity.Business> businesses = new ArrayList<>();

    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;

    @Override
    public void initView() {
        super.initView();
        setStatusBarTransparent1(toolBar);

        toolBar.setOnClickListener(this);

        // The right and bottom margins, 8dp and 118dp, are converted to pixels for the current
        // density.
        DraggableLogoButton.setMargins(0,0, DensityUtil.dp2px(this,8.0F),DensityUtil.dp2px(this,118.0F));
        DraggableLogoButton.addToLayout(this, linear_errorimageview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到纠错页面
                Intent intent = new Intent(CorporateBusinessActivity.this, PatentChangeErrorActivity.class);
                // fromType "3" matches the value the personnel screen sends to the same
                // error-correction activity.
                intent.putExtra("fromType", "3");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        showLoading();
        if (presenter != null) {
            isLoadingMore = false;
            // Refresh starts paging over, so the reply is treated as a first page and rebuilds the
            // adapter.
            pageIndex = 1;
            presenter.loadCompanyBusiness(companyId, pageIndex.toString(), "10", getApplicationContext());
        }
    }

    /**
     * 加载更多数据
     */
    @Override
    protected void loadMoreData() {
        if (presenter != null) {
            isLoadingMore = true;
            // pageIndex already names the next page; for example, after the first reply it is 2.
            presenter.loadCompanyBusiness(companyId, pageIndex.toString(), "10", getApplicationContext());
        }
    }

    @Override
    public void initData() {

        MobclickAgent.onEvent(getApplicationContext(), "gongsiyewu");




        // Reading extras this way requires the launching intent to carry a bundle with the "id"
        // company id.
        companyId = getIntent().getExtras().getString("id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter = new CompanyInfoPresenter();
        presenter.setCompanyBusinessCallback(new IDataCallBack() {


            @Override
            public void onSuccess(Object o) {
                bindBusinessData((CompanyBusinessEntity) o);
            }

            @Override
            public void onError(int code, String msg) {
                // An error only stops the refresh and loading indicators, and the list and empty
                // view stay as they were.
                refreshComplete();
                hideLoadingDialog();
            }

            public void bindBusinessData(final CompanyBusinessEntity entity) {
                refreshComplete();
                hideLoadingDialog();
                businessEntity = entity;
                // The empty view is only updated for first-page replies, so a later empty page
                // leaves it hidden.
                if (!isLoadingMore) {
                    if (entity == null || entity.list == null || entity.list.size() == 0) {
                        linearEmpty.setVisibility(View.VISIBLE);
                    } else {
                        linearEmpty.setVisibility(View.GONE);
                    }
                }
                if (isLoadingMore) {//加载更多
                    // When a later page has no rows, setNoMore stops further load-more requests;
                    // otherwise its rows are appended.
                    if (businessEntity.list.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        businesses.addAll(businessEntity.list);
                    }
                } else {//第一次初始化
                    businesses.clear();
                    if (businessEntity != null && businessEntity.list != null) {
                        businesses.addAll(businessEntity.list);
                    }
                    // Each first-page load builds a new adapter over the same businesses list.
                    businessAdapter = new CompanyBusinessAdapter(getApplicationContext(), businesses);
                    adapter = new LRecyclerViewAdapter(businessAdapter);
                    mRecyclerView.setAdapter(adapter);
                }
                // After the first reply this is 2, so the next load-more asks for page "2".
                pageIndex++;
            }

        });
        // Page "1" is passed as a literal. pageIndex also starts at 1, so after the callback's
        // increment it still names page 2.
        presenter.loadCompanyBusiness(companyId, "1", "10", getApplicationContext());
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // presenter is set in initData, which has to run before the activity is destroyed.
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_bar:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_corporatebusiness;
    }
}
