/*
 * Shows a paged list of patent rows for the company id passed in the arguments, with
 * TrustPatentPresenter doing the requests. lazyLoad triggers loadData only when a company id
 * exists, loadData restarts at page 1 and loadMoreData asks for the page kept in page. The patent
 * callback set in initData uses isLoadingMore to decide whether the result replaces dataList, with
 * a new adapter, or is appended, and then advances page. Tapping a row's cancel button removes the
 * row at once and sends a cancel request, whose callback redraws the list and may show the empty
 * view.
 */
package com.braderex.chaapp.ui.fragment.trusteeship;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.TrustPatentPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshFragment;
import com.braderex.chaapp.ui.adapter.recyclerview.CommonRecyclerAdapter;
import com.braderex.chaapp.ui.adapter.recyclerview.base.RecyclerViewHolder;
import com.braderex.chaapp.ui.mine.TrustPatent;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TrustRiskPatentScreenFragment extends RefreshFragment {

    @BindView(R.id.list_view)
    public RecyclerView recyclerView;
    @BindView(R.id.linear_trustempty)
    public LinearLayout linear_trustempty;
    @BindView(R.id.tv_empty_txt)
    public TextView tvEmptyTxt;
    /**
     * Filled from "company_id" in onCreate; if it stays null, no request is ever made.
     */
    private String companyId;
    /**
     * Page counter starting at 1: reset by loadData and raised by one after each non-null
     * response, so a refresh followed by one load-more asks for "1" then "2".
     */
    private Integer page = 1;
    /**
     * Shared with the adapter as its backing list, so changes here show up once the adapter is
     * notified.
     */
    private List<TrustPatent.ListBean> dataList = new ArrayList<>();
    private TrustPatentPresenter presenter;
    /**
     * Built anew for every first-page response; the click and cancel handlers use it without
     * checking for null.
     */
    CommonRecyclerAdapter patentAdapter;
    /**
     * The patent callback reads this to choose between appending a page and replacing the list.
     */
    private boolean isLoadingMore;

    public static TrustRiskPatentScreenFragment newInstance(Bundle args) {
        TrustRiskPatentScreenFragment fragment = new TrustRiskPatentScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            companyId = args.getString("company_id", null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_list_view;
    }

    /**
     * The presenter is created here, so both load methods do nothing before initData has run.
     */
    @Override
    public void initData() {
        presenter = new TrustPatentPresenter();
        presenter.setPatentCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The refresh indicator is stopped before the null check so it also ends on a null
                // result.
                refreshComplete();
                TrustPatent result = (TrustPatent) data;
                if (result == null) {
                    return;
                }
                final List<TrustPatent.ListBean> temp = result.list;
                // A load-more that returns no items marks the list as having no more; otherwise
                // the items are added after the existing ones.
                if (isLoadingMore) {
                    if (temp == null || temp.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        dataList.addAll(temp);
                    }
                } else {
                    // A refresh clears the list, refills it and sets a newly built adapter wrapped
                    // in LRecyclerViewAdapter on the RecyclerView.
                    dataList.clear();
                    if (temp != null) {
                        dataList.addAll(temp);
                    }
                    patentAdapter = new CommonRecyclerAdapter<TrustPatent.ListBean>(getContext(), R.layout.item_trust_patent, dataList) {
                        @Override
                        protected void convert(RecyclerViewHolder holder, final TrustPatent.ListBean item, final int position) {
                            // trimOrDash formats each text field for display.
                            holder.setText(R.id.trust_patent_name, TextFormatUtils.trimOrDash(item.patentName));
                            holder.setText(R.id.trust_patent_type_txt, TextFormatUtils.trimOrDash(item.patentType));
                            holder.setText(R.id.trust_patent_apply_time_txt, TextFormatUtils.trimOrDash(item.createDate));
                            holder.setText(R.id.trust_patent_state, TextFormatUtils.trimOrDash(item.patentStatus));
                            // A non-null applyCode goes through trimOrDash and a null one shows
                            // "--".
                            if (item.applyCode != null) {
                                holder.setText(R.id.trust_patent_nub_txt, TextFormatUtils.trimOrDash(item.applyCode));
                            } else if (item.applyCode == null) {
                                holder.setText(R.id.trust_patent_nub_txt, "--");
                            } else if (item.applyCode.equals("") || item.applyCode.equals("null")) {
                                holder.setText(R.id.trust_patent_nub_txt, "--");
                            }

                            // Sends a cancel request for this row's patentId.
                            holder.getView(R.id.tv_tg).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    presenter.cancelTrustPatent(item.patentId, "2", getActivity());
                                    // the row leaves dataList at once, before the cancel result
                                    // arrives.
                                    dataList.remove(item);
                                    patentAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    };
                    adapter = new LRecyclerViewAdapter(patentAdapter);
                    recyclerView.setAdapter(adapter);
                }
                // Raised after every non-null response, including an empty one, so an empty
                // load-more still moves the counter forward.
                ++page;

                // Items in the page hide the empty view; with none, the empty view shows only when
                // dataList holds nothing, so earlier pages stay visible after an empty load-more.
                if (temp != null && temp.size() > 0) {
                    linear_trustempty.setVisibility(View.GONE);
                } else {
                    if (patentAdapter != null) {
                        patentAdapter.notifyDataSetChanged();
                    }
                    if (dataList != null && dataList.size() == 0) {
                        linear_trustempty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int status, String msg) {
                refreshComplete();
            }
        });

        presenter.setCancelCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // With a non-null result its text is toasted, the list redrawn without the removed
                // row, and the empty view shown if no rows remain.
                if (data != null) {
                    ToastUtils.showHiddenIconToast(getActivity(), data.toString());
                    // Redraws the list after the row removed on click; assumes patentAdapter was built
                    // by an earlier first-page response.
                    patentAdapter.notifyDataSetChanged();
                    if (dataList == null || dataList.size() == 0) {
                        linear_trustempty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int status, String msg) {
                refreshComplete();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Sets the text shown in the empty view for this list.
        tvEmptyTxt.setText("暂无风险专利内容");
    }

    @Override
    protected void lazyLoad() {
        // The first load waits for a company id; without one the list stays empty.
        super.lazyLoad();
        if (companyId != null) {
            loadData();
        }
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
    }

    @Override
    protected void loadData() {
        // Restarting at page 1 with isLoadingMore cleared makes the response replace the list.
        if (presenter != null) {
            page = 1;
            presenter.getTrustPatent2(companyId, "1", page.toString(), "10", getActivity());
            isLoadingMore = false;
        }
    }

    @Override
    protected void loadMoreData() {
        // page is left as is here and only advances once the response comes back.
        if (presenter != null) {
            presenter.getTrustPatent2(companyId, "1", page.toString(), "10", getActivity());
            isLoadingMore = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a presenter created by initData is disposed.
        if (presenter != null) {
            presenter.dispose();
        }
    }

}
