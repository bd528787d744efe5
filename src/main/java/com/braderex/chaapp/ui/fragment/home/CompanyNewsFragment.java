/*
 * Hosts four child pages, built from NewsListFragment, PolicyDynamicFragment, MonitorFragment and
 * HXProductListFragment, in a ViewPager under a MaterialTabLayout. Tab taps move the pager, and
 * page changes switch the header between a title and a search box. The search box shows only on
 * the last page. Pressing enter or search in it passes the trimmed query to the product fragment
 * and hides the keyboard.
 */
package com.braderex.chaapp.ui.fragment.home;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.fragment.HXProductListFragment;
import com.braderex.chaapp.ui.fragment.NewsListFragment;
import com.braderex.chaapp.ui.fragment.PolicyDynamicFragment;
import com.braderex.chaapp.ui.fragment.radar.MonitorFragment;
import com.braderex.chaapp.ui.view.CleanableEditText;
import com.braderex.common.TabPagerAdapter;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.MaterialTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompanyNewsFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    public MaterialTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.et_search)
    public CleanableEditText mSearch;
    @BindView(R.id.tv_title)
    public TextView mTitle;
    private List<Fragment> fragments;
    /**
     * The order matches fragments, and the last index is treated as the product page that shows
     * the search box.
     */
    private String[] titles = {"新闻资讯", "政策动态", "风险监控", "汇选商品"};
    private NewsListFragment newsFragment;
    /**
     * Kept so search submissions can be forwarded; the other pages need no reference after setup.
     */
    private HXProductListFragment productFragment;

    public static CompanyNewsFragment newInstance() {
        return new CompanyNewsFragment();
    }

    @Override
    public void initView() {
        fragments = new ArrayList<>(4);
        newsFragment = NewsListFragment.newInstance(true);
        fragments.add(newsFragment);
        PolicyDynamicFragment policyDynamicFragment = new PolicyDynamicFragment();
        fragments.add(policyDynamicFragment);
        MonitorFragment monitorFragment = new MonitorFragment();
        fragments.add(monitorFragment);

        productFragment = HXProductListFragment.newInstance();
        fragments.add(productFragment);

        TabPagerAdapter adapter = new TabPagerAdapter(fragments, Arrays.asList(titles), getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every page attached, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(3);

        // The chained setters return the tab layout. The listener jumps to the tapped page without
        // the sliding animation.
        mTabLayout.setViewPager(mViewPager).setTabTextSize(20).setTabTextColor(Color.WHITE).setAdapter(mViewPager.getAdapter()).setOnTabSelectedListener(new MaterialTabLayout.MaterialTabSelectedListener() {
            @Override
            public void onTabSelected(MaterialTabLayout.Tab tab, boolean fromUser) {
                mViewPager.setCurrentItem(tab.getPosition(), false);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // 最后一页（商品）显示搜索框，其余页显示标题
                if (i == (titles.length - 1)) {
                    mSearch.setVisibility(View.VISIBLE);
                    mTitle.setVisibility(View.GONE);
                } else {
                    mSearch.setVisibility(View.GONE);
                    mTitle.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key release is handled, so a single press and release triggers one
                // search, not two.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                    String query = mSearch.getText().toString().trim();
                    // Moves the cursor to the end of the trimmed query.
                    mSearch.setSelection(query.length());

                    // An empty or empty-JSON query becomes null before it reaches the product
                    // page.
                    if (TextFormatUtils.isEmptyOrEmptyJson(query)) {
                        query = null;
                    }

                    if (productFragment != null) {
                        productFragment.transfer(query);
                    }

                    KeyboardUtils.hideSoftInput(getContext(), mSearch);
                }
                // Returning false lets the key event continue to the edit text's default handling.
                return false;
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_news;
    }
}
