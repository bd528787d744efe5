/*
 * Shows a company's patents in a paged, refreshable list, and each row can cancel trusteeship of
 * that patent. The company id comes from the arguments, lazyLoad sends the first request, and the
 * presenter replies through the list and cancel callbacks set in initData. page, isLoadingMore and
 * patentList are shared by the request methods and these callbacks. A successful cancel reloads
 * the whole list from page 1 instead of editing it locally. initData must run before any load,
 * because both load methods skip the request while presenter is null.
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
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TrustNormalPatentScreenFragment extends RefreshFragment {

    /**
     * Rebuilt on every first-page response and set on recyclerView through adapter; appended pages
     * only notify it.
     */
    CommonRecyclerAdapter patentAdapter;
    private TrustPatentPresenter presenter;

    @BindView(R.id.list_view)
    public RecyclerView recyclerView;

    @BindView(R.id.tv_empty_txt)
    public TextView tvEmptyTxt;

    @BindView(R.id.linear_trustempty)
    public LinearLayout linear_trustempty;

    /**
     * Null when the arguments lack company_id; lazyLoad then sends nothing.
     */
    private String companyId;
    /**
     * Next 1-based page to request: loadData resets it to 1 and each successful response adds one,
     * so the first load-more asks for page 2.
     */
    private Integer page = 1;
    private List<TrustPatent.ListBean> patentList = new ArrayList<>();
    /**
     * Set right after each request and read in onSuccess to choose appending over replacing.
     */
    private boolean isLoadingMore;

    public static TrustNormalPatentScreenFragment newInstance(Bundle bundle) {
        TrustNormalPatentScreenFragment fragmentDetailClue = new TrustNormalPatentScreenFragment();
        fragmentDetailClue.setArguments(bundle);
        return fragmentDetailClue;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            companyId = bundle.getString("company_id",null);
        }
    }

    @Override
    public void initData() {
        presenter = new TrustPatentPresenter();
        //专利正常
        presenter.setPatentCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object response) {
                // The refresh indicator is stopped before the null check, so it also stops on a
                // null response.
                refreshComplete();
                TrustPatent trustPatent = (TrustPatent) response;
                if(trustPatent == null){
                    return;
                }
                List<TrustPatent.ListBean> newList = trustPatent.list;

                if(isLoadingMore){
                    // An empty load-more page marks the end of the list and leaves patentList as
                    // it is.
                    if(newList.size() == 0){
                        mRecyclerView.setNoMore(true);
                    }else{
                        patentList.addAll(newList);
                        if(patentAdapter != null){
                            patentAdapter.notifyDataSetChanged();
                        }
                    }

                }else {
                    // A first-page response replaces every row and builds a new adapter over
                    // patentList.
                    patentList.clear();
                    patentList.addAll(newList);
                    patentAdapter = new CommonRecyclerAdapter<TrustPatent.ListBean>(getContext(), R.layout.item_trust_patent, patentList) {
                        @Override
                        protected void convert(RecyclerViewHolder holder, final TrustPatent.ListBean item, final int position) {
                            // A null field shows --; any other value is shown as it is.
                            holder.setText(R.id.trust_patent_name, item.patentName != null ? item.patentName :"--");
                            holder.setText(R.id.trust_patent_type_txt, item.patentType != null ? item.patentType :"--" );
                            holder.setText(R.id.trust_patent_apply_time_txt, item.applyDate != null ? item.applyDate :"--");
                            holder.setText(R.id.trust_patent_state, item.patentStatus != null ? item.patentStatus :"--");
                            holder.setText(R.id.trust_patent_nub_txt, item.applyCode != null ? item.applyCode :"--");
                            holder.getView(R.id.tv_tg).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Type code 2 is sent with the patent id; the row stays in
                                    // patentList until the reload started by the cancel callback.
                                    presenter.cancelTrustPatent(item.patentId,"2", getActivity());
                                    // the list is reloaded from the first page in the cancel callback.

                                }
                            });
                        }
                    };
                    adapter = new LRecyclerViewAdapter(patentAdapter);
                    // The wrapped adapter is set on the view bound from list_view.
                    recyclerView.setAdapter(adapter);
                }

                // Added even after an empty page, so an empty load-more of page 2 leaves page at
                // 3.
                page++;

                //如果空的
                if(newList!=null && newList.size()>0){
                    linear_trustempty.setVisibility(View.GONE);
                }else {
                    if(patentAdapter != null){
                        patentAdapter.notifyDataSetChanged();
                    }
                    // The empty view shows only when no rows are held, not when a load-more has
                    // simply run out.
                    if(patentList != null && patentList.size()==0){
                        linear_trustempty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int errorCode, final String msg) {
                // A failed page load only stops the refresh indicator, and no message is shown.
                refreshComplete();
            }
        });
        presenter.setCancelCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object response) {
                if(response != null){
                    ToastUtils.showHiddenIconToast(getActivity(), response.toString());
                    patentAdapter.notifyDataSetChanged();
                    // loadData resets page to 1 and asks for the first page again, and that
                    // response replaces patentList.
                    loadData();
                    if(patentList == null || patentList.size() == 0){
                        linear_trustempty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg ) {
                refreshComplete();
                // A failed cancel shows the server message when it is non-empty.
                if(msg!=null  && !msg.equals("")){
                    ToastUtils.showHiddenIconToast(getActivity(), msg);
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Sets the empty-state text of the shared refresh layout for this list.
        tvEmptyTxt.setText("暂无正常专利内容");
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_list_view;
    }

    @Override
    protected void lazyLoad() {
        // A new view loads from page 1 through loadData; nothing is sent when companyId is null.
        super.lazyLoad();
        if(companyId!=null){
            loadData();
        }
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
    }

    @Override
    protected void loadData() {
        if(presenter != null){
            page = 1;
            // Requests 10 rows with status code 2 for companyId, always from page 1.
            presenter.getTrustPatent2(companyId, "2" , page.toString(), "10", getActivity());
            isLoadingMore = false;
        }
    }

    @Override
    protected void loadMoreData() {
        if(presenter != null){
            // Requests the page that the last successful response left in page.
            presenter.getTrustPatent2(companyId, "2" , page.toString(), "10", getActivity());
            isLoadingMore = true;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            // Hands cleanup to the presenter once the fragment is destroyed.
            presenter.dispose();
        }
    }
}
