/*
 * Shared base for the order-list tabs: it pages orders from OrderListPresenter into the orders
 * list, which OrderAllAdapter shows through an LRecyclerViewAdapter. Row buttons lead to payment,
 * deletion, invoicing, remittance details and voucher upload. orderPresenter, wxApi and both
 * adapters are only created in initData, so loads and row callbacks rely on it having run. Payment
 * goes either through ZhiFuDialog or through paymentPresenter, whose reply starts Alipay or a
 * WeChat PayReq; a finished payment sets the static needRefresh flags of the three tab fragments.
 * Screens opened for a result report back through onActivityResult with request codes 2, 100 and
 * 111.
 */
package com.braderex.chaapp.ui.fragment.transaction;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braderex.chaapp.ChaKanFaPaioActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.alipay.AlipayTask;
import com.braderex.chaapp.bean.CheckBankHuiKuanBean;
import com.braderex.chaapp.bean.FaPiaoBean;
import com.braderex.chaapp.bean.MyOrderBean;
import com.braderex.chaapp.bean.OrderBrandBean;
import com.braderex.chaapp.presenter.InvoicePresenter;
import com.braderex.chaapp.presenter.OrderListPresenter;
import com.braderex.chaapp.presenter.OrderPayPresenter;
import com.braderex.chaapp.ui.activity.BrandCloudActivity;
import com.braderex.chaapp.ui.activity.QiYeFaPiaoDiaogActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.OrderDetailActivity;
import com.braderex.chaapp.ui.activity.installment.UploadPayOrderActivity;
import com.braderex.chaapp.ui.activity.refresh.RefreshFragment;
import com.braderex.chaapp.ui.adapter.OrderAllAdapter;
import com.braderex.chaapp.ui.dialog.DelOrderDialog;
import com.braderex.chaapp.ui.dialog.RemitInfoDialog;
import com.braderex.chaapp.ui.dialog.ZhiFuDialog;
import com.braderex.chaapp.ui.dialog.ZhiFuHeTongBoHuiDialog;
import com.braderex.chaapp.ui.dialog.ZhiFuHeTongDialog;
import com.braderex.chaapp.ui.dialog.ZhiFuHeTongSuccessDialog;
import com.braderex.common.AppConfig;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.AppLogger;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.PhoneUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * - 我的订单模块
 *
 */

public abstract class MyOrderBaseFragment extends RefreshFragment {
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    
    private OnFragmentInteractionListener listener;
    private OrderAllAdapter orderAdapter;
    private OrderListPresenter orderPresenter;
    /**
     * Backing list that is shared by reference with OrderAllAdapter and changed in place with
     * clear and addAll, so adapter positions index straight into it once notifyDataSetChanged
     * runs.
     */
    private List<MyOrderBean.Bean> orders;
    /**
     * Empty until a voucher upload returns result 3, then "1"; this is the value handed to the
     * adapter's updateOfflineStatus.
     */
    private String offlinePaidFlag = "";//是否上传申请汇款凭证
    /**
     * Order numbers whose voucher upload returned result 3 while this fragment lived; their next
     * upload screen is opened with orderType "0".
     */
    private final Set<String> uploadedOrderNums = new HashSet<>();
    /**
     * Order last sent to the upload screen; onActivityResult for request 2 updates this object, so
     * it must be set before that result arrives.
     */
    private MyOrderBean.Bean pendingOrder;
    private int uploadPosition = 0;//用户点击的是第几个
    private OrderPayPresenter paymentPresenter;//获取支付通道的接口
    private IWXAPI wxApi;

    protected String param1Value;
    protected String param2Value;
    /**
     * Chooses which other tab's needRefresh flag a deletion sets: 0 marks PendingPayOrderFragment,
     * 1 marks AllOrderFragment, and any other value marks neither.
     */
    protected int tabIndex = 0;
    protected InvoicePresenter invoicePresenter = new InvoicePresenter();
    protected String orderStatus;
    @BindView(R.id.empty_view)
    protected View mEmptyView;
    @BindView(R.id.text_1)
    public TextView text_1;
    /**
     * Replaced by the bean that the invoice form returns for request 100, then given this row's
     * order number and sent to applyInvoice.
     */
    FaPiaoBean invoiceBean = new FaPiaoBean();
    /**
     * Row whose invoice button opened the form; it is read back when result 666 arrives, to find
     * the order number.
     */
    private int invoicePosition = 0;

    /**
     * orders and paymentPresenter exist from construction, while orderPresenter and the adapters
     * wait for initData.
     */
    public MyOrderBaseFragment() {
        this.orders = new ArrayList<>();
        this.paymentPresenter = new OrderPayPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_brand_list;
    }

