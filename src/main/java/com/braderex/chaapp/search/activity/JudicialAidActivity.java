package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.JudicialAidBean;
import com.braderex.chaapp.search.adapter.JudicialAdapter;
import com.braderex.chaapp.search.presenter.JudicialAidPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a paged list from JudicialAidPresenter for the id passed in the intent extra "id".
 */
public class JudicialAidActivity extends RefreshActivity {

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;

    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;

    @BindView(R.id.emptyview)
    public LinearLayout emptyview;

    private String companyId = "";  //查询ID
    private JudicialAidPresenter presenter;
    private JudicialAidBean judicialAidBean;
    private boolean isLoadingMore;
    private Integer pageIndex = 1;
    private List<JudicialAidBean.JudicialListBean> dataList = new ArrayList<>();

    public JudicialAdapter judicialAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_judicial_aid;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }


    @Override
    public void initView() {
        super.initView();
        // Records an analytics event each time the screen is built.
        MobclickAgent.onEvent(this, "sifa_xiezhu_activity");

        setStatusBarTransparent1(toolbar);
        showLoading();
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With no intent or no "id" extra, setup stops before the draggable button is added.
        // companyId then stays empty or null when initData requests data.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        companyId = intent.getStringExtra("id");
        if (companyId == null) {
            return;
        }


        // The margins are set before addToLayout, which suggests they take effect on the button
        // added next.
        DraggableLogoButton.setMargins(0, 0, DensityUtil.dpToPx(this, 8.0F), DensityUtil.dpToPx(this, 118.0F));
        DraggableLogoButton.addToLayout(this, linear_errorimageview, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(JudicialAidActivity.this, PatentChangeErrorActivity.class);
                // Marks the error screen as opened from this page with the type "3".
                intent.putExtra("fromType", "3");
                startActivity(intent);
            }
        });


    }

    /**
     * A refresh goes back to page 1, also when no response has stored a bean yet.
     */
    @Override
    protected void loadData() {

        if (presenter != null) {
            isLoadingMore = false;
            mRecyclerView.refreshComplete(0);
            pageIndex = 1;
            // Page size is the string "10". pageIndex is turned into a string, so page 1 is sent as
            // "1".
            presenter.loadJudicialAid(companyId, this, pageIndex.toString(), "10");
        }
    }

    /**
     * Requests the current pageIndex, which the success callback has already moved past the last
     * page loaded. The flag is set after the call, so the callback must come back later than this
     * method returns.
     */
    @Override
    protected void loadMoreData() {

        if (presenter != null) {
            if (judicialAidBean == null) {
                return;
            }
            presenter.loadJudicialAid(companyId, this, pageIndex.toString(), "10");
            isLoadingMore = true;
        }
    }


    @Override
    public void initData() {
        presenter = new JudicialAidPresenter();
        // The first request sends empty page and size strings. The callback is set only after this
        // call, so the response must come back after this method returns.
        presenter.loadJudicialAid(companyId, this, "", "");
        presenter.setCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                refreshComplete();
                hideLoadingDialog();

                // When data is not a JudicialAidBean the cast throws ClassCastException. A null
                // bean, or a null list, only sets the empty view to VISIBLE and returns.
                judicialAidBean = (JudicialAidBean) data;

                if (judicialAidBean == null) {
                    emptyview.setVisibility(View.VISIBLE);
                    return;
                }
                if (judicialAidBean.list == null) {
                    emptyview.setVisibility(View.VISIBLE);
                    return;
                }
                // When loading more, an empty page marks the list as finished, but pageIndex is
                // still incremented below.
                if (isLoadingMore) {
                    if (judicialAidBean.list.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        dataList.addAll(judicialAidBean.list);
                        adapter.notifyDataSetChanged();
                    }


                } else {
                    // A first load or refresh replaces the list and builds a new adapter and
                    // layout manager each time.
                    emptyview.setVisibility(View.GONE);
                    dataList.clear();
                    dataList.addAll(judicialAidBean.list);
                    judicialAdapter = new JudicialAdapter(JudicialAidActivity.this, dataList);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(JudicialAidActivity.this));
                    adapter = new LRecyclerViewAdapter(judicialAdapter);
                    mRecyclerView.setAdapter(adapter);
                }


                // Goes up after every non-null response, whether loading more or refreshing. A
                // refresh therefore leaves it at 2.
                pageIndex++;

                judicialAdapter.setClickListener(new JudicialAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClick(int position) {
                    }
                });

            }


            @Override
            public void onError(int code, String msg) {
                refreshComplete();
                hideLoadingDialog();
                emptyview.setVisibility(View.VISIBLE);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is set only in initData, so it can still be null here.
        if (presenter != null) {
            presenter.dispose();
        }
    }

}
