/*
 * Hosts the transaction record screen as a ViewPager with one MyOrderFragment page. initView wires
 * the toolbar back button. initData builds the pager: it reuses a MyOrderFragment already held by
 * the fragment manager, for example after the activity is recreated, or creates one, passes it the
 * start page from the POSITION_KEY extra, and attaches it through TabFragmentAdapter. Page
 * selections call updateTabColor.
 */
package com.braderex.chaapp.ui.activity.brandtransaction;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.login.adapter.TabFragmentAdapter;
import com.braderex.chaapp.ui.fragment.transaction.MyCaseFragment;
import com.braderex.chaapp.ui.fragment.transaction.MyOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordActivity extends BaseActivity {
    //Tab
    @BindView(R.id.tv_my_order)
    TextView tv_my_order;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    /**
     * Pages given to the adapter; initViewPager appends to it, so after a single initData call it
     * holds one fragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    // Fragment
    private MyOrderFragment orderFragment;

    /**
     * Key of the int extra that picks the fragment's start page; the value string is used as
     * written.
     */
    public static final String POSITION_KEY = "postion";


    @Override
    public void initView() {

        setStatusBarTransparent1(toolBar);

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TransactionRecordActivity.this.finish();
            }
        });

        tv_my_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public void initData() {
        initViewPager();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_record;
    }
    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }


    private void initViewPager() {
        /**
         * 默认系统添加了fragment的 因此在这里需要修改....
         */
        List<Fragment> list = getSupportFragmentManager().getFragments();
        for (Fragment fragment : list) {
            if (fragment instanceof MyOrderFragment) {
                orderFragment = (MyOrderFragment) fragment;
            } else if (fragment instanceof MyCaseFragment) {
            }
        }

        if (orderFragment == null) {
            orderFragment = new MyOrderFragment();
        }


        // With no extras setCurrentPage is skipped; extras without this key, such as the ones
        // ZhiFuSuccessActivity sends with only "ordertype", give position 0.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            int pos = bundle.getInt(POSITION_KEY,0); // 拿到一个 position
            orderFragment.setCurrentPage(pos);

        }

        fragments.add(orderFragment);
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(tabFragmentAdapter);
        // Only onPageSelected acts; the other two callbacks are empty.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void updateTabColor(int position) {
        // Only positions 0 and 1 are handled; any other position leaves the text color unchanged.
        switch (position) {
            case 0:
                tv_my_order.setTextColor(Color.parseColor(""));
                break;
            case 1:
                tv_my_order.setTextColor(Color.parseColor(""));
                break;

        }
    }

}
