/*
 * Shows the sub-items of one job type handed over by the caller and returns the tapped item's name
 * and id with result code 100, which JobTypeActivity checks before it forwards the choice. Nothing
 * is loaded here, so initData is empty and the list and title come only from the intent.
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
import com.braderex.chaapp.ui.activity.card.adapter.JobTypeTwoAdapter;
import com.braderex.chaapp.ui.activity.card.bean.JobTypeListBean;

import java.util.List;

/**
 * Description: 职业类型二级页
 */
public class JobTypeTwoActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @BindView(R.id.rl_recycle_view)
    RecyclerView rlRecycleView;


    private JobTypeTwoAdapter adapter;
    private List<JobTypeListBean.MenusBeanX.MenusBean> menuList;
    private String title = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_type_two;
    }

    @Override
    public void initView() {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // Unchecked cast of the Serializable extra that JobTypeActivity writes under menusList;
        // the toolbar title comes from textTitle in the same intent.
        menuList = (List<JobTypeListBean.MenusBeanX.MenusBean>)intent.getSerializableExtra("menusList");
        title = intent.getStringExtra("textTitle");
        toolBar.setTitle(title);
        rlRecycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JobTypeTwoAdapter(activity, menuList);
        rlRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new JobTypeTwoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The keys jobType and jobTypeId must match what JobTypeActivity reads in
                // onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("jobType", menuList.get(position).getText());
                intent.putExtra("jobTypeId", menuList.get(position).getId());
                setResult(100, intent);
                finish();
            }
        });

    }

    @Override
    public void initData() {

    }
}
