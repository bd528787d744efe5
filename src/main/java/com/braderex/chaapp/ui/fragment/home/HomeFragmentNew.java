/*
 * Builds the home screen: a collapsing header with search boxes, fixed hot-search keywords and
 * service tiles, above a ViewPager of three tabbed content fragments. initView wires the pager,
 * the tab strip, the app-bar listener and the click handlers. It also creates the LoginPresenter
 * that initData and onVisibleChanged later use, so initView has to run before either of them.
 * Every tap here only starts another activity, sometimes with a type or keyword extra. Each
 * visibility change asks the presenter to reload account data, and the callback registered in
 * initData hands any non-empty tag list to ClickUtil.
 */
package com.braderex.chaapp.ui.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.listener.AppBarStateChangeListener;
import com.braderex.chaapp.login.presenter.LoginPresenter;
import com.braderex.chaapp.search.SearchHistoryActivity;
import com.braderex.chaapp.search.activity.ChaBossHotSearchHistoryActivity;
import com.braderex.chaapp.search.activity.ChaCompanySearchResultActivity;
import com.braderex.chaapp.search.activity.HotSearchHistoryActivity;
import com.braderex.chaapp.search.activity.TechSearchHistoryActivity;
import com.braderex.chaapp.ui.activity.AllServiceActivity;
import com.braderex.chaapp.ui.fragment.NewsListFragment;
import com.braderex.chaapp.ui.fragment.PolicyDynamicFragment;
import com.braderex.chaapp.ui.fragment.radar.MonitorFragment;
import com.braderex.chaapp.util.ClickUtil;
import com.braderex.common.TabPagerAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.view.MaterialTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the single click listener for the tile and keyword views, and onClick tells them apart
 * by view id.
 */
public class HomeFragmentNew extends BaseFragment implements View.OnClickListener {


