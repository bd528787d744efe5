/*
 * Shows the user's monitored companies in a swipeable list, where a row can be opened, tapped to
 * open RadarDetailsActivity or deleted, and a button opens company search to add more. Every load
 * goes through RadarPresenter.loadRadarCompany, and its callback, handleResult, writes into the
 * companies list that the adapter shares. The pageNo and loadingMore fields decide whether a
 * result replaces the list or is appended to it. A delete stores the row in deletePosition, and
 * the delete callback later removes that row. The presenter is created in initData, so lazyLoad,
 * refreshData and loadMore all depend on initData having run first.
 */
package com.braderex.chaapp.ui.fragment.radar;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.RadarCompanyBean;
import com.braderex.chaapp.presenter.RadarPresenter;
import com.braderex.chaapp.radar.MonitorCompanyAdapter;
import com.braderex.chaapp.radar.RadarActivity;
import com.braderex.chaapp.radar.RadarDetailsActivity;
import com.braderex.chaapp.ui.activity.SearCompanyActivity;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.NoRightScrollRecyerView;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.util.ArrayList;
import java.util.List;

public class MonitorCompanyFragment extends BaseFragment {
    @BindView(R.id.btn_add)
    Button btn_add;
    /**
     * Next page to request, sent as text. refreshData resets it to 1, and every non-null result
     * raises it by one, even an empty one.
     */
    protected Integer pageNo = 1;
    /**
     * When true, handleResult appends the result; when false, the result replaces the list.
     * refreshData and loadMore set it, but lazyLoad does not.
     */
    protected boolean loadingMore = false;
    @BindView(R.id.recylerview)
    NoRightScrollRecyerView mRecyclerView;
    @BindView(R.id.layout_empty)
    RelativeLayout mEmptyView;
    @BindView(R.id.text_1)
    TextView text_1;

    /**
     * The adapter is given this same list object, so the list is only changed in place and each
     * change is followed by a notify call.
     */
    private List<RadarCompanyBean> companies = new ArrayList<>();
    private MonitorCompanyAdapter adapter;
    private LRecyclerViewAdapter wrapAdapter;
    private RadarPresenter presenter;
    /**
     * Position of the latest delete request, read when the delete callback fires. A newer request
     * overwrites it.
     */
    private int deletePosition = 0;
    private IOnRadarCompanyChange changeListener;

    public static MonitorCompanyFragment newInstance() {
        return new MonitorCompanyFragment();
    }

    @Override
    protected void lazyLoad() {
        // Sends empty page and size strings, unlike refreshData. loadingMore keeps its current
        // value, which starts false, so the first load replaces the list.
        presenter.loadRadarCompany(getContext(), "", "");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a RadarActivity host becomes the listener. Any other host leaves changeListener
        // null, and every use checks for that.
        if (context instanceof RadarActivity) {
            changeListener = (IOnRadarCompanyChange) context;
        }
    }

    @Override
    public void initData() {
        presenter = new RadarPresenter();
        presenter.setRadarCompanyCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Unchecked cast: the presenter must deliver a List of RadarCompanyBean here.
                handleResult((List<RadarCompanyBean>) data);
            }

