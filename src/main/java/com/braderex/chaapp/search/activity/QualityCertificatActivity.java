/*
 * Shows a company's qualification list in a pull-to-refresh RecyclerView, fetched ten items per
 * page through QualificationPresenter. initView reads the company id from the launching intent and
 * sets up the toolbar. initData creates the presenter, sends the first request and registers the
 * callback that fills the list. loadData and loadMoreData reuse that presenter. The shared fields
 * isLoadingMore and pageIndex tell the callback whether to replace or append, and which page to
 * ask for next.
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
import com.braderex.chaapp.bean.QualificationBean;
import com.braderex.chaapp.search.adapter.QualificationAdapter;
import com.braderex.chaapp.search.presenter.QualificationPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资质认证
 *
 * 描述：采用主动请求主界面数据方式，
 * 获取所有认证列表
 */

public class QualityCertificatActivity extends RefreshActivity {

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    /**
     * Holds the intent's "id" extra and is sent with every request; it becomes null when the extra
     * is absent.
     */
    private String companyId = ""; // 当前请求参数的id

    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;
    private QualificationAdapter qualificationAdapter;
    private QualificationBean qualificationBean;
    private QualificationPresenter presenter;
    /**
     * Set by loadMoreData and cleared by loadData; the callback reads it to choose between
     * appending to the list and replacing it.
     */
    private boolean isLoadingMore;
    /**
     * Next page number to request, starting at 1.
     */
    private Integer pageIndex = 1;

    /**
     * Backing list shared with the adapter; it is cleared and refilled on refresh and extended on
     * load-more.
     */
    private List<QualificationBean.QualificationListBean> qualifications = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        MobclickAgent.onEvent(this, "zizhirenzheng_activity");
        // 使状态栏透明
        setStatusBarTransparent1(toolbar);
        showLoading();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // When there is no intent or no id extra the method returns here, so the draggable logo
        // button below is not added.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        companyId = intent.getStringExtra("id");
        if (companyId == null) {
            return;
        }

        // The last two margins, 8dp and 118dp, are converted to pixels for the screen density
        // before the button is placed.
        DraggableLogoButton.setMargins(0,0,DensityUtil.dp2px(this,8.0F),DensityUtil.dp2px(this,118.0F));
        // Tapping the button opens PatentChangeErrorActivity with fromType "3".
        DraggableLogoButton.addToLayout(this, linear_errorimageview, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QualityCertificatActivity.this, PatentChangeErrorActivity.class);
                intent.putExtra("fromType", "3");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void loadData() {
        // Does nothing until initData has created the presenter.
        if (presenter == null) return;
        isLoadingMore = false;
        mRecyclerView.refreshComplete(0);
        // Pull-to-refresh also retries the initial load when it has not yet succeeded.
        // Refresh always restarts from page 1; onSuccess then bumps the counter to 2 for the next
        // load-more.
        pageIndex = 1;
        presenter.findQualification2(companyId, this, pageIndex.toString(), "10");
    }

    @Override
    protected void loadMoreData() {
        if (presenter == null) return;
        // Load-more is ignored until a first successful response has set qualificationBean.
        if (qualificationBean == null) return;
        // Requests the page stored in pageIndex, which onSuccess has already advanced past the last
        // page received.
        presenter.findQualification2(companyId, this, pageIndex.toString(), "10");
        isLoadingMore = true;
    }

    @Override
    public void initData() {
        presenter = new QualificationPresenter();
        // The first request asks for page 1, ten items.
        presenter.findQualification2(companyId, this, pageIndex.toString(), "10");
        presenter.setQualificationCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                refreshComplete();
                hideLoadingDialog();
                //数据返回的处理
                qualificationBean = (QualificationBean) object;

                if (isLoadingMore) {//上拉加载
                    // An empty page on load-more ends paging; pageIndex is still advanced below, so
                    // a later load-more asks for the next page number.
                    if (qualificationBean.list.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        qualifications.addAll(qualificationBean.list);
                        adapter.notifyDataSetChanged();
                    }
                } else {//下拉刷新或者初始化加载
                    // On refresh or first load the list is replaced and a new adapter and layout
                    // manager are installed, so adapter always wraps the current
                    // qualificationAdapter before load-more calls notifyDataSetChanged on it.
                    qualifications.clear();
                    qualifications.addAll(qualificationBean.list);
                    qualificationAdapter = new QualificationAdapter(QualityCertificatActivity.this, qualifications);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(QualityCertificatActivity.this));
                    adapter = new LRecyclerViewAdapter(qualificationAdapter);
                    mRecyclerView.setAdapter(adapter);
                }

                // Example: the first load gets page 1 and sets pageIndex to 2; a load-more then
                // asks for page 2 and sets 3; a pull-to-refresh resets it to 1 and, after success,
                // 2 again.
                pageIndex++;

            }

            @Override
            public void onError(int code, String msg) {
                // On error the pull-to-refresh state is completed and the page counter is
                // unchanged.
                refreshComplete();
                hideLoadingDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quality_certificate;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancel();
        }
    }

}
