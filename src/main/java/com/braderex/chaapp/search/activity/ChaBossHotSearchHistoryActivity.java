/*
 * Shows the stored search history of type 10 under a header view and turns a typed keyword, a
 * header tag or a history row into a search that opens ChaBossSearchResultActivity. Every search
 * first saves the keyword through SearchHistoryRepository, and only when that save succeeds is the
 * in-memory list changed: the keyword moves to the top, appears once, and the list is capped at
 * MAX_HISTORY_COUNT. The list searchHistories is handed to the adapter once, and the load, delete,
 * clear-all and save callbacks all change it in place and then notify the wrapper adapter.
 * initRecyclerView has to run before loadHistory, because the load callback uses headerView and
 * wrapperAdapter.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.adapter.SearchHistoryAdapter;
import com.braderex.chaapp.ui.adapter.HeaderFooterWrapperAdapter;
import com.braderex.chaapp.ui.view.CleanableEditText;
import com.braderex.chaapp.ui.view.boss.BossSearchHeaderView;
import com.braderex.common.db.IQueryCallback;
import com.braderex.common.db.SearchHistoryRepository;
import com.braderex.common.db.bean.SearchHistory;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ChaBossHotSearchHistoryActivity extends BaseActivity {
    @BindView(R.id.search)
    public CleanableEditText mSearch;
    @BindView(R.id.cancel)
    public TextView mCancel;
    @BindView(R.id.history_recycler_view)
    public RecyclerView mHistoryRecyclerView;

    private HeaderFooterWrapperAdapter wrapperAdapter;
    /**
     * Given to SearchHistoryAdapter in initRecyclerView; the callbacks clear, refill, insert into
     * and remove from this same object instead of replacing it, then call notifyDataSetChanged on
     * wrapperAdapter.
     */
    private List<SearchHistory> searchHistories = new ArrayList<>();
    private BossSearchHeaderView headerView;

    /**
     * Used as the cap on the in-memory list after a save and as the last argument passed to
     * searchHistoryByType2 when loading.
     */
    public static final int MAX_HISTORY_COUNT = 10;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This runs again on every new intent, so the view gets a new header each time (the divider
        // is added once, in initView).
        initRecyclerView();
        // Reloads the stored entries into searchHistories so the freshly built adapter has rows to
        // show.
        initData();
        // Clears any keyword left over from the previous visit.
        mSearch.setText("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chaboss_hot_search;
    }

    @Override
    public void initView() {
        mHistoryRecyclerView.addItemDecoration(new DividerDecoration(1));
        initRecyclerView();
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // start a search when enter or the search key is released
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_SEARCH:
                            // The keyword is taken untrimmed, so surrounding spaces are saved to
                            // history and sent along with the search.
                            final String keyword = mSearch.getText().toString();
                            // Moves the cursor to the end of the text.
                            mSearch.setSelection(mSearch.length());
                            if (TextFormatUtils.isEmptyOrEmptyJson(keyword)) {
                                ToastUtils.showHiddenIconToast(getApplicationContext(), "请输入搜索关键字");
                                // Consumes the key when the keyword is empty so nothing else
                                // reacts to it; a non-empty keyword instead falls through to
                                // return false after the search starts.
                                return true;
                            }
                            search(keyword);
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Builds a new adapter chain around searchHistories and a new header with its click handlers;
     * it is called from initView and again from onNewIntent.
     */
    private void initRecyclerView(){
        mHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(this, searchHistories);
        wrapperAdapter = new HeaderFooterWrapperAdapter<>(historyAdapter);

        headerView = new BossSearchHeaderView(this);
        headerView.setOnViewClickListener(new BossSearchHeaderView.OnViewClickListener() {
            @Override
            public void onTagClick(String text) {
                search(text);
            }

            @Override
            public void onClearAllClick() {
                // Deletes every stored entry of type 10, the type saveHistory writes; the local
                // list and header change only once the delete succeeds, and a failure leaves both
                // as they were.
                SearchHistoryRepository.deleteSearchHistoryByType(getApplicationContext(), 10, new IQueryCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer count) {
                        searchHistories.clear();
                        wrapperAdapter.notifyDataSetChanged();
                        headerView.setSearchHistoryVisible(View.GONE);
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
            }
        });
        wrapperAdapter.addHeaderView(headerView);

        historyAdapter.setOnDeleteClickListener(new SearchHistoryAdapter.IOnDelClick() {
            @Override
            public void onDelClick(int position) {
                // The entry is looked up by position now but removed with remove(history) after
                // the delete returns, so a shift of the list in between does not take out a
                // different row.
                final SearchHistory history = searchHistories.get(position);
                SearchHistoryRepository.deleteSearchHistory(getApplicationContext(), history, new IQueryCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer resultCode) {
                        searchHistories.remove(history);
                        if (searchHistories == null || searchHistories.size() == 0){
                            // Hides the header's history section once the last entry is gone.
                            headerView.setSearchHistoryVisible(View.GONE);
                        }
                        wrapperAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
            }
        });

        historyAdapter.setOnItemClickListener(new SearchHistoryAdapter.IOnItemClick() {
            @Override
            public void onItemClick(int position) {
                search(searchHistories.get(position).getName());
            }
        });
        mHistoryRecyclerView.setAdapter(wrapperAdapter);
    }

    @Override
    public void initData() {
        loadHistory();
    }

    private void loadHistory(){
        SearchHistoryRepository.searchHistoryByType2(getApplicationContext(), new IQueryCallback<List<SearchHistory>>() {
            @Override
            public void onSuccess(List<SearchHistory> histories) {
                // A null result keeps whatever is already listed and leaves the header unchanged.
                if (histories == null){
                    return;
                }
                if (histories.size() > 0){
                    headerView.setSearchHistoryVisible(View.VISIBLE);
                } else {
                    headerView.setSearchHistoryVisible(View.GONE);
                }
                // Clears and refills the same list object rather than assigning a new one, since
                // that object is the one given to the adapter.
                searchHistories.clear();
                searchHistories.addAll(histories);
                wrapperAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {

            }
        }, MAX_HISTORY_COUNT);
    }

    @OnClick(R.id.cancel)
    public void onCancelClick(View cancelView){
        // Hides the soft keyboard tied to the search box, then closes this screen.
        KeyboardUtils.hideSoftInput(getApplicationContext(), mSearch);
        finish();
    }

    /**
     * Persists the keyword as type 10 with the current time in milliseconds; the visible list
     * changes only after the save succeeds, so a failed save leaves it as it was.
     */
    private void saveHistory(String keyword){
        final SearchHistory history = new SearchHistory();
        history.setName(keyword);
        history.setSearch_time(new Date().getTime());
        history.setType(10);
        SearchHistoryRepository.saveSearchHistory(getApplicationContext(), history, new IQueryCallback<Integer>() {
            @Override
            public void onSuccess(Integer resultCode) {
                headerView.setSearchHistoryVisible(View.VISIBLE);
                // Removing same-name entries before the insert keeps each keyword once. With 10
                // entries, a new keyword makes 11 and the last one is dropped; a keyword already
                // listed is removed first, giving 9, then 10 after the insert, so nothing is
                // dropped.
                removeHistory(history);
                searchHistories.add(0, history);
                // keep only the newest entries
                if (searchHistories.size() > MAX_HISTORY_COUNT){
                    // Removing one item is enough because each successful save adds exactly one.
                    searchHistories.remove(searchHistories.size() - 1);
                }
                wrapperAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    // drops every entry with the same keyword so it is not listed twice
    private void removeHistory(SearchHistory history){
        Iterator<SearchHistory> iterator = searchHistories.iterator();
        while (iterator.hasNext()){
            // Matching is an exact, case-sensitive equals on the name, so "Abc" and "abc" stay as
            // separate entries.
            if (iterator.next().getName().equals(history.getName())){
                iterator.remove();
            }
        }
    }

    /**
     * Starts the save and, without waiting for it, hides the keyboard and opens the result screen
     * with the keyword in KEYWORD_EXTRA; the history list is updated later, when the save callback
     * runs.
     */
    private void search(String keyword){
        saveHistory(keyword);
        KeyboardUtils.hideSoftInput(getApplicationContext(), mSearch);
        Intent intent = new Intent(this, ChaBossSearchResultActivity.class);
        intent.putExtra(ChaBossSearchResultActivity.KEYWORD_EXTRA, keyword);
        startActivity(intent);
    }
}
