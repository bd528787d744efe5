/*
 * Shows a user's patent renewal orders as a flat list of rows, lets the user pick rows and a
 * number of years per row, keeps a running payable total, and sends the selected rows either to
 * checkout or to a delete request. Becoming visible resets the selection bar and asks
 * PatentRenewalPresenter to load the list; its callback rebuilds renewalChildList and
 * selectedIndexes, which holds each row's chosen year index. Click handlers, adapter callbacks and
 * the year dialog all change the shared fields selectedCount and totalMoney step by step, while a
 * delete success or failure resets them through resetSelection. resultChanged records whether a
 * delete or a reload happened, so the back arrow and back key can report a changed result to the
 * calling activity.
 */
package com.braderex.chaapp.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PatentRenewalCompanyBean;
import com.braderex.chaapp.bean.RenewalChildBean;
import com.braderex.chaapp.bean.RenewalGroupBean;
import com.braderex.chaapp.login.activity.WeiXinLoginActivity;
import com.braderex.chaapp.presenter.PatentRenewalPresenter;
import com.braderex.chaapp.search.SearchHistoryActivity;
import com.braderex.chaapp.ui.activity.patentrenewal.ConfirmOrderActivity;
import com.braderex.chaapp.ui.adapter.renewal.RenewalAdapterNew;
import com.braderex.chaapp.ui.dialog.PatentRenewDialog;
import com.braderex.chaapp.ui.dialog.PatentSelectYearDialog;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;
import com.braderex.chaapp.ui.dialog.patentrenew.PatentRenewTipsDialog;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.AppStateUtil;
import com.braderex.common.util.FragmentBackHandler;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.NormalDialog;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.NoLeftRightScrollRecyerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The click listeners set in initView use the adapter and presenter that initData creates, so both
 * methods must have run before any click reaches them.
 */
public class PaymentListFragment extends BaseFragment implements FragmentBackHandler {

    @BindView(R.id.iv_select)
    public ImageView iv_select;

