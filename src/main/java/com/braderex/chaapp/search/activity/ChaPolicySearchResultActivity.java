/*
 * Shows policy search results in a PolicyFragment built from the launching intent's extras, under
 * a search box prefilled with the passed keyword. Releasing Enter or Search trims the text, saves
 * it as history type 5, hides the keyboard and calls the fragment's updateSearchKey. Emptying the
 * box replaces this screen with TechSearchHistoryActivity, opened without a type extra, unlike the
 * domain and patent result screens.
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
import com.braderex.chaapp.ui.fragment.newpolicy.PolicyFragment;
import com.braderex.chaapp.ui.view.CleanableEditText;
import com.braderex.common.db.IQueryCallback;
import com.braderex.common.db.SearchHistoryRepository;
import com.braderex.common.db.bean.SearchHistory;
import com.braderex.common.util.KeyboardUtils;

import java.util.Date;

/**
 * 政策搜索结果页面
 */
public class ChaPolicySearchResultActivity extends BaseActivity {

    @BindView(R.id.search)public CleanableEditText mSearch;    //自定义有清除按钮的搜索框
    private Fragment resultFragment;    //搜索结果页面
    private String keyword = "";    //搜索关键字
    /**
     * Distinguishes policy records from the other result screens, which save types 3 and 6.
     */
    private static final int SEARCH_TYPE = 5;   //为了保存搜索历史记录

    @Override
    public void initView() {
        // The fragment step fills the box before the TextWatcher exists, so the initial text
        // cannot trigger the empty-box redirect.
        initFragment(); //初始化 fragment
        initListeners();    //初始化监听器
    }


    /**
     * 读取搜索关键字，初始化搜索结果fragment
     */
    private void initFragment() {
        if (getIntent() != null && getIntent().getExtras() != null){
            Bundle bundle = getIntent().getExtras();
            // getString returns null when the extra is absent, leaving keyword null.
            keyword = bundle.getString("keyword");
            mSearch.setText(keyword);
            // The fragment receives the whole extras bundle, including the same keyword.
            resultFragment = PolicyFragment.newInstance(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout,resultFragment).commit();
        }
    }


    /**
     * 监听器初始化：
     * 1、向搜索框中添加文本改变的监听器
     * 2、添加键盘回车按钮的回调，当点击回车时告诉fragment执行搜索请求
     */
    private void initListeners() {
        mSearch.addTextChangedListener(new TextWatcher() {  //搜索框清空时，跳转到搜索历史记录页面
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0){
                    // No "type" extra is put on this intent, so the history screen gets none.
                    Intent intent = new Intent(ChaPolicySearchResultActivity.this,
                            TechSearchHistoryActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        mSearch.setOnKeyListener(new View.OnKeyListener() { //进行搜索
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handling only ACTION_UP runs the search once per key press rather than on both
                // down and up.
                if (event.getAction() == KeyEvent.ACTION_UP
                        && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)){
                    // Trimmed, e.g. " abc " becomes "abc", before it is saved and handed to the
                    // fragment.
                    keyword = mSearch.getText().toString().trim();
                    saveSearchHistory(keyword,SEARCH_TYPE);
                    KeyboardUtils.hideKeyboard(ChaPolicySearchResultActivity.this,mSearch);
                    //更新fragment的数据
                    PolicyFragment searchFragment = (PolicyFragment) resultFragment;
                    // This fragment takes the keyword through updateSearchKey rather than
                    // setKeyword.
                    searchFragment.updateSearchKey(keyword);
                }
                // Returning false leaves the event unconsumed, so the box keeps its default key
                // handling.
                return false;
            }
        });
    }

    /**
     * 保存搜索关键字
     */
    private void saveSearchHistory(String keyword, int type){
        // Record holds the keyword, the current time in epoch milliseconds and the type; the save
        // result and any error reach empty handlers.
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

    /**
     * 不使用
     */
    @Override
    public void initData() {}

    /**
     * Wired to R.id.back by the binding class through a debouncing click listener.
     */
    @OnClick(R.id.back)public void onBackClick(View view){
        finish();
    }

    @Override
    public int getLayoutId() {
        // Must contain R.id.search and R.id.back for the binding and R.id.fragment_layout for the
        // fragment transaction.
        return R.layout.activity_chapolicy_search_result;
    }
}
