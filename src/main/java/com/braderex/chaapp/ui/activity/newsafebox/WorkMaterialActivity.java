/*
 * Lists the folders under one parent in a paged, pull-to-refresh list inherited from
 * RefreshActivity, and opens a folder's file list when it is tapped. initData reads the parent id
 * and title from intent extras; without extras, no refresh is forced and the parent id stays
 * empty. loadData asks for page 1 and loadMoreData asks for the current pageNum, both with a page
 * size of 10, and the presenter callback either replaces or extends folderList and advances
 * pageNum. A weak static reference to the latest instance lets other code close it through
 * finishInstance.
 */
package com.braderex.chaapp.ui.activity.newsafebox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BoxFloderBean;
import com.braderex.chaapp.presenter.BoxFilePresenter;
import com.braderex.chaapp.ui.activity.box.FileLIstActivity;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.adapter.SafeBoxListAdapter;
import com.braderex.common.network.callback.IDataCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WorkMaterialActivity extends RefreshActivity {
    /**
     * Extra keys that this screen reads and also writes into the FileLIstActivity intent.
     */
    public static final String PARENT_ID_KEY = "parent_id";
    public static final String NAME_KEY = "name";

    /**
     * Holds only the most recently created instance, and weakly, so a finished activity can still
     * be garbage collected.
     */
    private static WeakReference<WorkMaterialActivity> instance = null;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    private BoxFilePresenter presenter;
    private Intent intent;

    /**
     * Copied from the launching intent and passed unchanged to every file list opened; each
     * becomes null when its extra is absent.
     */
    private String sourceType = "";
    private String brandPatent = "";

    private List<BoxFloderBean.Bean> folderList = new ArrayList<BoxFloderBean.Bean>();
    private String parentId = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_work_material;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBarTransparent1(tool_bar);
        MobclickAgent.onEvent(this, "zuojiancailiaoactivity");
        intent = getIntent();
        if (intent != null) {
            sourceType = intent.getStringExtra("sub_mat_company");
            brandPatent = intent.getStringExtra("sub_mat_company_brand_patent");
        }
        tool_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkMaterialActivity.this.finish();
            }
        });
        // The adapter wraps folderList itself, so changes made in the callback appear once
        // notifyDataSetChanged runs.
        SafeBoxListAdapter boxAdapter = new SafeBoxListAdapter(folderList, getApplicationContext());
        this.adapter = new LRecyclerViewAdapter(boxAdapter);
        this.mRecyclerView.setAdapter(this.adapter);
        boxAdapter.setOnItemClickListener(new SafeBoxListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                BoxFloderBean.Bean infoBean = folderList.get(pos);
                Intent intent = new Intent(WorkMaterialActivity.this, FileLIstActivity.class);
                intent.putExtra(WorkMaterialActivity.PARENT_ID_KEY, infoBean.id);
                intent.putExtra(WorkMaterialActivity.NAME_KEY, infoBean.name);
                intent.putExtra("sub_mat_company", sourceType);
                intent.putExtra("sub_mat_company_brand_patent", brandPatent);
                // Request code 0 is not checked later: onActivityResult reloads after any return.
                WorkMaterialActivity.this.startActivityForResult(intent, 0);
            }
        });

        WorkMaterialActivity.instance = new WeakReference<>(this);
    }

    public static void finishInstance() {
        if (WorkMaterialActivity.instance != null && WorkMaterialActivity.instance.get() != null) {
            WorkMaterialActivity.instance.get().finish();
        }
    }

    @Override
    public void initData() {
        this.presenter = new BoxFilePresenter();
        this.presenter.setBoxFolderCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object arg0) {
                handleFolderList((BoxFloderBean) arg0);
            }

            public void handleFolderList(BoxFloderBean data) {
                refreshComplete();
                if (data != null && data.list != null) {
                    // Example: loadData sets pageNum to 1; its reply replaces the list and moves
                    // pageNum to 2, so the next loadMoreData requests page 2, appends its items
                    // and leaves pageNum at 3. A null reply or null list changes neither the list
                    // nor pageNum, but refreshComplete still ends the refresh.
                    if (WorkMaterialActivity.this.loadingMore) {
                        folderList.addAll(data.list);
                    } else {
                        folderList.clear();
                        folderList.addAll(data.list);
                    }
                    pageNum++;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // On error the list and pageNum stay as they were, so the next load-more asks for
                // the same page again.
                refreshComplete();
            }
        });
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getString returns null when the key is missing, because no default is given
            // here, unlike for the name.
            this.parentId = extras.getString(PARENT_ID_KEY);
            String name = extras.getString(NAME_KEY, "");
            tv_title.setText(name);
            mRecyclerView.forceToRefresh();
        }

    }

    @Override
    protected void loadData() {
        loadingMore = false;
        pageNum = 1;
        // Requests start again from page 1 with a fixed page size of "10"; the last argument is an
        // empty string.
        presenter.getBoxFolderList2(getApplicationContext(), pageNum.toString(), "10", parentId, "");
    }

    @Override
    protected void loadMoreData() {
        loadingMore = true;
        presenter.getBoxFolderList2(getApplicationContext(), pageNum.toString(), "10", parentId, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a file list reloads the folders, whose counts an upload or delete there changed.
        mRecyclerView.forceToRefresh();
    }

    @Override
    protected void onDestroy() {
        // The presenter is created in initData, and it is disposed before the base class tears the
        // activity down.
        presenter.dispose();
        super.onDestroy();
    }

}
