/*
 * Shows one company's patents that have renewal fees due, lets the user tick patents and pick how
 * many years to pay for each, keeps a running total, and passes the ticked rows to the order
 * confirmation screen. initData sets a presenter callback that rebuilds two collections shared
 * with the list adapter: renewalChildList, with one row per patent, and selectedYearIndexes, with
 * the chosen fee-entry index for each row position. Row clicks, the select-all toggle and the year
 * dialog each update selectedCount and totalMoney step by step, using one fee rule: a row's
 * moneySum plus the recovery and late fees of its first fee entry. A header view holds company
 * details, which are loaded separately by id. The month filter and a paid order both reload the
 * list through the same presenter call.
 */
package com.braderex.chaapp.ui.activity.patentrenewal;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CompanyDetailInfoBean;
import com.braderex.chaapp.bean.PatentRenewalCompanyBean;
import com.braderex.chaapp.bean.RenewalChildBean;
import com.braderex.chaapp.bean.RenewalGroupBean;
import com.braderex.chaapp.login.activity.WeiXinLoginActivity;
import com.braderex.chaapp.presenter.PatentRenewalPresenter;
import com.braderex.chaapp.search.presenter.EnterprisePresenter;
import com.braderex.chaapp.ui.activity.person.MyPatentRenewalActivity;
import com.braderex.chaapp.ui.adapter.renewal.CompanyRenewallAdapterNew;
import com.braderex.chaapp.ui.dialog.PatentRenewDialog;
import com.braderex.chaapp.ui.dialog.PatentSelectYearDialog;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;
import com.braderex.chaapp.ui.dialog.patentrenew.PatentTipsDialog;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.NormalDialog;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.view.RoundImageView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 专利续费-企业下专利列表
 */

