/*
 * Everything meets in searchKeyword: hot-word chips, history rows, suggestion rows and the enter
 * key. It saves the word as history, opens ChaCompanySearchResultActivity and finishes this
 * screen. Typing swaps panels: non-empty text asks AssociationPresenter for suggestions, and a
 * reply hides the history panel and shows the suggestion list. Emptying the box does the reverse.
 * The adapters are created in initData but used by listeners set up in initView, so initData must
 * run before any of those listeners fire. The presenter lives as long as the activity and is
 * disposed in onDestroy.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.braderex.chaapp.search.bean.AssociationBean;
import com.braderex.chaapp.search.presenter.AssociationPresenter;
import com.braderex.chaapp.ui.view.CleanableEditText;
import com.braderex.common.db.IQueryCallback;
import com.braderex.common.db.SearchHistoryRepository;
import com.braderex.common.db.bean.SearchHistory;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 查企业：搜索框、热门搜索、搜索历史（类型 1）和输入联想；选定关键字后打开企业搜索结果页
 */
public class HotSearchHistoryActivity extends BaseActivity {

    @BindView(R.id.search)
    public CleanableEditText mSearch;
    @BindView(R.id.cancel)
    public TextView tvCancel;
    @BindView(R.id.ll_hot_search)
    public LinearLayout llHotSearch;
    @BindView(R.id.ll_history)
    public LinearLayout llHistory;
    @BindView(R.id.rel_history_title)
    public RelativeLayout relHistoryTitle;
    @BindView(R.id.iv_clear_all)
    public ImageView ivClearAll;
    @BindView(R.id.search_history_rc)
    public RecyclerView searchHistoryRc;
    @BindView(R.id.recylerview_association)
    public RecyclerView recylerviewAssociation;

    /**
     * History entries of company searches are stored with type 1, as the result page does.
     */
    private static final int COMPANY_TYPE = 1;
    /**
     * Same keywords as the quick-search chips on the home page.
     */
    private static final String[] HOT_WORDS = {"华为", "蚂蚁金服", "5G通信", "格力电器", "小米"};

