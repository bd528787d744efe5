/*
 * Shows a company's core personnel as a list, fetched ten per page through CompanyInfoPresenter
 * for the company id in the launching intent. initData registers the presenter callback and
 * requests the first page. loadData (pull-to-refresh) restarts at page 1, and loadMoreData
 * requests whatever page pageIndex holds. Each request sets the shared isLoadingMore flag first,
 * and the callback reads it to choose between rebuilding the adapter and appending to persons.
 * pageIndex is advanced after a response is bound, so it names the next page to ask for.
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
import com.braderex.chaapp.bean.CorePersonEntity;
import com.braderex.chaapp.search.adapter.CorePersonAdapter;
import com.braderex.chaapp.search.presenter.CompanyInfoPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on RefreshActivity for the inherited mRecyclerView, adapter, loading helpers and the
 * refresh and load-more hooks that it overrides. It listens for clicks on the toolbar only.
 */
public class CorePersonnelActivity extends RefreshActivity implements View.OnClickListener {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    private String companyId;
    private CompanyInfoPresenter presenter;

    private CorePersonAdapter personAdapter;
    //分页的管理者
    private boolean isLoadingMore = false;
    //当前页码
    private Integer pageIndex = 1;
    /**
     * Holds the last response received, which the load-more branch of bindPersonData reads.
     */
    private CorePersonEntity personEntity;
    /**
     * Backing list shared with CorePersonAdapter. It is cleared and refilled on first-page loads
     * and appended to on later pages.
     */
    private List<CorePersonEntity.Person> persons = new ArrayList<>();

    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;

    @Override
    public void initView() {
        super.initView();
        setStatusBarTransparent1(toolBar);
        showLoading();
        toolBar.setOnClickListener(this);

        // The last two margins are given in dp (8 and 118) and converted to pixels, so the
        // draggable button keeps its place on any screen density.
        DraggableLogoButton.setMargins(0,0,DensityUtil.dp2px(this,8.0F),DensityUtil.dp2px(this,118.0F));
        DraggableLogoButton.addToLayout(this, linear_errorimageview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到纠错页面
                Intent intent = new Intent(CorePersonnelActivity.this, PatentChangeErrorActivity.class);
                // The error-correction screen receives fromType "3", the same value that
                // CorporateBusinessActivity sends.
                intent.putExtra("fromType", "3");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        showLoading();
        // presenter is only created in initData; until then a refresh makes no request.
        if (presenter != null) {
            isLoadingMore = false;
            // A refresh discards paging state: page 1 is asked for and the callback takes the
            // first-page branch.
            pageIndex = 1;
            presenter.loadCorePersons(companyId, pageIndex.toString(), "10", getApplicationContext());
        }
    }

    /**
     * 加载更多数据
     */
    @Override
    protected void loadMoreData() {
        if (presenter != null) {
            isLoadingMore = true;
            // pageIndex was already advanced by the previous response; for example, after page 1
            // arrives this requests page "2".
            presenter.loadCorePersons(companyId, pageIndex.toString(), "10", getApplicationContext());
        }
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(getApplicationContext(), "hexinrenyuan");


        // The launching intent must carry extras; the company id is read from its "id" extra.
        companyId = getIntent().getExtras().getString("id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter = new CompanyInfoPresenter();
        presenter.setCorePersonCallback(new IDataCallBack() {


            @Override
            public void onSuccess(Object o) {
                bindPersonData((CorePersonEntity) o);
            }

            @Override
            public void onError(int code, String msg) {
                // On error the empty view is shown only while no items are listed.
                refreshComplete();
                hideLoadingDialog();
                if (persons.isEmpty()) {
                    linearEmpty.setVisibility(View.VISIBLE);
                }
            }

            // Branches on the isLoadingMore value current at reply time. A first page sets the
            // empty view and replaces the adapter; a later page either appends rows or, when it
            // has none, ends paging.
            public void bindPersonData(final CorePersonEntity entity) {
                refreshComplete();
                hideLoadingDialog();
                personEntity = entity;
                if (!isLoadingMore) {
                    if (entity == null || entity.list == null || entity.list.size() == 0) {
                        linearEmpty.setVisibility(View.VISIBLE);
                    } else {
                        linearEmpty.setVisibility(View.GONE);
                    }
                }
                if (isLoadingMore) {//加载更多
                    // An empty later page tells the list there is no more data, so it stops
                    // triggering loadMoreData.
                    if (personEntity.list.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        persons.addAll(personEntity.list);
                    }
                } else {//第一次初始化
                    persons.clear();
                    if (personEntity != null && personEntity.list != null) {
                        persons.addAll(personEntity.list);
                    }
                    // Each first-page load builds a new adapter pair over the same persons list.
                    personAdapter = new CorePersonAdapter(getApplicationContext(), persons);
                    adapter = new LRecyclerViewAdapter(personAdapter);
                    mRecyclerView.setAdapter(adapter);
                }
                // Advanced on every bound response, including an empty load-more page; for
                // example, page 1 loaded leaves pageIndex at 2.
                pageIndex++;
            }

        });
        // The callback is registered before this first request, so the reply for page 1 has a
        // receiver.
        presenter.loadCorePersons(companyId, pageIndex.toString(), "10", getApplicationContext());
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // presenter is dereferenced without a check, so initData must have run before the activity
        // is destroyed.
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The toolbar is the only view wired to this listener, so its id is the only case handled.
        switch (view.getId()) {
            case R.id.tool_bar:
                finish();
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_core_personnel;
    }
}
