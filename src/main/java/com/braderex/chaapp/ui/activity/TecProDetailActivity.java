/*
 * Shows one tech project's details as three swipeable pages under a bottom tab strip. initView
 * sets up the toolbar and title, creates the presenter and shows the loading state. initData then
 * reads the project id and other extras from the launching intent, registers the callback and
 * starts the load. Both the success and the error callback hide the loading state and build the
 * same three fragments, adapter and tabs, so the pages appear either way. The tab listener then
 * recolors the custom tab labels as the selection moves.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PolicyDetailListBean;
import com.braderex.chaapp.login.adapter.TabFragmentAdapter;
import com.braderex.chaapp.presenter.PolicyPresenter;
import com.braderex.chaapp.ui.fragment.TecProFileFragment;
import com.braderex.chaapp.ui.fragment.TecProVideoFragment;
import com.braderex.chaapp.ui.fragment.home.TecProDetailFragment;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own bottom TabLayout so it can recolor the custom label views that setupTabs
 * installs.
 */
public class TecProDetailActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tab_bottom_layout)
    public TabLayout mBottomLayout;

    @BindView(R.id.viewPager)
    public ViewPager mViewPager;

    @BindView(R.id.toolbar)
    public Toolbar mToolbarTb;

    @BindView(R.id.title_box_name)
    public TextView titleName;

    /**
     * Filled only in the load callbacks, always in the order detail, files, video; tab titles are
     * matched to these pages by index.
     */
    private List<Fragment> fragments;
    /**
     * Loaded from R.array.tec_pro_tabs in the load callbacks and indexed by tab position in
     * setupTabs and both tab listeners, so it must be set before setupTabs runs.
     */
    private String[] tabTitles;
    private String time = "";
    String tecProId = "";
    String province = "";
    String city = "";
    String state = "";

    private PolicyPresenter detailPresenter;
    /**
     * Set only by a successful load; the error path passes whatever this holds to the three
     * fragments, which is null unless a load already succeeded.
     */
    private PolicyDetailListBean policyDetail;
    @Override
    public int getLayoutId() {
        return R.layout.tec_pro_detail_layout;
    }

    @Override
    public void initView() {
        // The toolbar's back arrow closes the screen directly.
        mToolbarTb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title is shown in the layout's own TextView, so the ActionBar title is hidden below
        // to keep it from appearing twice.
        titleName.setText("科技项目");
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
        }
        detailPresenter = new PolicyPresenter();

        // The loading state stays up until one of the two load callbacks calls hideLoadingDialog.
        showLoading();

    }

    private void setupTabs() {
      // Runs only after setupWithViewPager has created one tab per adapter page; a title index
      // with no tab, such as a fourth title with three pages, gets null from getTabAt and is
      // skipped.
      for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = mBottomLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
      }
        // The listener reads each tab's custom view, so it is registered only after every existing
        // tab has one.
        mBottomLayout.addOnTabSelectedListener(this);
        mBottomLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    private View createTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.tec_pro_tab_layout, null);
        TextView mTab = (TextView) v.findViewById(R.id.tec_pro_tab);
        mTab.setText(tabTitles[position]);
        // Only position 0 starts highlighted: setupWithViewPager selected the first page before
        // this listener was added, so onTabSelected never colored it.
        if (position == 0) {
            mTab.setTextColor(getResources().getColor(R.color.main_color));
        }
        return v;
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        if(intent != null){
            // A missing extra makes getStringExtra return null, which replaces the empty-string
            // default; tecProId goes to the presenter as it is.
            tecProId = intent.getStringExtra("tecProId");

            time = intent.getStringExtra("time");
            province = intent.getStringExtra("province");
            city = intent.getStringExtra("city");
            state = intent.getStringExtra("stateStr");
        }
        // The callback is registered before loadPolicyDetail starts, so a result always has a
        // listener to reach.
        detailPresenter.setPolicyDetailCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                hideLoadingDialog();
                policyDetail = (PolicyDetailListBean) o;
                fragments = new ArrayList<>();
                fragments.add(TecProDetailFragment.newInstance(policyDetail));
                fragments.add(TecProFileFragment.newInstance(policyDetail));
                fragments.add(TecProVideoFragment.newInstance(policyDetail));


                tabTitles = getResources().getStringArray(R.array.tec_pro_tabs);
                // The adapter, ViewPager and tabs are rebuilt each time this runs;
                // setupWithViewPager must come before setupTabs because it creates the tabs that
                // setupTabs decorates.
                TabFragmentAdapter mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
                mViewPager.setAdapter(mAdapter);
                mBottomLayout.setupWithViewPager(mViewPager);
                setupTabs();

            }

            @Override
            public void onError(int i, String s) {
                hideLoadingDialog();
                // Builds the same pages as onSuccess so the screen stays usable when the load
                // fails.
                fragments = new ArrayList<>();
                fragments.add(TecProDetailFragment.newInstance(policyDetail));
                fragments.add(TecProFileFragment.newInstance(policyDetail));
                fragments.add(TecProVideoFragment.newInstance(policyDetail));


                tabTitles = getResources().getStringArray(R.array.tec_pro_tabs);
                TabFragmentAdapter mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
                mViewPager.setAdapter(mAdapter);
                mBottomLayout.setupWithViewPager(mViewPager);
                setupTabs();
            }
        });
        detailPresenter.loadPolicyDetail(this,tecProId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item also finishes the screen, and the event is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Both listener methods rewrite the label from tabTitles by position and change only its
        // color: main_color when selected, dialog_color when not.
        TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tec_pro_tab);
        tv.setText(tabTitles[tab.getPosition()]);
        tv.setTextColor(getResources().getColor(R.color.main_color));// 点中
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tec_pro_tab);
        tv.setText(tabTitles[tab.getPosition()]);
        tv.setTextColor(getResources().getColor(R.color.dialog_color));// 未选中
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Releases the presenter that initView created; the null check covers a destroy that comes
        // before initView has run.
        if(detailPresenter != null){
            detailPresenter.dispose();
        }
    }
}
