/*
 * Shows domain search results for a keyword passed in the launching intent, hosting a
 * DomainFragment in R.id.fragment_layout under a search box. initView builds the fragment from the
 * intent extras first and only then attaches the box's listeners. Releasing Enter or Search trims
 * the box text, saves it as history type 6, hides the keyboard and hands the keyword to the
 * fragment. Emptying the box replaces this screen with SearchHistoryActivity for the same type.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.SearchHistoryActivity;
import com.braderex.chaapp.search.fragment.DomainFragment;
import com.braderex.chaapp.ui.view.CleanableEditText;
import com.braderex.common.db.IQueryCallback;
import com.braderex.common.db.SearchHistoryRepository;
import com.braderex.common.db.bean.SearchHistory;
import com.braderex.common.util.KeyboardUtils;

import java.util.Date;

public class ChaDomainSearchResultActivity extends BaseActivity {

    @BindView(R.id.search)public CleanableEditText mSearch;

    private Fragment resultFragment;
    private String keyword = "";
    /**
     * Tags both the saved history records and the history screen opened on an empty box; the
     * patent screen uses 3 and the policy screen 5.
     */
    private static final int SEARCH_TYPE = 6;

    @Override
    public void initView() {
        // The fragment step calls setText before the TextWatcher is added, so filling the box from
        // the intent cannot trigger the empty-box redirect.
        initFragment();
        initListeners();
    }

    private void initFragment() {
        // With no extras, no fragment is created and resultFragment stays null, so the key
        // listener skips the keyword update.
        if (getIntent() != null && getIntent().getExtras() != null){
            Bundle bundle = getIntent().getExtras();
            // getString returns null when the extra is absent, so keyword can be null here.
            keyword = bundle.getString("keyword");
            mSearch.setText(keyword);
            // The fragment gets the whole extras bundle, so it sees the same "keyword" value.
            resultFragment = DomainFragment.newInstance(bundle);

            getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout,resultFragment).commit();
        }
    }

    private void initListeners() {
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fully empty box redirects; finish() then removes this result screen so it
                // is not left under the history screen.
                if (s.length() == 0){
                    Intent intent = new Intent(ChaDomainSearchResultActivity.this,
                            SearchHistoryActivity.class);
                    intent.putExtra("type",SEARCH_TYPE);
                    startActivity(intent);
                    finish();
                }
            }
        });

        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_UP runs the search once per key press instead of on both down
                // and up.
                if (event.getAction() == KeyEvent.ACTION_UP
                        && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)){
                    // Surrounding spaces are dropped, e.g. "  abc " becomes "abc" before it is
                    // saved and passed on.
                    keyword = mSearch.getText().toString().trim();
                    saveSearchHistory(keyword,SEARCH_TYPE);
                    KeyboardUtils.hideKeyboard(ChaDomainSearchResultActivity.this,mSearch);

                    //更新fragment的数据
                    if (resultFragment != null) {
                        DomainFragment searchFragment = (DomainFragment) resultFragment;
                        searchFragment.setKeyword(keyword);
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still applies its
                // own key handling.
                return false;
            }
        });
    }

    /**
     * 保存搜索关键字
     */
    private void saveSearchHistory(String keyword,int type){
        // Builds a record from the keyword, the current time in epoch milliseconds and the type;
        // the save result goes to an empty handler and errors are ignored.
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setName(keyword);
        searchHistory.setSearch_time(new Date().getTime());
        searchHistory.setType(type);
        SearchHistoryRepository.saveSearchHistory(getApplicationContext(), searchHistory, new IQueryCallback() {
            @Override
            public void onSuccess(Object data) {
                onHistorySaved((Integer) data);
            }

            @Override
            public void onError(String msg) {

            }

            public void onHistorySaved(Integer count){

            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Wired to R.id.back by the binding class, which routes clicks through a debouncing listener.
     */
    @OnClick(R.id.back)public void onBackClick(View view){
        finish();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain R.id.search and R.id.back for the binding and
        // R.id.fragment_layout for the fragment transaction.
        return R.layout.activity_chadomain_search_result;
    }
}
