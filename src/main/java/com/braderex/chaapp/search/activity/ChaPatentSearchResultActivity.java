/*
 * Shows patent search results in a PatentSearchFragment next to a right-hand filter drawer. The
 * search box works as on the other result screens: Enter or Search saves history type 3 and passes
 * the trimmed keyword to the fragment, and an empty box goes to the history screen. Drawer traffic
 * runs over EventBus once initData registers: a LabelHolder opens the drawer, a KeyValue fills its
 * list, and an IndexedValue with a province asks CompanyPatentPresenter for that province's
 * cities. The reset and finish buttons post an ItemHolder back. The adapter and firstLoad fields
 * are shared by the presenter callback and the event handlers to decide when location groups are
 * loaded or replaced.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.braderex.chaapp.search.adapter.FilterAdapter;
import com.braderex.chaapp.search.bean.PatentGroupEntity;
import com.braderex.chaapp.search.fragment.PatentSearchFragment;
import com.braderex.chaapp.search.model.IndexedValue;
import com.braderex.chaapp.search.model.ItemHolder;
import com.braderex.chaapp.search.model.KeyValue;
import com.braderex.chaapp.search.model.LabelHolder;
import com.braderex.chaapp.search.model.SearchParams;
import com.braderex.chaapp.search.presenter.CompanyPatentPresenter;
import com.braderex.chaapp.ui.view.CleanableEditText;
import com.braderex.common.db.IQueryCallback;
import com.braderex.common.db.SearchHistoryRepository;
import com.braderex.common.db.bean.SearchHistory;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ChaPatentSearchResultActivity
 * 专利搜索结果页面
 */

public class ChaPatentSearchResultActivity extends BaseActivity {

    private static final String TEXT_CONSTANT = "示例演示集团";
    /**
     * Shared by the saved history records and, as the literal 3, by the history screen opened on
     * an empty box.
     */
    private static final int SEARCH_TYPE = 3;

    @BindView(R.id.tool_bar)public Toolbar mToolbar;
    @BindView(R.id.search)public CleanableEditText mSearch;
    @BindView(R.id.drawer)public DrawerLayout mDrawerLayout;   //抽屉控件
    @BindView(R.id.drawer_list_view)public RecyclerView mDrawListView; //抽屉上展示的数据
    @BindView(R.id.reset_btn)public TextView resetBtn;    //重置按钮
    @BindView(R.id.finish_btn)public TextView finishBtn;  //完成按钮
    private String keyword = "";

    private Fragment resultFragment;

    private FilterAdapter adapter;

    private CompanyPatentPresenter presenter;

    /**
     * Stays true until a presenter response first builds the adapter or delivers an
     * applicant_province group; while true, opening the drawer for "PlatentFragment" fetches the
     * top-level location groups.
     */
    private boolean firstLoad = true;

    @Override
    public void initView() {
        initFragment();
        initListeners();
        initDrawer();
    }


