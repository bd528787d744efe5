/*
 * Shows a list of companies grouped into four sections: verified, pending, denied and forbidden,
 * all filled from one response delivered through EnterprisePresenter's company-auth callback.
 * initView builds four empty lists and hands each to its own adapter and RecyclerView. initData
 * shows loading, asks the presenter for the list and installs the callback. On success the
 * callback refills those same four lists in place, chooses between the section container and the
 * empty page, and sets each section's visibility and count. Only rows in the verified section
 * react to taps, opening ReceiveCardActivity for that company.
 */
package com.braderex.chaapp.ui.activity.company;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CompanyAuthItemBean;
import com.braderex.chaapp.listener.RecyclerViewItemClickListener;
import com.braderex.chaapp.search.presenter.EnterprisePresenter;
import com.braderex.chaapp.ui.activity.card.ReceiveCardActivity;
import com.braderex.chaapp.ui.adapter.company.CompanyForbiddenAdapter;
import com.braderex.chaapp.ui.adapter.company.MyCompany2Adapter;
import com.braderex.chaapp.ui.adapter.company.MyCompany3Adapter;
import com.braderex.chaapp.ui.adapter.company.MyCompanyAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的公司
 *
 */
public class MyCompanyActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.recycler_he)
    RecyclerView recyclerHe;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.line_kong)
    LinearLayout lineKong;
    @BindView(R.id.ll_have_company)
    LinearLayout llHaveCompany;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    @BindView(R.id.recycler_wei)
    RecyclerView recyclerWei;

    @BindView(R.id.rv_forbidden)
    RecyclerView mForbiddenRecyclerView;
    @BindView(R.id.tv_mum_forbidden)
    TextView mForbiddenNum;
    @BindView(R.id.linear_yirenzheng)
    LinearLayout linearYirenzheng;
    @BindView(R.id.linear_dairenzheng)
    LinearLayout linearDairenzheng;
    @BindView(R.id.linear_weirenzheng)
    LinearLayout linearWeirenzheng;
    @BindView(R.id.ll_forbidden)
    LinearLayout mLinearForbidden;

    private MyCompanyAdapter myCompanyAdapter; // 已认证
    private MyCompany2Adapter myCompany2Adapter; // 待认证
    private MyCompany3Adapter myCompany3Adapter; // 未通过
    private CompanyForbiddenAdapter forbiddenAdapter;

    private EnterprisePresenter presenter = new EnterprisePresenter();

    /**
     * Each list is created once in initView and passed to its adapter. onSuccess only clears and
     * refills it and never replaces it, so the object given to the adapter stays the one being
     * updated.
     */
    private List<CompanyAuthItemBean.AuthItem> claimItems; // 已认证
    private List<CompanyAuthItemBean.AuthItem> notVerifyItems; // 待认证
    private List<CompanyAuthItemBean.AuthItem> denyItems; // 未通过
    private List<CompanyAuthItemBean.AuthItem> forbiddenItems;


    @Override
    public int getLayoutId() {
        return R.layout.activity_company;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolBar);
        
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The lists must exist before the adapters are built, because each adapter is constructed
        // with one of them.
        claimItems = new ArrayList<>();
        notVerifyItems = new ArrayList<>();
        denyItems = new ArrayList<>();
        forbiddenItems = new ArrayList<>();
        myCompanyAdapter = new MyCompanyAdapter(activity, claimItems);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(myCompanyAdapter);

        myCompany2Adapter = new MyCompany2Adapter(activity, notVerifyItems);
        recyclerHe.setLayoutManager(new LinearLayoutManager(activity));
        recyclerHe.setAdapter(myCompany2Adapter);

        myCompany3Adapter = new MyCompany3Adapter(activity, denyItems);
        recyclerWei.setLayoutManager(new LinearLayoutManager(activity));
        recyclerWei.setAdapter(myCompany3Adapter);

        forbiddenAdapter = new CompanyForbiddenAdapter(activity, forbiddenItems);
        mForbiddenRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mForbiddenRecyclerView.setAdapter(forbiddenAdapter);

        // Position is used directly as an index into claimItems, so this relies on the adapter
        // showing claimItems in the same order. The company's id and name go to
        // ReceiveCardActivity as the extras enterpriseId and enterpriseName.
        myCompanyAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CompanyAuthItemBean.AuthItem item = claimItems.get(position);
                startActivity(new Intent(activity, ReceiveCardActivity.class)
                        .putExtra("enterpriseId", item.enterpriseId)
                        .putExtra("enterpriseName", item.enterpriseName));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(View view, int position) {

            }
        });

        // The listeners for the pending, denied and forbidden sections have empty bodies, so taps,
        // long presses and sub-view clicks on those rows do nothing.
        myCompany2Adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(View view, int position) {

            }
        });

        myCompany3Adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(View view, int position) {

            }
        });

        forbiddenAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(View view, int position) {

            }
        });
    }

    View loadingView;
    View emptyView;

    @Override
    public void initData() {
        showLoading();
        presenter.loadCompanyAuthList(this);
        presenter.setCompanyAuthCallback(new IDataCallBack<CompanyAuthItemBean>() {
            @Override
            public void onSuccess(CompanyAuthItemBean bean) {
                // This runs before the null check, so it also runs when bean is null. In that case
                // the lists, counts and section visibility keep their previous state.
                hideLoadingDialog();
                if (bean != null) {
                    // Clearing before refilling makes a repeated response replace the old rows
                    // instead of appending to them. Clearing in place keeps the list objects the
                    // adapters were built with.
                    claimItems.clear();
                    notVerifyItems.clear();
                    denyItems.clear();
                    forbiddenItems.clear();

                    claimItems.addAll(bean.claimList);
                    notVerifyItems.addAll(bean.notVerifyList);
                    denyItems.addAll(bean.denyList);
                    forbiddenItems.addAll(bean.forbiddenList);

                    // Example: counts 0, 0, 0, 0 hide the section container and show the empty
                    // page. Counts 2, 0, 1, 0 show the container, show the verified section with
                    // "2" and the denied section with "1", and hide the pending and forbidden
                    // sections.
                    if (claimItems.size() == 0 && notVerifyItems.size() == 0 && denyItems.size() == 0 && forbiddenItems.size() == 0) {
                        llHaveCompany.setVisibility(View.GONE);
                        lineKong.setVisibility(View.VISIBLE);// 空页面
                    } else {
                        llHaveCompany.setVisibility(View.VISIBLE);
                        lineKong.setVisibility(View.GONE);// 空页面
                        if (claimItems.size() > 0) {
                            linearYirenzheng.setVisibility(View.VISIBLE);
                            // Appending an empty string turns the count into text. Passing the int
                            // alone would pick the TextView overload that treats it as a string
                            // resource id.
                            tvNum.setText(claimItems.size() + "");
                        } else {
                            linearYirenzheng.setVisibility(View.GONE); // 已认证
                        }

                        if (notVerifyItems.size() > 0) {
                            linearDairenzheng.setVisibility(View.VISIBLE);
                            tvNum2.setText(notVerifyItems.size() + "");
                        } else {
                            linearDairenzheng.setVisibility(View.GONE); // 待认证
                        }

                        if (denyItems.size() > 0) {
                            linearWeirenzheng.setVisibility(View.VISIBLE);
                            tvNum3.setText(denyItems.size() + "");
                        } else {
                            linearWeirenzheng.setVisibility(View.GONE); // 未通过
                        }

                        if (forbiddenItems.size() > 0) {
                            mLinearForbidden.setVisibility(View.VISIBLE);
                            mForbiddenNum.setText(forbiddenItems.size() + "");
                        } else {
                            mLinearForbidden.setVisibility(View.GONE);
                        }

                        // Notification comes after all four lists are refilled, so each adapter
                        // redraws from the new contents.
                        myCompanyAdapter.notifyDataSetChanged();
                        myCompany2Adapter.notifyDataSetChanged();
                        myCompany3Adapter.notifyDataSetChanged();
                        forbiddenAdapter.notifyDataSetChanged();
                    }
                }
            }

            // On failure the lists keep whatever they held, but the section container is hidden
            // and the empty page shown. The code and message are logged under the tag "company",
            // and the message is shown in a toast; prepending an empty string turns a null message
            // into the text "null".
            @Override
            public void onError(int errorCode, String message) {
                LogHelper.logError("company", "errorCode: " + errorCode + ", msg: " + message);
                ToastUtils.showHiddenIconToast(activity, "" + message);
                hideLoadingDialog();
                llHaveCompany.setVisibility(View.GONE);
                lineKong.setVisibility(View.VISIBLE);// 空页面
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

}
