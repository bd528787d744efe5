/*
 * Shows the cards received by one enterprise as a paged list with pull-to-refresh and load-more.
 * It builds on RefreshActivity, which supplies mRecyclerView, adapter, pageNum and loadingMore.
 * The enterprise id and name come from intent extras. Every request goes through CompanyCardLoader
 * with the id, page number and page size, and one callback set in initData decides whether a
 * result replaces the list or is appended. Tapping a row's call button opens the dialer with that
 * card's phone number.
 */
package com.braderex.chaapp.ui.activity.card;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.card.adapter.ReceiveCardAdater;
import com.braderex.chaapp.ui.activity.card.api.CompanyCardLoader;
import com.braderex.chaapp.ui.activity.card.bean.ReceiveCarddBean;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.common.network.callback.IListCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 接收到的名片
 */
public class ReceiveCardActivity extends RefreshActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_view)
    LRecyclerView listView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.ll_receive_title)
    LinearLayout mLinearTitle;
    @BindView(R.id.text_1)
    TextView mEmptyText;
    private ReceiveCardAdater cardAdapter;
    private List<ReceiveCarddBean> dataList;
    /**
     * Sent as text with every request, so each page asks for 10 cards.
     */
    private String pageSize = "10";
    private CompanyCardLoader presenter = new CompanyCardLoader();
    private String enterpriseId = "";
    private String enterpriseName = "";

    @Override
    public void initView() {
        super.initView();
        mEmptyText.setText("暂时没有收到名片");
        // getStringExtra returns null when an extra is absent, replacing the empty defaults.
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        enterpriseName = getIntent().getStringExtra("enterpriseName");
        tvTitle.setText(enterpriseName);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataList = new ArrayList<>();
        // The adapter holds dataList itself, so the callback changes this list and then only
        // notifies.
        cardAdapter = new ReceiveCardAdater(activity, dataList);
        adapter = new LRecyclerViewAdapter(cardAdapter);
        mRecyclerView.setAdapter(adapter);
        cardAdapter.setOnItemClickListener(new ReceiveCardAdater.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        cardAdapter.setOnButtonClickListener(new ReceiveCardAdater.OnButtonClickListener() {
            @Override
            public void onItemCallTel(View view, int position) {
                String phone = dataList.get(position).getPhone();
                callPhone(phone);
            }
        });
        // The first page is requested as soon as the view is set up.
        showLoading();
        presenter.loadCompanyCards(activity, enterpriseId, pageNum+"", pageSize);
    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    public void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }
    @Override
    public void initData() {
        presenter.setCallback(new IListCallBack<ReceiveCarddBean>() {
            @Override
            public void onSuccess(List<ReceiveCarddBean> receiveCarddBeanList) {
                // refreshComplete runs first on every result, so the refresh or load-more
                // indicator always stops.
                refreshComplete();
                // When appending, null and empty both mark the list as finished. Null returns
                // before notifying, empty still notifies though nothing changed, and a non-empty
                // page is added after the existing cards.
                if (loadingMore) {
                    if (receiveCarddBeanList == null) {
                        mRecyclerView.setNoMore(true);
                        return;
                    } else if (receiveCarddBeanList.size() == 0) { //没有更多数据
                        mRecyclerView.setNoMore(true);

                    } else {
                        dataList.addAll(receiveCarddBeanList);
                    }
                } else {
                    // On a refresh, null hides the header and shows the empty view but leaves the
                    // old cards in dataList. An empty list also clears them. A non-empty list
                    // replaces them and shows the header.
                    if (receiveCarddBeanList == null) { //没有数据
                        mLinearTitle.setVisibility(View.GONE);
                        mRecyclerView.setEmptyView(mEmptyView);
                        return;
                    } else if (receiveCarddBeanList.size() == 0) { //没有数据
                        mLinearTitle.setVisibility(View.GONE);
                        mRecyclerView.setEmptyView(mEmptyView);
                        dataList.clear();
                    } else { //有数据
                        mLinearTitle.setVisibility(View.VISIBLE);
                        dataList.clear();
                        dataList.addAll(receiveCarddBeanList);
                    }
                }
                adapter.getInnerAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String errorMsg) {
                refreshComplete();
                // Example: a load-more moved pageNum from 1 to 2 and failed, so it goes back to 1
                // and the next load-more asks for page 2 again.
                if (loadingMore) pageNum--;
                // The empty view is set on any error; the list's own data is left unchanged.
                mRecyclerView.setEmptyView(mEmptyView);
            }
        });
    }

    @Override
    protected void loadData() {
        // A refresh always restarts from page 1, and the callback then replaces the list.
        loadingMore = false;
        pageNum = 1;
        showLoading();
        presenter.loadCompanyCards(activity, enterpriseId, pageNum+"", pageSize);
    }

    @Override
    protected void loadMoreData() {
        // loadingMore tells the shared callback to append rather than replace.
        loadingMore = true;
        // The page number goes up before the request and is rolled back if the request fails.
        pageNum++;
        presenter.loadCompanyCards(activity, enterpriseId, pageNum+"", pageSize);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_receiver_card;
    }
}
