/*
 * Search entry screen that shows saved history for one search type, offers keyword suggestions
 * while the user types, and hands the chosen keyword to a result screen. The type comes from the
 * launching intent and decides the hint text, which history rows are loaded and cleared, whether
 * suggestions are fetched, and which activity opens. A search can start from the keyboard action,
 * a history row or a suggestion row, and each of these goes through saveAndSearch. That method
 * records the keyword with its type and time, starts the result screen and finishes this one.
 * History and suggestions each live in a list shared with its adapter, so callbacks change the
 * list and then notify the adapter.
 */
package com.braderex.chaapp.search;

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
import com.braderex.chaapp.search.activity.ChaBrandSearchResultActivity;
import com.braderex.chaapp.search.activity.ChaCopyrightSearchResultActivity;
import com.braderex.chaapp.search.activity.ChaDomainSearchResultActivity;
import com.braderex.chaapp.search.activity.ChaPatentSearchResultActivity;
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
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchHistoryActivity extends BaseActivity {


    //入口：2商标 3专利 4著作权 6域名 10商标&专利
    public static final String EXTRA_TYPE = "type";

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

    private SearchHistoryAdapter historyAdapter;
    private SearchAssociationAdapter associationAdapter;

    private int selectedPosition = -1;
    /**
     * Backing list handed to historyAdapter; the load, delete and clear callbacks change it in
     * place and then call notifyDataSetChanged.
     */
    private List<SearchHistory> historyList = new ArrayList<>();

    private AssociationPresenter associationPresenter = new AssociationPresenter();

    /**
     * Suggestion rows shown by associationAdapter; each successful presenter result replaces them
     * all, and clearing the field empties them.
     */
    private List<AssociationBean> associationList = new ArrayList<>();

    private int searchType = 2;//默认搜索商标结果

    /**
     * Latest text of the search field, written by the text watchers and passed to
     * associationAdapter as the keyword once suggestions arrive.
     */
    private String currentInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_history_layout;
    }

    @Override
    public void initView() {

        searchHistoryRc.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recylerview_association.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        iv_clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes only the rows stored under the current searchType; the list and title
                // row change only after the store reports success, so a failed delete leaves the
                // screen as it was.
                SearchHistoryRepository.deleteSearchHistoryByType(getApplicationContext(), searchType, new IQueryCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer count) {
                        historyList.clear();
                        historyAdapter.notifyDataSetChanged();
                        relHistoryTitle.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(getApplicationContext(), mSearch);
                finish();
            }
        });
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP means one key press starts one search rather than a
                // second one from the matching ACTION_DOWN.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER
                            || keyCode == KeyEvent.KEYCODE_SEARCH
                            ) {
                        String keyword = mSearch.getText().toString();
                        mSearch.setSelection(keyword.length());
                        // Blank input is rejected with a toast, and the event is consumed so
                        // nothing else handles the key.
                        if (TextFormatUtils.isEmptyOrEmptyJson(keyword)) {
                            ToastUtils.showHiddenIconToast(getApplicationContext(), "请输入搜索关键字");
                            return true;
                        }
                        saveAndSearch(keyword);
                    }
                }
                // Every other case returns false, including after a search has started, so the key
                // event is left unconsumed.
                return false;
            }
        });

        // Read here, before the suggestion watcher is chosen; a missing extra falls back to 2, the
        // same default as the field.
        searchType = getIntent().getIntExtra(EXTRA_TYPE, 2);

        // Types 10 and 11 get no suggestion watcher, so typing never calls the presenter for them.
        if (searchType != 10 && searchType != 11) {
            mSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    LogHelper.logError("afterTextChanged", s.toString());
                    // Clearing the field brings the history panel back and drops the suggestions;
                    // non-empty text records the input and asks for suggestions for it.
                    if (!TextFormatUtils.isEmptyOrEmptyJson(s.toString())) {
                        currentInput = s.toString();
                        // Passes the literal "2" as the second argument whatever searchType is;
                        // the results arrive in the list callback registered in initData.
                        associationPresenter.loadAssociations(currentInput, "2", getApplicationContext());
                    } else {
                        associationList.clear();
                        associationAdapter.notifyDataSetChanged();
                        ll_history.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        // Registered for every type, including 10 and 11, so currentInput follows the field even
        // when no suggestions are fetched.
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentInput = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {

        // The hint is chosen by searchType; type 11 and any other unlisted value get no hint set
        // here.
        if (getIntent() != null) {
            switch (searchType) {
                case 10://商标专利
                    mSearch.setHint("请输入商标、专利名称");
                    break;
                case 2://商标
                    mSearch.setHint("请输入您要查询的商标名称");
                    break;
                case 3://专利
                    mSearch.setHint("请输入想要查询的专利名称或申请号");
                    break;
                case 4://著作权
                    mSearch.setHint("请输入版权名称");
                    break;
                case 6://域名
                    mSearch.setHint("请输入您要查询的域名");
                    break;
            }
        }

        historyAdapter = new SearchHistoryAdapter(getApplicationContext(), historyList);
        searchHistoryRc.setAdapter(historyAdapter);
        //按类型查询搜索历史
        SearchHistoryRepository.searchHistoryByType2(getApplicationContext(), new IQueryCallback<List<SearchHistory>>() {
            @Override
            public void onSuccess(List<SearchHistory> searchHistories) {

                // A null result leaves the list empty and the clear icon and title row untouched.
                if (searchHistories == null) {
                    return;
                }
                // When there are rows the clear-all icon is shown; when there are none the whole
                // title row is hidden.
                if (searchHistories.size() > 0) {
                    iv_clear_all.setVisibility(View.VISIBLE);
                } else {
                    relHistoryTitle.setVisibility(View.GONE);
                }

                // Appends to whatever historyList already holds rather than replacing it.
                historyList.addAll(searchHistories);
                historyAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String errorMsg) {


            }
        }, searchType);

        historyAdapter.setOnDeleteClickListener(new SearchHistoryAdapter.IOnDelClick() {
            @Override
            public void onDelClick(final int currentPosition) {
                // The row is taken by position before the asynchronous delete and removed by
                // object afterwards, so a shift in positions while the delete runs does not remove
                // the wrong row.
                final SearchHistory history = historyList.get(currentPosition);
                SearchHistoryRepository.deleteSearchHistory(getApplicationContext(), history, new IQueryCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        historyList.remove(history);
                        // Hides the title row once the last history row is gone.
                        if (historyList == null || historyList.size() == 0)
                            relHistoryTitle.setVisibility(View.GONE);
                        historyAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });

            }
        });
        historyAdapter.setOnItemClickListener(new SearchHistoryAdapter.IOnItemClick() {
            @Override
            public void onItemClick(int currentPosition) {
                SearchHistory history = historyList.get(currentPosition);
                // Running a history entry again goes through saveAndSearch, which saves it once
                // more with a fresh search time.
                saveAndSearch(history.getName());
            }
        });

        associationAdapter = new SearchAssociationAdapter(getApplicationContext(), associationList);
        associationAdapter.setOnItemClickListener(new SearchAssociationAdapter.IOnItemClick() {
            @Override
            public void onItemClick(int currentPosition) {
                // A suggestion is searched by its businessName, not by the typed text.
                String businessName = associationList.get(currentPosition).businessName;
                saveAndSearch(businessName);
            }
        });

        recylerview_association.setAdapter(associationAdapter);

        associationPresenter.setListCallBack(new IListCallBack<AssociationBean>() {
            @Override
            public void onSuccess(List<AssociationBean> s) {
                if (s != null) {
                    // Any non-null result, even an empty list, hides the history panel; INVISIBLE
                    // keeps its space in the layout, unlike the GONE used for the title row.
                    if (ll_history.isShown())
                        ll_history.setVisibility(View.INVISIBLE);
                    associationList.clear();
                    associationList.addAll(s);
                    // The adapter gets the text as it is when the results arrive, which may be
                    // newer than the text the request was made for.
                    associationAdapter.setKeyword(currentInput);
                    associationAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The presenter is disposed first, before the base class teardown runs.
        associationPresenter.dispose();
        super.onDestroy();
    }

    /**
     * Records the keyword under searchType with the current time in milliseconds, then opens the
     * result screen for that type and finishes this activity. The save runs asynchronously and its
     * outcome is ignored, so navigation does not wait for it.
     */
    private void saveAndSearch(String keyword) {
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setName(keyword);
        searchHistory.setSearch_time(new Date().getTime());

        searchHistory.setType(searchType);
        SearchHistoryRepository.saveSearchHistory(getApplicationContext(), searchHistory, new IQueryCallback<Integer>() {
            @Override
            public void onSuccess(Integer o) {

            }

            @Override
            public void onError(String errorMsg) {

            }
        });

        KeyboardUtils.hideKeyboard(getApplicationContext(), mSearch);
        // Type 11 opens SearchActivity on tab 2, and types 2, 3, 4 and 6 open their own result
        // screens with the keyword in a bundle. Any other type, such as 10, opens SearchActivity
        // on tab type minus one, so type 10 gives tab 9.
        if (searchType == 11) {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("searchKey", keyword);
            intent.putExtra("select_postion", 2);
            intent.putExtra("from_type", 1);
            startActivity(intent);
        } else {
            if (searchType == 2) {//商标
                Intent intent = new Intent(this, ChaBrandSearchResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("keyword", keyword);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (searchType == 3) {//专利
                Intent intent = new Intent(this, ChaPatentSearchResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("keyword", keyword);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (searchType == 4) {//著作权
                Intent intent = new Intent(this, ChaCopyrightSearchResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("keyword", keyword);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (searchType == 6) {//域名
                Intent intent = new Intent(this, ChaDomainSearchResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("keyword", keyword);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("searchKey", keyword);
                intent.putExtra("select_postion", searchType -1);//页签位置为类型减一
                intent.putExtra("from_type", 1);
                startActivity(intent);
            }
        }

        // Finishing removes this screen from the back stack, so going back from the results skips
        // it.
        finish();
    }
}
