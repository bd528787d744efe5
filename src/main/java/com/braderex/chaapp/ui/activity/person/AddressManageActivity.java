/*
 * Lists the user's delivery addresses and, depending on the "type" extra, either hands a tapped
 * address back to the caller or opens it in AddOrEditAddressActivity. initView reads the mode and
 * wires both add buttons. initData registers the presenter callback, builds the adapter over the
 * shared addresses list and then requests the data. The callback rewrites that shared list in
 * place, so the adapter, which holds the same list, only needs a notify. Every return from the
 * editor triggers a fresh load, whatever its request or result code.
 */
package com.braderex.chaapp.ui.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.MyAddressBean;
import com.braderex.chaapp.presenter.AddressPresenter;
import com.braderex.chaapp.ui.adapter.MyAddressAdapter;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 我的收货地址界面
 */

public class AddressManageActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.recylerview)
    RecyclerView recylerview;

    @BindView(R.id.cl_content)
    ConstraintLayout cl_content;

    @BindView(R.id.cl_emplty)
    ConstraintLayout cl_emplty;

    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_empty_add)
    TextView tv_empty_add;

    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;

    /**
     * Created once in the constructor and handed to the adapter, and afterwards only cleared and
     * refilled, never reassigned; a new list would no longer be the one the adapter draws from.
     */
    private List<MyAddressBean.Bean> addresses;
    private MyAddressAdapter addressAdapter;
    private AddressPresenter addressPresenter;
    /**
     * Defaults to "0" (edit mode), kept when the caller passes no "type" extra (the paper-contract
     * page's 地址管理), so a row tap opens the editor there too.
     */
    private String addressType = "0";


    public AddressManageActivity() {
        this.addresses = new ArrayList<>(); //不可能为null
    }


    @Override
    protected boolean isImmersionEnabled() {
        // The status bar is styled white with dark icons here, as a side effect of this query,
        // before false is returned.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manage;
    }

    @Override
    public void initView() {
        MobclickAgent.onEvent(AddressManageActivity.this , "wodeshouhuodizhiactivity");
        setStatusBarTransparent1(tool_bar);
        // The extra replaces the default only when it is present: "1" selects and returns, "0"
        // edits, and any other value makes row taps do nothing while the edit action still opens
        // the editor.
        if (getIntent().hasExtra("type")) {
            addressType = getIntent().getStringExtra("type");
        }
        tool_bar.setNavigationOnClickListener(new View.OnClickListener() {  //监听返回键
            public void onClick(View v) {
                finish();
            }
        });
        showLoading();
        recylerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // tv_add and tv_empty_add start the same add flow, with from_type 1 and request code 110;
        // that request code is never checked when the result comes back.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressManageActivity.this, AddOrEditAddressActivity.class);
                intent.putExtra("from_type", 1);// 跳转到添加页面
                startActivityForResult(intent, 110);
            }
        });

        tv_empty_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressManageActivity.this, AddOrEditAddressActivity.class);
                intent.putExtra("from_type", 1);// 跳转到添加页面
                startActivityForResult(intent, 110);
            }
        });
    }

    /**
     * 从网络上获取地址管理
     */
    @Override
    public void initData() {
        // The callback is registered, and addressAdapter is assigned, before loadMyAddress is
        // called at the end of this method, because showAddresses notifies that adapter.
        addressPresenter = new AddressPresenter();
        addressPresenter.setMyAddressCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                showAddresses((MyAddressBean) o);
            }

            public void showAddresses(MyAddressBean ma) {//o的真实类型为MyAddressBean
                hideLoadingDialog();
                // A missing body or list empties the rows but leaves cl_emplty and linearLayout2
                // at whatever visibility they already had.
                if (ma == null || ma.list == null) {
                    addresses.clear();
                    addressAdapter.notifyDataSetChanged();
                    return;
                }

                //判断addresses的长度
                if (ma.list.size() == 0) {//展示空的界面
                    // Exactly one of cl_emplty and linearLayout2 is shown; INVISIBLE keeps the
                    // hidden one's space in the layout.
                    cl_emplty.setVisibility(View.VISIBLE);
                    linearLayout2.setVisibility(View.INVISIBLE);
                    addresses.clear();
                    addressAdapter.notifyDataSetChanged();
                } else {//展示列表界面
                    cl_emplty.setVisibility(View.INVISIBLE);
                    linearLayout2.setVisibility(View.VISIBLE);
                    addresses.clear();
                    addresses.addAll(ma.list);
                    addressAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure only the loading dialog is closed; the current rows and both
                // containers stay as they were.
                hideLoadingDialog();
            }
        });

        addressAdapter = new MyAddressAdapter(getApplicationContext(), addresses);
        addressAdapter.setOnItemClickListener(new MyAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyAddressBean.Bean bean, int position) {

                // Select mode sends the tapped bean back as a Serializable under "bean" with
                // result code 666, adds "flag" = "1" only when the bean's own flag is "1", and
                // then closes this page.
                if ("1".equals(addressType)) {//如果是选择地址进来的，那么就设置选择地址
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    bundle.putSerializable("bean", bean);
                    intent.putExtras(bundle);
                    if ("1".equals(bean.flag)) {
                        intent.putExtra("flag", "1");
                    }
                    setResult(666, intent);//666是从此页面返回结果时的结果码
                    finish();
                } else if ("0".equals(addressType)) {
                    Intent intent = new Intent(AddressManageActivity.this, AddOrEditAddressActivity.class);
                    intent.putExtra("id", bean.id);// 编辑当前收货地址 id
                    if ("1".equals(bean.flag)) {
                        intent.putExtra("flag", "1");
                    }
                    startActivityForResult(intent, 110);
                }
            }

            // Unlike a row tap, the edit action ignores addressType and always opens the editor.
            @Override
            public void onEditClick(MyAddressBean.Bean bean, int position) {
                Intent intent = new Intent(AddressManageActivity.this, AddOrEditAddressActivity.class);
                intent.putExtra("id", bean.id);// 编辑当前收货地址 id
                if ("1".equals(bean.flag)) {
                    intent.putExtra("flag", "1");
                }
                startActivityForResult(intent, 110);
            }

        });

        recylerview.setAdapter(addressAdapter);

        // Initial load; onActivityResult repeats this exact call with the same arguments.
        addressPresenter.loadMyAddress(getApplicationContext(), "1", "10");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request code and result, including a cancelled editor, so the list is
        // reloaded after any return to this page.
        super.onActivityResult(requestCode, resultCode, data);
        showLoading();
        addressPresenter.loadMyAddress(getApplicationContext(), "1", "10");
    }

    @Override
    protected void onDestroy() {
        addressPresenter.dispose();
        super.onDestroy();
    }
}
