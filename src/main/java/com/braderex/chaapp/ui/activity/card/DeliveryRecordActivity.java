/*
 * Lists card delivery records in a paged list, with search by company name and per-row pin and
 * delete actions. Paging state is split between pageNum and adapter, inherited from
 * RefreshActivity, and the loadingMore flag here. Refresh, search edits and action reloads request
 * page 1 with loadingMore false, while loadMoreData sets loadingMore true and advances the page.
 * Every fetch goes through CardDeliveryRequest and lands in the list callback from initData, which
 * appends to or replaces dataList according to that flag and updates the empty view and search
 * icon. Pin and delete results both call loadData, which reloads page 1 for the current search
 * text.
 */
package com.braderex.chaapp.ui.activity.card;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.card.api.CardDeliveryRequest;
import com.braderex.chaapp.ui.activity.card.adapter.DeliveryRecordAdapter;
import com.braderex.chaapp.ui.activity.card.bean.DeliveryRecordBean;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.util.SoftKeyBoardListener;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DeliveryRecordActivity extends RefreshActivity {
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.list_view)
    LRecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_search_company)
    EditText etSearchCompany;
    @BindView(R.id.text_1)
    TextView text1;


    /**
     * Backing list shared with DeliveryRecordAdapter; it is only cleared or appended to in place,
     * never reassigned after initView, so the adapter keeps seeing the same instance.
     */
    private List<DeliveryRecordBean> dataList;
    private DeliveryRecordAdapter recordAdapter;


    private CardDeliveryRequest presenter = new CardDeliveryRequest();
    /**
     * Tells the list callback whether the pending response is a next page to append (true) or a
     * first page that replaces the list (false); it is set before each fetch.
     */
    private boolean loadingMore;
    /**
     * Sent as a string, like the page number, which is turned into one with pageNum + "".
     */
    private String pageSize = "10";
    /**
     * Kept current by SoftKeyBoardListener; decides whether a back action hides the keyboard or
     * closes the screen.
     */
    private boolean keyboardVisible;

    @Override
    public void initView() {

        super.initView();
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the keyboard open, the first back tap only hides it, and a second tap
                // finishes the activity.
                if (keyboardVisible) {
                    KeyboardUtils.hideKeyboard(etSearchCompany);
                } else {
                    finish();
                }
            }
        });

        dataList = new ArrayList<>();
        recordAdapter = new DeliveryRecordAdapter(activity, dataList);
        // adapter is the inherited wrapper around recordAdapter; the list callback refreshes rows
        // through its inner adapter.
        adapter = new LRecyclerViewAdapter(recordAdapter);
        mRecyclerView.setAdapter(adapter);
        recordAdapter.setOnButtonClickListener(new DeliveryRecordAdapter.OnButtonClickListener() {

            @Override
            public void onItemTopping(View view, int position) {
                String id = dataList.get(position).getId();
                String topStatus = "";
                // The new status is the opposite of isTop: 0 sends "1" and 1 sends "0"; any other
                // value sends an empty string.
                switch (dataList.get(position).getIsTop()) {
                    case 0:
                        topStatus = "1";
                        break;
                    case 1:
                        topStatus = "0";
                        break;

                }
                // The result comes back through the top callback, which reloads page 1 on success.
                presenter.setCardTop(activity, id, topStatus);
            }

            @Override
            public void onItemDelete(View view, int position) {
                String id = dataList.get(position).getId();
                // Deletion is requested at once, with no confirmation; on success the delete
                // callback reloads page 1.
                presenter.deleteCardSend(activity, id);


            }

        });
        etSearchCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both branches reset to page 1 and fetch again on every edit, and clearing the
                // box fetches the unfiltered list with an empty keyword. These fetches show no
                // loading indicator.
                if (!TextUtils.isEmpty(editable.toString())) {
                    loadingMore = false;
                    pageNum = 1;
                    presenter.fetchDeliveryList(activity, editable.toString(), pageNum + "", pageSize);
                } else {
                    loadingMore = false;
                    pageNum = 1;
                    presenter.fetchDeliveryList(activity, "", pageNum + "", pageSize);
                }


            }
        });

        SoftKeyBoardListener.register(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //打开键盘
                keyboardVisible = true;
            }

            @Override
            public void keyBoardHide(int height) {
                //关闭键盘
                keyboardVisible = false;
            }
        });
        showLoading();
        // The first load uses an empty keyword while loadingMore is still false, so its result
        // replaces the list.
        presenter.fetchDeliveryList(activity, "", pageNum + "", pageSize);

    }

    @Override
    protected void loadData() {
        // Keeps the search text while returning to page 1, so a refresh or a reload after an
        // action stays within the current search.
        loadingMore = false;
        pageNum = 1;
        showLoading();
        presenter.fetchDeliveryList(activity, etSearchCompany.getText().toString(), pageNum + "", pageSize);
    }

    /**
     * The page number is incremented before the request; the search text goes with it, so later
     * pages of a search stay in that search.
     */
    @Override
    protected void loadMoreData() {
        loadingMore = true;
        pageNum++;
        presenter.fetchDeliveryList(activity, etSearchCompany.getText().toString(), pageNum + "", pageSize);
    }

    @OnClick({R.id.iv_search, R.id.iv_left_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Search mode swaps the toolbar for the search bar and opens the keyboard on the
                // search field.
                toolBar.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
                KeyboardUtils.showKeyboard(etSearchCompany);
                break;
            case R.id.iv_left_finish:
                if (keyboardVisible) {
                    KeyboardUtils.hideKeyboard(etSearchCompany);
                } else {
                    finish();
                }

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_record;
    }

    @Override
    public void initData() {
        presenter.setDeliveryListCallback(new IListCallBack<DeliveryRecordBean>() {

            @Override
            public void onSuccess(List<DeliveryRecordBean> resultList) {
                // The refresh indicator is ended first, so it stops even when the result is null
                // and nothing else changes.
                refreshComplete();
                if (resultList == null) {
                    return;
                }
                // For example, with 10 rows loaded, a page 2 of 10 rows makes 20, while an empty
                // page 2 only marks the end and leaves pageNum at 2.
                if (loadingMore) {
                    // 当前操作是加载下一页
                    if (resultList.size() == 0) {
                        // 没有下一页数据
                        mRecyclerView.setNoMore(true);
                    } else {
                        dataList.addAll(resultList);
                    }
                } else {
                    // 当前操作是刷新
                    mRecyclerView.setNoMore(false);
                    // An empty first page clears the rows, shows the empty view with its message
                    // and hides the search icon; a non-empty one replaces all rows and shows the
                    // icon again.
                    if (resultList.size() == 0) {
                        // 空白状态
                        mRecyclerView.setEmptyView(mEmptyView);
                        dataList.clear();
                        text1.setText("暂无投递记录");
                        ivSearch.setVisibility(View.GONE);
                    } else {
                        dataList.clear();
                        dataList.addAll(resultList);
                        ivSearch.setVisibility(View.VISIBLE);
                    }
                }
                // A single full notify covers append, replace and clear alike.
                adapter.getInnerAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                refreshComplete();
                if (loadingMore) {
                    // A failed next page rolls pageNum back; for example, a failed page 3 leaves
                    // it at 2, so the next load-more asks for page 3 again.
                    pageNum--;
                }
                // The empty view and its message are set on any error, whether or not rows are
                // already shown.
                mRecyclerView.setEmptyView(mEmptyView);
                text1.setText("暂无投递记录");
                ivSearch.setVisibility(View.GONE);
            }

        });
        presenter.setTopCallback(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                onActionSuccess(data);
            }

            // After a successful pin or unpin, reloads page 1 of the search in the box; the returned
            // message is not shown.
            private void onActionSuccess(String message) {
                //置顶，取消，删除是一样的操作，都需要刷新
                loadData();
            }

            @Override
            public void onError(int code, String message) {
                // Failures only show the server message and leave the list as it is.
                ToastUtils.showHiddenIconToast(activity, message);
            }
        });
        presenter.setDeleteCallback(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                onActionSuccess(data);
            }

            private void onActionSuccess(String message) {
                //置顶，取消，删除是一样的操作，都需要刷新
                loadData();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showHiddenIconToast(activity, message);
            }
        });
    }

}
