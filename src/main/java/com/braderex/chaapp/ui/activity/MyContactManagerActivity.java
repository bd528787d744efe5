/*
 * Shows a list of contracts fetched by ContactPresenter, switching between the RecyclerView and an
 * empty-state panel. initView sets up the toolbar and shows the loading indicator, while initData
 * starts the load and registers the list callback. On success the callback rebuilds the adapter
 * and wires each row's buttons. A row's get-contract button opens PaperContractActivity for result
 * with request code 1. A result code of 2 from it lands in onActivityResult, which shows a tips
 * dialog and passes a returned position to the adapter.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ContactManagerBean;
import com.braderex.chaapp.presenter.ContactPresenter;
import com.braderex.chaapp.ui.adapter.MyContactManagerAdpater;
import com.braderex.chaapp.ui.dialog.ContractTipsDialog;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;
import com.braderex.common.network.callback.IListCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe :==============合同管理
 */
public class MyContactManagerActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.emptyview)
    public LinearLayout emptyview;
    @BindView(R.id.list_view)
    public RecyclerView list_view;

    @BindView(R.id.tv_emptytext)
    public TextView  tv_emptytext;
    private MyContactManagerAdpater adapter;
    private ContactPresenter presenter;
    private boolean loaded;
    /**
     * Replaced wholesale by each successful load; the row handlers index into it with the adapter
     * position, so it must stay the same list the adapter was built from.
     */
    private List<ContactManagerBean> contacts = new ArrayList<>();// 数据源
    private Integer pageIndex = 1;
    /**
     * Kept as a field so the dialog's own button listener can reach it and dismiss it.
     */
    private ContractTipsDialog dialog;

    @Override
    protected boolean isImmersionEnabled() {
        // Opts this screen out of the base class's immersion handling.
        return false;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        // The indicator stays up until the list callback fires; both onSuccess and onError call
        // hideLoadingDialog.
        showLoading();
        //Toolbar设置
        ActionBar actionBarCompat = getSupportActionBar();
        if (actionBarCompat != null) {
            // Hides the default action-bar title; the null check covers the case where no support
            // action bar is attached.
            actionBarCompat.setDisplayShowTitleEnabled(false);
        }
        // The toolbar's navigation icon closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Set once here and shown whenever emptyview is made visible.
        tv_emptytext.setText("您还没有任何合同");
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(getApplicationContext(), "wodehetong");
        presenter = new ContactPresenter();
        // Starts the contract-list request; its outcome arrives through the IListCallBack
        // registered next.
        presenter.loadContactList(this);
        presenter.setListCallback(new IListCallBack() {
            @Override
            public void onSuccess(List list) {
                hideLoadingDialog();
                // The raw List is assigned unchecked to List<ContactManagerBean>; a wrong element
                // type would only fail later, when a row handler calls a getter on it.
                contacts = list;
                // Null and empty results both fall back to the empty panel and hide the list.
                if (contacts == null) {//列表为空,显示空页面
                    emptyview.setVisibility(View.VISIBLE);
                    list_view.setVisibility(View.GONE);
                } else if (contacts != null && contacts.size() == 0) {//列表无数据,显示空页面
                    emptyview.setVisibility(View.VISIBLE);
                    list_view.setVisibility(View.GONE);
                } else {
                    list_view.setVisibility(View.VISIBLE);
                    emptyview.setVisibility(View.GONE);
                    // A new adapter and layout manager are created on every successful load, so
                    // any earlier adapter state is discarded.
                    adapter = new MyContactManagerAdpater(MyContactManagerActivity.this, contacts);
                    list_view.setLayoutManager(new LinearLayoutManager(MyContactManagerActivity.this));
                    list_view.setAdapter(adapter);

                    // Row taps are accepted but do nothing.
                    adapter.setOnItemClickListener(new MyContactManagerAdpater.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            //点击item
                        }

                    });

                    adapter.setOnGetContractClickListener(new MyContactManagerAdpater.OnGetContractClickListener() {
                        @Override
                        public void onGetContractClick(int position) {
                            //领取合同
                            Intent intent = new Intent(MyContactManagerActivity.this, PaperContractActivity.class);

                            // position is used directly as an index into contacts, so it must
                            // match the list this adapter was built from.
                            if (contacts != null) {
                                intent.putExtra("conno", contacts.get(position).getConno());
                                intent.putExtra("custName", contacts.get(position).getCustName());
                                intent.putExtra("position", position);
                                // Request code 1 is the value onActivityResult checks. The extras
                                // carry the contract number, customer name and row position.
                                startActivityForResult(intent, 1);
                            }
                        }
                    });
                    adapter.setOnScheduleClickListener(new MyContactManagerAdpater.OnScheduleClickListener() {
                        @Override
                        public void onScheduleClick(int position) {
                            //查看进度
                            LogUtil.e("TAG", "查看进度");
                            Intent intent = new Intent(MyContactManagerActivity.this, CheckScheduleActivity.class);
                            // Only the contract number is passed, and the progress screen is
                            // started without expecting a result.
                            if (contacts != null) {
                                intent.putExtra("conno", contacts.get(position).getConno());
                                startActivity(intent);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Shows the empty panel without changing list_view's visibility; the loading
                // indicator is dismissed on this path too.
                emptyview.setVisibility(View.VISIBLE);
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the request-code-1 launch triggers the dialog and the row
        // update; every other result is ignored.
        if (requestCode == 1 && resultCode == 2) {

            // The tips dialog is shown even when no data Intent came back.
            dialog = new ContractTipsDialog(MyContactManagerActivity.this, R.style.selfDefDialog, new CustomDialogListener() {
                @Override
                public void OnClick(View btn) {
                    dialog.dismiss();

                }
            });
            dialog.show();

            if (data != null) {
                // Reads the "positions" extra, falling back to -1 when the returned Intent lacks
                // it; the value goes to the adapter unchanged.
                int positionCode = data.getIntExtra("positions", -1);

                // adapter is non-null here because the only launcher of request code 1 is the
                // adapter's own get-contract button, which exists only after a successful load.
                adapter.markContractRequested(positionCode);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_manager;
    }
}
