/*
 * Shows the paged list of renewal orders fetched by passing "1" to loadRenewalPayList, with
 * actions to open an order, ask for an invoice, call about a refund, or go to the
 * company-information screen. Paging works through loadingMore, which picks append or replace, and
 * pageNum, which advances after each successful response. The isComplete argument is read in
 * initView and given to PatentPaidAdapter when initData builds it. Invoice requests go through
 * QiYeFaPiaoDiaogActivity and InvoicePresenter for the row kept in clickedPosition, and on resume
 * the list refreshes itself once a page has loaded.
 */
package com.braderex.chaapp.ui.fragment.patentrenewal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.FaPiaoBean;
import com.braderex.chaapp.bean.PatentRenewalListBean;
import com.braderex.chaapp.presenter.InvoicePresenter;
import com.braderex.chaapp.presenter.PatentRenewalPresenter;
import com.braderex.chaapp.ui.activity.CompleteInformationActivity;
import com.braderex.chaapp.ui.activity.PatentOrderDetailActivity;
import com.braderex.chaapp.ui.activity.QiYeFaPiaoDiaogActivity;
import com.braderex.chaapp.ui.activity.refresh.RefreshFragment;
import com.braderex.chaapp.ui.adapter.renewal.PatentPaidAdapter;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;
import com.braderex.chaapp.ui.dialog.patentrenew.PatentRenewCallDialog;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/*专利续费已支付订单列表*/
public class PaidFragment extends RefreshFragment {

    private List<PatentRenewalListBean.PayBean> payItems = new ArrayList<>();
    private PatentPaidAdapter paidAdapter;
    private PatentRenewalPresenter renewalPresenter;
    /**
     * Kept in a field so the dialog's own listener can dismiss it; each refund click builds a new
     * dialog and overwrites this field.
     */
    private PatentRenewCallDialog refundDialog;//退款
    private int clickedPosition = 0;

    @BindView(R.id.list_view)
    LRecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    public View mEmptyView;
    @BindView(R.id.text_1)
    public TextView text_1;
    /**
     * Read once in initView; PatentPaidAdapter receives the boolean's value when initData builds
     * it, so later changes to this field do not reach the adapter.
     */
    private boolean completeMode;//企业信息补全模块

