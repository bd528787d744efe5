/*
 * Shows a paged list of monitoring updates under a chart header, with two dropdown filters for
 * type and time range. initData wires the RadarPresenter callbacks, builds the header and both
 * filter adapters, and requests the chart. initView sets up pull-to-refresh, load-more and the
 * filter bars. Refresh and load-more both call loadRadarDynamic with the current pageIndex and
 * filter ids, and the shared isLoadingMore flag tells the list callback whether to append to
 * dynamicList or replace it. Picking a filter stores its position, relabels the bar, closes the
 * popup and forces a refresh that restarts from page 1.
 */
package com.braderex.chaapp.ui.fragment.radar;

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
import com.braderex.chaapp.presenter.RadarPresenter;
import com.braderex.chaapp.ui.adapter.MonitorDynamicAdapter;
import com.braderex.chaapp.ui.adapter.YunFilterAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.LogHelper;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:监控动态
 */
public class MonitorDynamicFragment extends BaseFragment {

    /**
     * Page number sent with the next list request. refreshData resets it to 1, and it advances
     * after every response whose list is non-null, even an empty one.
     */
    protected Integer pageIndex = 1;

    /**
     * loadMoreData sets this and refreshData clears it. The list callback and finishLoading read
     * it to tell a load-more response from a refresh.
     */
    protected boolean isLoadingMore = false;

    @BindView(R.id.recylerview)
    LRecyclerView mRecyclerView;