    /**
     * The three page fragments, built once in initView and also held in the fragments list that
     * backs the pager.
     */
    NewsListFragment newsListFragment;
    PolicyDynamicFragment policyDynamicFragment;
    MonitorFragment monitorFragment;
    @BindView(R.id.scan_contract)
    ImageView scanContract;
    @BindView(R.id.rl_scan)
    RelativeLayout rlScan;
    @BindView(R.id.tv_serach)
    TextView tvSerach;
    @BindView(R.id.sou)
    ImageView sou;
    @BindView(R.id.voice)
    ImageView voice;
    @BindView(R.id.scan)
    ImageView scan;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.im_brand_bj)
    ImageView imBrandBj;
    @BindView(R.id.tv_sou1)
    TextView tvSou1;
    @BindView(R.id.tv_sou2)
    TextView tvSou2;
    @BindView(R.id.tv_sou3)
    TextView tvSou3;
    @BindView(R.id.tv_sou4)
    TextView tvSou4;
    @BindView(R.id.tv_sou5)
    TextView tvSou5;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.img_qiye)
    ImageView imgQiye;
    @BindView(R.id.tv_qiye)
    TextView tvQiye;
    @BindView(R.id.rl_qiye)
    RelativeLayout rlQiye;
    @BindView(R.id.img_laoban)
    ImageView imgLaoban;
    @BindView(R.id.rl_laoban)
    RelativeLayout rlLaoban;
    @BindView(R.id.img_zhengce)
    ImageView imgZhengce;
    @BindView(R.id.rl_zhengce)
    RelativeLayout rlZhengce;
    @BindView(R.id.img_shangbiao)
    ImageView imgShangbiao;
    @BindView(R.id.rl_shangbiao)
    RelativeLayout rlShangbiao;
    @BindView(R.id.img_find_service)
    ImageView imgFindService;
    @BindView(R.id.tv_find_service)
    TextView tvFindService;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appBarlayout)
    AppBarLayout appBarlayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Public, unlike the other bound views, so code outside this class can reach the tab strip; it
     * is bound the same way as the rest.
     */
    @BindView(R.id.tab_layout)
    public MaterialTabLayout mTabLayout;
    /**
     * Created in initView; initData and onVisibleChanged dereference it, so they depend on
     * initView having run first.
     */
    private LoginPresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.tv_serach2)
    TextView tvSerach2;
    @BindView(R.id.voice2)
    ImageView voice2;
    @BindView(R.id.scan2)
    ImageView scan2;
    @BindView(R.id.ll_search2)
    LinearLayout llSearch2;

    private List<Fragment> fragments;
    private boolean initialized = false;
    /**
     * Chooses which search activity the first header search box opens; it starts at 0, which opens
     * HotSearchHistoryActivity.
     */
    private int searchType = 0;


    /**
     * Tab titles, matched by index to the order of the fragments list: news, policy updates, then
     * risk monitoring.
     */
    private String[] titles = {"新闻资讯", "政策动态", "风险监控"};

    /**
     * Stores taskId in the arguments bundle under the key taskId; with setArguments the framework
     * can restore the value when it recreates the fragment.
     */
    public static HomeFragmentNew newInstance(@NonNull String taskId) {
        Bundle bundle = new Bundle();
        bundle.putString("taskId", taskId);
        HomeFragmentNew hfn = new HomeFragmentNew();
        hfn.setArguments(bundle);
        return hfn;
    }

    @Override
    public void initView() {
        // Registers the listener that shows the compact toolbar only once the header is fully
        // collapsed.
        setupAppBarListener();
        presenter = new LoginPresenter();
        fragments = new ArrayList<Fragment>();
        /**
         * 三个fragment页面
         */
        newsListFragment = NewsListFragment.newInstance(false);
        policyDynamicFragment = new PolicyDynamicFragment();
        monitorFragment = new MonitorFragment();
        fragments.add(newsListFragment);
        fragments.add(policyDynamicFragment);
        fragments.add(monitorFragment);

        // Pages and titles are paired by index, so a new tab needs an entry at the same position
        // in both fragments and titles.
        TabPagerAdapter adapter = new TabPagerAdapter(fragments, Arrays.asList(titles), getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // With 3 pages, a limit of 3 covers every other page, so all three fragments stay alive on
        // tab switches instead of being torn down and rebuilt.
        viewPager.setOffscreenPageLimit(3);

        // Chained setup links the tab strip to the pager, sets an indicator width of 40 and a
        // white colour, and reuses the pager's adapter for the tab titles.
        mTabLayout.setViewPager(viewPager)
                .setIndicatorWidth(40)
                .setIndicatorColor(Color.WHITE)
                .setAdapter(viewPager.getAdapter())
                .setOnTabSelectedListener(new MaterialTabLayout.MaterialTabSelectedListener() {
                    @Override
                    public void onTabSelected(MaterialTabLayout.Tab tab, boolean isUserClick) {
                        // Passing false jumps straight to the tapped page without the swipe
                        // animation.
                        viewPager.setCurrentItem(tab.getPosition(), false);
                    }
                });

        tvSerach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps searchType to a destination. 0 opens hot search; 1, 2 and 4 open
                // SearchHistoryActivity with type 2, 3 and 4; 3 opens tech search; any other value
                // does nothing.
                switch (searchType) {
                    case 0:
                        startActivity(new Intent(getActivity(), HotSearchHistoryActivity.class));
                        break;
                    case 1:
                        Intent intent2 = new Intent(getActivity(), SearchHistoryActivity.class);
                        intent2.putExtra("type", 2);
                        startActivity(intent2);
                        break;
                    case 2:
                        Intent intent3 = new Intent(getActivity(), SearchHistoryActivity.class);
                        intent3.putExtra("type", 3);
                        startActivity(intent3);
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(), TechSearchHistoryActivity.class));
                        break;
                    case 4:
                        Intent intent4 = new Intent(getActivity(), SearchHistoryActivity.class);
                        intent4.putExtra("type", 4);
                        startActivity(intent4);
                        break;
                    default:
                }
            }
        });

        tvSerach2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This second search box always opens hot search and ignores searchType.
                startActivity(new Intent(getActivity(), HotSearchHistoryActivity.class));
            }
        });

        // These ten views share this fragment's onClick, which dispatches on id, so any view added
        // here needs a matching case there.
        rlAll.setOnClickListener(this);
        rlQiye.setOnClickListener(this);
        rlShangbiao.setOnClickListener(this);
        rlZhengce.setOnClickListener(this);
        rlLaoban.setOnClickListener(this);

        tvSou1.setOnClickListener(this);
        tvSou2.setOnClickListener(this);
        tvSou3.setOnClickListener(this);
        tvSou4.setOnClickListener(this);
        tvSou5.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The five tv_sou ids open company search results for a fixed keyword, passed in a Bundle
        // under keyword. The rl ids open the matching search or service screens, and ids with no
        // case do nothing.
        switch (view.getId()) {
            case R.id.tv_sou1:
                Intent intent1 = new Intent(getActivity(), ChaCompanySearchResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("keyword", "华为");
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case R.id.tv_sou2:
                Intent intent2 = new Intent(getActivity(), ChaCompanySearchResultActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("keyword", "蚂蚁金服");
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            case R.id.tv_sou3:
                Intent intent3 = new Intent(getActivity(), ChaCompanySearchResultActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putString("keyword", "5G通信");
                intent3.putExtras(bundle3);
                startActivity(intent3);
                break;
            case R.id.tv_sou4:
                Intent intent4 = new Intent(getActivity(), ChaCompanySearchResultActivity.class);
                Bundle bundle4 = new Bundle();
                bundle4.putString("keyword", "格力电器");
                intent4.putExtras(bundle4);
                startActivity(intent4);
                break;
            case R.id.tv_sou5:
                Intent intent5 = new Intent(getActivity(), ChaCompanySearchResultActivity.class);
                // Only this keyword also sets a searchKey extra; it and the Bundle's keyword end
                // up together in the same Intent extras.
                intent5.putExtra("searchKey", "小米");
                Bundle bundle5 = new Bundle();
                bundle5.putString("keyword", "小米");
                intent5.putExtras(bundle5);
                startActivity(intent5);
                break;
            case R.id.rl_qiye:
                startActivity(new Intent(getActivity(), HotSearchHistoryActivity.class));
                break;
            case R.id.rl_shangbiao:
                // Same destination and type 2 as the first header search box when searchType is 1.
                Intent intent = new Intent(getActivity(), SearchHistoryActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.rl_zhengce:
                startActivity(new Intent(getContext(), TechSearchHistoryActivity.class));
                break;
            case R.id.rl_laoban:
                startActivity(new Intent(getActivity(), ChaBossHotSearchHistoryActivity.class));
                break;
            case R.id.rl_all:
                startActivity(new Intent(getContext(), AllServiceActivity.class));
                break;
        }
    }

    @Override
    public void initData() {

        // Only registers the result handler; the request itself is sent from onVisibleChanged.
        presenter.setUserNewAccountCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Unchecked cast: the presenter's data is treated as a list of tag strings. For a
                // null or empty list, ClickUtil.setTags is not called.
                List<String> tagList = (List<String>) data;
                if (tagList != null && tagList.size() > 0) {
                    ClickUtil.setTags(tagList);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        // Reloads account data on every visibility change, whether the fragment became visible or
        // hidden; the reply goes to the callback set in initData.
        super.onVisibleChanged(isVisibleToUser);
        presenter.loadUserNewAccount(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new;
    }

    private void setupAppBarListener() {

        appBarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only COLLAPSED shows the toolbar. EXPANDED and any other state hide it, so it
                // appears only after the header has scrolled fully away.
                if (state == State.EXPANDED) {
                    toolbar.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.GONE);
                }
            }
        });
    }


}
