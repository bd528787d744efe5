/*
 * Shows the stored search history in a RecyclerView, with a clear-all icon and a delete action on
 * each row. initData registers with EventBus, attaches an adapter over the histories list and
 * loads every saved entry from SearchHistoryRepository into that list. A row delete removes the
 * entry from storage first and drops it from the list only in the success callback. A "清空搜索数据"
 * TextHolder event tells the adapter to clear its entries.
 */
package com.braderex.chaapp.search.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.model.TextHolder;
import com.braderex.chaapp.search.adapter.SearchHistoryAdapter;
import com.braderex.common.db.IQueryCallback;
import com.braderex.common.db.SearchHistoryRepository;
import com.braderex.common.db.bean.SearchHistory;
import com.braderex.common.view.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户搜索历史记录
 */
@Deprecated
public class SearchHistoryFrament extends BaseFragment {
    @BindView(R.id.search_history_rc)
    public RecyclerView searchHistoryRc;
    @BindView(R.id.iv_clear_all)
    public ImageView iv_clear_all;
    private SearchHistoryAdapter adapter;
    /**
     * The adapter holds this list, so both loading and deletion change it in place and then notify
     * the adapter.
     */
    private List<SearchHistory> histories = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.search_history_fragment;
    }

    @Override
    public void initView() {
        searchHistoryRc.setLayoutManager(new LinearLayoutManager(getContext()));
        searchHistoryRc.addItemDecoration(new DividerDecoration(1));
        // Asks the repository to clear all stored history; the result arrives in the callback as
        // an Integer.
        iv_clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHistoryRepository.clearSearchHistory(getContext(), new IQueryCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onClearResult((Integer) data);
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    public void onClearResult(Integer size) {

                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        // The registration is undone in onDestroy, so deleteEvent gets TextHolder events on the
        // main thread only while the fragment is alive.
        EventBus.getDefault().register(this);
        adapter = new SearchHistoryAdapter(getContext(), histories);
        searchHistoryRc.setAdapter(adapter);

        SearchHistoryRepository.getAllSearchHistory(getContext(), new IQueryCallback() {
            @Override
            public void onSuccess(Object data) {
                onHistoryLoaded((List<SearchHistory>) data);
            }

            @Override
            public void onError(String msg) {

            }

            public void onHistoryLoaded(List<SearchHistory> searchHistories) {
                // A null result is ignored and leaves the list and the clear-all icon as they
                // were.
                if (searchHistories == null) {
                    return;
                }
                // The clear-all icon is only ever made visible here, and only when at least one
                // entry was loaded.
                if (searchHistories.size() > 0) {
                    iv_clear_all.setVisibility(View.VISIBLE);
                }
                // The loaded entries are appended, so a second load would add them again.
                histories.addAll(searchHistories);
                adapter.notifyDataSetChanged();
            }


        });

        adapter.setOnDeleteClickListener(new SearchHistoryAdapter.IOnDelClick() {
            @Override
            public void onDelClick(int position) {
                // The entry is captured before the asynchronous delete, so the success callback
                // removes the same object even if positions shift.
                final SearchHistory history = histories.get(position);
                SearchHistoryRepository.deleteSearchHistory(getContext(), history, new IQueryCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onDeleteResult((Integer) data);
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    public void onDeleteResult(Integer rows) {
                        histories.remove(history);
                        // The existing adapter is notified after removal so its delete listener stays in place.
                        adapter.notifyDataSetChanged();
                    }

                });
            }
        });
    }

    @Override
    public void onDestroy() {
        // The check means unregister runs only when initData has registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteEvent(TextHolder event) {
        // Compares the event text exactly; a different string, including "清空全部", leaves the list
        // unchanged.
        if (event.getText().equals("清空搜索数据")) {
            adapter.clearHistories();
        } else if (event.getText().equals("清空全部")) {

        }
    }
}