    @BindView(R.id.layout_empty)
    RelativeLayout mEmptyView;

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

    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.text_1)
    TextView text_1;

    private MonitorDynamicAdapter dynamicAdapter;

    private LRecyclerViewAdapter wrapperAdapter;

    private View headerView;

    /**
     * One bar per category. The chart callback gives all five the same scale.
     */
    private ProgressBar enterpriseProgress, brandProgress, patentProgress, copyrightProgress, domainProgress;

    /**
     * Axis labels under the bars, set to the five multiples of the scale step.
     */
    private TextView scaleLabel1, scaleLabel2, scaleLabel3, scaleLabel4, scaleLabel5;

    private RadarPresenter presenter;

    private PopupWindow popupWindow;

    private View popupView;

    private YunFilterAdapter dynamicFilterAdapter, timeFilterAdapter;

    /**
     * Backing list shared with MonitorDynamicAdapter. It is changed in place and the inner adapter
     * is then notified, so the reference is never replaced.
     */
    private List<RadarDynamicBean.Dynamic> dynamicList = new ArrayList<>();

    /**
     * Labels of the type filter. A tapped index is the type id sent to the server, except index 0,
     * which means no type filter.
     */
    private final static String[] dynamicTypeNames = new String[]{"全部", "商标", "专利", "企业", "软件著作权", "域名", "作品著作权"};

    /**
     * Labels of the time filter. The tapped index is sent as the time id, and that includes 0.
     */
    private final static String[] timeRangeNames = new String[]{"时间不限", "近一周", "近一个月", "近三个月", "近半年", "近一年"};

    /**
     * Type id for list requests. It stays empty before any choice and when the first entry is
     * picked.
     */
    private String selectedTypeId = "";

    /**
     * Time id for list requests. It stays empty until a time item is tapped.
     */
    private String selectedTimeId = "";

    /**
     * 记录选择的筛选项的位置,0-类别,1-时间
     */
    private SparseArray<Integer> selectedFilterIndexes = new SparseArray<>(2);

    public static MonitorDynamicFragment newInstance() {
        return new MonitorDynamicFragment();
    }

    @Override
    protected void lazyLoad() {
        // The first load sends page 1 with a page size of 10 and empty type and time ids.
        // isLoadingMore is still false, so the response is handled like a refresh.
        presenter.loadRadarDynamic(getContext(), "", pageIndex.toString(), "10", "", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_monitor_dynamic;
    }

    @Override
    public void initData() {
        presenter = new RadarPresenter();
        presenter.setRadarDynamicCallback(new IDataCallBack() {

            @Override
            public void onSuccess(Object data) {
                handleDynamicData((RadarDynamicBean) data);
            }

            // On load-more, the page is appended, or an empty page marks the end of the data. On a
            // refresh, the list is replaced, the header shows only when there are rows and the
            // empty view shows otherwise. A null list gets the empty view without touching
            // dynamicList or pageIndex.
            public void handleDynamicData(RadarDynamicBean data) {
                if (data.list != null) {
                    if (isLoadingMore) {
                        if (data.list.size() == 0) {
                            // An empty load-more page only stops further loading; the rows already
                            // shown stay.
                            mRecyclerView.setNoMore(true);
                        } else {
                            dynamicList.addAll(data.list);
                        }
                    } else {
                        if (data.list.size() == 0) {
                            // An empty refresh drops the header, shows the empty view and clears
                            // the old rows.
                            wrapperAdapter.removeHeaderView();
                            mRecyclerView.setEmptyView(mEmptyView);
                            dynamicList.clear();
                        } else {
                            // The header is added only if absent, so repeated refreshes do not
                            // stack copies of it.
                            if (wrapperAdapter.getHeaderViewsCount() == 0) {
                                wrapperAdapter.addHeaderView(headerView);
                            }
                            dynamicList.clear();
                            dynamicList.addAll(data.list);
                        }
                    }
                    // Because the page advances after any non-null list, the first load-more after
                    // a refresh asks for page 2.
                    pageIndex++;
                    wrapperAdapter.getInnerAdapter().notifyDataSetChanged();
                } else {
                    wrapperAdapter.removeHeaderView();
                    mRecyclerView.setEmptyView(mEmptyView);
                }
                finishLoading();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the loading indicator stops and the empty view replaces the header.
                // dynamicList is left as it was.
                finishLoading();
                wrapperAdapter.removeHeaderView();
                mRecyclerView.setEmptyView(mEmptyView);
            }
        });
        // Inflated with the list as parent but not attached to it. The header is added to the
        // wrapper adapter only once a refresh returns rows.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_monitor_dynamic_header, mRecyclerView, false);
        enterpriseProgress = headerView.findViewById(R.id.pb_company);
        brandProgress = headerView.findViewById(R.id.pb_brand);
        patentProgress = headerView.findViewById(R.id.pb_patent);
        copyrightProgress = headerView.findViewById(R.id.pb_copyright);
        domainProgress = headerView.findViewById(R.id.pb_domain);
        scaleLabel1 = headerView.findViewById(R.id.tv_1);
        scaleLabel2 = headerView.findViewById(R.id.tv_2);
        scaleLabel3 = headerView.findViewById(R.id.tv_3);
        scaleLabel4 = headerView.findViewById(R.id.tv_4);
        scaleLabel5 = headerView.findViewById(R.id.tv_5);
        dynamicAdapter = new MonitorDynamicAdapter(getContext(), dynamicList);
        // The wrapper adapter holds the header, the refresh header and the load-more footer. For
        // that reason, data changes are notified on getInnerAdapter().
        wrapperAdapter = new LRecyclerViewAdapter(dynamicAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        List<FindServerFliterEntity.FliterEntity> dynamicFilterList = new ArrayList<>();
        for (int i = 0; i < dynamicTypeNames.length; i++) {
            FindServerFliterEntity.FliterEntity tabEntity = new FindServerFliterEntity.FliterEntity();
            tabEntity.categoryName = dynamicTypeNames[i];
            dynamicFilterList.add(tabEntity);
        }
        dynamicFilterAdapter = new YunFilterAdapter(getContext(), dynamicFilterList);
        dynamicFilterAdapter.setOnItemClickListener(new YunFilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FindServerFliterEntity.FliterEntity data, int position) {
                //点击切换
                selectedFilterIndexes.put(0, position);
                // Index 0 means all types and clears the type id. Any other index is sent as its
                // own number, e.g. 3 for the fourth label.
                if (position == 0) {
                    selectedTypeId = "";
                } else {
                    selectedTypeId = Integer.toString(position);
                }
                tv_dynamic.setText(dynamicTypeNames[position]);
                dismissPopup();
                // forceToRefresh fires the refresh listener, which resets pageIndex and reloads
                // with the new ids.
                mRecyclerView.forceToRefresh();
            }
        });
        List<FindServerFliterEntity.FliterEntity> timeFilterList = new ArrayList<>();
        for (int i = 0; i < timeRangeNames.length; i++) {
            FindServerFliterEntity.FliterEntity tabEntity = new FindServerFliterEntity.FliterEntity();
            tabEntity.categoryName = timeRangeNames[i];
            timeFilterList.add(tabEntity);
        }
        timeFilterAdapter = new YunFilterAdapter(getContext(), timeFilterList);
        timeFilterAdapter.setOnItemClickListener(new YunFilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FindServerFliterEntity.FliterEntity data, int position) {
                //点击切换
                selectedFilterIndexes.put(1, position);
                // Unlike the type filter, index 0 is sent here as "0", not as an empty id.
                selectedTimeId = Integer.toString(position);
                tv_time.setText(timeRangeNames[position]);
                dismissPopup();
                mRecyclerView.forceToRefresh();
            }
        });
        presenter.setRadarChartCallback(new IDataCallBack() {

            @Override
            public void onSuccess(Object data) {
                handleChartData((RadarChartBean) data);
            }

            // Chart errors are ignored, leaving the header bars untouched.
            @Override
            public void onError(int code, String msg) {
            }

            // Picks one scale shared by all five bars. Below 10 the scale is 10. Below 10000 it is
            // the integer quotient by the matching power of ten, plus one, times that power: 57
            // gives 5+1=6, so 60, and 250 gives 300. From 10000 up it is maxCount+1, e.g. 12345
            // gives 12346.
            public void handleChartData(RadarChartBean data) {
                int value = data.maxCount;
                int max = 10;
                if (value >= 10) {
                    if (value < 100) {
                        max = (int) (Math.ceil(data.maxCount / 10) + 1) * 10;
                    } else if (value < 1000) {
                        max = (int) (Math.ceil(data.maxCount / 100) + 1) * 100;
                    } else if (value < 10000) {
                        max = (int) (Math.ceil(data.maxCount / 1000) + 1) * 1000;
                    } else {
                        max = value + 1;
                    }
                }
                LogHelper.logError("max:" + max);
                enterpriseProgress.setMax(max);
                enterpriseProgress.setProgress(data.newEnterpriseCount);
                brandProgress.setMax(max);
                brandProgress.setProgress(data.newBrandCount);
                patentProgress.setMax(max);
                patentProgress.setProgress(data.newPatentCount);
                copyrightProgress.setMax(max);
                copyrightProgress.setProgress(data.newCopyrightCount);
                domainProgress.setMax(max);
                domainProgress.setProgress(data.newDomainCount);
                // The labels are equal fifths of the scale. A scale of 60 gives 12, 24, 36, 48 and
                // 60. A scale of 12346 gives a step of 2469, so the last label is 12345.
                int step = max / 5;
                scaleLabel1.setText("" + step);
                scaleLabel2.setText("" + (step * 2));
                scaleLabel3.setText("" + (step * 3));
                scaleLabel4.setText("" + (step * 4));
                scaleLabel5.setText("" + (step * 5));
            }
        });
        // The chart is requested only here, so refreshing the list does not reload it.
        presenter.loadRadarChart(getContext(), "");
    }

    @Override
    public void initView() {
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
                // A tap while any filter popup is open only closes it, whichever bar opened it. A
                // second tap then opens this bar's list.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return;
                } else {
                    // Highlights the last chosen item, or the first entry when nothing has been
                    // chosen yet.
                    dynamicFilterAdapter.setSelectedPosition(selectedFilterIndexes.get(0, 0));
                    showFilterPopup(dynamicFilterAdapter);
                    iv_dynamic.setImageResource(R.mipmap.icon_radar_arrow_up);
                    tv_dynamic.setTextColor(Color.parseColor("#FF9400"));
                }
            }
        });
        rl_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return;
                } else {
                    timeFilterAdapter.setSelectedPosition(selectedFilterIndexes.get(1, 0));
                    showFilterPopup(timeFilterAdapter);
                    iv_time.setImageResource(R.mipmap.icon_radar_arrow_up);
                    tv_time.setTextColor(Color.parseColor("#FF9400"));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed before the base class teardown runs.
        presenter.dispose();
        super.onDestroy();
    }

    /**
     * Each opening builds a new PopupWindow but reuses the same inflated popupView with the given
     * adapter swapped in, so only one filter list is shown at a time.
     */
    private void showFilterPopup(YunFilterAdapter adapter) {
        if (popupView == null) {
            popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_filter, null);
        }
        RecyclerView recyclerView = popupView.findViewById(R.id.recylerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) popupView.findViewById(R.id.img_up);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        View view = popupView.findViewById(R.id.view_down);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(0);
        popupWindow.setClippingEnabled(true);
        // However the popup closes, both bars get their down arrows and grey text back, and
        // popupWindow is set to null. The bar click handlers check popupWindow to see that no
        // popup is open.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                RecyclerView recyclerView = popupView.findViewById(R.id.recylerview);
                recyclerView.setVisibility(View.INVISIBLE);
                popupWindow = null;
                iv_dynamic.setImageResource(R.mipmap.icon_radar_arrow_down);
                iv_time.setImageResource(R.mipmap.icon_radar_arrow_down);
                tv_dynamic.setTextColor(Color.parseColor("#333333"));
                tv_time.setTextColor(Color.parseColor("#333333"));
            }
        });
        // Anchored below the filter row, so the list drops down under both bars.
        popupWindow.showAsDropDown(ll_filter);
        // Outside touches are consumed here, so the window's own outside-touch handling never
        // closes it. It closes through img_up, view_down, a bar tap or a selection.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    LogHelper.logError("ACTION_OUTSIDE");
                    return true;
                }
                LogHelper.logError("setTouchInterceptor");
                return false;
            }
        });
    }

    /**
     * Does nothing when no popup is showing. The filter item handlers call it after a choice.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 结束刷新或加载更多
     */
    protected void finishLoading() {
        // In either mode refreshComplete(0) ends the active indicator, the pull-to-refresh header
        // or the load-more footer.
        if (mRecyclerView != null && !isLoadingMore) {
            mRecyclerView.refreshComplete(0);
        } else if (isLoadingMore) {
            mRecyclerView.refreshComplete(0);
        }
    }

    /**
     * Clears the no-more state set by an empty load-more page, then restarts paging from 1 with
     * the current filter ids.
     */
    protected void refreshData() {
        mRecyclerView.setNoMore(false);
        isLoadingMore = false;
        pageIndex = 1;
        presenter.loadRadarDynamic(getContext(), "", pageIndex.toString(), "10", selectedTypeId, selectedTimeId);
    }

    /**
     * Requests the page pageIndex already points at; the callback advances it after a non-null
     * list.
     */
    protected void loadMoreData() {
        isLoadingMore = true;
        presenter.loadRadarDynamic(getContext(), "", pageIndex.toString(), "10", selectedTypeId, selectedTimeId);
    }

    /**
     * Reloads page 1 directly rather than through forceToRefresh.
     */
    public void refresh() {
        refreshData();
    }
}
