/*
 * Hosts two supplementary-material pages in a pager whose swiping can be locked: a company page at
 * index 0 and a personal page at index 1. It forwards the toolbar navigation tap, the back key and
 * activity results to whichever page is current. initView reads the order and check type from the
 * launching Intent and sets the swipe lock. initData then takes the extras Bundle, builds the
 * pager with that Bundle as the arguments of both fragments, and picks the starting page from the
 * box type. currentPage is set only by the page-change listener and is the shared state that every
 * forwarding method reads, while a static weak reference lets other code finish the latest
 * instance.
 */
package com.braderex.chaapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.login.adapter.TabFragmentAdapter;
import com.braderex.chaapp.ui.fragment.SubmitMaterialFragment;
import com.braderex.chaapp.ui.fragment.SubmitPersonMaterialFragment;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.ActivityManagerApplication;
import com.braderex.common.view.NoScrollViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交补充资料入口
 */

public class SubmitInfoActivity extends BaseActivity implements
        SubmitMaterialFragment.SendCompanyFragmentMessage,
        SubmitPersonMaterialFragment.SendPersonFragmentMessage {

    public static final String POSITION_KEY = "postion";
    @BindView(R.id.viewPager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    /**
     * Weak, so finishCurrent can reach the last initialized instance without keeping a finished
     * activity from being garbage-collected.
     */
    private static WeakReference<SubmitInfoActivity> currentActivity;
    private Intent intent;
    private String orderNo = "", checkType = "";
    private SubmitMaterialFragment materialFragment;
    private SubmitPersonMaterialFragment personFragment;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds 0 for the company page or 1 for the personal page, and starts at 0 to match the
     * pager's first page.
     */
    private int currentPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submitinfo;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayShowTitleEnabled(false);
        }
        //软键盘弹出时平移页面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Of the values read here, only checkType is used before initData reads the extras again
        // and overwrites all three.
        intent = getIntent();
        if (intent != null) {
            orderNo = intent.getStringExtra("orderNo");
            checkType = intent.getStringExtra("check_type");
            boxType = intent.getStringExtra("isfrom_box_type");
        }
        // A check type of "2" locks swiping, so pages change only through setCurrentItem calls.
        // Any other non-empty value unlocks it, and an empty value leaves the setting as it is.
        if (!TextFormatUtils.isEmptyOrEmptyJson(checkType)) {
            if (checkType.equals("2")) {
                viewPager.setNoScroll(true);
            } else {
                viewPager.setNoScroll(false);
            }
        }
        // The navigation tap does not finish the activity itself; it asks the visible page's
        // fragment to exit, the same path the back key takes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPage == 0) {
                    materialFragment.exitPage();
                } else {
                    personFragment.exitPage();
                }
            }
        });
        ActivityManagerApplication.addActivity(this, "SubmitInfoActivity");
        currentActivity = new WeakReference<>(this);
    }

    /**
     * 其他模块可以通过该方法finish当前的Activity
     */
    public static void finishCurrent() {
        // Both checks are needed: the reference is null before any instance runs initView, and
        // get() returns null once the activity has been collected.
        if (currentActivity != null && currentActivity.get() != null) {
            currentActivity.get().finish();
        }
    }

    @Override
    public void initData() {
        // This must be assigned before setupViewPager, because both fragments are created with
        // this Bundle as their arguments.
        arguments = getIntent().getExtras();
        setupViewPager();
        if (arguments != null) {
            orderNo = arguments.getString("orderNo");
            checkType = arguments.getString("check_type");
            fileId = arguments.getString("fileId");
            fileName = arguments.getString("fileName");
            materialType = arguments.getString("submit_mat_type");
            boxType = arguments.getString("isfrom_box_type");
            // The value "company" opens page 0; any other non-empty value opens the personal page at
            // index 1, and a missing or empty one leaves the company page first.
            if (!TextFormatUtils.isEmptyOrEmptyJson(boxType) && boxType.equals("company")) {
                viewPager.setCurrentItem(0);
            } else if (!TextFormatUtils.isEmptyOrEmptyJson(boxType)) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    private Bundle arguments = null;
    private String fileId = "";
    private String fileName = "";
    private String materialType = "";
    private String boxType;

    private void setupViewPager() {
        //复用FragmentManager中已恢复的Fragment，避免重复创建
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SubmitMaterialFragment) {
                materialFragment = (SubmitMaterialFragment) fragment;
            } else if (fragment instanceof SubmitPersonMaterialFragment) {
                personFragment = (SubmitPersonMaterialFragment) fragment;

            }
        }
        // New instances are made only when the FragmentManager held no restored fragment of that
        // type, so a recreated activity keeps its existing pages.
        if (materialFragment == null) {
            materialFragment = SubmitMaterialFragment.newInstance(arguments);
        }
        if (personFragment == null) {
            personFragment = SubmitPersonMaterialFragment.newInstance(arguments);
        }
        if (fragments != null) {
            fragments.clear();
        }
        // This insertion order fixes the page indices: 0 is the company page and 1 is the personal
        // page, which currentPage, initData and the send callbacks all rely on.
        fragments.add(0, materialFragment);
        fragments.add(1, personFragment);
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        // With only two pages, a limit of 2 keeps both fragments alive, so neither loses its state
        // when the user switches pages.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
        });
    }

    /**
     * 将结果转发给当前页的Fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the visible page's fragment: 0 goes to the company fragment, 1 to the
        // personal fragment, and any other value is ignored once super has run.
        if (currentPage != -1 && currentPage == 0) {
            materialFragment.onActivityResult(requestCode, resultCode, data);
        } else if (currentPage != -1 && currentPage == 1) {
            personFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void sendPersonFragment(int current) {
        // The callbacks are crossed: the personal fragment's callback moves to the company page at
        // index 0.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void sendCompanyFragment(int current) {
        // The company fragment's callback moves to the personal page at index 1.
        viewPager.setCurrentItem(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press is always consumed. Page 0 goes to the company fragment, and any other page
        // falls through to the personal fragment; other keys are passed to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (currentPage == 0) {
                materialFragment.exitPage();
                return true;
            }
            personFragment.exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
