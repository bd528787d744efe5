/*
 * Shows one monitoring daily report passed in through the launching Intent. initView reads a
 * serialized JianKongBean.RowsBean from the "rowsBean" extra and keeps its entity list. initData
 * fills the header counts and time, and feeds that same list to a pull-to-refresh LRecyclerView.
 * Pull-to-refresh and load-more fetch nothing; both just close their indicator. Tapping a row
 * opens RadarDetailsActivity with that entity's id and name, and the monitor label opens
 * RadarActivity; the view fields are filled when onCreate binds the activity.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.JianKongBean;
import com.braderex.chaapp.radar.RadarActivity;
import com.braderex.chaapp.radar.RadarDetailsActivity;
import com.braderex.chaapp.ui.adapter.MonitorDynamicList2Adapter;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.util.List;

public class JianKongRiBaoActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_jiankong)
    TextView tvJiankong;
    @BindView(R.id.recylerview)
    LRecyclerView recylerview;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text_1)
    TextView text1;
    @BindView(R.id.login_go_btn)
    TextView loginGoBtn;
    @BindView(R.id.tv_title_tou)
    TextView tvTitleTou;
    LRecyclerViewAdapter wrapperAdapter;
    /**
     * Report handed over by the caller; initData leaves the header texts untouched when it or its
     * entity list is null.
     */
    private JianKongBean.RowsBean rowsBean;
    /**
     * Shared by the content adapter and the item click handler, so a row's click position indexes
     * straight into this list.
     */
    private List<JianKongBean.RowsBean.EntListBean> entList;
    private String filterText = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_jiankongribao;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolBar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (getIntent() != null) {
            // The caller must put a serialized RowsBean under the key "rowsBean"; its entity list
            // is cached here for the adapter and the click handler.
            rowsBean = (JianKongBean.RowsBean) getIntent().getSerializableExtra("rowsBean");
            entList = rowsBean.getEntList();
        }

        tvJiankong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplication(), RadarActivity.class));
            }
        });

    }

    @Override
    public void initData() {
        if(rowsBean!=null&&rowsBean.getEntList()!=null){
            // size() is an int, so +"" turns it into text rather than a resource id passed to
            // setText; a three-entity report shows "3" next to the total that the bean reports.
            tvNum.setText(rowsBean.getEntList().size()+"");
            tvNum2.setText(rowsBean.getAllCount()+"");
            tvTime.setText(rowsBean.getUpdateStatusTime());
            tvTitleTou.setText("监控日报 "+rowsBean.getUpdateStatusTime());
        }
        recylerview.setRefreshHeader(RefreshViewFactory.createRefreshHeader(getApplication()));
        recylerview.setLoadMoreFooter(RefreshViewFactory.createLoadMoreFooter(getApplication()));
        //设置布局管理器
        recylerview.setLayoutManager(new LinearLayoutManager(getApplication()));
        MonitorDynamicList2Adapter contentAdapter = new MonitorDynamicList2Adapter(getApplication(), entList);
        // Wrapping the content adapter lets the list carry the refresh header and load-more footer
        // and report item clicks, so the listeners are set on the wrapper, not on the inner
        // adapter.
        wrapperAdapter = new LRecyclerViewAdapter(contentAdapter);
        recylerview.setAdapter(wrapperAdapter);
        recylerview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshRequested();
            }
        });
        recylerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                onLoadMoreRequested();
            }
        });
        wrapperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(getApplication(), RadarDetailsActivity.class);
                // The id and name extras are what RadarDetailsActivity receives for the tapped
                // entity.
                intent.putExtra("id", entList.get(position).getEntId());
                intent.putExtra("name", entList.get(position).getEntName());
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's views; they stay null until this call runs.
        ButterKnife.bind(this);

    }

    /**
     * Ends the refresh or load-more state at once without loading anything, and both listeners
     * route here, so the list content never changes after initData.
     */
    protected void refreshList() {
        recylerview.refreshComplete(0);
    }

    protected void onRefreshRequested() {
        refreshList();
    }

    protected void onLoadMoreRequested() {
        refreshList();
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }
}
