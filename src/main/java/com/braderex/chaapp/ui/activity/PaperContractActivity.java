/*
 * Lets the user pick one saved address and ask for a paper contract to be mailed there. The
 * launching intent supplies the contract number, the customer name and a list position. initData
 * builds the presenter, wires the adapter and loads the addresses into addressList, which the
 * adapter shares. Ticking a row sets selectedAddressId, and confirm sends custName, that id and
 * contractNo through the presenter; on success the screen returns result code 2 and closes. The
 * manage and add-address screens come back through onActivityResult, which reloads the list and so
 * clears the tick.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.MyAddressBean;
import com.braderex.chaapp.presenter.AddressPresenter;
import com.braderex.chaapp.ui.activity.person.AddOrEditAddressActivity;
import com.braderex.chaapp.ui.activity.person.AddressManageActivity;
import com.braderex.chaapp.ui.adapter.PaperContractAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PaperContractActivity extends BaseActivity {

    @BindView(R.id.tv_address)
    public TextView tv_address;  //收件地址
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_confir)
    public TextView tv_confir;  //确认发送
    @BindView(R.id.cl_emplty)
    public ConstraintLayout cl_emplty;
    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    @BindView(R.id.tv_empty_add)
    public TextView tv_empty_add;

    private Intent intent;
    private AddressPresenter presenter;
    private PaperContractAdapter adapter;// 邮寄纸质合同适配器

    /**
     * The adapter holds this same list instance, so every load refills it in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old rows.
     */
    private List<MyAddressBean.Bean> addressList = new ArrayList<>();
    /**
     * contractNo and custName start empty, but they take whatever the intent holds, so they become
     * null when an extra is missing, because getStringExtra returns null for an absent key.
     */
    private String contractNo = "";
    private String custName = "";
    /**
     * Empty while no row is ticked. Confirm refuses to send while it is null or empty.
     */
    private String selectedAddressId = "";
    /**
     * Row index given by the launching screen, or -1 when absent; it is only echoed back in the
     * success result.
     */
    private int position = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_paper_contract;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {

        setStatusBarTransparent1(toolBar);
        // 设置toolbar
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 接收传递过来的合同编号
        intent = getIntent();
        if (intent != null) {
            contractNo = intent.getStringExtra("conno");
            custName = intent.getStringExtra("custName");
            position = intent.getIntExtra("position",-1);
        }

        // 邮寄地址列表
        recylerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // 地址管理
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 110 is shared with the empty-state add button; onActivityResult
                // ignores the code and reloads in both cases.
                startActivityForResult(new Intent(PaperContractActivity.this, AddressManageActivity.class), 110);
            }
        });

        //确认发送
        tv_confir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 调用接口，发送纸质合同
                // custName  selectedAddressId  contractNo
                if(selectedAddressId!=null&&!"".equals(selectedAddressId)){
                    showLoading();

                    // The confirm listener uses the presenter field, which initData sets; the
                    // result handler is set again on each tap, just before sendContract.
                    presenter.setContractCallback(new IDataCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            handleSuccess((String) o);
                        }

                        public void handleSuccess(String o) {
                            hideLoadingDialog();
                            Intent data = new Intent();
                            // The caller gets back the position it passed in, under the key
                            // "positions", with result code 2. For example, a launch with position
                            // 3 returns data holding positions=3.
                            data.putExtra("positions", position);
                            setResult(2, data);
                            finish();
                        }
                        @Override
                        public void onError(int code, String msg) {
                            hideLoadingDialog();
                            // A null message shows no toast. The dialog closes either way and the
                            // screen stays open, so the user can try again.
                            if (msg!=null) {
                                ToastUtils.show(PaperContractActivity.this, msg);
                            }
                        }
                    });
                    presenter.sendContract(PaperContractActivity.this, custName, selectedAddressId, contractNo);
                }else{
                    ToastUtils.show(PaperContractActivity.this, "请选择地址");
                }
            }
        });

        tv_empty_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PaperContractActivity.this,AddOrEditAddressActivity.class);
                // Sends from_type=1 to the add screen; its return arrives in onActivityResult
                // under request code 110.
                intent.putExtra("from_type",1);
                startActivityForResult(intent, 110);
            }
        });

    }

    @Override
    public void initData() {
        // 友盟埋点
        MobclickAgent.onEvent(getApplicationContext(), "huoquzhizhihetong");

        presenter = new AddressPresenter();
        presenter.setMyAddressCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                showAddressList((MyAddressBean) o);
            }

            public void showAddressList(MyAddressBean myAddressBean) {
                hideLoadingDialog();
                // A null bean or a null list shows the empty layout, the same as an empty list.
                // The bottom bar is made INVISIBLE, not GONE, so it keeps its space.
                if(myAddressBean!=null&&myAddressBean.list!=null){
                    if(myAddressBean.list.size()==0){ //地址为空
                        cl_emplty.setVisibility(View.VISIBLE);
                        ll_bottom.setVisibility(View.INVISIBLE);
                    }else{
                        cl_emplty.setVisibility(View.INVISIBLE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        addressList.clear();
                        selectedAddressId = "";  // the reloaded rows come unticked
                        addressList.addAll(myAddressBean.list);
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    cl_emplty.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure only the dialog closes; the list and its current tick stay as they
                // were.
                hideLoadingDialog();
            }
        });

        // 显示列表
        adapter = new PaperContractAdapter(getApplicationContext(), addressList);
        recylerview.setAdapter(adapter);
        adapter.setSelectedListener(new PaperContractAdapter.OnSelectedClickListener() {
            @Override
            public void OnSelectedClick(int position, boolean isSelected, List<MyAddressBean.Bean> addressList) {

                // The id follows the tapped row's tick. The loop then leaves at most the
                // tapped row selected and clears every other row.
                selectedAddressId = isSelected ? addressList.get(position).id : "";
                // Example: rows A, B and C, with B ticked. Tapping C sets the id to C's; the loop
                // then clears A and B and keeps C ticked only if C's own isSelected flag is set.
                // Tapping B again with isSelected false clears the id and all three rows.
                for (int i = 0; i < addressList.size(); i++) {
                    if (position == i && addressList.get(position).isSelected) {
                        adapter.setItemSelected(addressList.get(position), true, position);
                    } else {
                        adapter.setItemSelected(addressList.get(i), false, i);
                    }
                }
            }
        });

        // 返回地址列表
        showLoading();
        // First load. The dialog opened just above is closed in both address callbacks.
        presenter.loadMyAddress(getApplicationContext(), "1", "10");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // presenter is null here only if initData never ran.
            presenter.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This reload runs on every return, whatever the request or result code. Backing out of
        // the address screens with no changes still refetches, and the load callback then clears
        // the current tick.
        showLoading();
        presenter.loadMyAddress(getApplicationContext(), "1", "10");
    }
}