    /**
     * Created in initData; the clear-all and text listeners from initView call
     * notifyDataSetChanged on it.
     */
    private SearchHistoryAdapter historyAdapter;
    private SearchAssociationAdapter associationAdapter;
    /**
     * Shared with historyAdapter and only changed in place, each change followed by
     * notifyDataSetChanged, never reassigned.
     */
    private List<SearchHistory> searchHistories = new ArrayList<>();
    /**
     * Shared with associationAdapter in the same way: cleared and refilled, never reassigned.
     */
    private List<AssociationBean> associations = new ArrayList<>();
    private AssociationPresenter associationPresenter = new AssociationPresenter();
    /**
     * Text of the latest suggestion request, handed to the adapter with each reply.
     */
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_search_history;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        searchHistoryRc.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        searchHistoryRc.addItemDecoration(new DividerDecoration(1));
        recylerviewAssociation.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The loop variable is final, so each chip's listener captures its own word.
        for (final String word : HOT_WORDS) {
            // Inflated against llHotSearch with attachToRoot false so the parent's layout params
            // apply, then added by hand; the item layout's root must be a TextView for the cast.
            TextView tag = (TextView) getLayoutInflater().inflate(R.layout.item_hot_search_word, llHotSearch, false);
            tag.setText(word);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchKeyword(word);
                }
            });
            llHotSearch.addView(tag);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(getApplicationContext(), mSearch);
                finish();
            }
        });
        ivClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every stored entry of type 1; the list and title are cleared only once
                // the database reports success, and an error changes nothing on screen.
                SearchHistoryRepository.deleteSearchHistoryByType(getApplicationContext(), COMPANY_TYPE, new IQueryCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer count) {
                        searchHistories.clear();
                        historyAdapter.notifyDataSetChanged();
                        relHistoryTitle.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
            }
        });
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Each key press arrives as a down and an up event; acting on ACTION_UP alone
                // submits once per press.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                // Both the enter key and the keyboard's search key submit; any other key is left
                // to the default handling.
                if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_SEARCH) {
                    return false;
                }
                String text = mSearch.getText().toString();
                mSearch.setSelection(text.length());
                // Text that TextFormatUtils.isEmptyOrEmptyJson rejects gets a toast, and the key
                // is consumed so nothing else handles it.
                if (TextFormatUtils.isEmptyOrEmptyJson(text)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请输入搜索关键字");
                    return true;
                }
                searchKeyword(text);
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
                // Every edit that leaves text sends a request with the whole current text; replies
                // land in the callback set in initData.
                if (!TextFormatUtils.isEmptyOrEmptyJson(s.toString())) {
                    keyword = s.toString();
                    associationPresenter.loadAssociations(keyword, "2", getApplicationContext());
                } else {
                    // An empty box brings back hot words and history instead of suggestions.
                    associations.clear();
                    // Clearing the list as well as hiding it means an old reply's rows are gone
                    // before the list is shown again.
                    associationAdapter.notifyDataSetChanged();
                    recylerviewAssociation.setVisibility(View.GONE);
                    llHistory.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {
        historyAdapter = new SearchHistoryAdapter(this, searchHistories);
        searchHistoryRc.setAdapter(historyAdapter);
        historyAdapter.setOnDeleteClickListener(new SearchHistoryAdapter.IOnDelClick() {
            @Override
            public void onDelClick(int position) {
                // The entry is fetched by position now but removed by object after the delete
                // succeeds, so rows shifting in between do not remove the wrong one by index.
                final SearchHistory history = searchHistories.get(position);
                SearchHistoryRepository.deleteSearchHistory(getApplicationContext(), history, new IQueryCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        searchHistories.remove(history);
                        // Removing the last entry also hides the title row, just as clear-all
                        // does.
                        if (searchHistories.size() == 0) {
                            relHistoryTitle.setVisibility(View.GONE);
                        }
                        historyAdapter.notifyDataSetChanged();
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
                // Goes through searchKeyword, so the word is handed to saveSearchHistory again
                // with the current time.
                searchKeyword(searchHistories.get(position).getName());
            }
        });

        associationAdapter = new SearchAssociationAdapter(getApplicationContext(), associations);
        associationAdapter.setOnItemClickListener(new SearchAssociationAdapter.IOnItemClick() {
            @Override
            public void onItemClick(int position) {
                searchKeyword(associations.get(position).businessName);
            }
        });
        recylerviewAssociation.setAdapter(associationAdapter);
        associationPresenter.setListCallBack(new IListCallBack<AssociationBean>() {
            @Override
            public void onSuccess(List<AssociationBean> data) {
                // A reply that arrives after the box was emptied is not shown.
                if (data == null || TextFormatUtils.isEmptyOrEmptyJson(mSearch.getText().toString())) {
                    return;
                }
                // The reverse of the empty-box branch in afterTextChanged: suggestions replace the
                // history panel.
                llHistory.setVisibility(View.GONE);
                recylerviewAssociation.setVisibility(View.VISIBLE);
                associations.clear();
                associations.addAll(data);
                // keyword holds the text of the latest request, which may be newer than the
                // request this reply answers.
                associationAdapter.setKeyword(keyword);
                associationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });

        // Loads the stored type-1 history once when the screen opens.
        SearchHistoryRepository.searchHistoryByType2(getApplicationContext(), new IQueryCallback<List<SearchHistory>>() {
            @Override
            public void onSuccess(List<SearchHistory> histories) {
                if (histories == null) {
                    return;
                }
                // For example, 0 entries hide the title row, while 1 or more show it.
                relHistoryTitle.setVisibility(histories.size() > 0 ? View.VISIBLE : View.GONE);
                searchHistories.clear();
                searchHistories.addAll(histories);
                historyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
            }
        }, COMPANY_TYPE);
    }

    /**
     * Common end of every search path; a null or empty word is not checked here, only in the
     * enter-key path.
     */
    private void searchKeyword(String word) {
        SearchHistory history = new SearchHistory();
        history.setName(word);
        // Milliseconds since the epoch, stored as the entry's search time.
        history.setSearch_time(new Date().getTime());
        history.setType(COMPANY_TYPE);
        // The save is started but not awaited; the result page opens at once whatever the callback
        // later reports.
        SearchHistoryRepository.saveSearchHistory(getApplicationContext(), history, new IQueryCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
            }

            @Override
            public void onError(String message) {
            }
        });
        // The keyboard is hidden before leaving, since this screen finishes right after.
        KeyboardUtils.hideSoftInput(getApplicationContext(), mSearch);
        Intent intent = new Intent(this, ChaCompanySearchResultActivity.class);
        Bundle bundle = new Bundle();
        // The chosen word travels in the Bundle under "keyword".
        bundle.putString("keyword", word);
        intent.putExtras(bundle);
        startActivity(intent);
        // The result page comes back here by itself when its search box is emptied.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is disposed before the base class finishes destroying the activity.
        associationPresenter.dispose();
        super.onDestroy();
    }
}
