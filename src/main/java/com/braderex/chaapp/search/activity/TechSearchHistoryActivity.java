/*
 * Shows this screen's own saved search history and, while the user types, live keyword
 * suggestions, and sends whichever keyword the user picks to the search results screen. initView
 * wires the views and listeners, and initData creates the adapters and starts the asynchronous
 * history load through SearchHistoryRepository. The lists searchHistories and associations are
 * shared with their adapters, so callbacks change them in place and then call
 * notifyDataSetChanged. Typed text asks AssociationPresenter for suggestions, whose results
 * replace the suggestion list and hide the history panel; clearing the text brings the panel back.
 * Enter or search on the keyboard, a history tap and a suggestion tap all end in searchKeyword,
 * which saves the keyword, opens the results screen and finishes.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.adapter.SearchAssociationAdapter;
import com.braderex.chaapp.search.adapter.SearchHistoryAdapter;
import com.braderex.chaapp.search.adapter.SearchHistoryTechAdapter;
import com.braderex.chaapp.search.bean.AssociationBean;
import com.braderex.chaapp.search.presenter.AssociationPresenter;
import com.braderex.chaapp.ui.view.CleanableEditText;
import com.braderex.common.db.IQueryCallback;
import com.braderex.common.db.bean.SearchHistory;
import com.braderex.common.db.SearchHistoryRepository;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.LogHelper;
import com.braderex.common.view.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TechSearchHistoryActivity extends BaseActivity {

    @BindView(R.id.iv_clear_all)
    public ImageView iv_clear_all;
    @BindView(R.id.search_history_rc)
    public RecyclerView searchHistoryRc;
    @BindView(R.id.search)
    public CleanableEditText mSearch;
    @BindView(R.id.cancel)
    public TextView tv_cancel;
    @BindView(R.id.recylerview_association)
    public RecyclerView recylerview_association;
    @BindView(R.id.ll_history)
    public LinearLayout ll_history;
    @BindView(R.id.rel_history_title)
    public RelativeLayout relHistoryTitle;
    @BindView(R.id.search_history_tech)
    public RecyclerView search_history_tech;

    private SearchHistoryAdapter historyAdapter;
    private SearchAssociationAdapter associationAdapter;
    private SearchHistoryTechAdapter techHistoryAdapter;
    /**
     * Backing list for historyAdapter; it is never reassigned, so every load, delete or clear must
     * change this same instance and then notify the adapter.
     */
    private List<SearchHistory> searchHistories = new ArrayList<SearchHistory>();
    /**
     * Created with the activity; its result callback is set in initData and it is disposed in
     * onDestroy.
     */
    private AssociationPresenter associationPresenter = new AssociationPresenter();
    /**
     * Latest text of the search box, written by both text watchers and passed to the suggestion
     * adapter when results arrive; the parameter of searchKeyword has the same name and hides it
     * there.
     */
    private String  keyword;
    /**
     * Type tag used to load, bulk-delete and save history, so this screen only reads and changes
     * records saved with the value 5.
     */
    private static final int TECH_TYPE = 5;
    /**
     * Backing list for associationAdapter, cleared and refilled in place on each suggestion
     * result.
     */
    private List<AssociationBean> associations = new ArrayList<AssociationBean>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_tech_history_layout;
    }

    @Override
    public void initView() {
        searchHistoryRc.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Only the history list gets dividers; the other two lists get just a vertical layout
        // manager.
        searchHistoryRc.addItemDecoration(new DividerDecoration(DividerItemDecoration.VERTICAL));

        search_history_tech.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recylerview_association.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        iv_clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every stored record of TECH_TYPE; only on success is the local list
                // emptied and the title row hidden, and an error leaves the screen as it was.
                SearchHistoryRepository.deleteSearchHistoryByType(TechSearchHistoryActivity.this.getApplicationContext(), TECH_TYPE, new IQueryCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        onHistoryCleared((Integer) object);
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    public void onHistoryCleared(Integer id) {
                        searchHistories.clear();
                        historyAdapter.notifyDataSetChanged();
                        relHistoryTitle.setVisibility(View.GONE);
                    }
                });
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before closing so it does not stay open over the
                // previous screen.
                KeyboardUtils.hideKeyboard(getApplicationContext(), mSearch);
                finish();
            }
        });
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Both key-down and key-up are delivered, so acting only on key-up runs one search
                // per press.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_SEARCH) {
                    return false;
                }
                String keyword = mSearch.getText().toString();
                // Moves the cursor to the end of the text.
                mSearch.setSelection(keyword.length());
                // Blank input shows a toast asking for a keyword and returns true, consuming the
                // key, so no search starts.
                if (TextFormatUtils.isEmptyOrEmptyJson(keyword)) {
                    ToastUtils.showHiddenIconToast(TechSearchHistoryActivity.this.getApplicationContext(), "请输入搜索关键字");
                    return true;
                }
                searchKeyword(keyword);
                return false;
            }
        });

        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogHelper.logError("afterTextChanged",s.toString());
                // Non-blank text requests suggestions with the argument "2"; results come back to
                // the list callback set in initData.
                if (!TextFormatUtils.isEmptyOrEmptyJson(s.toString())) {
                    keyword = s.toString();
                    associationPresenter.loadAssociations(keyword, "2", getApplicationContext());
                } else {
                    // Blank text clears the suggestions and shows the history panel again, undoing
                    // the hide done by the suggestion callback; associationAdapter is created in
                    // initData, so this branch needs initData to have run.
                    associations.clear();
                    associationAdapter.notifyDataSetChanged();
                    ll_history.setVisibility(View.VISIBLE);
                }
            }
        });

        // All onTextChanged calls run before any afterTextChanged, so keyword is set here on every
        // edit, including when the text becomes empty, which the watcher above does not do.
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        // The adapter is bound before the asynchronous load starts, so the load callback only has
        // to fill the list and notify.
        historyAdapter = new SearchHistoryAdapter(getApplicationContext(), searchHistories);
        searchHistoryRc.setAdapter(historyAdapter);
        // Loads the history records filtered by TECH_TYPE, which is passed as the last argument.
        SearchHistoryRepository.searchHistoryByType2(getApplicationContext(), new IQueryCallback() {
            @Override
            public void onSuccess(Object object) {
                onHistoryLoaded((List<SearchHistory>) object);
            }

            @Override
            public void onError(String msg) {

            }

            public void onHistoryLoaded(List<SearchHistory> searchHistoryList) {
                // A null result leaves the list and header as they are.
                if (searchHistoryList == null) {
                    return;
                }

                // A non-empty result shows the clear-all icon; an empty one hides the whole title
                // row.
                if (searchHistoryList.size() > 0) {
                    iv_clear_all.setVisibility(View.VISIBLE);
                } else {
                    relHistoryTitle.setVisibility(View.GONE);
                }
                // Appends to the current list rather than replacing it.
                searchHistories.addAll(searchHistoryList);
                historyAdapter.notifyDataSetChanged();

            }
        }, TECH_TYPE);

        historyAdapter.setOnDeleteClickListener(new SearchHistoryAdapter.IOnDelClick() {
            @Override
            public void onDelClick(int index) {
                // The entry is captured before the asynchronous delete, and it is later removed by
                // object rather than by index, so the right entry goes even if the list changed in
                // the meantime.
                final SearchHistory history = searchHistories.get(index);
                SearchHistoryRepository.deleteSearchHistory(getApplicationContext(), history, new IQueryCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        onHistoryDeleted((Integer) object);
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    public void onHistoryDeleted(Integer effectNum) {
                        searchHistories.remove(history);
                        // Removing the last entry hides the title row, matching the empty case of
                        // the initial load.
                        if (searchHistories == null || searchHistories.size() == 0) {
                            relHistoryTitle.setVisibility(View.GONE);
                        }
                        historyAdapter.notifyDataSetChanged();
                    }

                });
            }
        });

        historyAdapter.setOnItemClickListener(new SearchHistoryAdapter.IOnItemClick() {
            @Override
            public void onItemClick(int index) {
                // Tapping a history entry searches its name again, which saves a new record with a
                // fresh time.
                SearchHistory history = searchHistories.get(index);
                searchKeyword(history.getName());
            }
        });

        associationAdapter = new SearchAssociationAdapter(getApplicationContext(), associations);
        associationAdapter.setOnItemClickListener(new SearchAssociationAdapter.IOnItemClick() {
            @Override
            public void onItemClick(int position) {
                // A suggestion's businessName becomes the search keyword.
                String s = associations.get(position).businessName;
                searchKeyword(s);
            }
        });
        recylerview_association.setAdapter(associationAdapter);
        associationPresenter.setListCallBack(new IListCallBack<AssociationBean>() {
            @Override
            public void onSuccess(List<AssociationBean> associationBeans) {
                // A null result is ignored, so the previous suggestions stay on screen.
                if (associationBeans != null) {
                    // The history panel is made INVISIBLE, keeping its space in the layout, and
                    // only when it is currently shown.
                    if (ll_history.isShown()) {
                        ll_history.setVisibility(View.INVISIBLE);
                    }
                    associations.clear();
                    associations.addAll(associationBeans);
                    // Hands the adapter the latest typed keyword together with the new
                    // suggestions.
                    associationAdapter.setKeyword(keyword);
                    associationAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

        techHistoryAdapter = new SearchHistoryTechAdapter(getApplicationContext());

    }



    @Override
    protected void onDestroy() {
        // Disposes the presenter before the activity is torn down, because its callbacks touch
        // this activity's views.
        associationPresenter.dispose();
        super.onDestroy();
    }

    /**
     * Shared end point of every search path: it records the keyword as TECH_TYPE history, hides
     * the keyboard, opens the results screen and closes this one.
     */
    private void searchKeyword(String keyword) {
        SearchHistory history = new SearchHistory();
        history.setName(keyword);
        // Search time in milliseconds since the epoch.
        history.setSearch_time(new Date().getTime());
        history.setType(TECH_TYPE);
        // The save runs asynchronously and is not awaited; the activity moves on at once, and the
        // returned id is not used.
        SearchHistoryRepository.saveSearchHistory(getApplicationContext(), history, new IQueryCallback() {
            @Override
            public void onSuccess(Object object) {
                onHistorySaved((Integer) object);
            }

            @Override
            public void onError(String msg) {

            }

            public void onHistorySaved(Integer id) {

            }
        });
        KeyboardUtils.hideKeyboard(getApplicationContext(), mSearch);
        Intent intent = new Intent(this, ChaPolicySearchResultActivity.class);
        Bundle bundle = new Bundle();
        // The results screen reads the keyword from the "keyword" extra.
        bundle.putString("keyword", keyword);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing means that going back from the results does not return to this screen.
        finish();
    }
}