public class PatentRenewalCompanyActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;


    /**
     * Select-all toggle. Single-row clicks also set its state, and there it means at least one row
     * is ticked rather than all of them.
     */
    @BindView(R.id.iv_select)
    public ImageView iv_select;
    /**
     * Shows the ticked count as 已选N个. Select-all, single-row clicks and every reload rewrite it.
     */
    @BindView(R.id.tv_selected)
    public TextView tv_selected;
    @BindView(R.id.tv_do_settlement)
    public TextView tv_do_settlement;
    @BindView(R.id.text_1)
    public TextView text_1;
    /**
     * Shows totalMoney formatted with a ¥ prefix.
     */
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.tv_my_order)
    public TextView tv_my_order;

    /**
     * Wrapped by an LRecyclerViewAdapter in initData so the company header sits above the patent
     * rows. Pull refresh and load-more are turned off.
     */
    @BindView(R.id.recylerview)
    LRecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    RelativeLayout empty_view;
    /**
     * Bottom bar with the total and the checkout button. It is hidden when a load yields no rows.
     */
    @BindView(R.id.rl_bottom)
    LinearLayout rl_bottom;

    private PatentRenewalPresenter patentRenewalPresenter;
    private CompanyRenewallAdapterNew renewalAdapter;
    /**
     * Warning shown instead of checkout when the total is above 50000.
     */
    private PatentTipsDialog bigMoneyDialog;

    /**
     * Views inside the inflated header. initData looks them up before it starts the first list
     * request, so the list callback can write renewalCountView.
     */
    private TextView companyNameView;
    private TextView legalRepresentativeView;
    private TextView addressView;
    private TextView filterTimeView;
    private TextView renewalCountView;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private RoundImageView logoView;

    /**
     * One row per patent, in the order the response lists them. The same instance goes to the
     * adapter, so it is only cleared and refilled, never reassigned.
     */
    private ArrayList<RenewalChildBean> renewalChildList = new ArrayList<>();
    /**
     * Maps a row position to the chosen index in that row's feeShouldPayInforList, where 0 is the
     * first fee entry. It is shared with the adapter in the same way as renewalChildList.
     */
    private SparseArray<Integer> selectedYearIndexes = new SparseArray<>();

    /**
     * Running count and sum of the ticked rows. Each handler changes them step by step, and every
     * reload resets them.
     */
    private int selectedCount = 0;
    private Double totalMoney=0.0;

    private String companyName;
    /**
     * Period code for the list request. It is kept so that a reload after an order uses the filter
     * last picked, and it starts as "6" to match the first request.
     */
    private String monthRange = "6";

    @Override
    public int getLayoutId() {
        return R.layout.activity_patent_renewal_company;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }
    /**
     * Sets up the toolbar and the bottom-bar handlers. bigMoneyDialog is created at the end and
     * must exist before checkout is clicked.
     */
    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        // Records an analytics event for opening this screen.
        MobclickAgent.onEvent(this, "qiyezhuanlixufeiactivity");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_do_settlement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Checkout stops here when the stored preference value is empty, and the user is
                // offered a phone binding first.
                if(PreferenceUtils.getDefaultValue(PatentRenewalCompanyActivity.this).equals("")){ //去绑定手机
                    showBindPhoneDialog("如需购买商品，请先绑定手机");
                    return;
                }
                // compareTo is negative only when 50000 is below totalMoney. A total of 50000.00
                // goes on to checkout, while 50000.01 shows the warning and stops.
                if (Double.valueOf("50000").compareTo(totalMoney) < 0) {
                    bigMoneyDialog.show();
                } else {
                    // Collects the ticked rows together with their chosen year indexes, so
                    // listChild.get(i) and indexes.get(i) describe the same patent. The walk runs
                    // on the calling thread, so the loading dialog is hidden again right after it.
                    showLoading();
                    List<String> listGroup = new ArrayList<>();
                    List<RenewalChildBean> listChild = new ArrayList<>();
                    List<Integer> indexes = new ArrayList<>();
                    int index=0;
                    for (RenewalChildBean childBean : renewalChildList) {
                        if(childBean.isSelect){
                            // index counts every row, ticked or not, because selectedYearIndexes
                            // is keyed by list position.
                            indexes.add(selectedYearIndexes.get(index));
                            listChild.add(childBean);
                        }
                        index++;
                    }

                    hideLoadingDialog();

                    // When no row is ticked, a toast is shown and there is no navigation.
                    if (listChild.size()==0) {
                        ToastUtils.showHiddenIconToast(getApplicationContext(),"请选择订单");
                    } else {
                        Intent intent = new Intent(PatentRenewalCompanyActivity.this, ConfirmOrderActivity.class);
                        intent.putExtra("listGroup", (ArrayList<String>) listGroup);
                        intent.putExtra("listChild", (ArrayList<RenewalChildBean>) listChild);
                        intent.putIntegerArrayListExtra("index", (ArrayList<Integer>) indexes);
                        // onActivityResult checks for request code 1 before it reloads the list.
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });
        // Flips the toggle, then applies that state to every row and recomputes totalMoney from
        // zero instead of adjusting it.
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isSelected = iv_select.isSelected();
                boolean checkStatus;
                if (isSelected) {
                    checkStatus = false;
                    iv_select.setSelected(false);
                } else {
                    checkStatus = true;
                    iv_select.setSelected(true);
                }

                totalMoney=0.0;

                int index=0;
                // Example: rows with moneySum 100 and 200, where the first row's entry 0 has
                // recoverFee 10 and feeOverdue null, give a total of 310. When unticking, nothing
                // is added and the total stays 0.
                for (RenewalChildBean childBean : renewalChildList) {
                    childBean.isSelect=checkStatus;
                    if(checkStatus){
                        int yearIndex=selectedYearIndexes.get(index);
                        List<PatentRenewalCompanyBean.PayBean> feeShouldPayInforList = childBean.feeShouldPayInforList;
                        PatentRenewalCompanyBean.PayBean payBean = feeShouldPayInforList.get(yearIndex);
                        totalMoney+=childBean.moneySum;

                        // Recovery and late fees always come from entry 0, whatever year index is
                        // chosen. The single-row handler does the same, so the two totals agree.
                        PatentRenewalCompanyBean.PayBean prgbFirst = feeShouldPayInforList.get(0);
                        if(prgbFirst.recoverFee !=null){//加回复费
                            totalMoney += prgbFirst.recoverFee;
                        }
                        if(prgbFirst.feeOverdue !=null){//加滞纳金
                            totalMoney += prgbFirst.feeOverdue;
                        }
                        // index advances only when ticking, because that is the only case that
                        // reads it.
                        index++;
                    }
                }

                // The count is either every row or none, to match the toggle just applied.
                if(checkStatus){
                    selectedCount=renewalChildList.size();
                }else{
                    selectedCount=0;
                }

                tv_selected.setText("已选" + selectedCount +"个");
                tv_money.setText("¥" + TextFormatUtils.formatMoney(totalMoney));

                // A full refresh, so every row redraws its tick from isSelect.
                renewalAdapter.notifyDataSetChanged();
            }
        });
        tv_my_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PatentRenewalCompanyActivity.this, MyPatentRenewalActivity.class);
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        text_1.setText("当前企业暂无待续费专利");
        // Built once here. The checkout handler only calls show() on it.
        bigMoneyDialog = new PatentTipsDialog(this, R.style.selfDefDialog, new CustomDialogListener() {

            @Override
            public void OnClick(View view) {
            }
        });
    }
    /**
     * Order matters: the list callback, adapter, header views and row listener are all set up
     * before the first request starts, so a response never finds them missing.
     */
    @Override
    public void initData() {
        patentRenewalPresenter = new PatentRenewalPresenter();
        patentRenewalPresenter.setRenewalCompanyCallback(new IDataCallBack<List<PatentRenewalCompanyBean>>() {
            @Override
            public void onSuccess(List<PatentRenewalCompanyBean> renewalCompanyBeans) {
                handleCompanyRenewals(renewalCompanyBeans);
            }
            @Override
            public void onError(int code, String reason) {
                // On failure the empty view is shown, but the old rows, the selection and the
                // bottom bar are left as they were.
                hideLoadingDialog();
                empty_view.setVisibility(View.VISIBLE);
            }
            // Both collections are cleared and refilled in place, and the adapter is told either
            // way, so a reload from the month filter replaces (or empties) the old rows and
            // starts with nothing selected.
            public void handleCompanyRenewals(List<PatentRenewalCompanyBean> renewalCompanyBeans){
                // Any exception, such as get(0) on an empty fee list, ends the loop early. Rows
                // built so far stay, and the visibility and notify steps below still run.
                try {
                    selectedYearIndexes.clear();
                    renewalChildList.clear();
                    selectedCount=0;
                    totalMoney=0.0;
                    // Resets the bottom bar to match the cleared selection before the new rows are
                    // added.
                    iv_select.setSelected(false);
                    tv_selected.setText("已选" + selectedCount +"个");
                    tv_money.setText("¥" + TextFormatUtils.formatMoney(totalMoney));
                    int childIndex=0;
                    // Each patent in each company's infoList becomes one row. Its year index
                    // starts at 0 and its moneySum at the first entry's shouldPayPayment, so a
                    // fresh row pays for one fee entry.
                    for (PatentRenewalCompanyBean companyBean : renewalCompanyBeans) {
                        List<PatentRenewalCompanyBean.InfoList> infoLists = companyBean.infoList;
                        for (PatentRenewalCompanyBean.InfoList infoList : infoLists) {
                            RenewalGroupBean groupBean = new RenewalGroupBean();
                            groupBean.title = infoList.patentName;
                            groupBean.applyNum = infoList.applyCode;
                            // Keyed by the position this row takes in renewalChildList, which the
                            // checkout and dialog code rely on.
                            selectedYearIndexes.put(childIndex,0);
                            childIndex++;

                            RenewalChildBean childBean = new RenewalChildBean();
                            childBean.applyDate=infoList.applyDate;
                            childBean.feeShouldPayInforList=infoList.feeShouldPayInforList;
                            childBean.moneySum = infoList.feeShouldPayInforList.get(0).shouldPayPayment;
                            childBean.title=infoList.patentName;
                            childBean.applyCode=infoList.applyCode;
                            renewalChildList.add(childBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The header count and the bottom bar follow the row count. An empty result hides
                // checkout completely.
                if (renewalChildList.size() == 0) {
                    empty_view.setVisibility(View.VISIBLE);
                    renewalCountView.setText("0");
                    rl_bottom.setVisibility(View.GONE);
                } else {
                    renewalCountView.setText("" + renewalChildList.size());
                    empty_view.setVisibility(View.GONE);
                    rl_bottom.setVisibility(View.VISIBLE);
                }
                renewalAdapter.notifyDataSetChanged();

                hideLoadingDialog();
            }
        });

        // The adapter receives the live list and map, which is why reloads change them in place
        // instead of replacing them.
        renewalAdapter = new CompanyRenewallAdapterNew(getApplicationContext(),renewalChildList, selectedYearIndexes);
        // Inflated against the RecyclerView for its layout params but not attached.
        // LRecyclerViewAdapter adds it as a header row.
        final View headerView = LayoutInflater.from(this).inflate(R.layout.item_header_renewal_company, mRecyclerView, false);

        lRecyclerViewAdapter = new LRecyclerViewAdapter(renewalAdapter);
        lRecyclerViewAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);

        companyNameView = (TextView) headerView.findViewById(R.id.tv_title);
        legalRepresentativeView = (TextView) headerView.findViewById(R.id.tv_fadingdaibiao);
        addressView = (TextView) headerView.findViewById(R.id.tv_address);
        renewalCountView = (TextView) headerView.findViewById(R.id.tv_num);
        logoView = (RoundImageView) headerView.findViewById(R.id.iv_logo);

        filterTimeView=(TextView)headerView.findViewById(R.id.tv_filter_time);
        // Choosing a period first requests camera and storage permissions. The month picker opens
        // only when they are granted.
        filterTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermissions2();
            }
        });

        // Row-level callbacks from the adapter. groupPosition is the index into both
        // renewalChildList and selectedYearIndexes.
        renewalAdapter.setOnExpandItemClickListener(new CompanyRenewallAdapterNew.OnExpandItemClickListener() {

            @Override
            public void onGroupSelectClick(boolean isSelect, int groupPosition, int childPosition) {
                // The count and the toggle follow each tick. The toggle shows as selected whenever
                // at least one row is ticked.
                if(isSelect){
                    selectedCount++;
                }else{
                    selectedCount--;
                }

                if(selectedCount>0){
                    iv_select.setSelected(true);
                }else{
                    iv_select.setSelected(false);
                }
                tv_selected.setText("已选" + selectedCount +"个");

                int yearIndex=selectedYearIndexes.get(groupPosition);
                RenewalChildBean childBean = renewalChildList.get(groupPosition);
                Double moneySum = childBean.moneySum;
                List<PatentRenewalCompanyBean.PayBean> feeShouldPayInforList = childBean.feeShouldPayInforList;
                PatentRenewalCompanyBean.PayBean payBean = feeShouldPayInforList.get(0);
                // Adds or removes exactly what select-all adds for this row: moneySum plus entry
                // 0's recoverFee and feeOverdue when present. Example: moneySum 220, recoverFee 15
                // and no late fee move the total by 235 either way.
                if(isSelect){
                    totalMoney += moneySum;
                    if(payBean.recoverFee !=null){//加回复费
                        totalMoney += payBean.recoverFee;
                    }
                    if(payBean.feeOverdue !=null){//加滞纳金
                        totalMoney += payBean.feeOverdue;
                    }
                }else{
                    totalMoney -= moneySum;
                    if(payBean.recoverFee !=null){//减回复费
                        totalMoney -= payBean.recoverFee;
                    }
                    if(payBean.feeOverdue !=null){//减滞纳金
                        totalMoney -= payBean.feeOverdue;
                    }
                }
                tv_money.setText("¥" + TextFormatUtils.formatMoney(totalMoney));
            }

            @Override
            public void onChildSelectYearClick(RenewalChildBean childBean,int groupPosition,int childPosition,int itemPosition) {
                // Builds one label per fee entry in list order, so the position picked in the
                // dialog is an index into feeShouldPayInforList. The 20 is only the starting
                // capacity.
                ArrayList<String> array = new ArrayList<>(20);
                List<PatentRenewalCompanyBean.PayBean> feeShouldPayInforList = childBean.feeShouldPayInforList;
                for (PatentRenewalCompanyBean.PayBean payBean : feeShouldPayInforList) {
                    array.add("第"+payBean.year+"年");
                }

                showYearSelectDialog(array,groupPosition,childPosition,itemPosition);
            }
        });

        // The list loads only when a company name was passed; otherwise no request is made. The
        // first request uses period "6", the same as the initial monthRange.
        companyName = getIntent().getExtras().getString("companyName");
        if (!TextUtils.isEmpty(companyName)) {
            showLoading();
            patentRenewalPresenter.loadCompanyRenewals(getApplicationContext(),companyName,"6");
        }

        // Header details load separately by company id. On error the header keeps its layout
        // defaults.
        String company_id = getIntent().getExtras().getString("company_id");
        EnterprisePresenter presenter = new EnterprisePresenter();
        presenter.setCompanyDetailCallback(new IDataCallBack<CompanyDetailInfoBean>() {
            @Override
            public void onSuccess(CompanyDetailInfoBean companyDetailInfoBean) {
                showCompanyDetail(companyDetailInfoBean);
            }

            @Override
            public void onError(int code, String reason) {

            }

            // Fills the header from the enterprise part of the response, with a placeholder logo
            // until the image loads.
            public void showCompanyDetail(CompanyDetailInfoBean bean){
                companyNameView.setText(TextFormatUtils.formatText(bean.enterprise.orgName));
                legalRepresentativeView.setText(TextFormatUtils.formatText(bean.enterprise.corporation));
                addressView.setText(TextFormatUtils.formatText(bean.enterprise.address));
                ImageLoaderUtils.loadImageWithPlaceholder(getApplicationContext(),bean.enterprise.orgLogo,logoView, R.mipmap.icon_company_item_logo);
            }
        });
        presenter.loadEnterpriseDetail(company_id,getApplicationContext());
    }

    /**
     * Opens the year picker preset to the row's current index. The listener below applies the
     * pick.
     */
    private void showYearSelectDialog(ArrayList<String> array,int groupPosition,int childPosition,int itemPosition){
        int selectedYearIndex = selectedYearIndexes.get(groupPosition);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();

        PatentSelectYearDialog selectYearDialog = new PatentSelectYearDialog(groupPosition,childPosition,itemPosition, selectedYearIndex);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("renew_year", array);
        selectYearDialog.setArguments(bundle);
        selectYearDialog.setYearListener(new PatentSelectYearDialog.RenewYearListener() {
            @Override
            public void getYear(int selectedYearIndex,int groupPosition,int childPosition,int itemPosition,int payLength) {
                // Recomputes the row's moneySum as the sum of shouldPayPayment over entries 0
                // through selectedYearIndex inclusive. Example: payments 100, 120 and 150 with
                // index 1 give 220, and index 0 gives 100.
                RenewalChildBean childBean = renewalChildList.get(groupPosition);
                List<PatentRenewalCompanyBean.PayBean> feeShouldPayInforList = childBean.feeShouldPayInforList;
                PatentRenewalCompanyBean.PayBean prgb = feeShouldPayInforList.get(payLength);
                Double moneySum = childBean.moneySum; //之前选择年限的总金额

                Double newTotal=0.0;
                int index=0;
                for (PatentRenewalCompanyBean.PayBean payBean : childBean.feeShouldPayInforList) {
                    if(index>selectedYearIndex){
                        break;
                    }
                    newTotal+=payBean.shouldPayPayment;
                    index++;
                }
                childBean.moneySum=newTotal;

                // Stored under the row position so that checkout and later dialogs read the new
                // index.
                selectedYearIndexes.put(groupPosition, selectedYearIndex);

                // totalMoney moves by the difference only for a ticked row while the toggle is
                // selected. Example: a ticked row going from 100 to 220 raises the total by 120.
                if(iv_select.isSelected()){//全选按钮选中时才重新计算金额
                    if(childBean.isSelect){
                        totalMoney=totalMoney-moneySum;
                        totalMoney=totalMoney+newTotal;
                        tv_money.setText("¥" + TextFormatUtils.formatMoney(totalMoney));
                    }
                }

                // Only the changed row is redrawn, using the position the adapter supplied.
                renewalAdapter.notifyItemChanged(itemPosition);
            }
        });

        // Any fragment already under the renewDialog tag is removed in the same transaction that
        // adds the new one, so only one picker is attached.
        PatentRenewDialog prevDialog = (PatentRenewDialog) supportFragmentManager.findFragmentByTag("renewDialog");
        if (prevDialog != null) {
            ft.remove(prevDialog);
        }
        ft.add(selectYearDialog, "renewDialog");
        // commitAllowingStateLoss lets this run even after the activity state is saved, but the
        // transaction can then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    private void requestStoragePermissions2() {
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showMonthFilterDialog();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.showHiddenIconToast(activity,"请开启权限");
                    }
                })
                .start();
    }

    /**
     * A full-width picker anchored to the bottom of the screen. Each option sets the header label,
     * stores its code in monthRange and reloads the list, and the reload clears all selection
     * through handleCompanyRenewals.
     */
    private void showMonthFilterDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.choose_month_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        view.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterTimeView.setText("全部");
                dialog.dismiss();
                showLoading();
                // "0" goes with the label 全部. The other options send "1", "3" and "6" with
                // matching month labels.
                monthRange = "0";
                patentRenewalPresenter.loadCompanyRenewals(getApplicationContext(),companyName,"0");
            }
        });
        view.findViewById(R.id.tv_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterTimeView.setText("一个月内");
                dialog.dismiss();
                showLoading();
                monthRange = "1";
                patentRenewalPresenter.loadCompanyRenewals(getApplicationContext(),companyName,"1");
            }
        });
        view.findViewById(R.id.tv_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterTimeView.setText("三个月内");
                dialog.dismiss();
                showLoading();
                monthRange = "3";
                patentRenewalPresenter.loadCompanyRenewals(getApplicationContext(),companyName,"3");
            }
        });
        view.findViewById(R.id.tv_six).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterTimeView.setText("六个月内");
                dialog.dismiss();
                showLoading();
                monthRange = "6";
                patentRenewalPresenter.loadCompanyRenewals(getApplicationContext(),companyName,"6");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An order paid on the confirm screen (RESULT_OK) reloads the list under the current
        // period, so the paid years are no longer offered and nothing stays ticked.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            showLoading();
            patentRenewalPresenter.loadCompanyRenewals(getApplicationContext(),companyName,monthRange);
        }
    }

    @Override
    protected void onDestroy() {
        // Guarded because initData creates the presenter. It asks the presenter to cancel its
        // requests before the activity is torn down.
        if (patentRenewalPresenter != null) {
            patentRenewalPresenter.cancelRequests();
        }
        super.onDestroy();
    }
    /**
     * Confirm dialog showing the caller's message. Its positive button dismisses it and opens
     * WeiXinLoginActivity.
     */
    protected void showBindPhoneDialog(String message) {
        NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(PatentRenewalCompanyActivity.this, WeiXinLoginActivity.class);
                startActivity(intent);

            }
        });
        builder.create(R.layout.dialog_custom_normal).show();
    }
}
