/*
 * Shows a paged list of monitoring updates under a header of five progress bars that chart new
 * counts per category, with two drop-down filters for category and time range.
 * RadarDynamicPresenter answers two requests through callbacks set in initView: the chart callback
 * scales the bars, and the list callback either replaces or appends to dynamicList depending on
 * isLoadingMore. refreshData and loadMoreData share pageIndex, categoryId and timeRangeId, which
 * the filter clicks update before asking the list to refresh. One filter PopupWindow exists at a
 * time, held in filterPopup and cleared by its dismiss listener.
 */
package com.braderex.chaapp.ui.fragment.radar;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.FindServerFliterEntity;
import com.braderex.chaapp.bean.RadarChartBean;
import com.braderex.chaapp.bean.RadarDynamicBean;
import com.braderex.chaapp.presenter.RadarDynamicPresenter;
import com.braderex.chaapp.ui.adapter.MonitorDynamicAdapter;
import com.braderex.chaapp.ui.adapter.YunFilterAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.LogUtil;
import com.braderex.common.util.UserInfoUtil;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：监控动态首页
 */
public class MonitorDynamicHomeFragment extends BaseFragment {

    @BindView(R.id.layout_empty)
    RelativeLayout mEmptyView;

    @BindView(R.id.recylerview)
    LRecyclerView mRecyclerView;

    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;

    @BindView(R.id.rl_dynamic)
    RelativeLayout rl_dynamic;

    @BindView(R.id.rl_time)
    RelativeLayout rl_time;

    @BindView(R.id.iv_dynamic)
    ImageView iv_dynamic;

    @BindView(R.id.iv_time)
    ImageView iv_time;

