/*
 * Shows the paged list of renewal orders fetched by passing "2" to loadRenewalPayList, and lets
 * the user open an order or ask for an invoice on it. Refresh and load-more both call
 * PatentRenewalPresenter, whose callback fills payItems and notifies the inherited adapter field
 * that wraps PatentCompletedAdapter. loadingMore is set before each request and tells the callback
 * whether to append or replace, and pageNum advances after each successful response. An invoice
 * request opens QiYeFaPiaoDiaogActivity, and its result is submitted through InvoicePresenter for
 * the row remembered in clickedPosition.
 */
package com.braderex.chaapp.ui.fragment.patentrenewal;

import android.content.Intent;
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
import com.braderex.chaapp.ui.activity.PatentOrderDetailActivity;
import com.braderex.chaapp.ui.activity.QiYeFaPiaoDiaogActivity;
import com.braderex.chaapp.ui.activity.refresh.RefreshFragment;
import com.braderex.chaapp.ui.adapter.renewal.PatentCompletedAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/*专利续费已完成订单列表*/
public class CompletedFragment extends RefreshFragment {

    /**
     * Rows handed to PatentCompletedAdapter; the fragment changes this list in place and then
     * calls notifyDataSetChanged on the wrapping adapter.
     */
    private List<PatentRenewalListBean.PayBean> payItems = new ArrayList<>();
    private PatentCompletedAdapter completedAdapter;
    private PatentRenewalPresenter renewalPresenter;
    /**
     * Index of the last row whose invoice button was clicked, read back in onActivityResult to
     * find the order number; it starts at 0.
     */
    private int clickedPosition = 0;

    @BindView(R.id.list_view)
    LRecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    public View mEmptyView;
    @BindView(R.id.text_1)
    public TextView text_1;

    public static CompletedFragment newInstance() {
        return new CompletedFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_patent_completed;
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        text_1.setText("您还没有已完成订单");
    }

    /**
     * The refresh path resets paging to page 1 and turns load-more back on, since an earlier empty
     * page may have switched it off.
     */
    @Override
    protected void loadData() {
        loadingMore = false;
        mRecyclerView.setNoMore(false);
        pageNum = 1;
        // The response reaches onListLoaded with loadingMore false, so it replaces the rows
        // instead of appending.
        renewalPresenter.loadRenewalPayList(getContext(), "2", pageNum.toString(), "10");
    }

    @Override
    protected void loadMoreData() {
        // pageNum already points at the next page because the previous successful response
        // advanced it; loadingMore makes the callback append.
        loadingMore = true;
        renewalPresenter.loadRenewalPayList(getContext(), "2", pageNum.toString(), "10");
    }

    @Override
    public void initData() {
        renewalPresenter = new PatentRenewalPresenter();
        renewalPresenter.setRenewalListCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The cast expects the presenter to deliver a PatentRenewalListBean to this
                // callback.
                onListLoaded((PatentRenewalListBean) data);
            }

            // Example: a refresh loads page 1 and leaves pageNum at 2, so the next load-more asks
            // for page 2. pageNum advances even when the page came back empty.
            public void onListLoaded(PatentRenewalListBean bean) {
                // Calls RefreshFragment's refreshComplete first on every response, empty or not;
                // onError does the same.
                refreshComplete();
                if (loadingMore) {
                    // A page counts as empty when page is null, its list is null, or the list has
                    // no rows.
                    if (bean.page != null && bean.page.list != null && bean.page.list.size() != 0) {
                        payItems.addAll(bean.page.list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty load-more page marks the list as having no more, and loadData
                        // turns this off again.
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    if (bean.page != null && bean.page.list != null && bean.page.list.size() != 0) {
                        // A non-empty refresh clears payItems first, so page 1 replaces any pages
                        // loaded earlier.
                        payItems.clear();
                        payItems.addAll(bean.page.list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty refresh only registers the empty view with the list; payItems
                        // keeps what it held.
                        mRecyclerView.setEmptyView(mEmptyView);
                    }
                }
                pageNum++;
            }

            @Override
            public void onError(int errorCode, String message) {
                // pageNum is not advanced on error, so a failed load-more asks for the same page
                // again next time.
                refreshComplete();
                // Rows already shown stay in payItems; only the empty view is registered.
                mRecyclerView.setEmptyView(mEmptyView);
            }
        });
        completedAdapter = new PatentCompletedAdapter(getContext(), payItems);
        // onListLoaded notifies this inherited adapter field, not completedAdapter directly; the
        // LRecyclerViewAdapter wraps it for LRecyclerView.
        adapter = new LRecyclerViewAdapter(completedAdapter);
        mRecyclerView.setAdapter(adapter);
        completedAdapter.setOnItemClickListener(new PatentCompletedAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(List<PatentRenewalListBean.PayBean> list, int position) {
                Intent intent = new Intent(getContext(), PatentOrderDetailActivity.class);
                intent.putExtra("orderNo", list.get(position).orderNo);
                intent.putExtra("listType", "1");
                startActivity(intent);
            }

            @Override
            public void OnItemFaClick(List<PatentRenewalListBean.PayBean> list, int position) {
                // Only rows whose invoice field is "0" open the invoice form; any other value
                // ignores the click.
                if (list.get(position).invoice.equals("0")) {
                    // Stored because the form's result arrives later in onActivityResult, which
                    // gets no row index of its own.
                    clickedPosition = position;
                    Intent intent = new Intent(getContext(), QiYeFaPiaoDiaogActivity.class);
                    intent.putExtra("type", 2);
                    // Request code 100 is the one onActivityResult checks for.
                    startActivityForResult(intent, 100);
                }
            }
        });
        // invoicePresenter is already non-null here: it is set by a field initializer, and those
        // run when the fragment is constructed, before initData.
        invoicePresenter.setSubmitCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                onSubmitSuccess((String) data);
            }

            public void onSubmitSuccess(String message) {
                ToastUtils.showHiddenIconToast(getContext(),"开票成功");
                // Forces a list refresh so the invoiced row is fetched again.
                mRecyclerView.forceToRefresh();
            }

            @Override
            public void onError(int errorCode, String message) {
                // The "" + message form turns a null message into the text "null" instead of
                // failing.
                ToastUtils.showHiddenIconToast(getContext(), "" + message);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Requests with pageNum and loadingMore as they stand; the response still passes through
        // onListLoaded and advances pageNum.
        renewalPresenter.loadRenewalPayList(getContext(), "2", pageNum.toString(), "10");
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
     * Replaced by the bean the invoice form returns; this instance only fills the field until
     * then.
     */
    FaPiaoBean invoiceBean = new FaPiaoBean();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 coming back with 666 leads to a submission; other results, such as a
        // cancelled form, do nothing here.
        if (requestCode == 100) {
            if (resultCode == 666) {//开发票提交成功
                invoiceBean = (FaPiaoBean) data.getSerializableExtra("bean");
                // clickedPosition indexes payItems as it stands when the result arrives, and the
                // form's orderNo is replaced by that row's orderNo.
                PatentRenewalListBean.PayBean item = payItems.get(clickedPosition);
                invoiceBean.orderNo = item.orderNo;
                // The arguments go to submitInvoice by position; the reply reaches the submit
                // callback set in initData, which shows a toast and forces a refresh.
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
