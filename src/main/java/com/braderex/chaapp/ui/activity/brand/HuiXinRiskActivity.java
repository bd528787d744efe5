/*
 * Shows one company's risk summary as three swipeable pages (own risk, trademark risk, patent
 * risk) under a header with logo, company name and a count per category, and offers a button to
 * start monitoring the company. initView reads the company id and display values from the
 * launching Intent, puts the three fragments into a ViewPager, loads the logo and starts the risk
 * request. The callback set in initData fills the header and hands each slice of the result to its
 * fragment. The tab row and the pager are kept in step through selectTab, which runs on tab clicks
 * and on page changes. A successful monitor request hides the button and sets result code 40.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.HuiXinRiskInfoBean;
import com.braderex.chaapp.login.adapter.TabFragmentAdapter;
import com.braderex.chaapp.presenter.RiskPresenter;
import com.braderex.chaapp.search.BaseRequestListener;
import com.braderex.chaapp.search.presenter.EnterprisePresenter;
import com.braderex.chaapp.ui.activity.brand.fragment.OwnRiskFragment;
import com.braderex.chaapp.ui.activity.brand.fragment.PatentRiskFragment;
import com.braderex.chaapp.ui.activity.brand.fragment.TrademarkRiskFragment;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class HuiXinRiskActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_zi_shen)
    TextView tvZiShen;
    @BindView(R.id.view_zi_shen)
    View viewZiShen;
    @BindView(R.id.rl_zi_shen)
    RelativeLayout rlZiShen;
    @BindView(R.id.tv_shang_biao)
    TextView tvShangBiao;
    @BindView(R.id.view_shang_biao)
    View viewShangBiao;
    @BindView(R.id.rl_shang_biao)
    RelativeLayout rlShangBiao;
    @BindView(R.id.tv_zhuan_li)
    TextView tvZhuanLi;
    @BindView(R.id.view_zhuan_li)
    View viewZhuanLi;
    @BindView(R.id.rl_zhuan_li)
    RelativeLayout rlZhuanLi;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_cominfo_logo)
    public RoundImageView iv_cominfo_logo;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.ll_monitor)
    LinearLayout llMonitor;

    /**
     * Page order is fixed at 0 own risk, 1 trademark risk, 2 patent risk, and the same indices are
     * used by selectTab, onViewClicked and the sourceFlag extra.
     */
    private List<Fragment> fragments;
    /**
     * Kept as fields so the risk callback can push data straight into each page.
     */
    private OwnRiskFragment ownRiskFragment;
    private TrademarkRiskFragment trademarkRiskFragment;
    private PatentRiskFragment patentRiskFragment;

    /**
     * Filled from the risk result, then shown in the header and passed to the patent page.
     */
    private String companyName = "";
    private String companyId = "";
    private String  orgLogo= "";
    /**
     * Passed to setBackgroundResource when the logo fails, so it is used as a resource id, not a
     * color value; it is 0 when the extra is absent.
     */
    private int bgColor;
    private String orgName = "";
    /**
     * Index of the first page to show; selectTab changes nothing for values outside 0 to 2.
     */
    private int sourceFlag;
    /**
     * Set to 1 once monitoring succeeds in requestMonitor.
     */
    private Integer monitorFlag;
    private RiskPresenter companyRiskPresenter = new RiskPresenter();

    /**
     * Separate presenter used only for the monitor request.
     */
    private EnterprisePresenter monitorPresenter = new EnterprisePresenter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_huixin_risk;
    }

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without an Intent every field keeps its default and the monitor button keeps its layout
        // visibility.
        Intent intent = getIntent();
        if (intent != null) {
            companyId = intent.getStringExtra("companyId");
            orgLogo = intent.getStringExtra("orgLogo");
            orgName = intent.getStringExtra("mOrgName");
            bgColor = intent.getIntExtra("mBgColor", 0);
            sourceFlag = intent.getIntExtra("soureFlag", 0);
            monitorFlag = intent.getIntExtra("isMonitor", 0);
            // Any other value, including the default 0 for a missing extra, leaves the button
            // visible.
            if (monitorFlag == 1) {
                //已经监控过了
                llMonitor.setVisibility(View.GONE);
            } else {
                llMonitor.setVisibility(View.VISIBLE);
            }
        }
        fragments = new ArrayList<>();
        ownRiskFragment = OwnRiskFragment.newInstance();
        trademarkRiskFragment = TrademarkRiskFragment.newInstance();
        patentRiskFragment = PatentRiskFragment.newInstance();
        fragments.add(ownRiskFragment);
        fragments.add(trademarkRiskFragment);
        fragments.add(patentRiskFragment);

        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        // With three pages a limit of 2 keeps every page alive, so none is torn down while the
        // user swipes between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(tabFragmentAdapter);
        // The page listener is added only afterwards, so this setCurrentItem does not reach it and
        // the tabs must be styled by hand first.
        selectTab(sourceFlag);
        viewPager.setCurrentItem(sourceFlag);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // If the logo fails, the company name is shown on the bgColor background in its place;
        // returning false from both callbacks lets Glide go on to update the image view as it
        // normally would.
        ImageLoaderUtils.loadImageWithListener(this, orgLogo, iv_cominfo_logo, R.mipmap.company_default3, new BaseRequestListener(orgName){
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                //加载图片失败，显示公司名字占位
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(orgName);
                tv_name.setBackgroundResource(bgColor);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });

        // Asks for the risk data of companyId; the answer arrives through the callback set in
        // initData.
        companyRiskPresenter.loadRiskInfo(this,companyId);


    }

    @Override
    public void initData() {
        companyRiskPresenter.setHuiXinRiskCallBack(new IDataCallBack<HuiXinRiskInfoBean>() {
            @Override
            public void onSuccess(HuiXinRiskInfoBean result) {
                showRiskInfo(result);
            }


            // A null result is ignored and the header keeps its layout text.
            public void showRiskInfo(HuiXinRiskInfoBean result) {
                if (null != result) {
                    companyName = result.enterpriseName;
                    tvCompanyName.setText(companyName);
                    // Each label is the category name, a space and the count, for example 3 own
                    // risks gives "自身风险 3".
                    tvZiShen.setText("自身风险 " + result.qyfxCount);
                    tvShangBiao.setText("商标风险 " + result.fxsbCount);
                    tvZhuanLi.setText("专利风险 " + result.fxzlCount);
                    //自身风险
                    ownRiskFragment.showRiskData(result.cpwsInfo,result.ktggInfo,result.fyggInfo,result.xzcfInfo,result.cpwsCount,result.ktggCount,result.fyggCount,result.xzcfCount,companyId);
                    //商标风险
                    trademarkRiskFragment.showRiskList(result.fxsbInfo,companyId);
                    //专利风险
                    patentRiskFragment.showPatents(result.fxzlInfo,companyId,companyName);
                }
            }

            @Override
            public void onError(int code, String message) {
                // On failure only a toast is shown; the header and pages stay as they were.
                ToastUtils.showHiddenIconToast(HuiXinRiskActivity.this, message);
            }


        });
    }


    /**
     * setCurrentItem also fires onPageSelected when the page changes, so selectTab may run twice
     * for one click with the same result.
     */
    @OnClick({R.id.rl_zi_shen, R.id.rl_shang_biao, R.id.rl_zhuan_li,R.id.ll_monitor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_zi_shen:
                selectTab(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_shang_biao:
                selectTab(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.rl_zhuan_li:
                selectTab(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll_monitor:
                requestMonitor();
                break;
        }
    }

    /**
     * 请求后台监控
     */
    private void requestMonitor() {
        // The callback is set again on every call, replacing any earlier one, and must be in place
        // before saveMonitor3 sends the request.
        monitorPresenter.setMonitorCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                // A null result counts as no answer: no toast, and the button stays.
                if (result != null) {
                    ToastUtils.showHiddenIconToast(HuiXinRiskActivity.this, result.toString());
                    monitorFlag = 1;
                    llMonitor.setVisibility(View.GONE);
                    // The caller receives result code 40 when this screen finishes.
                    setResult(40);
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showHiddenIconToast(HuiXinRiskActivity.this, message);
            }
        });
        monitorPresenter.saveMonitor3(companyId,this);
    }


    /**
     * The chosen tab gets color_3D7EFF text and a visible underline; the other two get gray
     * #666666 text and INVISIBLE underlines, which keep their space so the row does not shift.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                tvZiShen.setTextColor(getResources().getColor(R.color.color_3D7EFF));
                viewZiShen.setVisibility(View.VISIBLE);
                tvShangBiao.setTextColor(Color.parseColor("#666666"));
                viewShangBiao.setVisibility(View.INVISIBLE);
                tvZhuanLi.setTextColor(Color.parseColor("#666666"));
                viewZhuanLi.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvZiShen.setTextColor(Color.parseColor("#666666"));
                viewZiShen.setVisibility(View.INVISIBLE);
                tvShangBiao.setTextColor(getResources().getColor(R.color.color_3D7EFF));
                viewShangBiao.setVisibility(View.VISIBLE);
                tvZhuanLi.setTextColor(Color.parseColor("#666666"));
                viewZhuanLi.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvZiShen.setTextColor(Color.parseColor("#666666"));
                viewZiShen.setVisibility(View.INVISIBLE);
                tvShangBiao.setTextColor(Color.parseColor("#666666"));
                viewShangBiao.setVisibility(View.INVISIBLE);
                tvZhuanLi.setTextColor(getResources().getColor(R.color.color_3D7EFF));
                viewZhuanLi.setVisibility(View.VISIBLE);
                break;

        }
    }


}
