/*
 * Shows brand search results for a keyword passed in the launch intent, hosting the result
 * fragment and a right-hand filter drawer. initView reads the extras and adds the fragment before
 * attaching the text and key listeners, so setting the initial text does not trigger the
 * empty-text redirect. Filter data arrives over EventBus as a KeyValue event, which builds the
 * drawer adapter and stores the filter type as the list view's tag. The reset and finish buttons
 * read that tag and post an ItemHolder carrying the current keyword back over EventBus, and
 * subscriptions last from initData until onDestroy.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.SearchHistoryActivity;
import com.braderex.chaapp.search.model.KeyValue;
import com.braderex.chaapp.search.model.ItemHolder;
import com.braderex.chaapp.search.model.LabelHolder;
import com.braderex.chaapp.search.model.SearchParams;
import com.braderex.chaapp.search.adapter.SearchFilterAdapter;
import com.braderex.chaapp.search.bean.TechCityEntity;
import com.braderex.chaapp.search.fragment.BrandPageFragmentNew;
import com.braderex.chaapp.ui.view.CleanableEditText;
import com.braderex.common.db.IQueryCallback;
import com.braderex.common.db.SearchHistoryRepository;
import com.braderex.common.db.bean.SearchHistory;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChaBrandSearchResultActivity extends BaseActivity {

    @BindView(R.id.search)
    public CleanableEditText mSearch;

    @BindView(R.id.reset_btn)
    public TextView resetBtn;
    @BindView(R.id.finish_btn)
    public TextView finishBtn;

    @BindView(R.id.drawer_list_view)
    public RecyclerView mDrawListView;

    @BindView(R.id.drawer)
    public DrawerLayout mDrawerLayout;

    /**
     * Set only by loadSearchIntent; the key listener casts it to BrandPageFragmentNew to pass each
     * new keyword.
     */
    private Fragment resultFragment;
    /**
     * Holds the latest search text: replaced by the intent extra and by each Enter or search key
     * press, and sent with every reset or finish event.
     */
    private String keyword = "";
    private static final int searchType = 2;//品牌


    @Override
    public int getLayoutId() {
        return R.layout.activity_chabrand_search_result;
    }

    @Override
    public void initView() {
        loadSearchIntent();
        setupSearchInput();
        setupDrawer();
    }

    /**
     * Replaced by a new adapter on each brand filter event; the buttons use it only when the
     * stored filter type is 17.
     */
    private SearchFilterAdapter filterAdapter = null;

    private void setupDrawer() {
        // Locked closed so a swipe cannot open the drawer; receiveOpenDrawerEvent still opens it
        // from code.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawListView.setLayoutManager(new LinearLayoutManager(this));
        mDrawListView.setHasFixedSize(true);

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no usable keyword the button only shows a toast and posts nothing.
                if(TextFormatUtils.isEmptyOrEmptyJson(keyword)){
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请输入搜索关键字");
                    return;
                }
                // The tag is set only by filterEvent, so until filter data has arrived the button
                // does nothing.
                if(mDrawListView!=null && mDrawListView.getTag()!=null)
                {
                    // The tag holds the Integer boxed from getFilterType, which this cast unboxes.
                    int industryType = (int) mDrawListView.getTag();
                    if(industryType == 17){
                        filterAdapter.clearSelection();
                    }
                    // Reset posts first argument 16 with a null selection list for every filter
                    // type, after clearing the adapter's choices only for type 17.
                    EventBus.getDefault().post(new ItemHolder(new SearchParams(16, industryType, null, keyword)));
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                }
            }
        });

        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextFormatUtils.isEmptyOrEmptyJson(keyword)){
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请输入搜索关键字");
                    return;
                }
                if(mDrawListView!=null && mDrawListView.getTag()!=null)
                {
                    int industryType = (int) mDrawListView.getTag();
                    List<com.braderex.common.bean.SelectedEntity> list = null;
                    if(industryType == 17){
                        // Only type 17 collects the adapter's chosen entities; for any other type
                        // the list stays null.
                        list = filterAdapter.getSelectedEntities();
                    }
                    // Finish differs from reset only in the first argument, 32, and in the list it
                    // sends.
                    EventBus.getDefault().post(new ItemHolder(new SearchParams(32, industryType, list, keyword)));
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                }
            }
        });
    }

    private void loadSearchIntent() {
        if (getIntent() == null)
            return;
        if (getIntent().getExtras() == null)
            return;
        Bundle bundle = getIntent().getExtras();
        // getString returns null when the key is missing, so keyword can become null here.
        keyword = bundle.getString("keyword");
        // Runs before setupSearchInput attaches the watcher, so even empty text here does not
        // redirect to history.
        mSearch.setText(keyword);

        resultFragment = BrandPageFragmentNew.newInstance(bundle);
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
                // Clearing the field entirely ends this screen and opens the history screen for
                // search type 2 instead.
                if (s.length() == 0) {
                    Intent intent = new Intent(ChaBrandSearchResultActivity.this, SearchHistoryActivity.class);
                    intent.putExtra("type", searchType);
                    startActivity(intent);
                    finish();
                }
            }
        });
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_UP handles each key press once rather than on both down and up.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                        // The trimmed text becomes the keyword for both the saved history entry
                        // and the fragment.
                        keyword = mSearch.getText().toString().trim();
                        saveSearchHistory(keyword, searchType);

                        KeyboardUtils.hideSoftKeyboard(ChaBrandSearchResultActivity.this, mSearch);
                        ((BrandPageFragmentNew) resultFragment).updateKeyword(keyword);
                    }
                }

                // Returning false leaves the key event unconsumed, so the field's default key
                // handling still runs.
                return false;
            }
        });
    }

    private void saveSearchHistory(String text, int type) {
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setName(text);
        // The search time is stored as milliseconds since the epoch.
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


    @Override
    public void initData() {
        // Registering here lets the two @Subscribe methods receive drawer and filter events on the
        // main thread; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.back})
    public void onBackClick(View view) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOpenDrawerEvent(LabelHolder item) {
        // Any posted LabelHolder opens the drawer from the right edge, whatever its content.
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterEvent(KeyValue item) {
        // 只处理品牌页的筛选数据
        if ("BrandPageFragment".equals(item.getKey().getPageName())) {
            // The value is used as a raw list of drawer entries; the category list passed
            // alongside it starts empty.
            ArrayList drawerEntities = (ArrayList) item.getValue();

            ArrayList<TechCityEntity> categorys = new ArrayList<>();

            filterAdapter = new SearchFilterAdapter(drawerEntities, categorys);
            mDrawListView.setAdapter(filterAdapter);
            filterAdapter.setQuery(keyword, item.getKey().getFilterType());
            // Storing the filter type as the tag is what enables the reset and finish buttons.
            mDrawListView.setTag(item.getKey().getFilterType());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching this finished
        // activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
