/*
 * Shows one enterprise's patents in a pull-to-refresh list, fetched ten at a time through
 * SearchDataPresenter for the enterprise carried in the "companyinfo" intent extra. initData
 * registers the result callback, asks for page 1, then attaches the adapter and the item click
 * that opens PatentInfoActivity for the tapped patent. A pull refresh resets page to 1 and clears
 * isLoadMore so the callback replaces the list; a load more keeps page and sets isLoadMore so the
 * callback appends. The callback advances page after every non-null response, so page names the
 * next page to ask for.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CompanyDetailInfoBean;
import com.braderex.chaapp.search.adapter.PatentScreenAdapter;
import com.braderex.chaapp.search.presenter.SearchDataPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.common.bean.PatentEntity;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 专利页面
 */
public class PatentScreenActivity extends RefreshActivity {
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.tv_patentnum)
    public TextView tvPatentNum;

    @BindView(R.id.text_1)
    public TextView text_1;

    @BindView(R.id.linear_listview)
    public LinearLayout linearListview;
    @BindView(R.id.linear_empty)
    public LinearLayout linearEmpty;

    /**
     * Created in initData; the refresh and load-more hooks do nothing while it is still null.
     */
    private SearchDataPresenter patentPresenter;

    /**
     * Read by the callback to choose between appending a page and replacing the whole list.
     */
    private boolean isLoadMore;

    private CompanyDetailInfoBean companyInfo;

    private PatentScreenAdapter patentAdapter;

    /**
     * Next page number to request, starting at 1; for example, after the first page arrives it is
     * 2, so the next load more asks for "2".
     */
    private Integer page = 1;

    /**
     * 专利信息
     */
    private List<PatentEntity.ListBean> patents = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_patentscreen;
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBarTransparent1(toolbar);
        text_1.setText("暂无专利");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        //设置导航栏点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //进入页面显示Loading
        showLoading();
        //创建线性布局的布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        //给RecyclerView设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);

    }
    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }
    @Override
    public void initData() {
        MobclickAgent.onEvent(getApplicationContext(), "zhuanlixinxi");

        //获取传递过来的bean对象
        companyInfo = (CompanyDetailInfoBean) getIntent().getSerializableExtra("companyinfo");

        //获取企业专利信息
        patentPresenter = new SearchDataPresenter();
        patentPresenter.setPatentCallBack(new IDataCallBack<PatentEntity>() {
            // A null response changes nothing: no list edit, no notify and no page advance, though
            // the refresh and loading indicators are stopped first.
            public void handlePatents(PatentEntity patentsInfo) {
                refreshComplete();
                hideLoadingDialog();
                if (patentsInfo!=null){
                    // A zero total switches to the empty view; any other total shows the list again.
                    if (patentsInfo.getCount() == 0){
                        linearEmpty.setVisibility(View.VISIBLE);
                        linearListview.setVisibility(View.GONE);
                    } else {
                        linearEmpty.setVisibility(View.GONE);
                        linearListview.setVisibility(View.VISIBLE);
                    }

                    // An empty load-more page only marks the list as having no more items, and
                    // page still advances; for example, if page 3 comes back empty, page becomes
                    // 4.
                    if (isLoadMore) {
                        if (patentsInfo.getList().size() == 0) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            patents.addAll(patentsInfo.getList());
                        }
                    }else {
                        // A refresh replaces the contents and shows getCount() as the total, not
                        // the number of items in this page.
                        patents.clear();
                        patents.addAll(patentsInfo.getList());
                        tvPatentNum.setText(patentsInfo.getCount()+"");
                    }
                    // Notifies the wrapped PatentScreenAdapter, which was built on the patents
                    // list.
                    adapter.getInnerAdapter().notifyDataSetChanged();
                    page++;
                }
            }
            @Override
            public void onSuccess(PatentEntity data) {
                handlePatents(data);
            }

            @Override
            public void onError(int responseCode, String errorMsg) {
                // Errors show the empty view only when no pages are already on screen.
                refreshComplete();
                hideLoadingDialog();
                if (patents.isEmpty()) {
                    linearEmpty.setVisibility(View.VISIBLE);
                    linearListview.setVisibility(View.GONE);
                }
            }
        });//请求专利
        // First request, page 1 with ten per page; the callback is already registered above, so
        // this response reaches handlePatents.
        patentPresenter.loadEnterprisePatents(companyInfo.getEnterprise().id, page.toString(), "10",this);

        //初始化专利适配器
        patentAdapter = new PatentScreenAdapter(this, patents, patentPresenter);

        adapter = new LRecyclerViewAdapter(patentAdapter);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(PatentScreenActivity.this, PatentInfoActivity.class);
                Bundle bundle = new Bundle();
                // The position indexes straight into patents; the keys below, including "postion"
                // as spelled, are what the detail screen receives, and request code 1 marks the
                // result.
                bundle.putString("patent_id", patents.get(position).getId());
                bundle.putString("type", "1");
                bundle.putInt("postion", position);
                bundle.putString("bottomType", "1");
                intent.putExtras(bundle);
                PatentScreenActivity.this.startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void loadData() {
        if (patentPresenter != null) {
            isLoadMore = false;
            // Called before any request, so the list's refresh state is ended even when
            // companyInfo is missing below.
            mRecyclerView.refreshComplete(0);
            // Without company data there is no id to query, so the refresh stops here with page
            // unchanged.
            if (companyInfo == null) {
                return;
            }
            // Restarting at 1 lines up the callback's replace branch with the first page.
            page = 1;
            patentPresenter.loadEnterprisePatents(companyInfo.getEnterprise().id, page.toString(), "10",this);
        }
    }

    @Override
    protected void loadMoreData() {
        if (patentPresenter != null) {
            if (companyInfo == null) {
                return;
            }
            // page is left as the callback last advanced it, so this asks for the page after the
            // ones already shown.
            isLoadMore = true;
            patentPresenter.loadEnterprisePatents(companyInfo.getEnterprise().id, page.toString(), "10",this);
        }
    }



    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The null check covers an activity destroyed before initData created the presenter.
        if (patentPresenter != null)
            patentPresenter.dispose();
    }
}