    @BindView(R.id.tv_dynamic)
    TextView tv_dynamic;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.login_go_btn)
    TextView loginGoBtn;

    @BindView(R.id.text_1)
    TextView text_1;

    private ProgressBar pbCompany;
    private ProgressBar pbBrand;
    private ProgressBar pbPatent;
    private ProgressBar pbCopyright;
    private ProgressBar pbDomain;

    private TextView scaleLabel1;
    private TextView scaleLabel2;
    private TextView scaleLabel3;
    private TextView scaleLabel4;
    private TextView scaleLabel5;
    private TextView scaleLabel6;

    /**
     * Next page number to request; refreshData resets it to 1 and every successful response with a
     * non-null list advances it by one.
     */
    protected Integer pageIndex = 1;
    /**
     * Set by loadMoreData and cleared only by refreshData; the list callback appends while it is
     * true and replaces the list otherwise.
     */
    protected boolean isLoadingMore = false;

    private MonitorDynamicAdapter monitorAdapter;
    private LRecyclerViewAdapter lRecyclerAdapter;
    private RadarDynamicPresenter dynamicPresenter;
    private YunFilterAdapter categoryFilterAdapter;
    private YunFilterAdapter timeFilterAdapter;

    private View headerView;
    private View footerView;
    private View filterPopupView;

    private List<RadarDynamicBean.Dynamic> dynamicList = new ArrayList<>();

    /**
     * Selected position per filter popup, key 0 for category and key 1 for time range; an unset
     * key reads as 0, the first entry.
     */
    private SparseArray<Integer> selectedFilters = new SparseArray<>(2);
    /**
     * Empty means no category filter; otherwise the clicked position as text, e.g. position 2
     * gives "2".
     */
    private String categoryId = "";
    /**
     * Unlike categoryId, the first entry is sent as "0" rather than empty once a time range has
     * been picked.
     */
    private String timeRangeId = "";

    /**
     * Array index equals adapter position, which is also the value sent as a filter id.
     */
    private static final String[] categoryNames = {"全部", "商标", "专利", "企业", "软件著作权", "域名", "作品著作权"};
    private static final String[] timeRangeNames = {"时间不限", "近一周", "近一个月", "近三个月", "近半年", "近一年"};

    public static MonitorDynamicHomeFragment newInstance() {
        MonitorDynamicHomeFragment fragment = new MonitorDynamicHomeFragment();
        return fragment;
    }

    /**
     * Requests the current pageIndex with both filter arguments empty and leaves isLoadingMore as
     * it is, so filters chosen earlier are not applied here.
     */
    @Override
    protected void lazyLoad() {
        dynamicPresenter.loadDynamics(getContext(), "", pageIndex.toString(), "10", "", "");
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // Reloads from the first page with the current filters when the fragment becomes
        // visible.
        if (isVisible) {
            refreshData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_monitor_dynamic2;
    }

    @Override
    public void initView() {
        dynamicPresenter = new RadarDynamicPresenter();
        // Callbacks are registered before any request is sent; lazyLoad and refreshData both rely
        // on this presenter being created here.
        dynamicPresenter.setDynamicCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                onDynamicLoaded((RadarDynamicBean) o);
            }

            @Override
            public void onError(int stu, String msg) {
                // On failure the refresh indicator is stopped and the empty view is attached,
                // while dynamicList keeps its current items.
                finishLoading();
                mRecyclerView.setEmptyView(mEmptyView);
            }

            private void onDynamicLoaded(RadarDynamicBean data) {
                // The login button is shown whenever the stored token is empty, checked on every
                // successful list response.
                if (UserInfoUtil.getToken(getContext()).equals("")){
                    loginGoBtn.setVisibility(View.VISIBLE);
                }else {
                    loginGoBtn.setVisibility(View.INVISIBLE);
                }
                if (data.list != null) {
                    if (isLoadingMore) {
                        // An empty load-more page marks the end of the list; items are appended
                        // only when the page has some.
                        if (data.list.size() == 0) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            dynamicList.addAll(data.list);
                        }
                    } else {
                        if (data.list.size() == 0) {
                            mRecyclerView.setEmptyView(mEmptyView);
                            dynamicList.clear();
                        } else {
                            // The header is removed before being added so repeated refreshes keep
                            // just one copy; it is only added once a first page has items.
                            lRecyclerAdapter.removeHeaderView();
                            lRecyclerAdapter.addHeaderView(headerView);
                            dynamicList.clear();
                            dynamicList.addAll(data.list);
                        }
                    }
                    // Advances for any non-null list, including an empty one.
                    pageIndex++;
                    // dynamicList is changed directly, so the wrapped adapter is told to redraw.
                    lRecyclerAdapter.getInnerAdapter().notifyDataSetChanged();
                } else {
                    mRecyclerView.setEmptyView(mEmptyView);
                }
                finishLoading();
            }
        });
        // Passing the list as parent with attachToRoot false gives the header proper layout params
        // without adding it yet.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_monitor_dynamic_header, mRecyclerView, false);
        pbCompany = (ProgressBar) headerView.findViewById(R.id.pb_company);
        pbBrand = (ProgressBar) headerView.findViewById(R.id.pb_brand);
        pbPatent = (ProgressBar) headerView.findViewById(R.id.pb_patent);
        pbCopyright = (ProgressBar) headerView.findViewById(R.id.pb_copyright);
        pbDomain = (ProgressBar) headerView.findViewById(R.id.pb_domain);
        scaleLabel1 = (TextView) headerView.findViewById(R.id.tv_1);
        scaleLabel2 = (TextView) headerView.findViewById(R.id.tv_2);
        scaleLabel3 = (TextView) headerView.findViewById(R.id.tv_3);
        scaleLabel4 = (TextView) headerView.findViewById(R.id.tv_4);
        scaleLabel5 = (TextView) headerView.findViewById(R.id.tv_5);

        monitorAdapter = new MonitorDynamicAdapter(getContext(), dynamicList);
        lRecyclerAdapter = new LRecyclerViewAdapter(monitorAdapter);
        loginGoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only acts while the token is still empty; any exception from the check is
                    // printed and ignored.
                    if (UserInfoUtil.getToken(getContext()).equals("")) {
                        checkLogin(false);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
        mRecyclerView.setAdapter(lRecyclerAdapter);

        List<FindServerFliterEntity.FliterEntity> categoryEntityList = new ArrayList<>();
        for (int i = 0; i < categoryNames.length; i++) {
            FindServerFliterEntity.FliterEntity entity = new FindServerFliterEntity.FliterEntity();
            entity.categoryName = categoryNames[i];
            categoryEntityList.add(entity);
        }
        categoryFilterAdapter = new YunFilterAdapter(getContext(), categoryEntityList);
        categoryFilterAdapter.setOnItemClickListener(new YunFilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FindServerFliterEntity.FliterEntity fliterEntity, int position) {
                // Stores the position for reopening the popup, maps position 0 to an empty id,
                // updates the tab label, then closes the popup and refreshes so the next request
                // carries the new categoryId.
                selectedFilters.put(0, position);
                if (position == 0) {
                    categoryId = "";
                } else {
                    categoryId = Integer.toString(position);
                }
                tv_dynamic.setText(categoryNames[position]);
                dismissFilterPopup();
                mRecyclerView.forceToRefresh();
            }
        });

        List<FindServerFliterEntity.FliterEntity> timeRangeEntities = new ArrayList<>();
        for (int i = 0; i < timeRangeNames.length; i++) {
            FindServerFliterEntity.FliterEntity entity = new FindServerFliterEntity.FliterEntity();
            entity.categoryName = timeRangeNames[i];
            timeRangeEntities.add(entity);
        }
        timeFilterAdapter = new YunFilterAdapter(getContext(), timeRangeEntities);
        timeFilterAdapter.setOnItemClickListener(new YunFilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FindServerFliterEntity.FliterEntity fliterEntity, int position) {
                selectedFilters.put(1, position);
                timeRangeId = Integer.toString(position);
                tv_time.setText(timeRangeNames[position]);
                dismissFilterPopup();
                mRecyclerView.forceToRefresh();
            }
        });

        dynamicPresenter.setChartCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                onChartLoaded((RadarChartBean) o);
            }

            // Chart errors are ignored, leaving the header bars as they were.
            @Override
            public void onError(int stu, String msg) {
            }

            private void onChartLoaded(RadarChartBean data) {
                // round the scale maximum up to the next step of the count's magnitude
                int max = data.maxCount;
                // Worked values: 7 gives 10; 47 gives (4+1)*10 = 50; 50 gives 60; 250 gives 300;
                // 3500 gives 4000, so an exact multiple still moves up one step.
                if (max < 10) {
                    max = 10;
                } else if (max < 100) {
                    max = ((int) Math.ceil(data.maxCount / 10) + 1) * 10;
                } else if (max < 1000) {
                    max = ((int) Math.ceil(data.maxCount / 100) + 1) * 100;
                } else if (max < 10000) {
                    max = ((int) Math.ceil(data.maxCount / 1000) + 1) * 1000;
                } else {
                    // From 10000 up the scale is only one above the largest count, e.g. 12345
                    // gives 12346.
                    max++;
                }
                LogUtil.d("max:" + max);

                // All five bars share the same maximum so their lengths compare directly.
                pbCompany.setMax(max);
                pbCompany.setProgress(data.newEnterpriseCount);
                pbBrand.setMax(max);
                pbBrand.setProgress(data.newBrandCount);
                pbPatent.setMax(max);
                pbPatent.setProgress(data.newPatentCount);
                pbCopyright.setMax(max);
                pbCopyright.setProgress(data.newCopyrightCount);
                pbDomain.setMax(max);
                pbDomain.setProgress(data.newDomainCount);
                // Five tick labels at equal fifths of max: max 50 gives 10, 20, 30, 40, 50; max
                // 12346 gives diff 2469 and a top label of 12345 because of integer division.
                int diff = max / 5;
                scaleLabel1.setText("" + diff);
                scaleLabel2.setText("" + diff * 2);
                scaleLabel3.setText("" + diff * 3);
                scaleLabel4.setText("" + diff * 4);
                scaleLabel5.setText("" + diff * 5);
            }
        });
        // Sent after the chart callback is registered so its response has a handler.
        dynamicPresenter.requestChart(getContext(), "");
    }

    @Override
    public void initData() {
        // Both listeners feed the same presenter: pull-to-refresh restarts at page 1 and load-more
        // asks for the current pageIndex.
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
                loadMoreData();
            }
        });
        text_1.setText("暂无监控动态");
        rl_dynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab toggles: it opens the category list only when no popup is
                // showing, otherwise it dismisses whichever popup is open.
                if (filterPopup == null || !filterPopup.isShowing()) {
                    // The adapter's highlight is restored from selectedFilters, defaulting to the
                    // first entry.
                    categoryFilterAdapter.setSelectedPosition(selectedFilters.get(0, 0));
                    showFilterPopup(categoryFilterAdapter);
                    iv_dynamic.setImageResource(R.mipmap.icon_radar_arrow_up);
                    tv_dynamic.setTextColor(Color.parseColor("#FF9400"));
                } else {
                    filterPopup.dismiss();
                }
            }
        });
        rl_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterPopup == null || !filterPopup.isShowing()) {
                    timeFilterAdapter.setSelectedPosition(selectedFilters.get(1, 0));
                    showFilterPopup(timeFilterAdapter);
                    iv_time.setImageResource(R.mipmap.icon_radar_arrow_up);
                    tv_time.setTextColor(Color.parseColor("#FF9400"));
                } else {
                    filterPopup.dismiss();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the fragment's own teardown.
        dynamicPresenter.detachView();
        super.onDestroy();
    }

    private PopupWindow filterPopup;

    private void showFilterPopup(YunFilterAdapter filterAdapter) {
        // The popup layout is inflated once and reused; its list just gets the adapter for the tab
        // that was tapped.
        if (filterPopupView == null) {
            filterPopupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_filter, null);
        }
        RecyclerView filterRecyclerView = (RecyclerView) filterPopupView.findViewById(R.id.recylerview);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        filterRecyclerView.setAdapter(filterAdapter);
        filterRecyclerView.setVisibility(View.VISIBLE);
        filterPopupView.findViewById(R.id.img_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopup.dismiss();
            }
        });
        filterPopupView.findViewById(R.id.view_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopup.dismiss();
            }
        });

        // A new PopupWindow is built on each show, and filterPopup refers to it until its dismiss
        // listener clears the field.
        filterPopup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setContentView(filterPopupView);
        // 设置空白背景
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置popupWindow外点击销毁
        filterPopup.setOutsideTouchable(true);
        filterPopup.setTouchable(true);
        filterPopup.setAnimationStyle(0);
        filterPopup.setClippingEnabled(true);

        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal, from any path, hides the list, clears filterPopup so the tabs open a
                // fresh popup next time, and resets both tabs' arrows and colours whichever one
                // was open.
                filterPopupView.findViewById(R.id.recylerview).setVisibility(View.INVISIBLE);
                filterPopup = null;
                iv_dynamic.setImageResource(R.mipmap.icon_radar_arrow_down);
                iv_time.setImageResource(R.mipmap.icon_radar_arrow_down);
                tv_dynamic.setTextColor(Color.parseColor("#333333"));
                tv_time.setTextColor(Color.parseColor("#333333"));
            }
        });
        filterPopup.showAsDropDown(ll_filter);

        // Outside touches are logged and consumed by returning true; all other events pass on to
        // the popup.
        filterPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    LogUtil.d("ACTION_OUTSIDE");
                    return true;
                } else {
                    LogUtil.d("setTouchInterceptor");
                    return false;
                }
            }
        });
    }

    public void dismissFilterPopup() {
        // Does nothing when no popup exists or it is already closed.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }

    protected void finishLoading() {
        // Both branches end the indicator the same way; the only case left out is a null list view
        // while not loading more.
        if (mRecyclerView != null && !isLoadingMore) {
            mRecyclerView.refreshComplete(0);
        } else if (isLoadingMore) {
            mRecyclerView.refreshComplete(0);
        }
    }

    protected void refreshData() {
        // Resets to page 1 in replace mode and sends the current filters.
        isLoadingMore = false;
        pageIndex = 1;
        dynamicPresenter.loadDynamics(getContext(), "", pageIndex.toString(), "10", categoryId, timeRangeId);
    }

    protected void loadMoreData() {
        // Keeps pageIndex, which the last successful response already advanced, and switches the
        // callback to append mode.
        isLoadingMore = true;
        dynamicPresenter.loadDynamics(getContext(), "", pageIndex.toString(), "10", categoryId, timeRangeId);
    }

    public void reloadList() {
        // Triggers the list's own refresh, as the filter selections do.
        mRecyclerView.forceToRefresh();
    }
    @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 3 with result code 4 reloads the first page.
            if (requestCode == 3 && resultCode == 4) {
                refreshData();
            }
    }
}
