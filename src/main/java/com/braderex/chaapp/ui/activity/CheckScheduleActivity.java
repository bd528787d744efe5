/*
 * Shows the progress entries loaded for one number taken from the launch intent's conno extra.
 * initView sets up the toolbar and a vertical list and reads that number. initData records an
 * analytics event, asks the presenter to load entries for that number and registers a callback:
 * success goes to showSchedules, and an error shows the empty view. Tapping a row opens
 * OverBooKingDetailActivity with that row's bean, and onDestroy disposes the presenter.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CheckScheduleBean;
import com.braderex.chaapp.presenter.CheckSchedulePresenter;
import com.braderex.chaapp.ui.activity.brandtransaction.OverBooKingDetailActivity;
import com.braderex.chaapp.ui.adapter.CheckScheduleAdapter;
import com.braderex.common.network.callback.IDataCallBack;

import java.io.Serializable;
import java.util.List;

/**
 * description: 进度查询
 */

public class CheckScheduleActivity extends BaseActivity{
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.recycler_check)
    public RecyclerView recycler_check;
    @BindView(R.id.empty_view)
    public LinearLayout empty_view;
    private CheckScheduleAdapter adapter;
    private Intent intent;
    /**
     * Extra keys for the detail screen; this screen sends the contract-page extra only as 1.
     */
    public static final String CONTRACT_PAGE_KEY = "contractPage";
    public static final String DETAIL_DATA_KEY = "detailData";
    private CheckSchedulePresenter presenter;
    /**
     * Keeps its empty default only when getIntent returns null; with an intent but no conno extra,
     * getStringExtra sets it to null before the load.
     */
    private String connectionNumber = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_check_schedule;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        // The spinner shown here is hidden in both callback branches of initData.
        showLoading();
        ActionBar actBar =  getSupportActionBar();
        if(actBar!=null){
            actBar.setDisplayShowTitleEnabled(false);
        }
        //标题栏初始化
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recycler_check.setLayoutManager(new LinearLayoutManager(this));
        intent = getIntent();
        if (intent != null) {
            connectionNumber = intent.getStringExtra("conno");
        }
    }

    @Override
    public void initData() {
        //---友盟统计----
        MobclickAgent.onEvent(getApplicationContext(), "anjianxinxi");
        presenter = new CheckSchedulePresenter();
        presenter.loadCheckSchedule(this, connectionNumber);
        presenter.setScheduleCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                hideLoadingDialog();
                // The cast checks only that data is a List; its element types aren't checked until
                // the elements are used.
                showSchedules((List<CheckScheduleBean>) data);
            }

            @Override
            public void onError(int error_code, String msg) {
                hideLoadingDialog();
                empty_view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Null and empty lists both reveal the empty view and leave the list without an adapter; a
     * non-empty list gets a new adapter on each call. The empty view is never hidden here.
     */
    protected void showSchedules(final List<CheckScheduleBean> schedules) {
        if(schedules==null)
        {
            empty_view.setVisibility(View.VISIBLE);
        }else
        if(schedules!=null && schedules.size()==0)
        {
            empty_view.setVisibility(View.VISIBLE);
        }else{
            adapter = new CheckScheduleAdapter(this,schedules);
            recycler_check.setAdapter(adapter);
            adapter.setOnItemClickListener(new CheckScheduleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(CheckScheduleActivity.this, OverBooKingDetailActivity.class);
                    // position indexes the same list handed to the adapter; the bean is cast to
                    // Serializable, so a bean that doesn't implement it throws ClassCastException
                    // here.
                    intent.putExtra(DETAIL_DATA_KEY,(Serializable) schedules.get(position));
                    intent.putExtra(CONTRACT_PAGE_KEY,1);
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when the activity is destroyed before initData ran.
        if(presenter!=null){
            presenter.dispose();
        }
    }
}
