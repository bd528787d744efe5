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
import com.braderex.chaapp.presenter.TrustProductCopyRightPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshFragment;
import com.braderex.chaapp.ui.adapter.recyclerview.CommonRecyclerAdapter;
import com.braderex.chaapp.ui.adapter.recyclerview.base.RecyclerViewHolder;
import com.braderex.chaapp.ui.mine.TrustWorkCopyRight;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品著作权
 **/
public class TrustWorkCopyRightScreenFragment extends RefreshFragment {

    /**
     * 页数
     */
    private Integer pageNum = 1;
    /**
     * Accumulated rows: reset on each refresh reply, extended by each non-empty load-more reply.
     */
    private List<TrustWorkCopyRight.ListBean> dataList= new ArrayList();
    /**
     * 是否正在加载更多
     */
    private boolean isLoadingMore;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 作品著作权
     */
    private TrustProductCopyRightPresenter presenter;
    /**
     * 内容
     */
    @BindView(R.id.list_view)
    public RecyclerView recyclerView;
    /**
     * 空布局显示文本
     */
    @BindView(R.id.tv_empty_txt)
    public TextView tvEmptyTxt;
    /**
     * Stays null until a refresh reply builds it; each later refresh swaps in a new one.
     */
    CommonRecyclerAdapter copyRightAdapter;

    /**
     * 作品著作权空布局
     */
   @BindView(R.id.linear_trustempty)
   public LinearLayout linear_trustempty;

    /**
     * Callers pass a Bundle with "company_id"; onCreate reads it.
     */
    public static TrustWorkCopyRightScreenFragment newInstance(Bundle args) {
        TrustWorkCopyRightScreenFragment fragment = new TrustWorkCopyRightScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the arguments or the id are absent, companyId stays null and lazyLoad requests
        // nothing.
        Bundle args = getArguments();
        if (args != null) {
            companyId = args.getString("company_id", null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_list_view;
    }

    @Override
    public void initData() {
        // Until this runs, loadData and loadMoreData see a null presenter and send no request.
        presenter = new TrustProductCopyRightPresenter();
        presenter.setWorkCopyRightCallback(new IDataCallBack() {
            @Override
            public void onError(int code, String message) {
                // A failed request only ends the refresh state; pageNum is unchanged, so the next
                // load more repeats the same page number.
                refreshComplete();

            }
            @Override
            public void onSuccess(Object data) {
                refreshComplete();
                // A null reply shows the empty layout and leaves pageNum as it was.
                TrustWorkCopyRight trustCopyRight=(TrustWorkCopyRight)data;
                if(trustCopyRight==null){
                    linear_trustempty.setVisibility(View.VISIBLE);
                    return;
                }
                List<TrustWorkCopyRight.ListBean> listbea=trustCopyRight.list;
                // True only when loadMoreData made the last request; a loadData request resets it.
                if (isLoadingMore) {
                    // A further page with no rows signals the end of the list instead of
                    // appending.
                    if (listbea.size() ==0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        dataList.addAll(listbea);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Refresh path: the list is refilled and a new adapter is wrapped and set on
                    // recyclerView.
                    dataList.clear();
                    dataList.addAll(listbea);

                   copyRightAdapter= new CommonRecyclerAdapter<TrustWorkCopyRight.ListBean>(getContext(), R.layout.item_copy_right, dataList) {

                        @Override
                        protected void convert(RecyclerViewHolder viewHolder, TrustWorkCopyRight.ListBean item, int position) {
                            viewHolder.setText(R.id.item_patent_name, item.productName);
                            viewHolder.setText(R.id.item_cr_nub, item.productCopyrightId);
                            viewHolder.setText(R.id.item_cr_register, item.regDate);
                            viewHolder.setText(R.id.item_cr_author, item.productAuthor);
                        }
                    };
                    adapter = new LRecyclerViewAdapter(copyRightAdapter);
                    recyclerView.setAdapter(adapter);
                }
                // Moves on after any non-null reply: page 1 leaves it at 2 and page 2 at 3, which
                // loadMoreData sends next.
                pageNum++;
                // The empty layout is shown only if both this page and the whole list are empty; a
                // page with rows hides it.
                if (listbea==null||listbea.size()==0) {
                    if (copyRightAdapter!=null) {
                        copyRightAdapter.notifyDataSetChanged();
                    }
                    if (dataList == null || dataList.size() == 0) {
                        linear_trustempty.setVisibility(View.VISIBLE);
                    }
                }else{
                    linear_trustempty.setVisibility(View.GONE);
                }            }

        });
    }

    @Override
    public void initView() {
        super.initView();

        // Sets the empty-state message after the base class has set up the view.
        tvEmptyTxt.setText("\u6682\u65e0\u4f5c\u54c1\u8457\u4f5c\u6743\u5185\u5bb9");
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Only the first page is requested here, as a refresh does.
        if(companyId!=null)
            loadData();

    }

    @Override
    protected void onVisibleChanged(boolean visibility) {
        super.onVisibleChanged(visibility);

    }



    /**
     * 刷新数据
     */
    @Override
    protected void loadData() {
        // Resets to page 1 with page size "10" and clears the flag, so the reply replaces the
        // list.
        if(presenter!=null){
            pageNum=1;
            presenter.getTrustProductCopyright2(companyId,pageNum.toString(),"10",getActivity());
            isLoadingMore = false;
        }
    }

    /**
     * 加载更多数据
     */
    @Override
    protected void loadMoreData() {
        // Sends the current pageNum, already advanced by the last reply, and marks the reply as
        // one to append.
        if(presenter!=null){
            presenter.getTrustProductCopyright2(companyId,pageNum.toString(),"10",getActivity());
            isLoadingMore = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
      // The presenter exists only after initData, hence the null check before dispose.
      if(presenter!=null){
          presenter.dispose();
      }
    }


}
