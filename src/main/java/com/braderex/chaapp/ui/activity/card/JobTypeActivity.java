/*
 * Shows job types grouped into sections, and tapping an item inside a group opens
 * JobTypeTwoActivity with that item's title and its list of sub-items. The request object loads
 * the groups, and its callback refills the adapter's list in place. When the second screen returns
 * result code 100 for request code 1, the chosen name and id are passed on to this screen's caller
 * with result code 10 and this screen closes, so the two screens form one selection flow.
 */
package com.braderex.chaapp.ui.activity.card;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.card.api.IndustryJobRequest;
import com.braderex.chaapp.ui.activity.card.adapter.JobTypeAdapter;
import com.braderex.chaapp.ui.activity.card.bean.JobTypeListBean;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 职业类型
 */
public class JobTypeActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @BindView(R.id.rl_recycle_view)
    RecyclerView rlRecycleView;

    private JobTypeAdapter adapter;
    IndustryJobRequest repository;
    /**
     * Shared with the adapter by reference, so it is only cleared and refilled, never reassigned.
     */
    private List<JobTypeListBean> jobTypes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_type;
    }

    @Override
    public void initView() {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        jobTypes = new ArrayList<>();
        repository = new IndustryJobRequest();

        rlRecycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter =new JobTypeAdapter(activity, jobTypes);
        rlRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new JobTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                // groupPosition indexes jobTypes and childPosition indexes that group's menus, so
                // the adapter must report clicks in this two-level form.
                JobTypeListBean.MenusBeanX menusBeanX = jobTypes.get(groupPosition).getMenus().get(childPosition);
                String textTitle = menusBeanX.getText();
                List<JobTypeListBean.MenusBeanX.MenusBean> menus = menusBeanX.getMenus();

                // The sub-item list travels as a Serializable extra, so the cast fails unless the
                // list object is serializable; JobTypeTwoActivity reads it back under the same
                // key, and request code 1 is what onActivityResult checks.
                startActivityForResult(new Intent(activity, JobTypeTwoActivity.class)
                .putExtra("textTitle", textTitle)
                .putExtra("menusList", (Serializable) menus), 1);
            }
        });


        showLoading();
        repository.fetchJobTypeList(activity);

    }

    @Override
    public void initData() {
        repository.setJobTypeCallback(new IListCallBack<JobTypeListBean>() {
            @Override
            public void onSuccess(List<JobTypeListBean> listBean) {
                hideLoadingDialog();
                jobTypes.clear();
                jobTypes.addAll(listBean);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorNo, String errorInfo) {
                ToastUtils.showHiddenIconToast(activity, errorInfo);
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the second screen finishes it without a result, so data is null and this
        // screen stays open.
        if (data != null) {
            if (requestCode == 1 && resultCode == 100) {
                String jobTypeName = data.getStringExtra("jobType");
                String jobTypeId = data.getStringExtra("jobTypeId");
                Intent intent = new Intent();
                intent.putExtra("jobType", jobTypeName);
                intent.putExtra("jobTypeId", jobTypeId);
                setResult(10, intent);
                finish();
            }
        }
    }
}
