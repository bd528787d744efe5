/*
 * Shows the detail screen for one order. The order number from the launching intent drives three
 * requests: order detail, the order's contract list, and invoice details. Each request is answered
 * by a callback that fills its own section of the layout. The order-detail callback rebuilds the
 * row adapter over the shared detailList, and the row buttons launch follow-up screens. Screens
 * that return a result come back through onActivityResult, which either marks the clicked row's
 * material as saved or reloads the whole detail. The contract callback stores the contract id used
 * by the agree button.
 */
package com.braderex.chaapp.ui.activity.brandtransaction;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.ChaKanFaPaioActivity;
import com.braderex.chaapp.MainActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CheckBankHuiKuanBean;
import com.braderex.chaapp.bean.FaPiaoDetilsBean;
import com.braderex.chaapp.bean.HeTongListBean1;
import com.braderex.chaapp.bean.MyOrderDetailBean;
import com.braderex.chaapp.presenter.ApplicationInfoPresenter;
import com.braderex.chaapp.presenter.InvoicePresenter;
import com.braderex.chaapp.presenter.HeTongPresenter;
import com.braderex.chaapp.presenter.OrderPresenter3;
import com.braderex.chaapp.ui.SubmitInfoActivity;
import com.braderex.chaapp.ui.activity.SubmitMaterialPatantActivity;
import com.braderex.chaapp.ui.activity.UploadProxyActivity;
import com.braderex.chaapp.ui.activity.installment.UploadPayOrderActivity;
import com.braderex.chaapp.ui.adapter.OrderDetailAdapter;
import com.braderex.chaapp.ui.dialog.CommomPatentDialog;
import com.braderex.chaapp.ui.dialog.IsRefundDialog;
import com.braderex.chaapp.ui.dialog.RemitInfoDialog;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;
import com.braderex.chaapp.ui.dialog.patentrenew.PatentTipsDialog;
import com.braderex.chaapp.util.ContractParamUtil;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.DateUtil;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.ActivityManagerApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Host screen for one order's detail; all views are bound by ButterKnife from
 * activity_order_sb_detail, and all data arrives asynchronously through presenter callbacks
 * registered in initData.
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_detail_code)
    TextView tvDetailCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_zhifu)
    TextView tvZhifu;
    @BindView(R.id.img_kefu)
    ImageView imgKefu;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.img_find_service)
    ImageView imgFindService;
    @BindView(R.id.tv_find_service)
    TextView tvFindService;
    @BindView(R.id.tv_huiyuan_shenfen)
    TextView tvHuiyuanShenfen;
    @BindView(R.id.tv_liushuihao)
    TextView tvLiushuihao;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_fukuan_date)
    TextView tvFukuanDate;
    @BindView(R.id.tv_zongjia)
    TextView tvZongjia;
    @BindView(R.id.tv_shuifei)
    TextView tvShuifei;
    @BindView(R.id.tv_shifukuan)
    TextView tvShifukuan;
    @BindView(R.id.tec_pro_item_status)
    TextView tecProItemStatus;
    @BindView(R.id.rl_left)
    RelativeLayout rl_left;
    @BindView(R.id.rl_right)
    RelativeLayout rl_right;
    @BindView(R.id.rl_bottom)
    LinearLayout  rlBottom;
    @BindView(R.id.recylerview)
    RecyclerView  recylerview;
    @BindView(R.id.empty_view)
    public LinearLayout empty_view;
    @BindView(R.id.tv_he_tong_name)
    TextView tv_he_tong_name;
    @BindView(R.id.tv_he_tong_status)
    TextView tv_he_tong_status;
    @BindView(R.id.tv_wo_tong_yi)
    TextView tv_wo_tong_yi;
    @BindView(R.id.ll_hetong)
    LinearLayout ll_hetong;
    /**
     * Created in initData and disposed in onDestroy, so onDestroy relies on initData having run.
     */
    private OrderPresenter3 orderPresenter;
    private OrderDetailAdapter orderDetailAdapter;   //全部详情适配器
    private List<MyOrderDetailBean.Child> detailList = new ArrayList<>();    //订单详细包含的中类详情
    /**
     * Stays at -1 until a row's material-upload button is pressed; onActivityResult writes
     * savedItem into the row at this index when the upload screen reports result code 2.
     */
    private int clickedPosition = -1;    // 用于标记已经选择的项
    /**
     * Intent extra key read in initData; the order number it carries is the argument for the
     * detail, contract and invoice requests.
     */
    public static final String ORDER_NUM_KEY = "order_num";
    private String orderNum;//订单编号
    /**
     * Null until the invoice callback receives non-null data; a later null response keeps the
     * previous value, and it is passed as-is to the invoice viewer.
     */
    private FaPiaoDetilsBean invoiceDetail;
    public static final String CHECK_TYPE_KEY = "check_type";
    /**
     * Matches the literal "orderStatus" key that the invoice callback reads from the launching
     * intent's extras.
     */
    public static final String ORDER_STATUS_KEY = "orderStatus";
    private String payType;
    @BindView(R.id.linear_fapiao)
    LinearLayout linearFapiao;
    @BindView(R.id.tv_fapiao_type)
    TextView tvFapiaoType;
    @BindView(R.id.tv_fapiao_taitou)
    TextView tvFapiaoTaitou;
    @BindView(R.id.tv_fapiao_zhuangt)
    TextView tvFapiaoZhuangt;
    @BindView(R.id.tv_fapiao_code)
    TextView tvFapiaoCode;
    @BindView(R.id.tv_chakan_fapiao)
    TextView tvChakanFapiao;
    @BindView(R.id.tv_emptytext)
    TextView tvEmptytext;
    @BindView(R.id.tv_fapiao_zhuangtai)
    TextView tvFapiaoZhuangtai;
    @BindView(R.id.linear_kuaididanhao)
    LinearLayout linearKuaididanhao;
    @BindView(R.id.tv_fapiao_kaidi_danhao)
    TextView tvFapiaoKaidiDanhao;
    private CommomPatentDialog patentDialog;
    private ApplicationInfoPresenter submitPresenter;
    /**
     * Read from the launching intent, not from the order response, with "0" when the extra is
     * absent.
     */
    private String orderStatus;
    /**
     * Copied from the order response's conNo and sent as the "conno" extra when a row's left
     * button opens the overbooking detail.
     */
    private String contractNo;
    /**
     * These four applicant fields are refreshed only when the clicked row has orderItemData;
     * otherwise the values from an earlier row click are sent again.
     */
    private String nationality;
    private String applicantName;
    private String brandName;
    private String linkAddress;
    //服务协议
    private HeTongPresenter contractPresenter;
    /**
     * Holds the contract file name up to its first dot, as set by the contract-list callback.
     */
    private String contractName = "";
    @BindView(R.id.tv_lookremit_info)
    public TextView tv_lookremit_info;//查看汇款信息
    @BindView(R.id.tv_upload_payorder)
    public TextView tv_upload_payorder;//上传支付凭证
    @BindView(R.id.linear_payorder_info)
    public LinearLayout linear_payorder_info;//转账支付详情
    /**
     * Null until the contract list returns at least one entry; the agree button ignores clicks
     * while it is null.
     */
    private Integer contractId;
    /**
     * Copied from the first contract entry, alongside the file URLs and showPact flag below.
     */
    private Integer contractPacId;
    private Integer showPact;
    private String fileUrl;
    private String fileUrlNoPact;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    /**
     * Created at field initialisation, unlike the other presenters, so it already exists when
     * initData requests invoice details.
     */
    private InvoicePresenter invoicePresenter = new InvoicePresenter();// 发票详情请求数据
    private IsRefundDialog refundDialog;
    /**
     * Last order response, assigned before the null check, so a null response also clears it.
     */
    private MyOrderDetailBean orderDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_sb_detail;
    }

    @Override
    public void initView() {
        // Lets the status bar show through behind the toolbar.
        setStatusBarTransparent1(toolBar);
        // Reports an analytics event each time this screen is built.
        MobclickAgent.onEvent(this, "dingdanxiangqing_activity");
        //设置导航条
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Turning off nested scrolling stops the list from scrolling on its own, so it moves
        // together with the surrounding page content.
        recylerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recylerview.setNestedScrollingEnabled(false);
        // Left bottom button closes this screen and opens MainActivity with extra type 1 instead
        // of returning to the previous screen.
        rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.this.finish();
                Intent intent = new Intent(OrderDetailActivity.this, MainActivity.class);
                intent.putExtra("type", 1);
                OrderDetailActivity.this.startActivity(intent);
            }
        });
        rl_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailList.size() > 0) {
                    MyOrderDetailBean.Child child = detailList.get(0);
                }
            }
        });
        //注入activity
        ActivityManagerApplication.addActivity(this, "OrderDetailActivity");
        //我同意合同
        tv_wo_tong_yi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes from the contract-list callback; the agree callback registered in
                // initData restyles the button and reports result 1 when the request succeeds.
                if (contractId != null) {
                    showLoading();
                    contractPresenter.tongYiHeTong2(getApplicationContext(), contractId.toString());
                }
            }
        });
        tv_he_tong_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Opens the invoice viewer with the cached invoice; the invoice callback makes this button
        // visible only for invoice type 2 with at least one invoice URL.
        tecProItemStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getApplicationContext(), ChaKanFaPaioActivity.class);
                bundle.putSerializable("faPiaoDetilsBean", invoiceDetail);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
    /**
     * Registers callbacks and starts the order-detail, contract-list and invoice requests for the
     * order number taken from the intent.
     */
    @Override
    public void initData() {
        orderPresenter = new OrderPresenter3();
        contractPresenter = new HeTongPresenter();
        // Registered before loadOrderDetail is called below, and reused when onActivityResult
        // reloads the detail.
        orderPresenter.setOrderDetailCallback(new IDataCallBack<MyOrderDetailBean>() {
            @Override
            public void onSuccess(MyOrderDetailBean data) {
                hideLoadingDialog();
                orderDetail=data;
                if (data == null) {
                    empty_view.setVisibility(View.VISIBLE);
                    return;
                }
                // A fresh adapter is built on every successful load, but it shares the detailList
                // reference, so the clear-and-refill further down is what it displays.
                orderDetailAdapter = new OrderDetailAdapter(getApplicationContext(), detailList,orderDetail);
                recylerview.setAdapter(orderDetailAdapter);
                // Every button callback indexes detailList by the adapter position, so the list
                // must not change between binding and click.
                orderDetailAdapter.setBtnClickListener(new OrderDetailAdapter.OnBtnClickListener() {
                    @Override
                    public void onLeftBtnClick(int position) {
                        // Opens the overbooking detail using the order-level contract number plus
                        // this row's service number and order number.
                        MyOrderDetailBean.Child child = detailList.get(position);
                        Intent intent = new Intent(OrderDetailActivity.this, OverBooKingDetailActivity.class);
                        intent.putExtra("conno", contractNo);
                        intent.putExtra("billId", child.serviceNo);
                        intent.putExtra("orderNo", child.orderNum);
                        startActivity(intent);
                    }
                    @Override
                    public void onRightBtnClick(int position) {
                        // Opens the info-submission form for this row's detail number in mode "0"
                        // on page 0, started for a result with request code 3.
                        MyOrderDetailBean.Child child = detailList.get(position);
                        Intent intent = new Intent(OrderDetailActivity.this, SubmitInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", child.detailNum);
                        bundle.putString("check_type", "0");
                        bundle.putInt("whichPage", 0);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 3);

                    }
                    @Override
                    public void onRightBtnClick2(int position) {
                        // Opens the proxy-upload screen with this row's detail number and
                        // applicant details; see the applicant fields for how missing row data is
                        // handled.
                        MyOrderDetailBean.Child child = detailList.get(position);
                        Intent intent = new Intent(OrderDetailActivity.this, UploadProxyActivity.class);
                        intent.putExtra("orderNum", child.detailNum);
                        if (child.orderItemData != null) {
                            applicantName = child.orderItemData.applicatName;
                            brandName = child.orderItemData.brandName;
                            linkAddress = child.orderItemData.linkAddress;
                            nationality = child.orderItemData.nationality;
                        }
                        intent.putExtra("applicatName", applicantName);
                        intent.putExtra("nationality", nationality);
                        intent.putExtra("brandName", brandName);
                        intent.putExtra("linkAddress", linkAddress);
                        intent.putExtra("", "");
                        startActivity(intent);
                    }
                    @Override
                    public void onRightBtnClick3(int position) {
                        // Remembers the row so that onActivityResult can flag its material as
                        // saved after a successful upload.
                        MyOrderDetailBean.Child child = detailList.get(position);
                        clickedPosition = position;
                        Intent intent = new Intent(OrderDetailActivity.this, SubmitMaterialPatantActivity.class);
                        intent.putExtra("order_num", child.orderNum);
                        intent.putExtra("order_detail", child.detailNum);
                        intent.putExtra("uploaded", child.savedItem);
                        startActivityForResult(intent, 112);
                    }
                    @Override
                    public void onRightBtnCheck(int position) {
                        // Opens the info screen in check mode "2", but only when the row has a
                        // detail number that is neither blank nor an empty JSON value; otherwise
                        // the click does nothing.
                        MyOrderDetailBean.Child child = detailList.get(position);
                        Intent intent = new Intent(OrderDetailActivity.this, SubmitInfoActivity.class);
                        if (child != null) {
                            if (!TextFormatUtils.isEmptyOrEmptyJson(child.detailNum)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderNo", child.detailNum);
                                bundle.putString("check_type", "2");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }
                });
                //部分内容请求成功，需要添加到一个集合中
                detailList.clear();
                if (data.detailList != null && data.detailList.size() > 0) {
                    detailList.addAll(data.detailList);
                    orderDetailAdapter.setDetailText("");
                    orderDetailAdapter.notifyDataSetChanged();
                }
                tvDetailCode.setText(TextFormatUtils.trimOrDash(data.orderNum));
                tvHuiyuanShenfen.setText(TextFormatUtils.trimOrDash(data.memLevel));
                tvLiushuihao.setText(TextFormatUtils.trimOrDash(data.payNum));
                tvDate.setText(DateUtil.formatDate(data.createTime));
                payType = data.payType;
                // Maps payType codes 0 to 5 to the payment label; any other code leaves whatever
                // text the view already had.
                if ("1".equals(data.payType)) {
                    tvZhifu.setText("");
                } else if ("2".equals(data.payType)) {
                    tvZhifu.setText("");
                } else if ("3".equals(data.payType)) {
                    tvZhifu.setText("公司银行卡支付");
                } else if ("0".equals(data.payType)) {
                    tvZhifu.setText("");
                } else if ("4".equals(data.payType)) {
                    tvZhifu.setText("");
                } else if ("5".equals(data.payType)) {
                    tvZhifu.setText("个人银行卡支付");
                }
                // The payment time is written first so that the order-status branch below can
                // override it; status "1" replaces it with a dash.
                tvFukuanDate.setText(DateUtil.formatDate(data.payTime));
                if ("0".equals(data.orderStatus)) {
                    tvCode.setText("");
                } else if ("1".equals(data.orderStatus)) {
                    tvCode.setText("");
                    tvFukuanDate.setText("--");
                } else if ("2".equals(data.orderStatus)) {
                    tvCode.setText("");
                } else if ("3".equals(data.orderStatus)) {
                    tvCode.setText("");
                } else if ("4".equals(data.orderStatus)) {
                    tvCode.setText("");
                } else if ("6".equals(data.orderStatus)) {
                    tvCode.setText("");
                }
                tvShifukuan.setText("" + TextFormatUtils.trimOrDash(data.payAccount));
                tvZongjia.setText("" + TextFormatUtils.trimOrDash(data.totalAccount));
                tvShuifei.setText("" + TextFormatUtils.trimOrDash(data.tax));
                contractNo = data.conNo;
                // The bank-transfer panel is shown only when the order status is present and not
                // "0" and payType is "4"; every other case makes it INVISIBLE, which keeps its
                // space in the layout.
                if (data.orderStatus != null && !data.orderStatus.equals("0")) {
                    if (data.payType != null) {
                        if (data.payType.equals("4")) {
                            linear_payorder_info.setVisibility(View.VISIBLE);
                            // Offline-payment codes 0 to 4 all label the button as viewing the
                            // review result, and 5 labels it as uploading a voucher; any other
                            // code leaves the label unchanged.
                            if (orderDetail.offlinePayStatus != null) {
                                if (data.offlinePayStatus.equals("0") || data.offlinePayStatus.equals("1")) {
                                    tv_upload_payorder.setText("查看审核结果");
                                    tvCode.setText("");
                                } else if (data.offlinePayStatus.equals("3")) {
                                    tv_upload_payorder.setText("查看审核结果");
                                    tvCode.setText("");
                                } else if (data.offlinePayStatus.equals("2")) {
                                    tv_upload_payorder.setText("查看审核结果");
                                    tvCode.setText("");
                                } else if (data.offlinePayStatus.equals("4")) {
                                    tv_upload_payorder.setText("查看审核结果");
                                    tvCode.setText("");
                                } else if (data.offlinePayStatus.equals("5")) {
                                    tv_upload_payorder.setText("上传支付凭证");
                                    tvCode.setText("");
                                }
                            }
                            // Listeners are replaced on every successful load. A click asks for
                            // the bank remittance details, and a non-null reply opens a dialog
                            // with account name, account number and bank.
                            tv_lookremit_info.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading();
                                    orderPresenter.checkHuiKuan(OrderDetailActivity.this);
                                    orderPresenter.setHuiKuanCheckCallback(new IDataCallBack<CheckBankHuiKuanBean>() {
                                        @Override
                                        public void onSuccess(CheckBankHuiKuanBean data) {
                                            hideLoadingDialog();
                                            if (data != null) {
                                                //弹出弹框
                                                final RemitInfoDialog remitInfoDialog = new RemitInfoDialog(OrderDetailActivity.this, R.style.selfDefDialog, data.accountName, data.bankAccount, data.bankName, new RemitInfoDialog.OnCloseListener() {
                                                    @Override
                                                    public void onClick(Dialog dialog, boolean confirm) {
                                                        dialog.dismiss();
                                                    }
                                                }, new RemitInfoDialog.OnCopyTxtListener() {
                                                    @Override
                                                    public void onCopyClick(Dialog dialog, String copy) {
                                                        // The copy listener puts the chosen text on the
                                                        // system clipboard as plain text under the label
                                                        // "Label".
                                                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                                        cmb.setPrimaryClip(ClipData.newPlainText("Label", copy));
                                                        ToastUtils.show(OrderDetailActivity.this, "");
                                                    }
                                                });
                                                remitInfoDialog.show();
                                            }
                                        }
                                        @Override
                                        public void onError(int code, String msg) {
                                            hideLoadingDialog();
                                        }
                                    });
                                }
                            });
                            tv_upload_payorder.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Passes the order number, the total amount and, when vouchers
                                    // exist, the first voucher's checkStatus; it is started for a
                                    // result with request code 2.
                                    Intent intent = new Intent(OrderDetailActivity.this, UploadPayOrderActivity.class);
                                    intent.putExtra("orderNum", data.orderNum);
                                    intent.putExtra("allmoney", TextFormatUtils.trimOrDash(data.totalAccount).toString());
                                    if (data.vouchers != null && data.vouchers.size() > 0) {
                                        intent.putExtra("orderType", data.vouchers.get(0).checkStatus);
                                    }
                                    startActivityForResult(intent, 2);
                                }
                            });
                        } else {
                            linear_payorder_info.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        linear_payorder_info.setVisibility(View.INVISIBLE);
                    }
                } else {
                    linear_payorder_info.setVisibility(View.INVISIBLE);
                }
                // The contract section is shown when the pay source is "0" or empty and the order
                // status is not "6"; nothing here hides it again, so a reload never removes it.
                if (("0".equals(data.orderPaySource) || TextUtils.isEmpty(data.orderPaySource)) && !"6".equals(data.orderStatus)) {
                    ll_hetong.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(int code, String msg) {
                // A failed request shows the empty view but leaves any earlier data in place.
                hideLoadingDialog();
                empty_view.setVisibility(View.VISIBLE);
            }
        });
        // The loading indicator shown here is hidden by the order-detail callback; the contract
        // request sends parameters built from the same order number.
        Intent intent = getIntent();
        if (intent != null) {
            orderNum = intent.getStringExtra(ORDER_NUM_KEY);
            orderPresenter.loadOrderDetail(getApplicationContext(), orderNum);
            showLoading();
            String s = ContractParamUtil.buildQueryParam(orderNum);
            contractPresenter.queryHeTongList1(getApplicationContext(), s);
        }
        // Its callback only hides the loading dialog and shows a toast on success or failure.
        submitPresenter = new ApplicationInfoPresenter();
        submitPresenter.setPutOrderCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                hideLoadingDialog();
                ToastUtils.show(getApplicationContext(), "提交订单成功");
            }
            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                ToastUtils.show(getApplicationContext(), "");
            }
        });
        contractPresenter.setHeTongList1CallBack(new IListCallBack<HeTongListBean1>() {
            @Override
            public void onSuccess(List<HeTongListBean1> data) {
                // Only the first contract in the list is used; an empty or null list leaves the
                // contract fields as they were.
                if (data != null && data.size() > 0) {
                    HeTongListBean1 heTongListBean = data.get(0);
                    String name = heTongListBean.contractName;
                    if (!TextUtils.isEmpty(name)) {
                        // The dot is escaped because split takes a regex. For example
                        // "Agreement.v2.pdf" gives "Agreement", while a name of just "." gives an
                        // empty array, which the length check skips.
                        String[] strings = name.split("\\.");
                        if (strings.length > 0) {
                            tv_he_tong_name.setText("" + strings[0] + "");
                            contractName = strings[0];
                        }
                    }
                    contractId = heTongListBean.id;
                    contractPacId = heTongListBean.relationContractId;
                    fileUrl = heTongListBean.fileUrl;
                    fileUrlNoPact = heTongListBean.fileUrlNopact;
                    showPact = heTongListBean.showPact;
                    // Status text is set only when isModify is 0. Status 4 shows the agree button,
                    // and status 6 shows it already restyled as not clickable.
                    if (heTongListBean.isModify == 0) {
                        switch (heTongListBean.status) {
                            case -1:
                                tv_he_tong_status.setText("");
                                break;
                            case 2:
                                tv_he_tong_status.setText("");
                                break;
                            case 3:
                                tv_he_tong_status.setText("");
                                break;
                            case 0:
                                tv_he_tong_status.setText("");
                                break;
                            case 4:
                                tv_wo_tong_yi.setVisibility(View.VISIBLE);
                                tv_he_tong_status.setText("");
                                break;
                            case 6:
                                tv_wo_tong_yi.setVisibility(View.VISIBLE);
                                tv_wo_tong_yi.setClickable(false);
                                tv_wo_tong_yi.setBackgroundResource(R.drawable.bg_border_eaf9f0_4dp);
                                tv_wo_tong_yi.setTextColor(Color.parseColor(""));
                                tv_wo_tong_yi.setText("");
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            @Override
            public void onError(int code, String msg) {

            }
        });
        // On success the agree button is disabled and restyled the same way as contract status 6,
        // and result 1 tells the caller that something changed.
        contractPresenter.setTongYiHeTongCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                tv_wo_tong_yi.setClickable(false);
                tv_wo_tong_yi.setBackgroundResource(R.drawable.bg_border_eaf9f0_4dp);
                tv_wo_tong_yi.setTextColor(Color.parseColor(""));
                tv_wo_tong_yi.setText("");
                setResult(1);
                hideLoadingDialog();
            }
            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
            }
        });
        // Starts the invoice request for the same order number; its callback is registered just
        // after.
        invoicePresenter.loadFaPiaoDetails(getApplicationContext(), orderNum);
        invoicePresenter.setFapiaoDetailsCallback(new IDataCallBack<FaPiaoDetilsBean>() {
            @Override
            public void onSuccess(FaPiaoDetilsBean data) {
                if (data != null) {
                    invoiceDetail = data;
                }
                // A null invoice hides the whole invoice section; non-null data shows it and fills
                // it by invoice type.
                if (data == null) {
                    linearFapiao.setVisibility(View.GONE);
                }
                if (data != null) {
                    linearFapiao.setVisibility(View.VISIBLE);
                    // Type 2 hides the tracking-number row, shows the invoice status, and shows
                    // the viewer button only when the invoice has URLs.
                    if ("2".equals(data.getInvoiceType())) {
                        tvFapiaoZhuangtai.setText(data.getInvoiceStatus());
                        linearKuaididanhao.setVisibility(View.GONE);
                        tvFapiaoType.setText(data.getInvoiceTypeStr());
                        tvFapiaoTaitou.setText(data.getInvoiceHead());
                        tvFapiaoZhuangt.setText(data.getContent());
                        if (data.getInvoiceUrls().size() > 0) {
                            tecProItemStatus.setVisibility(View.VISIBLE);
                        } else {
                            tecProItemStatus.setVisibility(View.GONE);
                        }
                    } else if ("1".equals(data.getInvoiceType()) || "3".equals(data.getInvoiceType())) {
                        linearKuaididanhao.setVisibility(View.VISIBLE);//显示快递单号
                        // The tracking number is written only when it is non-empty, so the row
                        // keeps its layout default otherwise.
                        if (data.getSendNo() != null && !"".equals(data.getSendNo())) {
                            tvFapiaoKaidiDanhao.setText(data.getSendNo());
                        }
                        tvFapiaoZhuangtai.setText(data.getSendStatus());
                        tvFapiaoType.setText(data.getInvoiceTypeStr());
                        tvFapiaoTaitou.setText(data.getInvoiceHead());
                        tvFapiaoZhuangt.setText(data.getContent());
                        tecProItemStatus.setVisibility(View.GONE);
                    }
                    // When the launching intent says order status "1", the invoice status is
                    // replaced with a dash; this runs only when invoice data arrived.
                    Bundle extras = getIntent().getExtras();
                    if (extras != null) {
                        orderStatus = extras.getString("orderStatus", "0");
                        if ("1".equals(orderStatus)) {
                            tvFapiaoZhuangtai.setText("--");
                        }
                    }
                }
            }
            @Override
            public void onError(int code, String msg) {
            }
        });
    }
    /**
     * Keeps the dialog in a field so that its close listener can dismiss the same instance.
     */
    public void showRefundDialog(String s) {
        refundDialog = new IsRefundDialog(this, R.style.dialog, "", "", "", new IsRefundDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                refundDialog.dismiss();
            }
        });
        refundDialog.show();
    }
    //接受回传的值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {
            // Result code 2 shows a tip dialog whose button listener takes no further action.
            new PatentTipsDialog(this, R.style.selfDefDialog, "", Html.fromHtml("恭喜您，材料上传成功！"), "", "", new CustomDialogListener() {
                @Override
                public void OnClick(View v) {
                    v.getId();
                }
            }).show();
            // The saved flag is written straight into the row object; the adapter is not asked to
            // redraw here.
            if (clickedPosition != -1) {
                detailList.get(clickedPosition).savedItem = 1;

            }
        } else if (resultCode == 3) {
            // Result code 3 reports result 1 to this screen's caller and reloads the order detail
            // through the same callback, which clears and refills the rows.
            setResult(1);
            orderPresenter.loadOrderDetail(getApplicationContext(), orderNum);
        }
    }
    @Override
    protected void onDestroy() {
        // Releases the two presenters created in initData before the base class tears down the
        // activity.
        orderPresenter.dispose();
        submitPresenter.dispose();
        super.onDestroy();
    }

    @Override
    protected boolean isFeatureEnabled() {
        return false;
    }
}
