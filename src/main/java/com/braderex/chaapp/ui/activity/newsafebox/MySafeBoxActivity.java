/*
 * Lists the user's safe box folders in a paged, pull-to-refresh list and opens a folder's contents
 * on tap. initData creates the presenter and its callback, then forces a refresh. loadData and
 * loadMoreData both ask the presenter for a page, and the callback's handleFolders either replaces
 * or extends the shared folders list, depending on loadingMore. Returning from a folder triggers
 * another refresh, and finishActivity lets other screens close the latest instance through a weak
 * reference.
 */
package com.braderex.chaapp.ui.activity.newsafebox;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BoxFloderBean;
import com.braderex.chaapp.presenter.BoxFilePresenter;
import com.braderex.chaapp.ui.activity.box.FileUploadHistoryActivity;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.adapter.SafeBoxListAdapter;
import com.braderex.common.network.callback.IDataCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MySafeBoxActivity extends RefreshActivity {


    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.right_upload_history)
    public ImageView right_upload_history;
    @BindView(R.id.empty_view)
    public LinearLayout empty_view;
    private Intent intent;
    /**
     * Forwarded unchanged to each opened folder. It stays empty only when there is no launch
     * intent, and holds null when the intent lacks the extra.
     */
    private String subMatCompany = "";
    private String subMatCompanyBrandPatent = "";
    /**
     * Backs the adapter directly, so changes here show up after notifyDataSetChanged, and
     * positions from item clicks index into it.
     */
    private List<BoxFloderBean.Bean> folders = new ArrayList<>();
    private BoxFilePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mysafe_box;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        MobclickAgent.onEvent(this, "baoxianxiangactivity");
        setStatusBarTransparent1(tool_bar);
        intent = getIntent();
        if (intent != null) {
            subMatCompany = intent.getStringExtra("sub_mat_company");
            subMatCompanyBrandPatent = intent.getStringExtra("sub_mat_company_brand_patent");
        }

        tool_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SafeBoxListAdapter listAdapter = new SafeBoxListAdapter(folders, getApplicationContext());
        adapter = new LRecyclerViewAdapter(listAdapter);
        mRecyclerView.setAdapter(adapter);
        // The clicked position indexes folders directly. Starting with a request code is what
        // routes the return through onActivityResult, which refreshes the list.
        listAdapter.setOnItemClickListener(new SafeBoxListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                BoxFloderBean.Bean bean = folders.get(position);
                Intent intent = new Intent(MySafeBoxActivity.this, WorkMaterialActivity.class);
                intent.putExtra("parent_id", bean.id);
                intent.putExtra("name", bean.name);
                intent.putExtra("sub_mat_company", subMatCompany);
                intent.putExtra("sub_mat_company_brand_patent", subMatCompanyBrandPatent);
                startActivityForResult(intent, 0);
            }
        });
        right_upload_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MySafeBoxActivity.this, FileUploadHistoryActivity.class));
            }
        });

        // Each initView replaces the reference, so finishActivity targets the most recently
        // initialized instance.
        activityRef = new WeakReference<>(this);

    }

    /**
     * Weak, so holding it in a static field does not keep a finished activity alive; get() returns
     * null once the activity is collected.
     */
    private static WeakReference<MySafeBoxActivity> activityRef;

    /**
     * Checks the reference and its target before finishing, and does nothing when no instance was
     * initialized or it has been collected.
     */
    public static void finishActivity() {
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().finish();
        }
    }

    @Override
    protected void loadData() {
        // With loadingMore false, handleFolders clears the old folders before adding the first
        // page.
        loadingMore = false;
        // Both loads request pageNum with a page size of 10; a loaded page advances it.
        pageNum = 1;
        presenter.getBoxFolderList2(getApplicationContext(), pageNum.toString(), "10", "-1", "");
    }

    @Override
    protected void loadMoreData() {
        // Keeps the current pageNum, which the last successful response already advanced. For
        // example, after a first load of page 1 pageNum is 2, so this requests page 2 and appends
        // it.
        loadingMore = true;
        presenter.getBoxFolderList2(getApplicationContext(), pageNum.toString(), "10", "-1", "");
    }

    @Override
    public void initData() {
        // The presenter and its callback must exist before forceToRefresh triggers a load.
        presenter = new BoxFilePresenter();
        presenter.setBoxFolderCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleFolders((BoxFloderBean) data);
            }

            public void handleFolders(BoxFloderBean fileBean) {
                refreshComplete();
                if (fileBean != null && fileBean.list != null) {
                    // Appending for load-more and replacing for refresh keep folders equal to all
                    // pages fetched since the last refresh.
                    if (loadingMore) {
                        folders.addAll(fileBean.list);
                    } else {
                        folders.clear();
                        folders.addAll(fileBean.list);
                    }
                    // Advances after any non-null list, even an empty one.
                    pageNum++;
                    adapter.notifyDataSetChanged();
                    // An empty list after a refresh leaves the empty view in whatever state it
                    // had.
                    if (!folders.isEmpty()) {
                        empty_view.setVisibility(View.GONE);
                    }
                } else {
                    // A null response shows the empty view even when earlier pages are still
                    // listed, until a later load returns folders.
                    empty_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Stops the refresh indicator and shows the empty view; folders already listed are
                // kept.
                refreshComplete();
                empty_view.setVisibility(View.VISIBLE);
            }
        });
        mRecyclerView.forceToRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a folder reloads the folders, whose counts an upload or delete in it changed.
        mRecyclerView.forceToRefresh();
    }

    @Override
    protected void onDestroy() {
        // Disposes the presenter created in initData before the base class tears down.
        presenter.dispose();
        super.onDestroy();
    }


}
