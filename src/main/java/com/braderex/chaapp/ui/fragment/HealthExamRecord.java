/*
 * Lists check records in an LRecyclerView that supports pull-to-refresh and load-more. onAttach
 * creates the presenter and sets its list callback: a refresh result replaces records, a load-more
 * result is appended, and both notify the wrapper adapter. page is incremented after every success
 * and after a load-more error. initData wraps CheckRecordAdapter in LRecyclerViewAdapter and opens
 * ZSZReportActivity for the tapped record. initView's listeners set isLoadingMore and reset page,
 * and onDestroy disposes the presenter.
 */
package com.braderex.chaapp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.DownloadRecordPresenter;
import com.braderex.chaapp.search.activity.ZSZReportActivity;
import com.braderex.chaapp.ui.adapter.CheckRecordAdapter;
import com.braderex.chaapp.ui.mine.CheckRecordEntity;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.view.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class HealthExamRecord extends BaseFragment {
    @BindView(R.id.list_view)
    public LRecyclerView recyclerView;
    @BindView(R.id.back_btn)
    public ImageView backBtnImage;
    private LRecyclerViewAdapter wrapperAdapter;
    private CheckRecordAdapter adapter;
    private DownloadRecordPresenter presenter;
    /**
     * Decides how onSuccess merges results: true appends to records, false replaces them.
     */
    private boolean isLoadingMore = false;
    /**
     * Starts at 1 and is reset to 1 on refresh. For example, refresh success gives 2, a load-more
     * success 3, then a load-more error 4; a refresh error leaves it unchanged.
     */
    private Integer page = 1;
    private List<CheckRecordEntity> records = new ArrayList<>();


    public static Fragment newInstance(@NonNull String taskId) {
        Bundle args = new Bundle();
        args.putString("taskId", taskId);
        HealthExamRecord fragment = new HealthExamRecord();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_record;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new DownloadRecordPresenter();
        // The callback uses adapter and wrapperAdapter, which initData creates, so results must
        // not arrive before initData has run.
        presenter.setListCallback(new IListCallBack<CheckRecordEntity>() {
            @Override
            public void onSuccess(List<CheckRecordEntity> entities) {
                // Both branches call refreshComplete(0); the loading-more flag only matters for how
                // new items are merged below.
                if (isLoadingMore) {
                    recyclerView.refreshComplete(0);
                } else {
                    recyclerView.refreshComplete(0);
                }
                // A null or empty result changes no rows, but page is still incremented below.
                if (entities != null && entities.size() > 0) {
                    if (isLoadingMore) {
                        int sizePre = records.size();
                        // Load-more appends to the existing list and the whole wrapper is
                        // notified so all added rows are shown.
                        records.addAll(entities);
                        adapter.setEntities(records);
                        wrapperAdapter.notifyDataSetChanged();
                    } else {
                        // Replaces the list reference, so setEntities is needed to point the
                        // adapter at the new list that item clicks also read.
                        records = entities;
                        adapter.setEntities(records);
                        wrapperAdapter.notifyDataSetChanged();
                    }
                }
                page++;
            }

            @Override
            public void onError(int code, String msg) {
                if (isLoadingMore) {
                    recyclerView.refreshComplete(0);
                    page++;
                } else {
                    recyclerView.refreshComplete(0);
                }
            }
        });

    }

    @Override
    public void initData() {
        // The adapter gets the current records list; later lists reach it only through
        // setEntities.
        adapter = new CheckRecordAdapter(getContext(), records);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        wrapperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into records to find the company
                // code to open.
                CheckRecordEntity entity = records.get(position );
                Intent intent = new Intent(getContext(), ZSZReportActivity.class);
                intent.putExtra("company_id", entity.companyCode);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(wrapperAdapter);
      }

      @Override
      public void initView() {
          recyclerView.setOnRefreshListener(new OnRefreshListener() {
              @Override
              public void onRefresh() {
                  // Refresh sets replace mode and returns page to 1 only when the presenter
                  // exists.
                  if (presenter != null) {
                      isLoadingMore = false;
                      page = 1;
                  }
              }
          });
          recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
              @Override
              public void onLoadMore() {
                  if (presenter != null) {
                      isLoadingMore = true;
                  }
              }
          });
          recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
          recyclerView.addItemDecoration(new DividerDecoration(1));

      }

      @Override
          public void onDestroy() {
             super.onDestroy();
          if (presenter != null) {
              presenter.dispose();
          }
      }
}
