/*
 * Shows a two-page monitor screen in which a ViewPager holds a dynamic-feed fragment (page 0) and
 * a company fragment (page 1), with two tappable tab headers above it. Swipes, tab taps and the
 * optional "radarstatus" intent extra all funnel into updateTabs, which highlights the matching
 * header and refreshes the dynamic fragment when page 0 is shown. The click listeners in initView
 * call into the fragments that setupViewPager creates, and initData builds the pager before
 * applying any requested start page.
 */
package com.braderex.chaapp.radar;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.login.adapter.TabFragmentAdapter;
import com.braderex.chaapp.ui.fragment.radar.MonitorCompanyFragment;
import com.braderex.chaapp.ui.fragment.radar.MonitorDynamicFragment;

import java.util.ArrayList;
import java.util.List;

public class RadarActivity extends BaseActivity implements MonitorCompanyFragment.IOnRadarCompanyChange {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_dynamic)
    TextView tv_dynamic;
    @BindView(R.id.view_dynamic)
    View view_dynamic;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.view_company)
    View view_company;
    @BindView(R.id.rl_dynamic)
    RelativeLayout rl_dynamic;
    @BindView(R.id.rl_company)
    RelativeLayout rl_company;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    /**
     * The fragments are created in setupViewPager, and their order in the fragments list fixes the
     * page indices that updateTabs and the intent extra rely on: dynamic is 0 and company is 1.
     */
    private MonitorDynamicFragment dynamicFragment;
    private MonitorCompanyFragment companyFragment;
    private List<Fragment> fragments = new ArrayList<>();
    private boolean companyChanged = false;

    @Override
    public void initView() {
        MobclickAgent.onEvent(getApplicationContext(), "leidajiankong");
        setStatusBarTransparent1(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Refreshes the dynamic fragment once per tap: if the pager is already on page 0 it is
        // refreshed directly, and if it is on page 1 setCurrentItem(0) fires onPageSelected(0),
        // which refreshes it instead.
        rl_dynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewPager.getCurrentItem() == 0) {
                    updateTabs(0);
                }
                mViewPager.setCurrentItem(0);
            }
        });
        // Closes the dynamic fragment's popup before leaving its page. If the pager was on page 0,
        // updateTabs(1) then runs a second time through onPageSelected, which only recolours the
        // headers again.
        rl_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dynamicFragment.dismissPopup();
                updateTabs(1);
                mViewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void initData() {
        setupViewPager();

        //获取动作栏目
        int radarstatus = getIntent().getIntExtra("radarstatus",-1);
        if (radarstatus!=-1){
            updateTabs(radarstatus);
            mViewPager.setCurrentItem(radarstatus);
        }
    }

    @Override
    protected boolean isImmersionEnabled() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        return false;
    }

    private void setupViewPager() {
        dynamicFragment = new MonitorDynamicFragment();
        companyFragment = new MonitorCompanyFragment();
        fragments.add(dynamicFragment);
        fragments.add(companyFragment);
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // tear down and rebuild either page.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and tab taps both end up here; the dynamic tab's tap calls updateTabs
                // itself only when the pager is already on page 0, where no page change follows.
                updateTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The active header gets main_color and a visible underline, and the other gets grey #666666
     * with an INVISIBLE underline, which keeps its space in the layout. Only page 0 triggers a
     * refresh. Any value other than 0 or 1 leaves the tabs unchanged.
     */
    private void updateTabs(int page) {
        switch (page) {
            case 0:
                tv_dynamic.setTextColor(getResources().getColor(R.color.main_color));
                view_dynamic.setVisibility(View.VISIBLE);
                tv_company.setTextColor(Color.parseColor("#666666"));
                view_company.setVisibility(View.INVISIBLE);
                if (dynamicFragment != null) {
                    dynamicFragment.refresh();
                }
                break;
            case 1:
                tv_dynamic.setTextColor(Color.parseColor("#666666"));
                view_dynamic.setVisibility(View.INVISIBLE);
                tv_company.setTextColor(getResources().getColor(R.color.main_color));
                view_company.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onChange() {
        companyChanged = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_radar;
    }
}
