/*
 * Shows one trusteed company's intellectual property in a seven-tab pager and lets the user cancel
 * the trusteeship for that company. initView reads the bundle and builds the seven fragments. The
 * TabLayout takes its tab labels from the pager adapter, which reads them from TITLES by position.
 * Cancelling runs in order: a confirmation dialog, then a presenter call with the company id, then
 * the activity finishes with a result. onDestroy disposes the presenter if a cancel was started.
 */
package com.braderex.chaapp.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.TrusteeshipCancelPresenter;
import com.braderex.chaapp.ui.fragment.trusteeship.TrustDomainScreenFragment;
import com.braderex.chaapp.ui.fragment.trusteeship.TrustNormalLogoScreenFragment;
import com.braderex.chaapp.ui.fragment.trusteeship.TrustNormalPatentScreenFragment;
import com.braderex.chaapp.ui.fragment.trusteeship.TrustRiskLogoScreenFragment;
import com.braderex.chaapp.ui.fragment.trusteeship.TrustRiskPatentScreenFragment;
import com.braderex.chaapp.ui.fragment.trusteeship.TrustSoftWareScreenFragment;
import com.braderex.chaapp.ui.fragment.trusteeship.TrustWorkCopyRightScreenFragment;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.widgets.CommomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 托管详情：一家托管企业名下的知识产权，分七个标签页（正常商标、风险商标、正常专利、风险专利、
 * 软件著作权、作品著作权、域名），可取消托管该企业。
 * Bundle from TrusteeshipActivity: "company_name", "company_id", "position". After a cancel the
 * screen returns result code 3 with "position" so the list can drop the row.
 */
public class TrusteeshipInfoActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_cancel_trust)
    TextView tvCancelTrust;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Index i labels fragment i in initView, so this order and the order of fragments.add must
     * stay in step; getPageTitle throws if there are more pages than titles.
     */
    private static final String[] TITLES = {"正常商标", "风险商标", "正常专利", "风险专利", "软件著作权", "作品著作权", "域名"};

    private String companyName;
    private String companyId;
    /**
     * Stays 0 when the activity has no extras, and becomes -1 when extras exist but lack
     * "position"; either value is returned unchanged in the cancel result.
     */
    private int position;
    private TrusteeshipCancelPresenter cancelPresenter;
    private CommomDialog confirmDialog;

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trusteeship_info;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            companyName = extras.getString("company_name");
            companyId = extras.getString("company_id");
            position = extras.getInt("position", -1);
        }
        // companyName is null if no name was passed.
        tvCompanyName.setText(companyName);

        // Every tab gets the same company id.
        Bundle args = new Bundle();
        args.putString("company_id", companyId);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TrustNormalLogoScreenFragment.newInstance(args));
        fragments.add(TrustRiskLogoScreenFragment.newInstance(args));
        fragments.add(TrustNormalPatentScreenFragment.newInstance(args));
        fragments.add(TrustRiskPatentScreenFragment.newInstance(args));
        fragments.add(TrustSoftWareScreenFragment.newInstance(args));
        fragments.add(TrustWorkCopyRightScreenFragment.newInstance(args));
        fragments.add(TrustDomainScreenFragment.newInstance(args));
        viewPager.setAdapter(new TrustPagerAdapter(getSupportFragmentManager(), fragments));
        // Keeps one page on each side of the current one; with FragmentPagerAdapter, pages further
        // away lose their views, but the fragment instances stay in the list.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);

        tvCancelTrust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCancel();
            }
        });
    }

    @Override
    public void initData() {

    }

    private void confirmCancel() {
        // The dialog is only built and shown here; cancelTrust runs only from its confirm branch.
        confirmDialog = new CommomDialog(this, R.style.dialog, "是否确认取消托管该企业名下全部知识产权?",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // When confirm is false, this listener neither dismisses the dialog nor
                        // starts a cancel.
                        if (confirm) {
                            dialog.dismiss();
                            cancelTrust();
                        }
                    }
                });
        confirmDialog.show();
    }

    private void cancelTrust() {
        // The loading indicator is shown before the request; each callback branch hides it again.
        showLoading();
        // A new presenter is created on every confirmed cancel, and the field keeps only the
        // latest one for onDestroy to dispose.
        cancelPresenter = new TrusteeshipCancelPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                hideLoadingDialog();
                // A non-null success payload is shown as a toast through its toString().
                if (o != null) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), o.toString());
                }
                Intent data = new Intent();
                data.putExtra("position", position);
                setResult(3, data);
                // Finishing on success returns the result to the list screen, which uses
                // "position" to find the row.
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                // Falls back to a fixed failure text when the server message is null or empty; the
                // screen stays open so the user can retry.
                ToastUtils.showHiddenIconToast(getApplicationContext(), TextUtils.isEmpty(msg) ? "取消托管失败" : msg);
            }
        });
        cancelPresenter.cancelTrusteeship(companyId, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelPresenter is null unless a cancel was confirmed, hence the check.
        if (cancelPresenter != null) {
            cancelPresenter.dispose();
        }
    }

    /**
     * Serves pages from a fixed list built once in initView, so the page count is always the list
     * size (7 here).
     */
    private static class TrustPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        TrustPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the shared TITLES array, not from the fragments.
            return TITLES[position];
        }
    }
}