    @Override
    protected void lazyLoad() {
        // Starts the list's own refresh rather than calling loadData directly.
        mRecyclerView.forceToRefresh();
    }

    @Override
    protected void loadData() {
        // A fresh load goes back to page 1 and clears loadingMore, so showOrderList replaces the
        // rows instead of appending them; pages hold 10 rows.
        loadingMore = false;
        pageNum = 1;
        orderPresenter.loadOrderList(getActivity(), orderStatus, "", pageNum.toString(), "10");
    }

    @Override
    protected void loadMoreData() {
        // Asks for the page in pageNum without changing it; pageNum only moves on in showOrderList
        // after a reply, so a failed load asks for the same page again.
        loadingMore = true;
        orderPresenter.loadOrderList(getActivity(), orderStatus, "", pageNum.toString(), "10");
    }

    @Override
    public void initView() {
        super.initView();
        // loadOrderList is left to each tab subclass.
        loadOrderList();
    }

    @Override
    public void initData() {
        orderPresenter = new OrderListPresenter();

        // WeChat API handle that the pay callback uses to check that WeChat is installed and to
        // send the PayReq.
        wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");

        orderPresenter.setOrderListCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                showOrderList((MyOrderBean) data);
            }

            private void showOrderList(MyOrderBean bean) {
                // Every reply ends the refresh first, even a null one, which leaves orders and
                // pageNum as they were.
                refreshComplete();
                if (bean == null) {
                    return;
                }
                // When appending, an empty page only sets no-more and keeps the rows. When
                // reloading, an empty page clears the list and shows mEmptyView, and a non-empty
                // page replaces it. Example: page 1 brings 10 rows, then page 2 brings 0, which
                // leaves 10 rows with no-more set.
                if (loadingMore) {
                    if (bean.list.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        orders.addAll(bean.list);
                    }
                } else {
                    if (bean.list.size() == 0) {
                        mRecyclerView.setEmptyView(mEmptyView);
                        orders.clear();
                    } else {
                        orders.clear();
                        orders.addAll(bean.list);
                    }
                }
                adapter.getInnerAdapter().notifyDataSetChanged();
                // pageNum moves on after empty pages too; after loadData sets it to 1 and page 1
                // arrives, it is 2 for the next loadMoreData.
                pageNum++;
            }

