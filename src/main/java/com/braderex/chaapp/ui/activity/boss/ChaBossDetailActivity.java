/*
 * Shows a person's profile page. It reads the title, id, background color and avatar link from the
 * starting intent, builds five tabbed pages of company lists, and asks BossPresenter for the
 * details of that id. The callback fills the name and introduction, writes the list sizes into the
 * tab titles and hands each list to its page. initView must run before initData, because it
 * creates the presenter, reads the id and creates the page objects that the callback fills.
 */
package com.braderex.chaapp.ui.activity.boss;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.MainActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BossDetailBean;
import com.braderex.chaapp.presenter.boss.BossPresenter;
import com.braderex.chaapp.ui.fragment.boss.BossPartnerFragment;
import com.braderex.chaapp.ui.fragment.boss.InvestCompanyFragment;
import com.braderex.chaapp.ui.fragment.boss.LegalPersonCompanyFragment;
import com.braderex.chaapp.ui.fragment.boss.PowerCompanyFragment;
import com.braderex.chaapp.ui.fragment.boss.SeniorManagmenteCompanyFragment;
import com.braderex.chaapp.ui.view.FolderTextView;
import com.braderex.chaapp.ui.view.RoundedCornersTransformation;
import com.braderex.common.TabPagerAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.MaterialTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChaBossDetailActivity extends BaseActivity {
    @BindView(R.id.app_bar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.title_bar)
    TextView mTitle;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.boss_avatar)
    public ImageView mBossAvatar;
    @BindView(R.id.boss_lastname)
    public TextView mBossLastName;
    @BindView(R.id.boss_name)
    public TextView mBossName;
    @BindView(R.id.introduce)
    public FolderTextView mIntroduce;
    @BindView(R.id.association_map)
    public TextView mAssociationMap;
    @BindView(R.id.risk_recycler_vew)
    public RecyclerView mRiskRecyclerView;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    public MaterialTabLayout mTabLayout;

    @BindView(R.id.home)
    public TextView mHome;
    @BindView(R.id.monitor)
    public TextView mMonitor;


    /**
     * Intent extra keys that a caller uses to pass the title, id, background resource and avatar
     * link when starting this screen.
     */
    public static final String TITLE_KEY = "title";
    public static final String ID_KEY = "_id";
    public static final String BACKGROUND_COLOR_KEY = "background_color";
    public static final String HEAD_URL_KEY = "head_url";

    /**
     * Created at the end of initView and used by loadBossDetail to fetch the details.
     */
    private BossPresenter presenter;

    /**
     * Kept as fields because the callback passes each result list straight to its page.
     */
    private LegalPersonCompanyFragment legalPersonFragment;
    private InvestCompanyFragment investFragment;
    private SeniorManagmenteCompanyFragment seniorManagementFragment;
    private PowerCompanyFragment powerFragment;
    private BossPartnerFragment partnerFragment;
    private List<Fragment> fragments;
    /**
     * The tab order fixes which page sits at each position and which index setTabTitle uses, from
     * 0 for legal-person roles to 4 for partners.
     */
    private String[] tabTitles = {"担任法人", "担任股东", "担任高管", "实际控制权", "合作伙伴"};
    /**
     * Read from the intent in initView and sent to the presenter as the key of the request.
     */
    private String bossId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chaboss_detail;
    }

    /**
     * Applies the status bar style itself, with a white bar, dark icons and content fitted to the
     * system windows, and then returns false.
     */
    @Override
    protected boolean isImmersionEnabled() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        return false;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            String title = getIntent().getStringExtra(TITLE_KEY);
            bossId = getIntent().getStringExtra(ID_KEY);
            // 0 is the fallback when no color is passed; setBackgroundResource then clears the
            // background.
            int backgroundRes = getIntent().getIntExtra(BACKGROUND_COLOR_KEY, 0);
            String headUrl = getIntent().getStringExtra(HEAD_URL_KEY);

            mTitle.setText(title);
            // An avatar link replaces the initial: Glide loads it with rounded corners of 5 and
            // shows a default image if the load fails.
            if (!TextUtils.isEmpty(headUrl)) {
                mBossLastName.setVisibility(View.GONE);
                mBossAvatar.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(headUrl)
                        .apply(new RequestOptions()
                                .transform(new RoundedCornersTransformation(this, 5))
                                .error(R.mipmap.ic_product_default))
                        .into(mBossAvatar);
            } else {
                mBossLastName.setVisibility(View.VISIBLE);
                mBossAvatar.setVisibility(View.GONE);
                mBossLastName.setBackgroundResource(backgroundRes);
                // Without an avatar, the first character of the title shows on the passed
                // background, so a title of "ABC" shows "A".
                mBossLastName.setText(title.substring(0, 1));
            }
            mBossName.setText(title);
        }

        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Pages are added in the same order as tabTitles, so the adapter pairs each page with its
        // title by index.
        fragments = new ArrayList<>(tabTitles.length);
        legalPersonFragment = LegalPersonCompanyFragment.newInstance();
        investFragment = InvestCompanyFragment.newInstance();
        seniorManagementFragment = SeniorManagmenteCompanyFragment.newInstance();
        powerFragment = PowerCompanyFragment.newInstance();
        partnerFragment = BossPartnerFragment.newInstance();

        fragments.add(legalPersonFragment);
        fragments.add(investFragment);
        fragments.add(seniorManagementFragment);
        fragments.add(powerFragment);
        fragments.add(partnerFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(fragments, Arrays.asList(tabTitles), getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The limit equals the number of tabs (5), so the pager keeps every page alive while
        // another tab is shown.
        mViewPager.setOffscreenPageLimit(tabTitles.length);

        mTabLayout.setupWithViewPager(mViewPager)
                .setTabTextSize(20)
                .setIndicatorColor(Color.WHITE)
                .setTabsFromPagerAdapter(mViewPager.getAdapter())
                .setOnTabSelectedListener(new MaterialTabLayout.MaterialTabSelectedListener() {
                    @Override
                    public void onTabSelected(MaterialTabLayout.Tab tab, boolean byClick) {
                        mViewPager.setCurrentItem(tab.getPosition(), false);
                    }
                });

        mAssociationMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        presenter = new BossPresenter();
    }

    @Override
    public void initData() {
        // The loading indicator stays until the callback calls hideLoadingDialog on success or on
        // error.
        showLoading();
        loadBossDetail();
    }

    private void loadBossDetail() {
        presenter.loadBossDetail(ChaBossDetailActivity.this, bossId);
        presenter.setBossDetailCallback(dataCallback);
    }

    /**
     * Feeds the result to the header and to the five pages; the success path and the error path
     * both end the loading state first.
     */
    IDataCallBack<BossDetailBean> dataCallback = new IDataCallBack<BossDetailBean>() {
        @Override
        public void onSuccess(BossDetailBean bean) {
            showBossDetail(bean);
        }

        public void showBossDetail(BossDetailBean bean) {
            hideLoadingDialog();
            // A null bean only hides the loading state and leaves the header and the tabs as
            // initView set them.
            if (bean != null) {
                mBossName.setText(bean.name);
                if (TextUtils.isEmpty(bean.introduce)) {
                    mIntroduce.setVisibility(View.GONE);
                } else {
                    mIntroduce.setVisibility(View.VISIBLE);
                }
                // The text is set even when the introduction is empty; the view is hidden in that
                // case, so the placeholder stays unseen.
                mIntroduce.setText(TextUtils.isEmpty(bean.introduce) ? "简介：暂无" : bean.introduce);

                // 担任法人
                setTabTitle(0, tabTitles[0] + " " + ((bean.legalEnters != null ? bean.legalEnters.size() : "0")));
                legalPersonFragment.appendItems(bean.legalEnters);
                // 担任股东
                setTabTitle(1, tabTitles[1] + " " + ((bean.investEnters != null ? bean.investEnters.size() : "0")));
                investFragment.showCompanies(bean.investEnters);
                // 担任高管
                setTabTitle(2, tabTitles[2] + " " + (bean.employEnters != null ? bean.employEnters.size() : "0"));
                seniorManagementFragment.appendItems(bean.employEnters);
                // 实际控制权
                setTabTitle(3, tabTitles[3] + " " + (bean.bossEnters != null ? bean.bossEnters.size() : "0"));
                powerFragment.appendItems(bean.bossEnters);
                // 合作伙伴
                setTabTitle(4, tabTitles[4] + " " + (bean.qccBossPartnerVos != null ? bean.qccBossPartnerVos.size() : "0"));
                partnerFragment.showPartners(bean.qccBossPartnerVos);
            }
        }

        @Override
        public void onError(int errorCode, String message) {
            // Shows the server message as a toast and then passes null to every page, the same
            // value the success path passes for a missing list.
            hideLoadingDialog();
            ToastUtils.showHiddenIconToast(ChaBossDetailActivity.this, message);

            legalPersonFragment.appendItems(null);
            investFragment.showCompanies(null);
            seniorManagementFragment.appendItems(null);
            powerFragment.appendItems(null);
            partnerFragment.showPartners(null);
        }
    };

    /**
     * Ignores the call when the tab layout is gone or the position is out of range, so with 5
     * tabs, positions -1 and 5 change nothing.
     */
    private void setTabTitle(int position, String title) {
        if (mTabLayout == null) {
            return;
        }
        if (position < 0 || position > mTabLayout.getTabCount() - 1) {
            return;
        }
        MaterialTabLayout.Tab tab = mTabLayout.getTabAt(position);
        tab.setText(title);
    }

    /**
     * Both bottom buttons reach this method, which tells them apart by view id; home starts
     * MainActivity with the extra "type" set to 1.
     */
    @OnClick({R.id.home, R.id.monitor})
    public void onBottomButtonClick(View view) {
        if (view.getId() == R.id.home) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        }

    }

}