    /**
     * args may carry the boolean "isComplete"; if the key or the whole bundle is missing,
     * completeMode stays false.
     */
    public static PaidFragment newInstance(Bundle args) {
        PaidFragment fragment = new PaidFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_patent_paid;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getArguments();
        if (null != bundle) {
            completeMode = bundle.getBoolean("isComplete");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        text_1.setText("您还没有已支付订单");
    }

    @Override
    protected void loadData() {
        loadingMore = false;
        // Turns load-more back on, since an empty page earlier may have marked the list as having
        // no more.
        mRecyclerView.setNoMore(false);
        pageNum = 1;
        // The response reaches onListLoaded with loadingMore false, so it replaces the rows.
        renewalPresenter.loadRenewalPayList(getContext(), "1", pageNum.toString(), "10");
    }

    @Override
    protected void loadMoreData() {
        // pageNum already points at the next page because each successful response advanced it;
        // loadingMore makes the callback append.
        loadingMore = true;
        renewalPresenter.loadRenewalPayList(getContext(), "1", pageNum.toString(), "10");
    }

    @Override
    public void initData() {
        renewalPresenter = new PatentRenewalPresenter();
        renewalPresenter.setRenewalListCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                onListLoaded((PatentRenewalListBean) data);
            }

            // Example: a refresh loads page 1 and leaves pageNum at 2, so the next load-more asks
            // for page 2. pageNum advances even for an empty page.
            public void onListLoaded(PatentRenewalListBean bean) {
                // Runs first on every response, as onError also does, to finish RefreshFragment's
                // pending load.
                refreshComplete();
                if (loadingMore) {
                    // Empty means a null page, a null list, or a list with no rows.
                    if (bean.page != null && bean.page.list != null && bean.page.list.size() != 0) {
                        payItems.addAll(bean.page.list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty load-more page stops further load-more until loadData turns it
                        // back on.
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    if (bean.page != null && bean.page.list != null && bean.page.list.size() != 0) {
                        // A refresh replaces the rows; an empty one clears them and shows the
                        // empty view.
                        payItems.clear();
                        payItems.addAll(bean.page.list);
                        adapter.notifyDataSetChanged();
                    }else{
                        payItems.clear();
                        adapter.notifyDataSetChanged();
                        mRecyclerView.setEmptyView(mEmptyView);
                    }
                }
                pageNum++;
            }

            @Override
            public void onError(int errorCode, String message) {
                // pageNum is not advanced on error, so a retried load-more asks for the same page
                // again.
                refreshComplete();
                // Rows already shown stay in payItems; only the empty view is registered.
                mRecyclerView.setEmptyView(mEmptyView);
            }
        });
        paidAdapter = new PatentPaidAdapter(getContext(), payItems, completeMode);
        // onListLoaded notifies this inherited adapter field, which wraps paidAdapter for
        // LRecyclerView.
        adapter = new LRecyclerViewAdapter(paidAdapter);
        mRecyclerView.setAdapter(adapter);
        paidAdapter.setOnReFundClickListener(new PatentPaidAdapter.OnReFundClickListener() {
            @Override
            public void onReFundClick(PatentRenewalListBean.PayBean bean, int position) {
                // The listener reads refundDialog when a button is clicked, so it acts on the
                // dialog most recently stored there.
                refundDialog = new PatentRenewCallDialog(getContext(), R.style.selfDefDialog, new CustomDialogListener() {
                    @Override
                    public void OnClick(View view) {
                        switch (view.getId()) {
                            case R.id.dlg_no:
                                refundDialog.dismiss();
                                break;
                            case R.id.dlg_yes:
                                // ACTION_DIAL opens the dialer with the number filled in rather
                                // than placing the call; this branch leaves the dialog showing.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + "400-0000-000");
                                intent.setData(data);
                                startActivity(intent);
                                break;
                        }
                    }
                });
                refundDialog.show();
            }
        });
        paidAdapter.setOnItemClickListener(new PatentPaidAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(List<PatentRenewalListBean.PayBean> list, int position) {
                Intent intent = new Intent(getContext(), PatentOrderDetailActivity.class);
                intent.putExtra("orderNo", list.get(position).orderNo);
                // The same listType "1" is sent by the completed list; the to-be-paid list sends
                // "2" with outTradeNo instead.
                intent.putExtra("listType", "1");
                startActivity(intent);
            }

            @Override
            public void OnItemFaClick(List<PatentRenewalListBean.PayBean> list, int position) {
                // The constant-first equals treats a null invoice as not "0", so such rows ignore
                // the click instead of throwing.
                if ("0".equals(list.get(position).invoice)) {
                    // Kept for onActivityResult, which gets no row index back from the form.
                    clickedPosition = position;
                    Intent intent = new Intent(getContext(), QiYeFaPiaoDiaogActivity.class);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 100);
                }
            }
        });
        paidAdapter.setOnCompleteInfoClickListener(new PatentPaidAdapter.OnCompleteInfoClickListener() {
            @Override
            public void CompleteInfoClick(int position) {
                // position is not used; every row opens the same screen.
                startActivity(new Intent(getContext(), CompleteInformationActivity.class));
            }
        });
        // invoicePresenter is set by its field initializer when the fragment is constructed, so it
        // is non-null here.
        invoicePresenter.setSubmitCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                onSubmitSuccess((String) data);
            }

            public void onSubmitSuccess(String message) {
                ToastUtils.showHiddenIconToast(getContext(),"开票成功");
                // A forced refresh reloads from page 1 so the invoiced row is fetched again.
                mRecyclerView.forceToRefresh();
            }

            @Override
            public void onError(int errorCode, String message) {
                // A null message shows as "null" because of the string concatenation.
                ToastUtils.showHiddenIconToast(getContext(), "" + message);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Uses pageNum and loadingMore as they stand; the response still passes through
        // onListLoaded and advances pageNum.
        renewalPresenter.loadRenewalPayList(getContext(), "1", pageNum.toString(), "10");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from 去支付 on 待支付: the order paid there shows here too, once this page has loaded.
        if (pageNum > 1) {
            mRecyclerView.forceToRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Both presenters are disposed before the base class runs its own view teardown.
        renewalPresenter.dispose();
        invoicePresenter.dispose();
        super.onDestroyView();
    }

    protected InvoicePresenter invoicePresenter = new InvoicePresenter();
    /**
     * Overwritten by the bean the form returns; this instance only fills the field until then.
     */
    FaPiaoBean invoiceBean = new FaPiaoBean();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 coming back with 666 leads to a submission; other results do nothing
        // here.
        if (requestCode == 100) {
            if (resultCode == 666) {//开发票提交成功
                invoiceBean = (FaPiaoBean) data.getSerializableExtra("bean");
                // clickedPosition indexes payItems as it stands when the result arrives, and that
                // row's orderNo replaces whatever the form set.
                PatentRenewalListBean.PayBean item = payItems.get(clickedPosition);
                invoiceBean.orderNo = item.orderNo;
                // The reply goes to the submit callback from initData, which shows a toast and
                // forces a refresh.
                invoicePresenter.submitInvoice(
                        getContext(), invoiceBean.invoiceType,
                        invoiceBean.certifType, invoiceBean.invoiceHead,
                        invoiceBean.invoiceCode, invoiceBean.orderNo,
                        invoiceBean.phone, invoiceBean.email, invoiceBean.userName,
                        invoiceBean.content, invoiceBean.crmid, invoiceBean.address,
                        invoiceBean.custAddr, invoiceBean.custPhone, invoiceBean.taxpayerProve,
                        invoiceBean.businessLicence, invoiceBean.bank, invoiceBean.bankId,
                        invoiceBean.invoiceDataImg, invoiceBean.invoiceAddress);
            }
        }
    }
}
