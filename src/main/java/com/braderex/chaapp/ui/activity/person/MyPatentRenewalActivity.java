/*
 * Shows the user's patent renewal orders on three swipeable pages (to be paid, paid, completed),
 * with a row of clickable tabs above them whose labels carry a count for each status. initView
 * reads the launch extras and wires the toolbar, the tab clicks and the drawer lock. initData
 * builds the three page fragments, attaches them to the ViewPager and creates the count presenter,
 * which onResume then asks for fresh counts each time the screen is shown. The page indices 0, 1
 * and 2 are the shared key between the tab click handlers, the fragment list order and
 * updateTabColors.
 */
package com.braderex.chaapp.ui.activity.person;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.MainActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PatentRenewalCountBean;
import com.braderex.chaapp.login.adapter.TabFragmentAdapter;
import com.braderex.chaapp.presenter.PatentRenewalPresenter;
import com.braderex.chaapp.ui.fragment.patentrenewal.CompletedFragment;
import com.braderex.chaapp.ui.fragment.patentrenewal.PaidFragment;
import com.braderex.chaapp.ui.fragment.patentrenewal.ToBePaidFragment;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的专利续费
 */

public class MyPatentRenewalActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;

    @BindView(R.id.rl_renewal)
    public RelativeLayout rl_renewal;
    @BindView(R.id.rl_paid)
    public RelativeLayout rl_paid;
    @BindView(R.id.rl_completed)
    public RelativeLayout rl_completed;

    @BindView(R.id.tv_renewal)
    public TextView tv_renewal;
    @BindView(R.id.tv_paid)
    public TextView tv_paid;
    @BindView(R.id.tv_completed)
    public TextView tv_completed;

    @BindView(R.id.line_renewal)
    public View line_renewal;
    @BindView(R.id.line_paid)
    public View line_paid;
    @BindView(R.id.line_completed)
    public View line_completed;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private ToBePaidFragment toBePaidFragment;
    private PaidFragment paidFragment;
    private CompletedFragment completedFragment;

    @BindView(R.id.drawer)
    public DrawerLayout mDrawerLayout;

    /**
     * Holds the renewlooklist extra, or -1 when it is absent. The value 1 makes both the toolbar
     * arrow and the back key open MainActivity; any other value just finishes the screen.
     */
    private int renewLookList = -1;
    /**
     * Order of insertion sets the ViewPager indices: 0 is to be paid, 1 is paid, 2 is completed.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Whole launch extras, handed on to the paid page so it receives the same arguments this
     * screen was started with; null when the screen was started without extras.
     */
    private Bundle intentExtras = null;

    private boolean isComplete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_patent_renewal;
    }

    @Override
    public void initView() {
        MobclickAgent.onEvent(MyPatentRenewalActivity.this,"wodezhuanlixufeiactivity");
        setStatusBarTransparent1(toolbar);
        //设置toolbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayShowTitleEnabled(false);
        }
        renewLookList = getIntent().getIntExtra("renewlooklist", -1);
        this.intentExtras = getIntent().getExtras();
        if (intentExtras != null){
            isComplete = getIntent().getBooleanExtra("isComplete", isComplete);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With renewlooklist 1 the arrow opens MainActivity and passes the value on as
                // myrenewLists instead of finishing; -1 or any other value just finishes.
                if(renewLookList != -1){
                    if (renewLookList == 1){
                        Intent intent = new Intent(MyPatentRenewalActivity.this, MainActivity.class);
                        intent.putExtra("myrenewLists", renewLookList);
                        startActivity(intent);
                    }else {
                        finish();
                    }
                }else{
                    finish();
                }

            }
        });

        //待支付
        rl_renewal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the page fires onPageSelected, which recolors the tabs, so the click
                // handlers do not touch colors themselves.
                mViewPager.setCurrentItem(0);
            }
        });
        //已支付
        rl_paid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });
        //已完成
        rl_completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(2);
            }
        });

        //关闭侧滑菜单
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies the same exit rule as the toolbar arrow. The event is still passed to the
        // superclass afterwards, so the default back handling also runs after MainActivity is
        // started or finish() is called.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(renewLookList != -1){
                if (renewLookList == 1){
                    Intent intent = new Intent(MyPatentRenewalActivity.this, MainActivity.class);
                    intent.putExtra("myrenewLists", 1);
                    startActivity(intent);
                }else {
                    finish();
                }
            }else{
                finish();
            }
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void initData() {
        // After the activity is recreated, the fragment manager can already hold restored page
        // fragments. Reusing them keeps one instance per page instead of creating new ones beside
        // the restored copies.
        List<Fragment> fragments = getSupportFragmentManager().getFragments(); //找到所有的fragment

        for (Fragment fragment : fragments) {
            if (fragment instanceof ToBePaidFragment) {
                toBePaidFragment = (ToBePaidFragment) fragment;
            } else if (fragment instanceof PaidFragment) {
                paidFragment = (PaidFragment) fragment;
            } else if (fragment instanceof CompletedFragment) {
                completedFragment = (CompletedFragment) fragment;
            }
        }

        //待支付
        if (toBePaidFragment == null){
            toBePaidFragment = ToBePaidFragment.newInstance();
        }
        // Add order must stay 0, 1, 2 to match the tab click handlers and updateTabColors.
        fragmentList.add(toBePaidFragment);
        //已支付
        if (paidFragment == null){
            // Only the paid page receives the launch extras; intentExtras may be null here.
            paidFragment = PaidFragment.newInstance(intentExtras);
        }
        fragmentList.add(paidFragment);
        //已完成
        if (completedFragment == null){
            completedFragment = CompletedFragment.newInstance();
        }
        fragmentList.add(completedFragment);


        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(),fragmentList);
        // A limit of 2 keeps both neighbours of any page alive, which for three pages means all of
        // them stay created while the user swipes or jumps between tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(tabFragmentAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int tabIndex) {
                //切换选中颜色
                updateTabColors(tabIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //手动设置选中viewpager，然后切换选中颜色
        Bundle extras = getIntent().getExtras();
        // The whichpage extra picks the start page; a missing value or -1 leaves the pager on page
        // 0. The page listener is registered before this jump, so for example whichpage 2 selects
        // the completed page and also highlights 已完成.
        if (null != extras) {
            whichPage = extras.getInt("whichpage", -1);
        }
        if (whichPage != -1){
            mViewPager.setCurrentItem(whichPage);
        }

        // Counts arrive asynchronously through this callback. onError is empty, so on a failure
        // the tab labels keep whatever text they already had.
        patentRenewalPresenter = new PatentRenewalPresenter();
        patentRenewalPresenter.setRenewalCountCallback(new IDataCallBack<PatentRenewalCountBean>() {
            @Override
            public void onSuccess(PatentRenewalCountBean counts) {
                showCounts(counts);
            }

            @Override
            public void onError(int errorCode, String errorMsg) { }
        });
    }

    /**
     * Relies on initData having run before the first resume, since patentRenewalPresenter is only
     * assigned there. The result comes back through the callback set in initData and ends in
     * showCounts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Asked on every return too, so an order paid meanwhile (去支付) moves from 待支付 to 已支付.
        patentRenewalPresenter.loadRenewalCount(getApplicationContext());
    }
    /**
     * Start page taken from the whichpage extra, with -1 meaning none; written and read only in
     * initData.
     */
    private int whichPage = -1;
    private PatentRenewalPresenter patentRenewalPresenter;

    /**
     * Builds each label as the status text plus its count in parentheses after
     * TextFormatUtils.trimOrEmpty; for example, an unfinished count of 3 shows as 待支付(3).
     */
    private void showCounts(PatentRenewalCountBean counts) {
        tv_renewal.setText("待支付(" +  TextFormatUtils.trimOrEmpty(counts.unfinishedCount) + ")");
        tv_paid.setText("已支付(" +  TextFormatUtils.trimOrEmpty(counts.alreadyPaidCount) + ")");
        tv_completed.setText("已完成(" +  TextFormatUtils.trimOrEmpty(counts.alreadyCompletedCount) + ")");
    }

    @Override
    protected boolean isImmersionEnabled() {
        // Sets a white status bar with dark icons directly, then returns false to the base class.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        return false;
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initData assigned the presenter. The presenter
        // is detached before the base teardown runs.
        if (patentRenewalPresenter != null){
            patentRenewalPresenter.detach();
        }
        super.onDestroy();
    }

    private void updateTabColors(int tabIndex) {
        // The selected tab gets main_color text and a visible underline, and the other two get
        // #666666 text and an INVISIBLE underline, which still keeps its layout space. Any index
        // outside 0..2 leaves all colors unchanged.
        switch (tabIndex) {
            case 0://待支付
                tv_renewal.setTextColor(getResources().getColor(R.color.main_color));
                tv_paid.setTextColor(Color.parseColor("#666666"));
                tv_completed.setTextColor(Color.parseColor("#666666"));
                line_renewal.setVisibility(View.VISIBLE);
                line_paid.setVisibility(View.INVISIBLE);
                line_completed.setVisibility(View.INVISIBLE);
                break;
            case 1://已支付
                tv_renewal.setTextColor(Color.parseColor("#666666"));
                tv_paid.setTextColor(getResources().getColor(R.color.main_color));
                tv_completed.setTextColor(Color.parseColor("#666666"));
                line_renewal.setVisibility(View.INVISIBLE);
                line_paid.setVisibility(View.VISIBLE);
                line_completed.setVisibility(View.INVISIBLE);
                break;
            case 2://已完成
                tv_renewal.setTextColor(Color.parseColor("#666666"));
                tv_paid.setTextColor(Color.parseColor("#666666"));
                tv_completed.setTextColor(getResources().getColor(R.color.main_color));
                line_renewal.setVisibility(View.INVISIBLE);
                line_paid.setVisibility(View.INVISIBLE);
                line_completed.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }
}
