/*
 * Shows a paged list of a company's investments, ten per page, on top of RefreshActivity, whose
 * loadData and loadMoreData hooks handle refresh and load-more and which supplies mRecyclerView
 * and adapter. The company id comes from the "id" extra read in initData, where the presenter is
 * also created and its callback set before the first page is requested. One callback serves both
 * request kinds: the isLoadingMore flag, set just before each request, decides whether a response
 * rebuilds the list or is appended to it, and page moves forward after every successful response.
 * A draggable button opens the error report screen.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.InvestmentEntity;
import com.braderex.chaapp.search.adapter.InvestmentAdapter;
import com.braderex.chaapp.search.presenter.CompanyInfoPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 去投资
 */
public class ToInvestActivity extends RefreshActivity implements View.OnClickListener {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;
    private String companyId;
    private List<InvestmentEntity.Investment> investments = new ArrayList<InvestmentEntity.Investment>();
    private CompanyInfoPresenter presenter;
    private InvestmentEntity investmentEntity;
    /**
     * Number of the next page to request: it starts at 1, is reset to 1 by loadData and is
     * increased after each successful response, even an empty one. Example: the first load asks
     * for 1 and leaves 2, and one load-more asks for 2 and leaves 3.
     */
    private Integer page = 1;
    /**
     * Tells the shared callback whether the response answers a load-more (append) or a first load
     * or refresh (replace).
     */
    private boolean isLoadingMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tolnvest;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }
    @Override
    public void initView(){
        super.initView();
        setStatusBarTransparent1(toolBar);
        showLoading();
        toolBar.setOnClickListener(this);
        // Sets the button margins, 8dp right and 118dp bottom, before the button is added to the
        // error layout.
        DraggableLogoButton.setMargins(0, 0, DensityUtil.dpToPx(this,8), DensityUtil.dpToPx(this,118));
        DraggableLogoButton.addToLayout(this, linear_errorimageview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ToInvestActivity.this, PatentChangeErrorActivity.class);
                // The error report screen receives fromType "3".
                intent.putExtra("fromType", "3");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        showLoading();
        // loadData can be called before initData has created the presenter; in that case nothing
        // is requested.
        if (presenter != null) {
            isLoadingMore = false;
            page=1;
            presenter.loadCompanyInvestment(companyId,page.toString(),"10",getApplicationContext());
        }
    }

    @Override
    protected void loadMoreData() {
        if (presenter != null) {
            isLoadingMore = true;
            presenter.loadCompanyInvestment(companyId,page.toString(),"10",getApplicationContext());
        }
    }
    @Override
    public void initData(){
        // Requires the starting intent to carry extras; without them getExtras() returns null and
        // this line throws.
        companyId = getIntent().getExtras().getString("id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter=new CompanyInfoPresenter();
        presenter.setInvestmentCallback(new IDataCallBack<InvestmentEntity>() {
            @Override
            public void onSuccess(InvestmentEntity entity) {
                refreshComplete();
                hideLoadingDialog();
                investmentEntity=entity;
                // The empty view is decided only for a first load or refresh; an empty load-more
                // result leaves it unchanged.
                if (!isLoadingMore&&(entity == null || entity.list == null || entity.list.size() == 0)) {
                    linearEmpty.setVisibility(View.VISIBLE);
                } else if (!isLoadingMore) {
                    linearEmpty.setVisibility(View.GONE);
                }
                if (isLoadingMore) {
                    if (entity == null || entity.list == null || entity.list.size() == 0) {
                        // An empty load-more page marks the list as having no more items, which
                        // stops further load-more requests.
                        mRecyclerView.setNoMore(true);
                    }else {
                        investments.addAll(investmentEntity.list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A first load or refresh clears the list and builds a new adapter and
                    // LRecyclerViewAdapter wrapper around it each time.
                    investments.clear();
                    if (investmentEntity != null && investmentEntity.list != null) {
                        investments.addAll(investmentEntity.list);
                    }
                    InvestmentAdapter investmentAdapter = new InvestmentAdapter(getApplicationContext(), investments);
                    adapter = new LRecyclerViewAdapter(investmentAdapter);
                    mRecyclerView.setAdapter(adapter);
                }
                // Increased on every successful response, so the next load-more asks for the
                // following page.
                page++;
            }

            @Override
            public void onError(int statusCode, String errorMsg) {
                refreshComplete();
                hideLoadingDialog();
                // On error page is left unchanged, so a retry asks for the same page again.
                linearEmpty.setVisibility(View.VISIBLE);
            }
        });
        // The first request runs with page 1 and isLoadingMore false, so its response goes through
        // the replace path.
        presenter.loadCompanyInvestment(companyId,page.toString(),"10",getApplicationContext());


    }

    @Override
    protected void onDestroy() {
        presenter.dispose();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // Only the toolbar is registered with this listener; a tap on it closes the screen.
        switch (v.getId()) {
            case R.id.tool_bar:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
