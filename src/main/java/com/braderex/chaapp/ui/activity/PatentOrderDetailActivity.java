/*
 * Shows the details of one order. initView reads the order number and list type from the launching
 * Intent and wires the back and footer buttons. initData then asks a RenewOrderDetailPresenter for
 * that order and fills the bound views from the PatentOrderInfoBean it returns. The orderNo and
 * listType fields carry the Intent values into the fetch, and orderInfo keeps the loaded bean for
 * the click handlers. Loading is shown at start and hidden by either callback; on null data or an
 * error the empty view appears instead.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.MainActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PatentOrderInfoBean;
import com.braderex.chaapp.presenter.RenewOrderDetailPresenter;
import com.braderex.chaapp.ui.adapter.RenewOrderDetailAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.text.SimpleDateFormat;

/**
 * 专利类 订单详情界面
 */

public class PatentOrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.empty_view)
    public LinearLayout empty_view;
    @BindView(R.id.tv_patentinfo_comname)
    public TextView tv_patentinfo_comname;
    @BindView(R.id.tv_contract_name)
    public TextView tv_contract_name;
    @BindView(R.id.tv_contract_phone)
    public TextView tv_contract_phone;
    @BindView(R.id.tv_fapiao_status)
    public TextView tv_fapiao_status;
    @BindView(R.id.tv_fapiao_leixing)
    public TextView tv_fapiao_leixing;//发票类型
    @BindView(R.id.tv_fapiao_head)
    public TextView tv_fapiao_head;
    @BindView(R.id.tv_ordrenum)
    public TextView tv_ordrenum;
    @BindView(R.id.tv_trans_liushui_num)
    public TextView tv_trans_liushui_num;
    @BindView(R.id.tv_create_times)
    public TextView tv_create_times;
    @BindView(R.id.tv_zhifu_fangshi)
    public TextView tv_zhifu_fangshi;
    @BindView(R.id.tv_fukuan_shijian)
    public TextView tv_fukuan_shijian;
    @BindView(R.id.recycler_patent_detail)
    public RecyclerView recycler_patent_detail;
    @BindView(R.id.tv_code)
    public TextView tv_code;
    @BindView(R.id.rl_left)
    public RelativeLayout rl_left;
    @BindView(R.id.rl_right)
    public RelativeLayout rl_right;
    @BindView(R.id.linear_fapiaoxinxi)
    public LinearLayout linear_fapiaoxinxi;

    private RenewOrderDetailPresenter presenter;
    private RenewOrderDetailAdapter adapter;
    private Intent intent;
    /**
     * Starts empty but becomes null when the Intent lacks the extra, since getStringExtra returns
     * null for a missing key; it is sent with the fetch and later decides whether the payment time
     * row is shown.
     */
    private String listType = "";
    /**
     * Null until onSuccess receives a non-null result; the right footer handler checks it before
     * touching the detail list.
     */
    private PatentOrderInfoBean orderInfo;
    private String orderNo = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_patent_detailinfo;
    }

    /**
     * Sets a white status bar with dark text through ImmersionBar as a side effect, then returns
     * false.
     */
    @Override
    protected boolean isImmersionEnabled() {
        ImmersionBar
                .with(this)   //传入当前的 Activity 或者 Fragment 实例
                .statusBarColor(R.color.white)  //修改状态栏颜色
                .statusBarDarkFont(true)   //状态栏字体是深色
                .init();
        return false;
    }

    @Override
    public void initView() {

        setTransparentStatusBar();

        // The indicator stays up until onSuccess or onError calls hideLoadingDialog.
        showLoading();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PatentOrderDetailActivity.this.finish();
            }
        });


        // The fetch in initData uses orderNo and listType, so these extras must be read before
        // that call; a missing extra leaves the field null.
        intent = getIntent();
        if (intent != null) {
            orderNo = intent.getStringExtra("orderNo");
            listType = intent.getStringExtra("listType");
        }

        // Nested scrolling is turned off so the list moves with its scrolling parent rather than
        // scrolling on its own.
        recycler_patent_detail.setNestedScrollingEnabled(false);
        recycler_patent_detail.setLayoutManager((new LinearLayoutManager(this)));

        // Leaves the detail screen and opens MainActivity.
        rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                startActivity(new Intent(PatentOrderDetailActivity.this, MainActivity.class));
            }
        });

        rl_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderInfo != null) {
                    if (orderInfo.yunRenewOrderDetailList != null) {
                        int size = orderInfo.yunRenewOrderDetailList.size();
                    }
                }

            }
        });
    }

    @Override
    public void initData() {
        presenter = new RenewOrderDetailPresenter();

        // Requests the order by number and list type; the result is delivered through the callback
        // registered below.
        presenter.fetchRenewOrderDetail(PatentOrderDetailActivity.this, orderNo, listType);

        presenter.setCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object obj) {
                hideLoadingDialog();
                // A null result counts as no data: only the empty view changes and the previous
                // field values stay as they were.
                if (obj != null) {
                    empty_view.setVisibility(View.GONE);
                    orderInfo = (PatentOrderInfoBean) obj;
                    tv_patentinfo_comname.setText(TextFormatUtils.trimOrDash(orderInfo.enterpriseName));
                    tv_contract_name.setText(TextFormatUtils.trimOrDash(orderInfo.name));
                    tv_contract_phone.setText(TextFormatUtils.trimOrDash(orderInfo.iphone));
                    // The invoice block is hidden only when both type and title are null; if
                    // either one exists, all three invoice rows are filled and trimOrDash covers
                    // the missing ones.
                    if (orderInfo.invoiceType == null && orderInfo.invoiceTitle == null) {
                        linear_fapiaoxinxi.setVisibility(View.GONE);
                    } else {
                        linear_fapiaoxinxi.setVisibility(View.VISIBLE);
                        tv_fapiao_status.setText(TextFormatUtils.trimOrDash(orderInfo.invoiceStatus));
                        tv_fapiao_leixing.setText(TextFormatUtils.trimOrDash(orderInfo.invoiceType));
                        tv_fapiao_head.setText(TextFormatUtils.trimOrDash(orderInfo.invoiceTitle));
                    }
                    tv_ordrenum.setText(TextFormatUtils.trimOrDash(orderInfo.orderNo));
                    tv_trans_liushui_num.setText(TextFormatUtils.trimOrDash(orderInfo.serialNumber));
                    // Both timestamps are converted as epoch milliseconds. A NumberFormatException
                    // from either conversion is caught: a bad create time leaves both time rows
                    // unset, while a bad pay time still leaves the create time shown.
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                        String createtime_s = sdf.format(Long.valueOf(orderInfo.createTime));
                        tv_create_times.setText(TextFormatUtils.trimOrDash(createtime_s));
                        String fukuan_format_s = sdf.format(Long.valueOf(orderInfo.orderPaytime));
                        tv_fukuan_shijian.setText(TextFormatUtils.trimOrDash(fukuan_format_s));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    tv_zhifu_fangshi.setText(TextFormatUtils.trimOrDash(orderInfo.orderPayTypeStr));
                    // The emptiness check runs before equals, so equals is reached only for values
                    // the helper reports as non-empty. "1" shows the payment time, "2" makes it
                    // INVISIBLE so its space is kept, and any other value leaves its visibility
                    // unchanged.
                    if (!TextFormatUtils.isEmptyOrEmptyJson(listType) && listType.equals("1")) {
                        tv_code.setText("");
                        tv_fukuan_shijian.setVisibility(View.VISIBLE);
                    } else if (!TextFormatUtils.isEmptyOrEmptyJson(listType) && listType.equals("2")) {
                        tv_code.setText("");
                        tv_fukuan_shijian.setVisibility(View.INVISIBLE);
                    }

                    // A new adapter is built from the bean's detail list on each successful
                    // result.
                    adapter = new RenewOrderDetailAdapter(PatentOrderDetailActivity.this, orderInfo.yunRenewOrderDetailList);
                    recycler_patent_detail.setAdapter(adapter);
                } else {
                    empty_view.setVisibility(View.VISIBLE);
                }
            }

            // Errors show the empty view and toast the message only when the helper reports it as
            // non-empty.
            @Override
            public void onError(int i, String msg) {
                hideLoadingDialog();
                empty_view.setVisibility(View.VISIBLE);
                if (!TextFormatUtils.isEmptyOrEmptyJson(msg)) {
                    ToastUtils.showHiddenIconToast(PatentOrderDetailActivity.this, msg);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null if initData never ran, hence the check before release.
        if (presenter != null) {
            presenter.release();
        }
    }
}
