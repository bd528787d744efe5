/*
 * Shows a horizontal strip of service items loaded through FindServerPresenter and opens
 * BrandCloudActivity for a tapped item. All setup happens in initData: it configures the
 * RecyclerView and IntellectualAdapter, registers the presenter callback and only then sends the
 * single request. Results are appended to serverList, which the adapter shares. An empty result or
 * an error hides the strip. The presenter is disposed in onDestroy.
 */
package com.braderex.chaapp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.FindServerResultEntity;
import com.braderex.chaapp.listener.RecyclerViewItemClickListener;
import com.braderex.chaapp.presenter.FindServerPresenter;
import com.braderex.chaapp.ui.activity.BrandCloudActivity;
import com.braderex.chaapp.ui.adapter.IntellectualAdapter;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.ArrayList;
import java.util.List;

public class HomeKeChuangFragment extends BaseFragment {

    private Context context;
    @BindView(R.id.line_rm_zhuche)
    LinearLayout lineRmZhuche;
    Unbinder unbinder;
    @BindView(R.id.line_rm_zhuli)
    LinearLayout lineRmZhuli;
    @BindView(R.id.line_faming_zhuanli)
    LinearLayout lineFamingZhuanli;
    @BindView(R.id.line_zhuanli_waiguan)
    LinearLayout lineZhuanliWaiguan;
    @BindView(R.id.line_zhuanli_shiyong)
    LinearLayout lineZhuanliShiyong;
    @BindView(R.id.line_zhuanli_dafu)
    LinearLayout lineZhuanliDafu;
    @BindView(R.id.line_rm_zhuanli)
    LinearLayout lineRmZhuanli;
    @BindView(R.id.line_rm_banquan)
    LinearLayout lineRmBanquan;
    @BindView(R.id.line_rm_renzheng)
    LinearLayout lineRmRenzheng;
    @BindView(R.id.line_rm_sheji)
    LinearLayout lineRmSheji;
    @BindView(R.id.line_rm_zixun)
    LinearLayout lineRmZixun;
    @BindView(R.id.recylerview)
    RecyclerView recylerview;




    private IntellectualAdapter adapter;
    /**
     * Shared with the adapter by reference; results are appended with addAll and never cleared, so
     * each successful load adds to the rows already there.
     */
    private List<FindServerResultEntity.ResultEntity> serverList = new ArrayList<>();
    private FindServerPresenter presenter;

    /**
     * commodityId is only stored in the arguments bundle; nothing shown in this class reads it.
     */
    public static HomeKeChuangFragment newInstance(String commodityId) {

        Bundle args = new Bundle();
        args.putString("commodityId", commodityId);
        HomeKeChuangFragment fragment = new HomeKeChuangFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kechuang;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

    }

    @Override
    protected void onVisibleChanged(boolean isLifeLine) {
        super.onVisibleChanged(isLifeLine);

    }

    @Override
    public void initData() {
        // The horizontal orientation lays the items out side by side in one scrolling row.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recylerview.setLayoutManager(manager);
        adapter = new IntellectualAdapter(getContext(), serverList);

        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null entry at the tapped position is ignored, so the tap does nothing.
                FindServerResultEntity.ResultEntity listBean = serverList.get(position);
                if (listBean != null) {
                    Intent intent = new Intent(getActivity(), BrandCloudActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail screen receives the item's id and cdName under the keys
                    // "commodityId" and "commodityName".
                    bundle.putString("commodityId", listBean.id);
                    bundle.putString("commodityName", listBean.cdName);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(View view, int position) {

            }
        });

        recylerview.setAdapter(adapter);

        // The callback is set before findServerList2 is called, so the response always has a
        // receiver.
        presenter = new FindServerPresenter();
        presenter.setServerCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                showServers((FindServerResultEntity) data);
            }

            private void showServers(FindServerResultEntity entity) {
                // A null or empty list hides the strip without touching serverList; a non-empty
                // one shows it and adds the rows.
                if (entity.list == null || entity.list.size() == 0) {
                    recylerview.setVisibility(View.GONE);
                } else {
                    recylerview.setVisibility(View.VISIBLE);
                    serverList.addAll(entity.list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int status, String error) {
                // Errors only hide the strip; rows from an earlier success stay in serverList.
                recylerview.setVisibility(View.GONE);
            }
        });
        // The string arguments are passed as they stand; this request is sent once each time
        // initData runs.
        presenter.findServerList2(getContext(), "", "", "", "10", "1", "", "1");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }
}