    @BindView(R.id.iv_select_del)
    public ImageView iv_select_del;

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.tv_money)
    public TextView tv_money;

    @BindView(R.id.tv_selected)
    public TextView tv_selected;

    @BindView(R.id.tv_selected_del)
    public TextView tv_selected_del;

    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;

    @BindView(R.id.ll_bottom_del)
    public LinearLayout ll_bottom_del;

    @BindView(R.id.tv_add)
    public TextView tv_add;

    @BindView(R.id.tv_do_settlement)
    public TextView tv_do_settlement;

    @BindView(R.id.tv_del_all)
    public TextView tv_del_all;

    @BindView(R.id.tv_del)
    public TextView tv_del;

    @BindView(R.id.tv_manage)
    public TextView tv_manage;

    @BindView(R.id.empty_view)
    public RelativeLayout mEmptyView;

    /**
     * True while the delete bar is shown instead of the settlement bar; tv_manage toggles it and
     * every reload forces it back to false.
     */
    private boolean isManageMode ;
    private PatentRenewalPresenter presenter;
    private RenewalAdapterNew adapter;
    /**
     * One entry per patent row, in display order; it is cleared and refilled in place, never
     * replaced, and is the instance handed to the adapter, so its positions are the keys used in
     * selectedIndexes.
     */
    private ArrayList<RenewalChildBean> renewalChildList = new ArrayList<>();
    private PatentRenewTipsDialog confirmDialog;
    /**
     * Number of rows marked isSelect; onGroupSelectClick counts it up and down, while select-all
     * and resetSelection set it outright.
     */
    private int selectedCount = 0;
    /**
     * Payable sum of the selected rows: each row's moneySum plus the recoverFee and feeOverdue of
     * its first fee entry when those are not null.
     */
    private Double totalMoney = 0.0;
    /**
     * Maps a row position to the chosen index in that row's feeShouldPayInforList; every row
     * starts at 0, the year dialog changes it, and it goes to both the adapter and checkout.
     */
    private SparseArray selectedIndexes = new SparseArray<Integer>();
    /**
     * 如果删除了子项或重新加载了清单，将此值设为1
     */
    private int resultChanged = 0;
    /**
     * Filled with the positions a batch delete names; handleDeleteResult only compares its size
     * with the row count.
     */
    private List<Integer> deleteIndexes = new ArrayList<>();
    /**
     * 0 hides the back arrow and makes "add" open search; any other value makes "add" finish the
     * host activity with result 1.
     */
    private int fromType = 0;

    @BindView(R.id.recylerview)
    NoLeftRightScrollRecyerView mRecyclerView;
    /**
     * Stops onVisibleChanged from starting a second load while one is pending; both load callbacks
     * clear it again.
     */
    private boolean isLoading = false;

    /**
     * Keeps fromType in the arguments bundle so it survives fragment recreation; initView reads it
     * back.
     */
    public static PaymentListFragment newInstance(int fromType) {
        PaymentListFragment fragment = new PaymentListFragment();
        Bundle args = new Bundle();
        args.putInt("fromType", fromType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {

        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips both select-all boxes together and then rebuilds the total from zero
                // instead of adjusting it. Example: rows with moneySum 100 and 250, the first with
                // recoverFee 20, give 100 + 20 + 250 = 370 after selecting all; deselecting leaves
                // 0.
                boolean select_all = iv_select.isSelected();
                if(select_all){
                    iv_select.setSelected(false);
                    iv_select_del.setSelected(false);
                    select_all = false;
                }else{
                    iv_select.setSelected(true);
                    iv_select_del.setSelected(true);
                    select_all = true;
                }
                //  总续费费用清零
                totalMoney = 0.0;
                int index = 0;
                for (RenewalChildBean bean : renewalChildList) {

                    bean.isSelect = select_all;
                    if(select_all){
                        //计算子项被选中的总额
                        int year= (int)selectedIndexes.get(index);
                        totalMoney += bean.moneySum;
                        //总额中纳入补缴年费及滞纳金的值
                        PatentRenewalCompanyBean.PayBean payBean = bean.feeShouldPayInforList.get(0);
                        if(payBean.recoverFee!=null) {totalMoney += payBean.recoverFee;}
                        if(payBean.feeOverdue!=null) {totalMoney += payBean.feeOverdue;}

                        index++;
                    }

                }
                // Select-all marks every row, so the count equals the list size; the adapter
                // redraws rows from the isSelect flags set above.
                if(select_all){
                    selectedCount = renewalChildList.size();
                }else{
                    selectedCount = 0;
                }
                tv_selected.setText("已选" + selectedCount + "个");
                tv_selected_del.setText("已选" + selectedCount + "个");
                tv_money.setText("¥" + TextFormatUtils.formatMoney(totalMoney));
                adapter.notifyDataSetChanged();
            }
        });
        iv_select_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads iv_select rather than this box; every setSelected call in this class sets
                // both boxes together, so either gives the same state.
                boolean select_all1 = iv_select.isSelected();
                boolean select_all = false;
                LogHelper.logError(PaymentListFragment.class.getSimpleName(),"start");
                if(select_all1){
                    iv_select.setSelected(false);
                    iv_select_del.setSelected(false);
                    select_all = false;
                }else{
                    iv_select.setSelected(true);
                    iv_select_del.setSelected(true);
                    select_all = true;
                }
                //  总续费费用清零
                totalMoney = 0.0;
                // Same full recompute as the iv_select handler: the total is rebuilt from every
                // row, not changed by a delta.
                for (RenewalChildBean bean : renewalChildList) {
                    bean.isSelect = select_all;
                    if(select_all){
                        //计算子项被选中的总额
                        totalMoney += bean.moneySum;
                        //总额中纳入补缴年费及滞纳金的值
                        PatentRenewalCompanyBean.PayBean payBean = bean.feeShouldPayInforList.get(0);
                        if(payBean.recoverFee!=null) {totalMoney += payBean.recoverFee;}
                        if(payBean.feeOverdue!=null) {totalMoney += payBean.feeOverdue;}
                    }

                }
                if(select_all){
                    selectedCount = renewalChildList.size();
                }else{
                    selectedCount = 0;
                }
                tv_selected.setText("已选" + selectedCount + "个");
                tv_selected_del.setText("已选" + selectedCount + "个");
                tv_money.setText("¥" + TextFormatUtils.formatMoney(totalMoney));
                adapter.notifyDataSetChanged();
                LogHelper.logError(PaymentListFragment.class.getSimpleName(),"end");
            }
        });

        tv_do_settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "xufeijiesuan");
                ArrayList<RenewalGroupBean> listGroup = new ArrayList<>();
                ArrayList<RenewalChildBean> listChild = new ArrayList<>();
                ArrayList<Integer> selectedIndexs = new ArrayList<>();
                // parentIndex advances for every row, selected or not, so the year index taken
                // from selectedIndexes belongs to the bean added; selectedIndexs and listChild
                // stay parallel, the nth year index matching the nth child.
                int parentIndex = 0;

                for(RenewalChildBean bean:renewalChildList){
                    if(bean.isSelect){
                        selectedIndexs.add((Integer) selectedIndexes.get(parentIndex));
                        listChild.add(bean);
                    }
                    parentIndex++;
                }
                if(listChild.size() == 0){
                    ToastUtils.showHiddenIconToast(getContext(), "请选择续费订单");

                }else{
                    // When the stored default value is empty, checkout is blocked and the
                    // bind-phone prompt is shown instead.
                    String defaultValue = PreferenceUtils.getDefaultValue(getContext());
                    if ("".equals(defaultValue)) {
                        showBindPhoneDialog("如需购买商品，请先绑定手机");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                    intent.putExtra("listGroup", listGroup);
                    intent.putExtra("listChild", listChild);
                    intent.putIntegerArrayListExtra("index", selectedIndexs);
                    // Request code 2; onActivityResult reloads the list whatever the code or
                    // result.
                    startActivityForResult(intent, 2);
                }
            }
        });

        tv_del_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new confirm dialog is built on each tap and kept in confirmDialog so its "no"
                // button can dismiss it.
                confirmDialog = new PatentRenewTipsDialog(getContext(), R.style.selfDefDialog,
                        new CustomDialogListener() {
                            @Override
                            public void OnClick(View view) {
                                switch (view.getId()) {
                                    case R.id.dlg_yes:
                                        deleteIndexes.clear();
                                        int index = 0;
                                        StringBuilder ids = new StringBuilder();
                                        for (RenewalChildBean bean : renewalChildList) {
                                            String applyCode = bean.applyCode;
                                            // Codes are joined with a trailing comma, so two rows
                                            // "A" and "B" give "A,B,". Every row is named, so
                                            // handleDeleteResult clears them all.
                                            ids.append(applyCode).append(",");
                                            deleteIndexes.add(index);
                                            index++;
                                        }
                                        // 批量删除订单
                                        presenter.deleteRenewal(getContext().getApplicationContext(), ids.toString());
                                        break;
                                    case R.id.dlg_no:
                                        confirmDialog.dismiss();
                                        break;

                                }
                            }
                        }

                );
                confirmDialog.show();
            }
        });

        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // iv_select_del is selected whenever at least one row is selected or select-all is
                // on, so this check stands for "something is selected".
                if (!iv_select_del.isSelected()) {
                    ToastUtils.showHiddenIconToast(getContext(), "请选择需要删除的专利");
                } else {

                    // Only rows marked isSelect are named here, and handleDeleteResult later
                    // removes exactly those rows when the server answers 1.
                    deleteIndexes.clear();
                    StringBuilder ids = new StringBuilder();
                    int childIndex = 0;
                    for (RenewalChildBean bean : renewalChildList) {
                        if (bean.isSelect) {
                            String applyCode = bean.applyCode;
                            ids.append(applyCode).append(",");
                            deleteIndexes.add(childIndex);
                        }
                        childIndex++;
                    }
                    presenter.deleteRenewal(getContext().getApplicationContext(), ids.toString());
                }
            }
        });

        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes on only when checkLogin(false) returns true.
                boolean isValid = checkLogin(false);
                if (isValid) {
                    // With fromType 0 this screen is not opened for a result, so "add" opens
                    // search instead of finishing; the list reloads in onActivityResult on return.
                    if (fromType == 0) {
                        Intent intent = new Intent(getActivity(), SearchHistoryActivity.class);
                        intent.putExtra("type", 3);
                        startActivityForResult(intent, 1);
                    } else {
                        getActivity().setResult(1);
                        getActivity().finish();
                    }
                }
            }
        });

        // Swaps the settlement bar and the delete bar; both use INVISIBLE rather than GONE, so
        // they keep their space in the layout.
        tv_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "xufeiguanli");
                if (isManageMode) {
                    tv_manage.setText("管理");
                    ll_bottom.setVisibility(View.VISIBLE);
                    ll_bottom_del.setVisibility(View.INVISIBLE);
                    isManageMode = false;
                } else {
                    tv_manage.setText("完成");
                    ll_bottom.setVisibility(View.INVISIBLE);
                    ll_bottom_del.setVisibility(View.VISIBLE);
                    isManageMode = true;
                }
            }
        });

        // With arguments present a missing key reads as 1; with no arguments fromType stays 0 but
        // the back arrow stays visible.
        Bundle arguments = getArguments();
        if (arguments != null) {
            fromType = arguments.getInt("fromType", 1);
            if (fromType == 0) {
                iv_back.setVisibility(View.INVISIBLE);
            }
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is only set after a successful delete or a reload on return, so the
                // caller can tell whether its data changed.
                if (resultChanged == 1) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    getActivity().finish();
                }
            }
        });

        // Only the layout manager is set here; initData attaches the adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));

    }


    @Override
    public void initData() {
        adapter = new RenewalAdapterNew(getContext().getApplicationContext(), renewalChildList, selectedIndexes);
        presenter = new PatentRenewalPresenter();
        presenter.setUserRenewalCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                List<PatentRenewalCompanyBean> companyBeanList = (List<PatentRenewalCompanyBean>) object;
                handleRenewalList(companyBeanList);
            }

            // Rebuilds the rows from a two-level response: each company's infoList becomes
            // consecutive rows, each starting with year index 0 and with moneySum equal to its
            // first fee entry's shouldPayPayment.
            public void handleRenewalList(List<PatentRenewalCompanyBean> companyBeanList) {
                selectedIndexes.clear();
                renewalChildList.clear();
                int index = 0;
                // An exception while reading the response stops the loop; rows added before it
                // stay, and index counts them.
                try {
                    for (PatentRenewalCompanyBean companyBean : companyBeanList) {

                        List<PatentRenewalCompanyBean.InfoList> infoList = companyBean.infoList;
                        for (PatentRenewalCompanyBean.InfoList infoItem : infoList) {
                            RenewalGroupBean groupData = new RenewalGroupBean();
                            groupData.title = infoItem.patentName;
                            groupData.applyNum = infoItem.applyCode;
                            selectedIndexes.put(index, 0);
                            RenewalChildBean childData = new RenewalChildBean();
                            childData.applyDate = infoItem.applyDate;
                            childData.feeShouldPayInforList = infoItem.feeShouldPayInforList;
                            childData.moneySum = infoItem.feeShouldPayInforList.get(0).shouldPayPayment;
                            childData.applyCode = infoItem.applyCode;
                            childData.title = infoItem.patentName;

                            renewalChildList.add(childData);
                            index++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The empty view is shown when no row was produced; tv_manage is made visible only
                // when there are rows.
                if (companyBeanList.size() == 0 || index == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.INVISIBLE);
                    tv_manage.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                // Clearing the flag lets the next visibility change start a new load.
                isLoading = false;
            }

            @Override
            public void onError(int ret, String error) {
                // The current rows are left as they are; isLoading is cleared so a later
                // visibility change can retry.
                mEmptyView.setVisibility(View.VISIBLE);
                isLoading = false;
            }
        });
        adapter.setOnExpandItemClickListener(new RenewalAdapterNew.OnExpandItemClickListener() {

            @Override
            public void onGroupSelectClick(boolean isChecked, int groupPosition, int childPosition) {
                // The count moves by one per tap and the boxes mean "any row selected". Example:
                // selecting two rows and then unselecting one leaves a count of 1 with both boxes
                // still on.
                if (isChecked) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }

                if (selectedCount > 0) {
                    iv_select.setSelected(true);
                    iv_select_del.setSelected(true);
                } else {
                    iv_select.setSelected(false);
                    iv_select_del.setSelected(false);
                }

                tv_selected.setText("已选" + selectedCount + "个");
                tv_selected_del.setText("已选" + selectedCount + "个");
                int year= (int)selectedIndexes.get(groupPosition);
                RenewalChildBean bean = renewalChildList.get(groupPosition);
                //获取点击项对应年份的价格
                PatentRenewalCompanyBean.PayBean bean1 = bean.feeShouldPayInforList.get(year);
                // Adds or removes the row's moneySum plus its first fee entry's recoverFee and
                // feeOverdue, the same parts select-all sums, so a check followed by an uncheck
                // brings the total back when moneySum has not changed in between.
                double shouldPayPayment = bean.moneySum;
                //总额中纳入补缴年费及滞纳金的值
                PatentRenewalCompanyBean.PayBean payBean = bean.feeShouldPayInforList.get(0);

                if (isChecked) {
                    //彻底计算总价，纳入补缴年费及滞纳金的值
                    totalMoney += shouldPayPayment;
                    if(payBean.recoverFee!=null) {totalMoney += payBean.recoverFee;}
                    if(payBean.feeOverdue!=null) {totalMoney += payBean.feeOverdue;}

                } else{
                    //彻底计算总价，纳入补缴年费及滞纳金的值
                    totalMoney -= shouldPayPayment;
                    if(payBean.recoverFee!=null) {totalMoney -= payBean.recoverFee;}
                    if(payBean.feeOverdue!=null) {totalMoney -= payBean.feeOverdue;}
                }
                tv_money.setText("¥" + TextFormatUtils.formatMoney(totalMoney));
            }

            @Override
            public void onChildSelectYearClick(RenewalChildBean bean, int groupPosition, int childPosition, int yearPosition) {
                // One label per fee entry, in list order, so the position picked in the dialog is
                // an index into feeShouldPayInforList.
                ArrayList<String> item = new ArrayList<>(20);
                List<PatentRenewalCompanyBean.PayBean> feeShouldPayInforList = bean.feeShouldPayInforList;
                for(PatentRenewalCompanyBean.PayBean payBean:feeShouldPayInforList){
                    String yearStr = "第" + payBean.year + "年";
                    item.add(yearStr);
                }
                //弹窗，自定义内容方法。时间或年份的选择。
                PaymentListFragment.this.showYearSelectDialog(item, groupPosition, childPosition, yearPosition);
            }
        });

        adapter.setOnItemOpenListener(new RenewalAdapterNew.OnItemOpenListener() {
            @Override
            public void onItemOpen(boolean opened, int index) {
                // Passes the row's open state and index on to the recycler view.
                mRecyclerView.setItemOpen(opened,index);
            }
        });

        adapter.setOnItemDeleteListener(new RenewalAdapterNew.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int index) {
                // Only this row is marked selected, so handleDeleteResult removes exactly this row
                // when the server confirms (the selection is reset after a delete anyway).
                RenewalChildBean renewalChild = renewalChildList.get(index);
                for (RenewalChildBean bean : renewalChildList) {
                    bean.isSelect = false;
                }
                renewalChild.isSelect = true;
                deleteIndexes.clear();
                String applyCode = renewalChild.applyCode;
                // deleteIndexes was cleared above, so handleDeleteResult takes its clear-all
                // branch only when no row is marked.
                presenter.deleteRenewal(getContext().getApplicationContext(), applyCode+"");
            }
        });
        // The row adapter is wrapped in LRecyclerViewAdapter for mRecyclerView; load-more and
        // pull-refresh are off because one request returns the whole list and reloads come from
        // onVisibleChanged.
        LRecyclerViewAdapter adapter1 = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(adapter1);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(this.getResources().getDrawable(R.drawable.dirvider_f5f5f5_10dp));
        mRecyclerView.addItemDecoration(divider);
        presenter.setDelRenewalCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The delete response is an int; only 1 counts as success, and any other value
                // leaves the rows and the selection as they were.
                int ret = (int) object;
                handleDeleteResult(ret);
            }

            @Override
            public void onError(int ret, String error) {
                ToastUtils.showHiddenIconToast(getContext(), "删除失败");
                // The single-row delete may have changed the row flags, so the selection is reset
                // as a whole to keep the count and total in line with the rows.
                for (RenewalChildBean bean : renewalChildList) {
                    bean.isSelect = false;
                }
                resetSelection();
                adapter.notifyDataSetChanged();
            }

            // Removes marked rows through the iterator, which allows removal while walking, and
            // shifts kept rows' year indexes down. Example: rows A, B, C with years 0, 2, 1 and B
            // marked: A keeps key 0, and C's year 1 moves from key 2 to key 1.
            public void handleDeleteResult(Integer ret) {
                if (ret == 1) {
                    resultChanged = 1;
                    boolean equal = true;
                    Iterator<RenewalChildBean> iterator = renewalChildList.iterator();
                    int index = 0, kept = 0;
                    while (iterator.hasNext()) {
                        if (iterator.next().isSelect) {
                            iterator.remove();
                            equal = false;
                        } else {
                            // a row that stays takes its chosen year along to its new position
                            selectedIndexes.put(kept++, selectedIndexes.get(index));
                        }
                        index++;
                    }
                    // When no row was marked, or the request named every row, the whole list is
                    // cleared instead.
                    if (equal || deleteIndexes.size() == index) {
                        renewalChildList.clear();
                    }
                    adapter.notifyDataSetChanged();
                    // Every row left has isSelect false, since marked rows were removed, so a
                    // count of 0 and a total of 0 match the list.
                    resetSelection();
                    // With no rows left the empty view appears and the manage button is hidden,
                    // since there is nothing to manage.
                    if (renewalChildList.size() == 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        tv_manage.setVisibility(View.INVISIBLE);
                    }
                }
            }

        });


    }

    /**
     * Clears the total, the select-all boxes and the selected counts.
     */
    private void resetSelection() {
        // Row flags and selectedIndexes are left untouched; callers clear isSelect themselves when
        // they need to.
        totalMoney = 0.0;
        tv_money.setText("¥" + TextFormatUtils.formatMoney(totalMoney));

        iv_select.setSelected(false);
        iv_select_del.setSelected(false);
        selectedCount = 0;
        tv_selected.setText("已选" + selectedCount + "个");
        tv_selected_del.setText("已选" + selectedCount + "个");
    }

    /**
     * 设置绑定手机dialog
     *
     * @param message
     */
    protected void showBindPhoneDialog(String message) {
        // Only a positive button is set; it dismisses the dialog and opens WeiXinLoginActivity.
        NormalDialog.NormalDialogBuilder dialogBuilder = new NormalDialog.NormalDialogBuilder(getContext());
        dialogBuilder.setTitle("提示");
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getContext(), WeiXinLoginActivity.class);
                startActivity(intent);
            }
        });
        dialogBuilder.create(R.layout.dialog_custom_normal).show();
    }

    private void showYearSelectDialog(ArrayList<String> item, int groupPosition, int childPosition, int yearPosition) {
        // The row's current year index goes to the dialog together with the positions it reports
        // back through getYear.
        final int origIndex = (int) selectedIndexes.get(groupPosition);
        FragmentManager fragmentMgr = getChildFragmentManager();
        FragmentTransaction transaction = fragmentMgr.beginTransaction();
        PatentSelectYearDialog patentSelectYearDialog = new PatentSelectYearDialog(groupPosition, childPosition, yearPosition, origIndex);
        Bundle args = new Bundle();
        args.putStringArrayList("renew_year", item);
        patentSelectYearDialog.setArguments(args);
        patentSelectYearDialog.setYearListener(new PatentSelectYearDialog.RenewYearListener() {
            @Override
            public void getYear(int newIndex, int childIndex, int groupIndex, int itemPosition, int yearPosition) {
                // childIndex is the row position in both renewalChildList and selectedIndexes.
                RenewalChildBean bean = renewalChildList.get(childIndex);
                double origMoney = bean.moneySum;
                // This local shadows the field, which is why the field is written below as
                // PaymentListFragment.this.totalMoney.
                double totalMoney = 0;
                int counter = 0;
                // Sums shouldPayPayment over entries 0 to newIndex inclusive. Example: entries
                // 100, 200, 300 with newIndex 1 add 100 and 200, then break at counter 2, giving
                // moneySum 300.
                for (PatentRenewalCompanyBean.PayBean payBean : bean.feeShouldPayInforList) {

                    if(counter > newIndex){
                        break;
                    }
                    totalMoney += payBean.shouldPayPayment;
                    counter++;
                }
                bean.moneySum = totalMoney;
                selectedIndexes.put(childIndex, newIndex);
                // Only a selected row is part of the total, so its old sum is swapped for the new
                // one; an unselected row just keeps its new moneySum for later.
                if (iv_select.isSelected()) {
                    if(bean.isSelect){
                        // 应付总金额中减去选择未变化前的费用
                        PaymentListFragment.this.totalMoney -= origMoney;
                        // 应付总金额中加上选择变化后的费用
                        PaymentListFragment.this.totalMoney +=totalMoney ;
                        tv_money.setText("¥" + TextFormatUtils.formatMoney(PaymentListFragment.this.totalMoney));
                    }

                }
                // itemPosition, not childIndex, picks the adapter item to redraw.
                adapter.notifyItemChanged(itemPosition);
            }
        });
        // A fragment still held under the tag "renewDialog" is removed in the same transaction, so
        // at most one dialog is added under that tag.
        PatentRenewDialog preDialog = (PatentRenewDialog) fragmentMgr.findFragmentByTag("renewDialog");
        if (preDialog != null) {
            transaction.remove(preDialog);
        }
        transaction.add(patentSelectYearDialog, "renewDialog");
        // commitAllowingStateLoss lets the commit run even after the fragment state was saved, at
        // the cost that the dialog may not be restored later.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // Each time the fragment becomes visible, a reload starts unless one is already pending,
        // with the selection bar, total, count and manage mode reset first, since the rebuilt rows
        // start unselected.
        if (isVisible && !isLoading) {
            //请求续费列表接口
            isLoading = true;
            //将各个按钮状态等重置
            iv_select.setSelected(false);
            iv_select_del.setSelected(false);
            selectedCount = 0;
            tv_selected.setText("已选" + selectedCount + "个");
            tv_selected_del.setText("已选" + selectedCount + "个");
            totalMoney = 0.0;
            tv_money.setText("¥" + TextFormatUtils.formatMoney(totalMoney));
            tv_manage.setText("管理");
            ll_bottom.setVisibility(View.VISIBLE);
            ll_bottom_del.setVisibility(View.INVISIBLE);
            isManageMode = false;
            //加载续费专利列表
            presenter.loadUserRenewals(getContext().getApplicationContext());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paylist;
    }

    @Override
    public void onDestroy() {
        // presenter is null when initData has not run.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // When something changed, the back press is passed to AppStateUtil.handleBackPress and its
        // return value is used; otherwise the host activity finishes with no result and the press
        // counts as handled.
        if (resultChanged == 1) {
            return AppStateUtil.handleBackPress(this);
        } else {
            getActivity().finish();
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a started activity reloads the list as showing it does (selection reset),
        // since checkout or search may have changed it.
        resultChanged = 1;
        // resultChanged is set before the reload starts, so the back press reports a change even
        // when the load fails.
        onVisibleChanged(true);
    }
}
