/*
 * Shows a paged list of upload records with their total count. initData creates the presenter,
 * asks for page pageNum with a page size of "10", and registers the one callback that handles
 * every response. Pull to refresh (loadData) resets to page 1 and load more (loadMoreData) asks
 * for the current pageNum, and each sends only after a first response has set historyBean. The
 * shared flag loadingMore tells the callback whether to append the page or to replace the list and
 * rebuild the adapter. Each response that carries a list advances pageNum, and onDestroy disposes
 * the presenter.
 */
package com.braderex.chaapp.ui.activity.box;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.FileUploadHistoryBean;
import com.braderex.chaapp.presenter.UploadHistoryPresenter;
import com.braderex.chaapp.ui.activity.newsafebox.PatentCertificateActivity;
import com.braderex.chaapp.ui.activity.newsafebox.SafeRenewPatentDocActivity;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.adapter.FileUploadHistoryAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件上传记录
 */

public class FileUploadHistoryActivity extends RefreshActivity {

    /**
     * Its only job is to close the screen.
     */
    @BindView(R.id.img_back)
        ImageView img_back;
    /**
     * Shows the total from each response, formatted by formatMoney.
     */
    @BindView(R.id.tv_count)
    public TextView tv_count;

    private UploadHistoryPresenter presenter;
    /**
     * Holds the latest response. It stays null until one arrives and is set back to null by a null
     * response, and while null, refresh and load more send no request.
     */
    private FileUploadHistoryBean historyBean;
    private FileUploadHistoryAdapter historyAdapter;
    /**
     * Backs the adapter: a refresh that returns rows clears and refills it, and load more appends
     * to it.
     */
    private List<FileUploadHistoryBean.UploadHisList> historyList = new ArrayList<>();

    @Override
    public void initView() {

        super.initView();
        MobclickAgent.onEvent(this, "wenjianshangchuan_jilu_activity");
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The loading indicator is hidden in both onSuccess and onError.
        showLoading();
    }

    @Override
    protected void loadData() {
        if (presenter != null) {
            // A false flag makes the callback replace the list instead of appending.
            loadingMore = false;
            // Until the first page has arrived, a pull to refresh sends nothing (and ends at once);
            // the request from initData is the only one in flight.
            if (historyBean == null) {
                mRecyclerView.refreshComplete(0);
                return;
            } else {
                // Example: with pages 1 and 2 loaded, pageNum is 3; a refresh asks for page 1, and
                // on success pageNum becomes 2 again.
                pageNum = 1;
                presenter.loadUploadHistory(FileUploadHistoryActivity.this, pageNum + "","10");
            }

        }
    }

    @Override
    protected void loadMoreData() {
        if (presenter != null) {
            if (historyBean != null) {
                // pageNum already points past the last loaded page, because the callback
                // increments it after each response.
                presenter.loadUploadHistory(FileUploadHistoryActivity.this, pageNum + "", "10");

            }
            // The flag is set whether or not a request was sent.
            loadingMore = true;
        }
    }

    @Override
    public void initData() {
        presenter = new UploadHistoryPresenter();
        presenter.loadUploadHistory(FileUploadHistoryActivity.this, pageNum + "", "10");
        presenter.setUploadHistoryCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                hideLoadingDialog();
                // The response overwrites historyBean even when it is null, which blocks later
                // refresh and load-more requests.
                historyBean = (FileUploadHistoryBean) data;
                // The count is shown only when a result has arrived.
                if (historyBean != null) {
                    tv_count.setText(TextFormatUtils.formatMoney(historyBean.count));
                }
                if (historyBean != null && historyBean.list != null) {
                    if (loadingMore) {
                        // An empty page while loading more stops further loading and leaves the
                        // list as it was.
                        if (historyBean.list.size() == 0) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            historyList.addAll(historyBean.list);
                        }
                    } else {
                        // An empty result on refresh keeps the old list and adapter on screen.
                        if (historyBean.list.size() != 0) {
                            historyList.clear();
                            historyList.addAll(historyBean.list);
                            // Each refresh that returns rows builds a new adapter, layout manager
                            // and wrapper over the same historyList.
                            historyAdapter = new FileUploadHistoryAdapter(FileUploadHistoryActivity.this, historyList);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(FileUploadHistoryActivity.this));
                            adapter = new LRecyclerViewAdapter(historyAdapter);
                            mRecyclerView.setAdapter(adapter);
                            historyAdapter.setUploadHistoryItemClickListener(new FileUploadHistoryAdapter.UploadHistoryItemClickListener() {
                                @Override
                                public void UploadHisItemClick(int position) {
                                    // fileBelong "0" opens SafeRenewPatentDocActivity and "1"
                                    // opens PatentCertificateActivity, both with id, titleName and
                                    // fileType extras; a null or any other value does nothing.
                                    if (historyList.get(position).fileBelong != null && historyList.get(position).fileBelong.equals("0")) {
                                        Intent intent = new Intent(FileUploadHistoryActivity.this, SafeRenewPatentDocActivity.class);
                                        intent.putExtra("id", historyList.get(position).id);
                                        intent.putExtra("titleName", historyList.get(position).name);
                                        intent.putExtra("fileType", historyList.get(position).type);
                                        startActivity(intent);
                                    } else if (historyList.get(position).fileBelong != null && historyList.get(position).fileBelong.equals("1")) {
                                        Intent intent = new Intent(FileUploadHistoryActivity.this, PatentCertificateActivity.class);
                                        intent.putExtra("id", historyList.get(position).id);
                                        intent.putExtra("titleName", historyList.get(position).name);
                                        intent.putExtra("fileType", historyList.get(position).type);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                    // The page number advances for any non-null list, an empty one included.
                    pageNum++;
                }
                // Ends the refresh or load-more indicator for every response, with or without
                // data.
                refreshComplete();
            }

            @Override
            public void onError(int i, String msg) {
                // pageNum is not changed here, so the next load more asks for the same page again.
                refreshComplete();
                hideLoadingDialog();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter exists only after initData, hence the null check.
            presenter.dispose();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fileupload_history;
    }
}
