/*
 * Paged list of domains held for one company. The company ID comes from the "company_id" argument,
 * and loading starts only once lazyLoad finds a non-null ID. loadData requests page 1 with size
 * 10, and loadMoreData requests the current page. One presenter callback handles both requests,
 * using isLoadingMore to choose between replacing and appending the shared domainList. The
 * empty-state view is updated from the result.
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
import com.braderex.chaapp.presenter.TrustDomainPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshFragment;
import com.braderex.chaapp.ui.adapter.recyclerview.CommonRecyclerAdapter;
import com.braderex.chaapp.ui.adapter.recyclerview.base.RecyclerViewHolder;
import com.braderex.chaapp.ui.mine.TrustDomain;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrustDomainScreenFragment extends RefreshFragment {

    /**
     * Stays null without the "company_id" argument, and then nothing is ever loaded.
     */
    private String companyId = null;
    /**
     * Next page to request. Refresh resets it to 1, and every non-null response adds one. So a
     * refresh fetches page 1 and leaves 2, and the following load-more fetches 2 and leaves 3.
     */
    private Integer page = 1;

    /**
     * The adapter keeps this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<TrustDomain.ListBean> domainList = new ArrayList<>();


    @BindView(R.id.linear_trustempty)
    public LinearLayout linear_trustempty;
    @BindView(R.id.list_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_empty_txt)
    public TextView tvEmptyTxt;

    public static TrustDomainScreenFragment newInstance(Bundle bundle) {
        TrustDomainScreenFragment fragment = new TrustDomainScreenFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    CommonRecyclerAdapter domainAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_list_view;
    }

    //是否加载更多
    private boolean isLoadingMore;
    private TrustDomainPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            companyId = arguments.getString("company_id", null);
        }

    }

    @Override
    public void initData() {
        presenter = new TrustDomainPresenter(new IDataCallBack() {
            @Override
            public void onError(int code, String msg) {
                refreshComplete();

                // Null or empty messages stop the spinner without showing a toast.
                if (msg != null && !msg.equals("")) {
                    ToastUtils.showHiddenIconToast(getActivity(), msg);
                }
            }

            @Override
            public void onSuccess(Object json) {
                refreshComplete();
                TrustDomain trustContract = (TrustDomain) json;
                // A null response shows the empty view and returns before page is advanced.
                if (trustContract == null) {
                    linear_trustempty.setVisibility(View.VISIBLE);
                    return;
                }
                List<TrustDomain.ListBean> loadDomain = trustContract.list;
                if (isLoadingMore) {//加载更多

                    // An empty load-more page marks the end of the list, but page is still
                    // advanced below.
                    if (loadDomain.size() == 0) {
                        mRecyclerView.setNoMore(true);//加载完毕，无更多数据
                    } else {
                        domainList.addAll(loadDomain);
                        if (domainAdapter != null) domainAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Refresh rebuilds the adapter each time, wraps it in an LRecyclerViewAdapter
                    // and stores it in the base class's adapter field.
                    domainList.clear();
                    domainList.addAll(loadDomain);

                    domainAdapter = new CommonRecyclerAdapter<TrustDomain.ListBean>(TrustDomainScreenFragment.this.getContext(), R.layout.item_domain, TrustDomainScreenFragment.this.domainList) {
                        @Override
                        protected void convert(RecyclerViewHolder holder, TrustDomain.ListBean data, int position) {
                            holder.setText(R.id.tv_domain_name, data.domainName);
                            holder.setText(R.id.item_domain_code_txt, data.domainRecordNum);
                            holder.setText(R.id.item_web_name_txt, data.domainHost);
                            holder.setText(R.id.tv_zhuceren, data.companyName);
                            long time = data.createTime;
                            // createTime is read as epoch milliseconds; zero or negative values
                            // skip setting the date text.
                            if (time > 0) {
                                Date date = new Date(time);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                String timeStr = sdf.format(date);
                                holder.setText(R.id.item_do_register, timeStr);
                            }

                        }


                    };

                    adapter = new LRecyclerViewAdapter(domainAdapter);
                    recyclerView.setAdapter(adapter);
                }
                page++;


                // Items arriving during load-more are added to domainList and the
                // adapter is notified there.
                if(loadDomain !=null && loadDomain.size()>0){
                    linear_trustempty.setVisibility(View.GONE);
                }else {
                    if (domainAdapter != null) domainAdapter.notifyDataSetChanged();
                    if (domainList == null || domainList.size() == 0) {
                        linear_trustempty.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        tvEmptyTxt.setText("暂无域名内容");

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Without a company ID the list is never requested.
        if (companyId != null) {
            loadData();
        }
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
    }

    @Override
    protected void loadData() {
        // presenter exists only after initData, so a call before then is ignored.
        if (presenter != null) {
            isLoadingMore = false;
            page = 1;
            // Page size is fixed at "10" in both requests.
            presenter.loadTrustDomain(companyId, page.toString(), "10", getActivity());
        }
    }

    @Override
    protected void loadMoreData() {
        if (presenter != null) {
            isLoadingMore = true;
            // No reset here: the current page value was already advanced by the previous response.
            presenter.loadTrustDomain(companyId, page.toString(), "10", getActivity());
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releases the presenter's work when the fragment is destroyed.
            presenter.dispose();
        }
    }
}
