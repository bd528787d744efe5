/*
 * Shows company search results for a keyword passed in the launch intent, inside a CompanyFragment
 * that loadSearchIntent adds only when extras exist. initView loads the intent before attaching
 * the listeners, so the initial setText does not fire the empty-text redirect. Pressing Enter or
 * search saves the trimmed text to search history and hands it to the fragment, while clearing the
 * field replaces this screen with HotSearchHistoryActivity.
 */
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
import com.braderex.chaapp.search.fragment.CompanyFragment;
import com.braderex.chaapp.ui.view.CleanableEditText;
import com.braderex.common.db.IQueryCallback;
import com.braderex.common.db.bean.SearchHistory;
import com.braderex.common.db.SearchHistoryRepository;
import com.braderex.common.util.KeyboardUtils;

import java.util.Date;

public class ChaCompanySearchResultActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    public Toolbar mToolbar;

    @BindView(R.id.search)
    public CleanableEditText mSearch;

    private Fragment resultFragment;
    /**
     * Replaced by the intent extra when extras are present; getString gives null when the key is
     * missing.
     */
    private String keyword = "示例公司";
    private static final int searchType = 1;

    @Override
    public void initView() {
        loadSearchIntent();
        setupSearchInput();
        // Runs after the intent is loaded and both listeners are attached.
        setStatusBarTransparent1(mToolbar);
    }

    private void loadSearchIntent(){
        if(getIntent()==null)
            return;
        if(getIntent().getExtras()==null)
            return;
        Bundle bundle = getIntent().getExtras();

        keyword = bundle.getString("keyword");
        // The watcher is not attached yet, so this text causes no redirect even when empty.
        mSearch.setText(keyword);

        // No fragment is made when extras are missing, and the key listener then skips the
        // fragment.
        resultFragment = CompanyFragment.newInstance(bundle);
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
                // Emptying the field finishes this screen and opens HotSearchHistoryActivity with
                // no extras.
                if (s.length() == 0) {
                    Intent intent = new Intent(ChaCompanySearchResultActivity.this, HotSearchHistoryActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handling only ACTION_UP keeps one press from being processed twice.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                        keyword = mSearch.getText().toString().trim();
                        // The entry is saved under search type 1 with the trimmed text, even when
                        // that text is empty.
                        saveSearchHistory(keyword, searchType);

                        KeyboardUtils.hideSoftKeyboard(ChaCompanySearchResultActivity.this, mSearch);
                        if (resultFragment != null) {
                            ((CompanyFragment)resultFragment).setKeyword(keyword);
                        }
                    }
                }

                // The event is not consumed, so the field still gets its default key handling.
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
    public int getLayoutId() {
        return R.layout.activity_chacompany_search_result;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }
}
