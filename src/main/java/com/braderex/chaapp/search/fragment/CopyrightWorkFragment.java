package com.braderex.chaapp.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.activity.CopyRightInfoActivity;
import com.braderex.chaapp.search.adapter.fragment.CopyrightAdapter;
import com.braderex.chaapp.search.presenter.ProductCopyrightPresenter;
import com.braderex.chaapp.util.ClickUtil;
import com.braderex.common.bean.ProductCopyrightEntity;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CopyrightWorkFragment extends BaseSerachFragment {
    /**
     * Created in onAttach and disposed in onDestroy. Its callback is registered once in initData.
     */
    private ProductCopyrightPresenter workPresenter;

    /**
     * Backing list for the adapter. It is mutated in place and never reassigned, so the adapter's
     * reference stays valid.
     */
    private List<ProductCopyrightEntity.ProductCopyright> workList = new ArrayList<>();




    /**
     * 以传入的 Bundle 作为参数创建 Fragment
     */
    public static CopyrightWorkFragment newInstance(Bundle bundle){
        CopyrightWorkFragment companyWorkFragment = new CopyrightWorkFragment();
        companyWorkFragment.setArguments(bundle);
        return companyWorkFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // The arguments must carry "keyword". A fragment built without newInstance has no
        // arguments, so getArguments returns null and this line throws.
        searchKey = bundle.getString("keyword");
        workPresenter = new ProductCopyrightPresenter();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy run even if onAttach never created the presenter.
        if (workPresenter != null)
            workPresenter.dispose();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_view_new;
    }

    @Override
    public void initView() {
        super.initView();
        data_nub_txt_unit.setText("个相关作品著作权");
        // This list has no filter, so the button is hidden while still taking layout space.
        btn_filter.setVisibility(View.INVISIBLE);
        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    @Override
    public void initData() {
        workPresenter.setCopyrightCallBack(new IDataCallBack<ProductCopyrightEntity>() {
            @Override
            public void onSuccess(ProductCopyrightEntity workEntity) {
                scrollToTop();

                // A null response leaves the list, the count and pageNumber unchanged, so the same
                // page is asked for again next time.
                if (workEntity == null)
                {
                    return;
                }

                // refreshing is true only after loadMoreData, so this branch appends a page. An
                // empty page marks the end of the list instead of touching the data.
                if (refreshing) {
                    if (workEntity.getList().size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        workList.addAll(workEntity.getList());
                    }
                } else {
                    // A new search replaces the whole list. An empty result clears old rows before
                    // the empty view is shown.
                    MobclickAgent.onEvent(getContext(),"zuopinsousuo");
                    if (workEntity.getList().size() == 0) {
                        workList.clear();
                        mRecyclerView.setEmptyView(mEmptyView);
                    } else {
                        workList.clear();
                        workList.addAll(workEntity.getList());
                    }
                    // The header shows the server's total count, not the number of rows loaded so
                    // far.
                    totalCount = workEntity.getCount();
                    data_nub_txt.setText(totalCount.toString());
                }
                needReload = false;
                adapter.getInnerAdapter().notifyDataSetChanged();

                // Advanced only on success. For example, refreshData asks for page 1 and this
                // makes it 2, then loadMoreData asks for page 2 and this makes it 3.
                pageNumber++;
            }

            @Override
            public void onError(int code, String msg) {
                scrollToTop();

                // Only these two codes show the server message. Any other error just shows the
                // empty view.
                if (code == 1007 || code == 1002){
                    ToastUtils.showHiddenIconToast(getContext(), msg);
                }

                mRecyclerView.setEmptyView(mEmptyView);

            }
        });

        // The adapter gets the current searchKey here, and refreshData updates it again on each
        // new search.
        CopyrightAdapter workAdapter = new CopyrightAdapter(getContext(), searchKey, workList);
        adapter = new LRecyclerViewAdapter(workAdapter);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtil.isFastClick()) {
                    // position indexes workList directly, because the wrapping
                    // LRecyclerViewAdapter reports the position within the inner list.
                    ProductCopyrightEntity.ProductCopyright model = workList.get(position);
                    Bundle bundle = new Bundle();
                    //类型 1 ：软件著作权  2 作品著作权
                    bundle.putInt("from_screen", 2);
                    bundle.putSerializable("copyRight_info", model);
                    Intent intent = new Intent(getActivity(), CopyRightInfoActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ProductCopyrightEntity.ProductCopyright model = workList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt("from_screen", 2);
                    bundle.putSerializable("copyRight_info", model);
                    Intent intent = new Intent(getActivity(), CopyRightInfoActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

        });
    }

    @Override
    protected void refreshData() {
        // Marks the coming response as a fresh search, so onSuccess replaces workList rather than
        // appending to it.
        refreshing = false;
        pageNumber = 1;
        ((CopyrightAdapter) adapter.getInnerAdapter()).setKeyword(searchKey);
        workPresenter.findProductCopyright(searchKey, pageNumber.toString(), "10", getActivity());
    }

    public void setKeyword(String keyword){
        searchKey = keyword;
        // The forced refresh reaches refreshData, which reads this new searchKey and passes it on
        // to the adapter.
        mRecyclerView.forceToRefresh();
    }

    @Override
    protected void loadMoreData() {
        // Requests the page held in pageNumber, which the last successful response already
        // advanced.
        refreshing = true;
        workPresenter.findProductCopyright(searchKey, pageNumber.toString(), "10", getActivity());
    }
}