    /**
     * 初始化抽屉控件
     */
    private void initDrawer() {
        // Locking closed blocks opening by swipe; openDrawer in receiveOpenDrawerEvent still opens
        // it from code.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);  //先关闭侧滑
        mDrawListView.setLayoutManager(new LinearLayoutManager(this));
        mDrawListView.setHasFixedSize(true);

        //重置按钮 - 清除上次选择的所有条件
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both drawer buttons require a keyword; with none, a toast asks for one and no
                // event is posted.
                if (TextFormatUtils.isEmpty(keyword)) {
                    ToastUtils.show(getApplicationContext(), "请输入搜索关键字");
                    return;
                }
                // The tag is set only in filterEvent, so before any filter list has been shown
                // both buttons do nothing.
                if (mDrawListView == null || mDrawListView.getTag() == null) {
                    return;
                }
                // The cast needs the tag to be the Integer type stored by filterEvent from the
                // key's type.
                int fragmentType = (int) mDrawListView.getTag();
                // Type 18 is the only filter type whose adapter selection is cleared here; other
                // types post without touching the adapter.
                if (fragmentType == 18) {
                    adapter.clearSelection();
                }
                // Reset and finish differ only in the first argument (16 here, 32 there) and the
                // selection list, which reset always sends as null.
                SearchParams searchParams = new SearchParams(16, fragmentType, null, keyword);
                EventBus.getDefault().post(new ItemHolder(searchParams));
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });

        //完成按钮 - 根据选择的条件发起搜索请求
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextFormatUtils.isEmpty(keyword)) {
                    ToastUtils.show(getApplicationContext(), "请输入搜索关键字");
                    return;
                }
                if (mDrawListView == null || mDrawListView.getTag() == null) {
                    return;
                }
                int fragmentType = (int) mDrawListView.getTag();
                List selectList = null;
                if (fragmentType == 18) {
                    // Only type 18 sends the adapter's selected items; every other type sends
                    // null.
                    selectList = adapter.getSelectedItems();
                }
                SearchParams searchParams = new SearchParams(32, fragmentType, selectList, keyword);
                EventBus.getDefault().post(new ItemHolder(searchParams));
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });
    }

    private void initFragment() {
        if (getIntent() != null && getIntent().getExtras() != null){
            Bundle bundle = getIntent().getExtras();
            keyword = bundle.getString("keyword");
            // Filled before initListeners adds the TextWatcher, so this text cannot trigger the
            // empty-box redirect.
            mSearch.setText(keyword);
            resultFragment = PatentSearchFragment.newInstance(bundle);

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
                if (s.length() == 0){
                    Intent intent = new Intent(ChaPatentSearchResultActivity.this,
                            SearchHistoryActivity.class);
                    // The literal 3 equals SEARCH_TYPE, so history records and the history screen
                    // use the same type.
                    intent.putExtra("type",3);
                    startActivity(intent);
                    finish();
                }
            }
        });

        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP
                        && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)){
                    // Trims the text, e.g. " abc " becomes "abc"; the same value is saved, and it
                    // is the keyword the drawer buttons and presenter requests use afterwards.
                    keyword = mSearch.getText().toString().trim();
                    saveSearchHistory(keyword,SEARCH_TYPE);
                    KeyboardUtils.hideKeyboard(ChaPatentSearchResultActivity.this,mSearch);

                    //更新fragment的数据
                    PatentSearchFragment searchFragment = (PatentSearchFragment) resultFragment;
                    // resultFragment is null when the intent had no extras, so the fragment update
                    // is skipped then.
                    if (searchFragment != null) {
                        searchFragment.setKeyword(keyword);
                    }
                }
                // Returning false leaves the key event unconsumed, so the box keeps its default
                // handling.
                return false;
            }
        });
    }

    /**
     * 保存搜索关键字
     */
    private void saveSearchHistory(String keyword,int type){
        // The save result is unused: onSuccess casts the data to Integer for an empty handler and
        // onError does nothing.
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
        // Registration here is matched by the isRegistered check and unregister in onDestroy.
        EventBus.getDefault().register(this);

        presenter = new CompanyPatentPresenter(new IListCallBack<PatentGroupEntity>() {
            @Override
            public void onSuccess(List<PatentGroupEntity> list) {
                // Empty or null responses are ignored; only the first group in a response is ever
                // used.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // The first response with no adapter yet builds one and sets its first group
                // whatever the field, ending firstLoad.
                if (adapter == null) {
                    firstLoad = false;
                    adapter = new FilterAdapter();
                    PatentGroupEntity data = list.get(0);
                    adapter.setFirstGroup(data);
                    mDrawListView.setAdapter(adapter);
                } else {
                    // When filterEvent built the adapter first and firstLoad is still true, its
                    // groups are cleared before the location group is applied.
                    if (firstLoad) {
                        adapter.clearGroups();
                    }
                    PatentGroupEntity data = list.get(0);
                    // An applicant_province group replaces the first group and ends firstLoad; an
                    // applicant_city group fills the second group; any other field changes
                    // nothing.
                    if ("applicant_province".equals(data.getField())) {
                        firstLoad = false;
                        adapter.setFirstGroup(data);
                    } else if ("applicant_city".equals(data.getField())) {
                        adapter.setSecondGroup(data);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msgInfo) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterEvent(KeyValue keyValue) {
        // Only events whose key name equals "PlatentFragment" are handled here; a null value list
        // leaves the drawer unchanged.
        if ("PlatentFragment".equals(keyValue.getKey().getName())) {
            ArrayList list = (ArrayList) keyValue.getValue();
            if (list == null) {
                return;
            }
            if (adapter == null) {
                adapter = new FilterAdapter();
                // Both branches replace the groups with the event's list and reattach the adapter,
                // so one adapter instance is reused across events.
                adapter.setGroups(list, false);
                mDrawListView.setAdapter(adapter);
            } else {
                adapter.setGroups(list, false);
                mDrawListView.setAdapter(adapter);
            }
            // Storing the key's type lets the reset and finish buttons tell which filter list is
            // showing.
            mDrawListView.setTag(keyValue.getKey().getType());
        }
    }

    /**
     * 接受到选择城市的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectCityEvent(IndexedValue event) {
        // Only index 49 is handled; its value must be a String province name or the cast throws.
        if (event.index == 49) {    //将选择的省份上报，获取该省份下的城市列表
            String province = (String) event.value;

            // Builds the parent filter as JSON, e.g. province "Hubei" gives
            // {"applicant_province":"Hubei"}.
            JSONObject parentValue = new JSONObject();
            try {
                parentValue.put("applicant_province", province);
            } catch (JSONException e) {
                e.printStackTrace();
                // If the JSON cannot be built the stack trace is printed and no request is sent.
                return;
            }
            // The city groups come back through the presenter callback, where the applicant_city
            // field fills the adapter's second group.
            presenter.loadCityConditionGroup(keyword, parentValue.toString(), this);
        }
    }

    /**
     * 接受打开抽屉的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOpenDrawerEvent(LabelHolder event) {
        // Any LabelHolder opens the drawer, but only the "PlatentFragment" label while firstLoad
        // is true fetches groups, using an empty parent value for the top level.
        mDrawerLayout.openDrawer(Gravity.RIGHT);  //点击筛选按钮，弹出抽屉
        if ("PlatentFragment".equals(event.label)) {
            if (firstLoad) {
                //第一次加载，需要去获取地址
                presenter.loadCityConditionGroup(keyword, "", this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check lets teardown run even if initData never registered this
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            // presenter is null if initData never ran, hence the check before dispose.
            presenter.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.back)public void onBackClick(View view){
        finish();
    }

    @Override
    public int getLayoutId() {
        // The layout must hold every view bound by the binding class plus R.id.fragment_layout for
        // the fragment transaction.
        return R.layout.activity_chapatent_search_result;
    }
}
