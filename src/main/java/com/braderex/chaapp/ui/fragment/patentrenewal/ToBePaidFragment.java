/*
 * Shows the orders awaiting payment as one unpaged list loaded with loadToBePaidList, and lets the
 * user open an order or ask for an invoice on it. Pull-to-refresh and load-more are switched off
 * in initData, and this file reloads the rows through lazyLoad on resume when rows exist and after
 * an invoice is filed. Each response replaces items wholesale through the callback set with
 * setToBePaidCallback. Invoice requests go through QiYeFaPiaoDiaogActivity and InvoicePresenter,
 * using the outTradeNo of the row stored in clickedPosition.
 */
package com.braderex.chaapp.ui.fragment.patentrenewal;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.FaPiaoBean;
import com.braderex.chaapp.bean.ToBePaidBean;
import com.braderex.chaapp.presenter.InvoicePresenter;
import com.braderex.chaapp.presenter.PatentRenewalPresenter;
import com.braderex.chaapp.ui.activity.PatentOrderDetailActivity;
import com.braderex.chaapp.ui.activity.QiYeFaPiaoDiaogActivity;
import com.braderex.chaapp.ui.activity.refresh.RefreshFragment;
import com.braderex.chaapp.ui.adapter.renewal.PatentToBePaidAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/*专利续费待支付订单列表*/
public class ToBePaidFragment extends RefreshFragment {

    /**
     * Rows handed to PatentToBePaidAdapter; onListLoaded clears and refills this list in place.
     */
    private List<ToBePaidBean> items = new ArrayList<>();
    private PatentToBePaidAdapter toBePaidAdapter;
    private PatentRenewalPresenter renewalPresenter;
    /**
     * Index into items of the last invoice click, read in onActivityResult.
     */
    private int clickedPosition = 0;

    @BindView(R.id.empty_view)
    public View mEmptyView;
    @BindView(R.id.text_1)
    public TextView text_1;

    public static ToBePaidFragment newInstance() {
        return new ToBePaidFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_patent_to_be_paid;
    }

    @Override
    public void initView() {
        // mRecyclerView is not declared in this class, so this is the inherited field.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        text_1.setText("您还没有待支付订单");
    }

    @Override
    protected void loadData() {
        loadingMore = false;
        mRecyclerView.setNoMore(false);
        // Paging restarts at 0 here, where the paid and completed lists restart at 1.
        pageNum = 0;
        renewalPresenter.loadRenewalPayList(getContext(), "1", pageNum.toString(), "10");
    }

    @Override
    protected void loadMoreData() {
        loadingMore = true;
        renewalPresenter.loadRenewalPayList(getContext(), "1", pageNum.toString(), "10");
    }

    @Override
    public void initData() {
        renewalPresenter = new PatentRenewalPresenter();
        renewalPresenter.setToBePaidCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Unchecked cast: the presenter must deliver a List of ToBePaidBean to this
                // callback.
                onListLoaded((List<ToBePaidBean>) data);
            }

            // Non-empty results replace the rows in items. An empty result clears them and shows
            // the empty view; a null result only sets the empty view.
            public void onListLoaded(List<ToBePaidBean> list) {
                if (list != null) {
                    if (list.size() == 0) {
                        items.clear();
                        adapter.notifyDataSetChanged();
                        mRecyclerView.setEmptyView(mEmptyView);
                    } else {
                        items.clear();
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    mRecyclerView.setEmptyView(mEmptyView);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // The current rows stay as they are; only the empty view is registered.
                mRecyclerView.setEmptyView(mEmptyView);
            }
        });
        toBePaidAdapter = new PatentToBePaidAdapter(getContext(), items);
        // onListLoaded notifies this inherited adapter field, which wraps toBePaidAdapter.
        adapter = new LRecyclerViewAdapter(toBePaidAdapter);
        mRecyclerView.setAdapter(adapter);
        // Turns off load-more and pull-to-refresh on the list, so it holds one full list that
        // lazyLoad reloads whole.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        toBePaidAdapter.setOnItemClickListener(new PatentToBePaidAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(List<ToBePaidBean> list, int position) {
                Intent intent = new Intent(getContext(), PatentOrderDetailActivity.class);
                // Here the detail screen gets the row's outTradeNo and listType "2", while the
                // renewal lists send orderNo and "1".
                intent.putExtra("orderNo", list.get(position).outTradeNo);
                intent.putExtra("listType", "2");
                startActivity(intent);
            }

            @Override
            public void OnItemFaClick(List<ToBePaidBean> list, int position) {
                // Only rows whose invoice is "0" open the invoice form.
                if (list.get(position).invoice.equals("0")) {
                    // Saved for onActivityResult, which gets no row index from the form.
                    clickedPosition = position;
                    Intent intent = new Intent(getContext(), QiYeFaPiaoDiaogActivity.class);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 100);
                }
            }
        });
        // invoicePresenter exists already because its field initializer ran when the fragment was
        // constructed.
        invoicePresenter.setSubmitCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                onSubmitSuccess((String) data);
            }

            public void onSubmitSuccess(String message) {
                ToastUtils.showHiddenIconToast(getContext(),"开票成功");
                // Reloads the whole list with lazyLoad so the invoiced row is fetched again.
                lazyLoad();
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
        // Fetches the full list with no page argument; the reply goes to the callback set with
        // setToBePaidCallback.
        renewalPresenter.loadToBePaidList(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from 去支付 (the adapter starts ConfirmOrderActivity): an invoice filed there shows on the row.
        if (!items.isEmpty()) {
            lazyLoad();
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
                ToBePaidBean item = items.get(clickedPosition);
                // The order number sent is the row's outTradeNo, the same key the detail screen
                // gets.
                invoiceBean.orderNo = item.outTradeNo;
                // The reply reaches the submit callback from initData, which shows a toast and
                // calls lazyLoad.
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