            @Override
            public void onError(int errorCode, String message) {
                refreshComplete();
                // Shows the empty view but keeps whatever rows orders already holds.
                mRecyclerView.setEmptyView(mEmptyView);
            }
        });

        orderPresenter.setDeleteOrderCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                hideLoading();
                // Sets another tab's flag, chosen by tabIndex, while this list reloads itself
                // through forceToRefresh below.
                if (tabIndex == 0) {
                    PendingPayOrderFragment.needRefresh = true;
                } else if (tabIndex == 1) {
                    AllOrderFragment.needRefresh = true;
                }
                ToastUtils.showHiddenIconToast(getContext(), "删除成功");
                mRecyclerView.forceToRefresh();
            }

            @Override
            public void onError(int errorCode, String message) {
                hideLoading();
            }
        });

        // Adapter and list share one orders instance, so later clears and additions show without a
        // new adapter.
        orderAdapter = new OrderAllAdapter(getContext(), orders);
        adapter = new LRecyclerViewAdapter(orderAdapter);
        mRecyclerView.setAdapter(adapter);

        orderAdapter.setOnBtnPayListener(new OrderAllAdapter.OnBtnPayListener() {
                        @Override
                        public void onBtnPayClick(int position) {
                            // contractStatus picks what comes before payment: 1 shows
                            // ZhiFuHeTongSuccessDialog, 0 pays at once, 2 or 3 shows
                            // ZhiFuHeTongDialog, and 4 shows ZhiFuHeTongBoHuiDialog. Any other
                            // value does nothing. Each dialog's onClick calls startPayment with
                            // the row's payType, orderNum and totalAccount.
                            final MyOrderBean.Bean bean = orders.get(position);
                            if (bean.contractStatus == 1) {
                                new ZhiFuHeTongSuccessDialog(getContext(), R.style.DialogTheme, new ZhiFuHeTongSuccessDialog.OnCloseListener() {
                                    @Override
                                    public void onClick() {
                                        startPayment(bean.payType, bean.orderNum, bean.totalAccount);
                                    }
                                }).show();
                            } else if (bean.contractStatus == 0) {
                                startPayment(bean.payType, bean.orderNum, bean.totalAccount);
                            } else if (bean.contractStatus == 3 || bean.contractStatus == 2) {
                                new ZhiFuHeTongDialog(getContext(), R.style.DialogTheme, new ZhiFuHeTongDialog.OnCloseListener() {
                                    @Override
                                    public void onClick() {
                                        startPayment(bean.payType, bean.orderNum, bean.totalAccount);
                                    }

                                    @Override
                                    public void chongXinGouMai() {
                                        // Opens BrandCloudActivity for the first detail item's
                                        // cdNo and finishes the host activity; detailList needs at
                                        // least one entry for get(0).
                                        Intent intent = new Intent(getContext(), BrandCloudActivity.class);
                                        intent.putExtra("commodityId", bean.detailList.get(0).cdNo);
                                        intent.putExtra("commodityName", "");
                                        startActivity(intent);
                                        getActivity().finish();
                                    }
                                }).show();
                            } else if (bean.contractStatus == 4) {
                                new ZhiFuHeTongBoHuiDialog(getContext(), R.style.DialogTheme, new ZhiFuHeTongBoHuiDialog.OnCloseListener() {
                                    @Override
                                    public void onClick() {
                                        startPayment(bean.payType, bean.orderNum, bean.totalAccount);
                                    }
                                }).show();
                            }
                        }

                        @Override
                        public void onBtnPayDel(final int position) {
                            new DelOrderDialog(getContext(), R.style.DialogTheme, new DelOrderDialog.OnCloseListener() {
                                @Override
                                public void onClick() {
                                    // The row is read when the user confirms, by the position
                                    // captured when the dialog opened; loading stays on until the
                                    // delete callback hides it.
                                    MyOrderBean.Bean bean = orders.get(position);
                                    showLoading();
                                    orderPresenter.deleteOrder(getContext(), bean.orderNum);
                                }
                            }).show();
                        }

                        @Override
                        public void onFaPiao(int position) {
                            MyOrderBean.Bean bean = orders.get(position);
                            // invoice "0" opens the form for request 100, and "2" shows the
                            // invoice images if invoicePath has any; other values do nothing.
                            // bean.invoice is dereferenced here, so it must not be null.
                            if (bean.invoice.equals("0")) {
                                invoicePosition = position;
                                Intent intent = new Intent(getContext(), QiYeFaPiaoDiaogActivity.class);

                                if (bean.detailList != null && bean.detailList.size() > 0) {
                                    // Sends type 2 when the first detail item has cdType 2,
                                    // otherwise 1; with no detail items, no type extra is sent.
                                    if (bean.detailList.get(0).cdType == 2) {
                                        intent.putExtra("type", 2);
                                    } else {
                                        intent.putExtra("type", 1);
                                    }
                                }

                                intent.putExtra("position", position);
                                startActivityForResult(intent, 100);
                            } else if (bean.invoice.equals("2")) {
                                if (bean.invoicePath != null && bean.invoicePath.size() > 0) {
                                    Bundle bundle = new Bundle();
                                    Intent intent = new Intent(getContext(), ChaKanFaPaioActivity.class);
                                    bundle.putStringArrayList("path", bean.invoicePath);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showHiddenIconToast(getContext(), "发票信息为空");
                                }
                            }
                        }
        });

        orderAdapter.setLookRemitInfoClickListener(new OrderAllAdapter.LookremitInfoClickListener() {
            @Override
            public void lookRemitClick(int position) {
                showLoading();
                // Each click installs a fresh remittance callback on orderPresenter. A non-null
                // reply opens RemitInfoDialog with the account name, account number and bank name,
                // and a null reply only hides loading.
                orderPresenter.checkHuiKuan(getContext());
                orderPresenter.setHuiKuanCheckCallback(new IDataCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        hideLoading();
                        final CheckBankHuiKuanBean bean = (CheckBankHuiKuanBean) data;
                        if (bean != null) {
                            new RemitInfoDialog(getContext(), R.style.selfDefDialog, bean.accountName, bean.bankAccount, bean.bankName, new RemitInfoDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                }
                            }, new RemitInfoDialog.OnCopyTxtListener() {
                                @Override
                                public void onCopyClick(Dialog dialog, String content) {
                                    // Copies the tapped text to the system clipboard as plain
                                    // text.
                                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
                                    ClipData mClipData = ClipData.newPlainText("Label", content);
                                    cm.setPrimaryClip(mClipData);
                                    ToastUtils.showHiddenIconToast(getContext(), "复制成功");
                                }
                            }).show();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        hideLoading();
                    }
                });
            }
        });

        orderAdapter.setUploadPayOrderClickListener(new OrderAllAdapter.UploadPayOrderClickListener() {
            @Override
            public void uploadPayOrderClick(MyOrderBean.Bean bean, int position) {
                // Kept so that onActivityResult can mark this order when the upload screen returns
                // result 3.
                pendingOrder = bean;
                Intent intent = new Intent(getContext(), UploadPayOrderActivity.class);
                intent.putExtra("orderNum", bean.orderNum);//订单号
                // The total goes out as formatted text, not as the Double.
                intent.putExtra("allmoney", TextFormatUtils.formatMoney(bean.totalAccount).toString());//总价
                if (bean.vouchers != null && bean.vouchers.size() > 0) {
                    // Once a voucher has been uploaded for this order in this fragment, the upload
                    // screen gets orderType "0" whatever checkStatus the first voucher has.
                    if (uploadedOrderNums.contains(bean.orderNum)) {
                        intent.putExtra("orderType", "0");
                    } else {
                        intent.putExtra("orderType", pendingOrder.vouchers.get(0).checkStatus);
                    }
                } else {
                    // With no vouchers and no earlier upload, no orderType extra is sent at all.
                    if (uploadedOrderNums.contains(bean.orderNum)) {
                        intent.putExtra("orderType", "0");
                    }
                }
                // onActivityResult takes the row to update from the result's "pos" extra, not from
                // this field.
                uploadPosition = position;
                intent.putExtra("position", position);
                startActivityForResult(intent, 2);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only opens the detail screen when checkLogin(false) allows it; request 111
                // reloads the list when that screen returns result 1.
                if (checkLogin(false)) {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("order_num", orders.get(position).orderNum);
                    intent.putExtra("orderStatus", orders.get(position).orderStatus);
                    startActivityForResult(intent, 111);
                }
            }
        });

        paymentPresenter.setPayInfoCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                onBrandOrderLoaded((OrderBrandBean) data);
            }

            private void onBrandOrderLoaded(OrderBrandBean bean) {
                // A non-empty aliPay string takes precedence. Otherwise wxPay, which Gson parsed
                // into a LinkedTreeMap, becomes a PayReq unless it has a retcode key, in which
                // case nothing happens. Any exception, such as a failed cast, is only printed.
                String aliPay = bean.aliPay;
                Object wxPay = bean.wxPay;
                if (!TextUtils.isEmpty(aliPay)) {
                    startAlipayPay(aliPay);
                } else if (wxPay != null) {
                    try {
                        LinkedTreeMap wxBean = (LinkedTreeMap) wxPay;
                        if (wxBean.containsKey("retcode")) {

                        } else {
                            PayReq request = new PayReq();
                            request.appId = (String) wxBean.get("appid");
                            request.partnerId = (String) wxBean.get("partnerid");
                            request.prepayId = (String) wxBean.get("prepayid");
                            request.nonceStr = (String) wxBean.get("noncestr");
                            request.timeStamp = (String) wxBean.get("timestamp");
                            request.packageValue = (String) wxBean.get("package");
                            request.sign = (String) wxBean.get("sign");
                            JSONObject json = new JSONObject();
                            // extData comes back to the app with WeChat's pay response; here it
                            // holds type "5".
                            json.put("type", "5");
                            request.extData = json.toString();

                            // Without WeChat installed, the request is dropped and only a toast is
                            // shown.
                            boolean isInstall = wxApi.isWXAppInstalled();
                            if (isInstall) {
                                wxApi.sendReq(request);
                            } else {
                                ToastUtils.showHiddenIconToast(getContext(), "未安装微信");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });

        invoicePresenter.setApplyInvoiceCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                onInvoiceSubmitted((String) data);
            }

            // The reply string is not used; a success shows a toast and reloads the list.
            private void onInvoiceSubmitted(String bean) {
                ToastUtils.showHiddenIconToast(getContext(), "开票成功");
                mRecyclerView.forceToRefresh();
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtils.showHiddenIconToast(getContext(), "" + message);
            }
        });
    }

    /**
     * Supplied by each tab subclass; initView calls it.
     */
    abstract void loadOrderList();

    /**
     * Does nothing when no listener is attached.
     */
    public void notifyFragmentInteraction(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    /**
     * payType "0" goes through ZhiFuDialog, which gets the amount as text and, on close, marks
     * every tab stale and reruns the visibility handling. Any other payType sends payType,
     * orderNum and the app version as JSON, encrypted with EncryptUtils, to paymentPresenter,
     * whose reply reaches the setPayInfoCallback handler. totalAccount must be non-null for the
     * first branch.
     */
    private void startPayment(String payType, String orderNum, Double totalAccount) {
        if ("0".equals(payType)) {
            new ZhiFuDialog(getContext(), R.style.DialogTheme, orderNum, totalAccount.toString(), new ZhiFuDialog.OnCloseListener() {
                @Override
                public void onClick() {
                    markTabsStale();
                    onVisibleChanged(isUserVisible());
                }
            }, getActivity(), payType).show();
        } else {

            JSONObject json = new JSONObject();
            try {
                json.put("payType", payType);
                json.put("orderNum", orderNum);
                json.put("interfaceVersion", PhoneUtils.getAppVersion(getContext()));
                String encryptBuyGoodParam = EncryptUtils.encrypt(json.toString());
                paymentPresenter.requestPayInfo(getContext(), encryptBuyGoodParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startAlipayPay(String orderStr) {
        // An empty string starts nothing. The listener is attached after pay() is called; on
        // success every tab is marked stale, and on error only a log line is written.
        if (!TextUtils.isEmpty(orderStr)) {//支付宝支付
            AlipayTask alipayTask = new AlipayTask();
            alipayTask.pay(getActivity(), orderStr);
            alipayTask.setAppPayListener(new AlipayTask.AppPayListener() {
                @Override
                public void onComplete() {
                    ToastUtils.showHiddenIconToast(getContext(), "支付成功");
                    markTabsStale();
                    onVisibleChanged(isUserVisible());
                }

                @Override
                public void onError(String errorCode) {
                    AppLogger.logInfo("tag --支付宝支付失败--", "--失败编码---" + errorCode);
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener stays null when the host does not implement OnFragmentInteractionListener, and
        // onDetach clears it again.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        // Disposes all three presenters before the superclass teardown.
        paymentPresenter.dispose();
        orderPresenter.dispose();
        invoicePresenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 3 from the upload screen means a voucher was sent. This changes how the next
        // upload for that order is opened.
        if (requestCode == 2 && resultCode == 3) {
            // Without data nothing is recorded. pendingOrder gets offlinePayStatus "0" in place
            // and its number joins uploadedOrderNums; when "pos" is present, that row's status is
            // set to "1" in the adapter.
            if (data != null) {
                int pos = data.getIntExtra("pos", -1);
                pendingOrder.offlinePayStatus = "0";
                offlinePaidFlag = "1";
                uploadedOrderNums.add(pendingOrder.orderNum);
                if (pos != -1) {
                    orderAdapter.updateOfflineStatus(offlinePaidFlag, pos);
                }
            }
        } else if (requestCode == 111 && resultCode == 1) {
            // The detail screen's result 1 reloads the list.
            mRecyclerView.forceToRefresh();
        } else if (requestCode == 100 && resultCode == 666) {//开发票
            // The invoice form must return a FaPiaoBean under "bean". The order number comes from
            // the row saved in invoicePosition, not from the form, and then every field goes to
            // applyInvoice, whose callback shows a toast and reloads the list.
            invoiceBean = (FaPiaoBean) data.getSerializableExtra("bean");
            MyOrderBean.Bean order = orders.get(invoicePosition);
            invoiceBean.orderNo =order.orderNum;
            invoicePresenter.applyInvoice(getContext(),
                    invoiceBean.invoiceType,
                    invoiceBean.certifType,
                    invoiceBean.invoiceHead,
                    invoiceBean.invoiceCode,
                    invoiceBean.orderNo,
                    invoiceBean.phone,
                    invoiceBean.email,
                    invoiceBean.userName,
                    invoiceBean.content,
                    invoiceBean.crmid,
                    invoiceBean.address,
                    invoiceBean.custAddr,
                    invoiceBean.custPhone,
                    invoiceBean.taxpayerProve,
                    invoiceBean.businessLicence,
                    invoiceBean.bank,
                    invoiceBean.bankId,
                    invoiceBean.invoiceDataImg,
                    invoiceBean.invoiceAddress);
        }
    }

    /** After a payment each of the three tabs reloads once: now if shown, else when next shown. */
    private static void markTabsStale() {
        AllOrderFragment.needRefresh = PendingPayOrderFragment.needRefresh = PaidOrderFragment.needRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A global flag that another screen sets on a payment; the first tab back hands it on to the
        // three tabs' own flags, so each reloads once: now if shown, else when next shown.
        if (AppConfig.orderListRefreshFlag == 1) {
            AppConfig.orderListRefreshFlag = 0;
            markTabsStale();
        }
        onVisibleChanged(isUserVisible());
    }

    /**
     * Implemented by a host activity to receive the Uri events that notifyFragmentInteraction
     * forwards.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