            public void handleResult(List<RadarCompanyBean> list) {
                if (list != null) {
                    // Example: refreshData sends page 1, and ten items replace the list, so pageNo
                    // becomes 2. loadMore then sends "2", and an empty list sets no-more while
                    // pageNo still rises to 3.
                    if (loadingMore) {
                        if (list.size() == 0) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            companies.addAll(list);
                        }
                    } else {
                        if (list.size() == 0) {
                            mRecyclerView.setEmptyView(mEmptyView);
                            companies.clear();
                        } else {
                            companies.clear();
                            companies.addAll(list);
                        }
                    }
                    pageNo++;
                    wrapAdapter.getInnerAdapter().notifyDataSetChanged();
                } else {
                    // A null result only shows the empty view; the current items and pageNo stay
                    // as they were.
                    mRecyclerView.setEmptyView(mEmptyView);
                }
                finishRefresh();

            }

            @Override
            public void onError(int code, String message) {
                finishRefresh();
                mRecyclerView.setEmptyView(mEmptyView);
            }
        });

        presenter.setDelRadarCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Closes the swiped row before it is removed, so the open state is not left on the
                // row that moves into its place.
                mRecyclerView.setItemOpen(false, deletePosition);
                companies.remove(deletePosition);
                adapter.notifyItemRemoved(deletePosition);
                // Rebinds the rows from the removed position onward so their positions match the
                // shorter list.
                adapter.notifyItemRangeChanged(deletePosition, companies.size());
                ToastUtils.showHiddenIconToast(getContext(), "删除成功");
                if (changeListener != null) {
                    changeListener.onChange();
                }
                if (companies.size() == 0) {
                    mRecyclerView.setEmptyView(mEmptyView);
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
        adapter = new MonitorCompanyAdapter(getContext(), companies);
        // The recycler view gets the wrapper, but data changes are notified on the inner adapter,
        // here directly or through getInnerAdapter.
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        adapter.setOnItemOpenListener(new MonitorCompanyAdapter.OnItemOpenListener() {
            @Override
            public void onItemOpen(boolean isOpen, int position) {
                mRecyclerView.setItemOpen(isOpen, position);
            }
        });
        adapter.setOnItemClickListener(new MonitorCompanyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), RadarDetailsActivity.class);
                // The clicked position indexes companies directly, so the list must match what is
                // on screen.
                intent.putExtra("id", companies.get(position).enterpriseId);
                intent.putExtra("name", companies.get(position).orgName);
                startActivity(intent);
            }
        });

        adapter.setOnItemDeleteListener(new MonitorCompanyAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                // Must be stored before the request, because the delete callback takes no
                // position.
                deletePosition = position;
                presenter.deleteRadar(companies.get(position).enterpriseId, getContext());
            }
        });
        mRecyclerView.setAdapter(wrapAdapter);
        // With both switched off, gestures do not fire the refresh and load-more listeners set in
        // initView.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    public void initView() {
        MobclickAgent.onEvent(getContext(), "qiyesousuo");
        mRecyclerView.setRefreshHeader(RefreshViewFactory.createRefreshHeader(getContext()));
        mRecyclerView.setLoadMoreFooter(RefreshViewFactory.createLoadMoreFooter(getContext()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        text_1.setText("暂无监控企业");
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearCompanyActivity.class);
                intent.putExtra("key", "");
                intent.putExtra("type", "3");
                intent.putExtra("fromType", 3);
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onDestroy() {
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 3 notifies the host and forces a refresh. The
        // refreshData call below runs for every result, so any return reloads page 1.
        if (requestCode == 1 && resultCode == 3) {
            if (changeListener != null) {
                changeListener.onChange();
            }
            mRecyclerView.forceToRefresh();
        }
        refreshData();
    }

    protected void finishRefresh() {
        // Both branches do the same call; each checks the view for null before using it.
        if (mRecyclerView != null && !loadingMore) {
            mRecyclerView.refreshComplete(0);
        } else if (mRecyclerView != null && loadingMore) {
            mRecyclerView.refreshComplete(0);
        }
    }

    protected void refreshData() {
        loadingMore = false;
        pageNo = 1;
        // Always asks for page 1 with a page size of 10. loadingMore is false, so the result
        // replaces the list.
        presenter.loadRadarCompany(getContext(), pageNo.toString(), "10");
    }

    protected void loadMore() {
        loadingMore = true;
        // Requests the pageNo left by the last non-null result.
        presenter.loadRadarCompany(getContext(), pageNo.toString(), "10");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_monitor_company;
    }

    /**
     * Implemented by the host RadarActivity, which is called after a successful delete or after a
     * company is added from search.
     */
    public interface IOnRadarCompanyChange {
        void onChange();
    }
}
