/*
 * Shows a paged list of credit ratings for the id passed in the launching intent, with
 * pull-to-refresh and load-more supplied by RefreshActivity. initData creates a
 * CreditRatingPresenter and requests page 1 with page size "10". loadData restarts at page 1, and
 * loadMoreData asks for the current pageIndex. One callback serves both: a fresh load replaces
 * ratingList and rebuilds the adapters, a load-more appends to it, and every success advances
 * pageIndex. The isLoadingMore flag, set by whichever method made the request, tells the callback
 * which case applies.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CreditRatingBean;
import com.braderex.chaapp.search.adapter.CreditRatingAdapter;
import com.braderex.chaapp.search.presenter.CreditRatingPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class TaxRateActivity extends RefreshActivity {

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;


    private CreditRatingPresenter presenter;
    private List<CreditRatingBean.RatingListBean> ratingList = new ArrayList<>();
    private CreditRatingBean creditRating;
    private CreditRatingAdapter ratingAdapter;
    /**
     * Read from the intent extra "id". It may remain empty or become null; initData sends it to
     * the presenter unchanged.
     */
    private String id = "";
    /**
     * Next page to request, starting at 1. After page 1 loads it is 2, so load-more asks for page
     * 2; loadData resets it to 1.
     */
    private Integer pageIndex = 1;
    /**
     * True only while a load-more request is pending; loadData clears it before requesting.
     */
    private boolean isLoadingMore;

    @Override

    public void initView() {
        super.initView();
        // Records an analytics event each time the view is set up.
        MobclickAgent.onEvent(this, "shuiwu_pingji_activity");
        setStatusBarTransparent1(toolbar);
        showLoading();
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = this.getIntent();
        if (intent == null) return;
        id = intent.getStringExtra("id");
        // Without an id, the draggable report button is not added. Its margins are converted from
        // dp to pixels with DensityUtil.dp2px.
        if (id == null) return;
        DraggableLogoButton.setMargins(0, 0, DensityUtil.dp2px(this, 8), DensityUtil.dp2px(this, 118));
        DraggableLogoButton.addToLayout(this, linear_errorimageview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaxRateActivity.this, PatentChangeErrorActivity.class);
                // The report screen receives fromType "3".
                intent.putExtra("fromType", "3");
                TaxRateActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        if (presenter != null) {
            isLoadingMore = false;
            mRecyclerView.refreshComplete(0);
            // Load-more does nothing until the first response has set creditRating. Refresh always
            // requests the first page again.
            pageIndex = 1;
            presenter.loadCreditRating(id, TaxRateActivity.this, pageIndex.toString(), "10");

        }
    }

    @Override
    protected void loadMoreData() {
        if (presenter != null) {
            if (creditRating == null) {
                return;
            }
            presenter.loadCreditRating(id, TaxRateActivity.this, pageIndex.toString(), "10");
            isLoadingMore = true;
        }
    }

    @Override
    public void initData() {
        presenter = new CreditRatingPresenter();
        // First request for page 1. The result callback is registered on the same presenter right
        // after.
        presenter.loadCreditRating(id, TaxRateActivity.this, pageIndex.toString(), "10");

        presenter.setCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                refreshComplete();
                hideLoadingDialog();
                // Setting creditRating is what lets loadMoreData proceed.
                creditRating = (CreditRatingBean) result;
                List<CreditRatingBean.RatingListBean> ratinglist = creditRating.list;
                if (isLoadingMore) {
                    // An empty page marks the end of the list; appended items are notified to the
                    // adapter.
                    if (creditRating.list.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        ratingList.addAll(creditRating.list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A fresh load clears and refills the same ratingList and wraps a new
                    // CreditRatingAdapter in an LRecyclerViewAdapter. The adapter field it assigns
                    // is the one the load-more branch notifies.
                    ratingList.clear();
                    ratingList.addAll(creditRating.list);
                    ratingAdapter = new CreditRatingAdapter(TaxRateActivity.this, ratingList);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(TaxRateActivity.this));
                    adapter = new LRecyclerViewAdapter(ratingAdapter);
                    mRecyclerView.setAdapter(adapter);
                }
                // Advances even on an empty page; for example, an empty page 3 moves pageIndex to
                // 4.
                pageIndex++;
            }


            @Override
            public void onError(int i, String s) {
                // On error, refreshComplete ends any pull-to-refresh or load-more indicator.
                refreshComplete();
                hideLoadingDialog();

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tax_rate;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }
}
