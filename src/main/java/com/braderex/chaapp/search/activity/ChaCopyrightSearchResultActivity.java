package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.SearchHistoryActivity;
import com.braderex.chaapp.search.fragment.CopyrightFragment;
import com.braderex.chaapp.ui.view.CleanableEditText;
import com.braderex.common.db.IQueryCallback;
import com.braderex.common.db.bean.SearchHistory;
import com.braderex.common.db.SearchHistoryRepository;
import com.braderex.common.util.KeyboardUtils;

import java.util.Date;

public class ChaCopyrightSearchResultActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    public Toolbar mToolbar;

    @BindView(R.id.search)
    public CleanableEditText mSearch;

    /**
     * Null until an intent with extras or the first submitted search creates it; once set it is
     * reused for every later search.
     */
    private Fragment resultFragment;
    private String keyword = "示例公司";
    private static final int searchType = 4;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chacopyright_search_result;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(mToolbar);
        loadSearchIntent();
        setupSearchInput();

    }

    private void loadSearchIntent() {
        if (getIntent() == null)
            return;
        if (getIntent().getExtras() == null)
            return;
        Bundle bundle = getIntent().getExtras();

        // A missing key gives null here.
        keyword = bundle.getString("keyword");
        // No watcher is attached yet, so this text does not redirect even when empty.
        mSearch.setText(keyword);

        // Without extras no fragment exists until the key listener creates one.
        resultFragment = CopyrightFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, resultFragment).commit();
    }

    private void setupSearchInput() {
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    Intent intent = new Intent(ChaCopyrightSearchResultActivity.this, SearchHistoryActivity.class);
                    // The history screen receives type 4 under the key "type".
                    intent.putExtra("type", searchType);
                    startActivity(intent);
                    finish();
                }
            }
        });
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled, so a single press runs once.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                        keyword = mSearch.getText().toString().trim();
                        saveSearchHistory(keyword, searchType);

                        KeyboardUtils.hideSoftKeyboard(ChaCopyrightSearchResultActivity.this, mSearch);
                        if (resultFragment == null) {
                            // This bundle carries only the keyword, so a fragment made here gets
                            // none of the other launch extras.
                            Bundle bundle = new Bundle();
                            bundle.putString("keyword", keyword);
                            resultFragment = CopyrightFragment.newInstance(bundle);
                            getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, resultFragment).commit();
                        } else {
                            ((CopyrightFragment)resultFragment).search(keyword);
                        }
                    }
                }

                // Returning false lets the field still process the key itself.
                return false;
            }
        });
    }


    private void saveSearchHistory(String text, int type) {
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setName(text);
        // Stored as milliseconds since the epoch.
        searchHistory.setSearch_time(new Date().getTime());
        searchHistory.setType(type);
        SearchHistoryRepository.saveSearchHistory(getApplicationContext(), searchHistory, new IQueryCallback() {
            @Override
            public void onSuccess(Object result) {
                onSaved((Integer) result);
            }

            public void onSaved(Integer rowId) {
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    @OnClick({R.id.back})
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

}
