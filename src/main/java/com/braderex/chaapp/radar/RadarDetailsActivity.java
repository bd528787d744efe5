/*
 * Shows a paged list of monitoring entries for the item named by the "id" extra, with a pie chart
 * in the list header that splits the new entries into five categories. initData wires two
 * presenter callbacks and starts both loads. The list callback appends or replaces rows depending
 * on mIsLoadingMore and advances mPageIndex; refreshData resets that index to 1 and loadMoreData
 * reuses it. Two filter popups share one inflated view, write mCategoryId or mTimeId, and then
 * refresh the list so those filters are sent. The tab click handlers set in initView use adapters
 * created in initData, so initData must have run before a filter tab is tapped.
 */
package com.braderex.chaapp.radar;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.FindServerFliterEntity;
import com.braderex.chaapp.bean.RadarChartBean;
import com.braderex.chaapp.bean.RadarDynamicBean;
import com.braderex.chaapp.presenter.RadarPresenter;
import com.braderex.chaapp.ui.adapter.MonitorDynamicAdapter;
import com.braderex.chaapp.ui.adapter.YunFilterAdapter;
import com.braderex.chaapp.ui.view.PieChartWithLine;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.LogUtils2;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RadarDetailsActivity extends BaseActivity {
	/**
	 * Intent extra keys: EXTRA_ID is sent with every list and chart request, while EXTRA_NAME only
	 * fills the title.
	 */
	public static final String EXTRA_ID = "id";
	public static final String EXTRA_NAME = "name";
	@BindView(R.id.recylerview)
	LRecyclerView mRecyclerView;
	@BindView(R.id.iv_back)
	ImageView iv_back;
	@BindView(R.id.layout_empty)
	RelativeLayout mEmptyView;
	@BindView(R.id.tv_dynamic)
	TextView tv_dynamic;
	@BindView(R.id.tv_time)
	TextView tv_time;
	@BindView(R.id.iv_dynamic)
	ImageView iv_dynamic;
	@BindView(R.id.iv_time)
	ImageView iv_time;
	@BindView(R.id.ll_filter)
	LinearLayout ll_filter;
	@BindView(R.id.text_1)
	TextView text_1;
	@BindView(R.id.rl_dynamic)
	RelativeLayout rl_dynamic;
	@BindView(R.id.rl_time)
	RelativeLayout rl_time;
	@BindView(R.id.tv_title)
	TextView tv_title;
	protected Integer mPageIndex = 1;// 当前页的编号，从1开始
	/**
	 * Set by loadMoreData and cleared by refreshData; the list callback appends rows while it is
	 * true and replaces them otherwise.
	 */
	protected boolean mIsLoadingMore = false;
	private RadarPresenter mPresenter;
	private List<RadarDynamicBean.Dynamic> mDynamicList = new ArrayList<>();
	private LRecyclerViewAdapter mRecyclerViewAdapter;
	private MonitorDynamicAdapter mDynamicAdapter;
	private PieChartWithLine mPieChart;
	private PopupWindow mPopupWindow;
	private View mPopupView;
	/**
	 * The index into this array becomes the category filter. Index 0 sends an empty string, and
	 * any other index is sent as its decimal text, e.g. "专利" at index 2 sends "2". The entry also
	 * becomes the category tab's label.
	 */
	private static final String[] CATEGORY_NAMES = {"全部", "商标", "专利", "企业", "软件著作权",
			"域名", "作品著作权"};
	/**
	 * The index is sent as the time filter text, including "0" for the first entry, and the entry
	 * is shown on the time tab.
	 */
	private static final String[] TIME_RANGE_NAMES = {"时间不限", "近一周",
			"近一个月", "近三个月", "近半年", "近一年"};
	private String mId;
	/**
	 * Filter values passed to loadRadarDynamic by refreshData and loadMoreData; both start empty,
	 * matching the unfiltered first load in initData.
	 */
	private String mCategoryId = "";
	private String mTimeId = "";
	private YunFilterAdapter mCategoryAdapter;
	private YunFilterAdapter mTimeAdapter;
	/**
	 * Key 0 holds the selected category index and key 1 the selected time index; an unset key
	 * reads as 0, so the first entry is highlighted before any choice is made.
	 */
	private SparseArray<Integer> mFilterSelections = new SparseArray<>(2);

	@Override
	public int getLayoutId() {
		return R.layout.activity_radar_details;
	}

	@Override
	public void initView() {
		// Pulling down calls refreshData and reaching the end of the list calls loadMoreData.
		mRecyclerView.setRefreshHeader(RefreshViewFactory.createRefreshHeader(getApplicationContext()));
		mRecyclerView.setLoadMoreFooter(RefreshViewFactory.createLoadMoreFooter(getApplicationContext()));
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				RadarDetailsActivity.this.refreshData();
			}
		});
		mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				RadarDetailsActivity.this.loadMoreData();
			}
		});
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		text_1.setText("暂无监控动态");
		rl_dynamic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Either tab closes whichever popup is open, so tapping this tab while the time
				// popup shows only closes it. Otherwise the adapter is reset to the stored choice
				// before showing, and the arrow and text switch to the open look until onDismiss
				// resets them.
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				} else {
					mCategoryAdapter.setSelectedPosition(mFilterSelections.get(0, 0));
					showFilterPopup(mCategoryAdapter);
					iv_dynamic.setImageResource(R.mipmap.icon_radar_arrow_up);
					tv_dynamic.setTextColor(Color.parseColor("#FF9400"));
				}
			}
		});
		rl_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same toggle as the category tab, restoring the time choice from key 1.
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				} else {
					mTimeAdapter.setSelectedPosition(mFilterSelections.get(1, 0));
					showFilterPopup(mTimeAdapter);
					iv_time.setImageResource(R.mipmap.icon_radar_arrow_up);
					tv_time.setTextColor(Color.parseColor("#FF9400"));
				}
			}
		});
	}

	@Override
	public void initData() {
		mPresenter = new RadarPresenter();
		Intent intent = getIntent();
		mId = intent.getStringExtra(EXTRA_ID);
		String name = intent.getStringExtra(EXTRA_NAME);
		tv_title.setText(TextFormatUtils.trimOrEmpty(name));
		// Success handler for list pages. A null list changes nothing but still ends the
		// indicator. In load-more mode an empty page marks the end and a non-empty one is
		// appended. In refresh mode the list is replaced, and an empty result installs the empty
		// view. mPageIndex advances after any non-null list, so once page 1 loads the next
		// load-more asks for "2".
		mPresenter.setRadarDynamicCallback(new IDataCallBack() {
			@Override
			public void onSuccess(Object object) {
				RadarDynamicBean response = (RadarDynamicBean) object;
				if (response.list == null) {
					// empty

				} else {
					if (mIsLoadingMore) {
						if (response.list.size() == 0) {
							// no more
							mRecyclerView.setNoMore(true);
						} else {
							mDynamicList.addAll(response.list);
						}
					} else {
						if (response.list.size() == 0) {
							// empty
							mRecyclerView.setEmptyView(mEmptyView);
							mDynamicList.clear();
						} else {
							mDynamicList.clear();
							mDynamicList.addAll(response.list);
						}
					}
					mPageIndex++;
					mRecyclerViewAdapter.getInnerAdapter().notifyDataSetChanged();
				}
				onLoadComplete();
			}

			// Errors only end the indicator; rows and mPageIndex stay unchanged, so the next
			// load-more asks for the same page again.
			@Override
			public void onError(int code, String message) {
				onLoadComplete();
			}
		});
		// The header is inflated against the list for its layout params without being attached,
		// then added through LRecyclerViewAdapter so the pie chart scrolls above the rows.
		View headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_monitor_details_header, mRecyclerView, false);
		mPieChart = (PieChartWithLine) headerView.findViewById(R.id.piechart);
		mDynamicAdapter = new MonitorDynamicAdapter(RadarDetailsActivity.this, mDynamicList);
		mDynamicAdapter.setDisplayMode(1);
		mRecyclerViewAdapter = new LRecyclerViewAdapter(mDynamicAdapter);
		mRecyclerViewAdapter.addHeaderView(headerView);
		mRecyclerView.setAdapter(mRecyclerViewAdapter);
		// First page of ten rows with both filters empty; this calls the presenter directly rather
		// than refreshData, so mIsLoadingMore keeps its initial false.
		mPresenter.loadRadarDynamic(getApplicationContext(), mId, mPageIndex.toString(), "10", "", "");
		List<FindServerFliterEntity.FliterEntity> entities = new ArrayList<>();
		for (int i = 0; i < CATEGORY_NAMES.length; i++) {
			FindServerFliterEntity.FliterEntity entity = new FindServerFliterEntity.FliterEntity();
			entity.categoryName = CATEGORY_NAMES[i];
			entities.add(entity);
		}
		mCategoryAdapter = new YunFilterAdapter(getApplicationContext(), entities);
		mCategoryAdapter.setOnItemClickListener(new YunFilterAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(FindServerFliterEntity.FliterEntity fliterEntity, int position) {
				mFilterSelections.put(0, position);
				if (position == 0) {
					mCategoryId = "";
				} else {
					mCategoryId = Integer.toString(position);
				}
				RadarDetailsActivity.this.tv_dynamic.setText(CATEGORY_NAMES[position]);
				RadarDetailsActivity.this.dismissPopup();
				RadarDetailsActivity.this.mRecyclerView.refresh();
			}
		});
		final List<FindServerFliterEntity.FliterEntity> timeEntities = new ArrayList<>();
		for (int i = 0; i < TIME_RANGE_NAMES.length; i++) {
			FindServerFliterEntity.FliterEntity entity = new FindServerFliterEntity.FliterEntity();
			entity.categoryName = TIME_RANGE_NAMES[i];
			timeEntities.add(entity);
		}
		mTimeAdapter = new YunFilterAdapter(getApplicationContext(), timeEntities);
		mTimeAdapter.setOnItemClickListener(new YunFilterAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(FindServerFliterEntity.FliterEntity fliterEntity, int position) {
				mFilterSelections.put(1, position);
				// Unlike the category filter, index 0 here is sent as "0" rather than as an empty
				// string.
				mTimeId = Integer.toString(position);
				tv_time.setText(TIME_RANGE_NAMES[position]);
				RadarDetailsActivity.this.dismissPopup();
				RadarDetailsActivity.this.mRecyclerView.refresh();
			}
		});
		mPresenter.setRadarChartCallback(new IDataCallBack() {
			@Override
			public void onSuccess(Object object) {
				// A null bean returns before the log line reads it.
				RadarChartBean bean = (RadarChartBean) object;
				if (bean == null) {
					return;
				}
				LogUtils2.logError("PieChart", "totalCount: " + bean.totalCount);
				// With no entries the chart is hidden; returning here also keeps the divisions
				// below from using a zero total.
				if (bean.totalCount == 0) {
					mPieChart.setVisibility(View.GONE);
					return;
				}
				//设置各部分的内弧数据对象
				List<PieChartWithLine.PieItem> pieItemList = new ArrayList<>();
				PieChartWithLine.PieItem data = new PieChartWithLine.PieItem();
				data.color = Color.parseColor("#2CCC70");
				data.count = bean.newPatentCount;
				// Locale.US fixes '.' as the decimal point, so the Float.parseFloat in the
				// remainder loop can read these strings back. Two decimals are kept, e.g. 1 of 3
				// gives "33.33".
				DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
				// The float cast keeps the fraction; without it, integer division would give 0 for
				// any count below the total.
				String result = decimalFormat.format((float) bean.newPatentCount / bean.totalCount * 100);
				LogUtils2.logError("PieChart", "专利：newPatentCount: " + bean.newPatentCount
						+ ", totalCount: " + bean.totalCount
						+ ", rate: " + bean.newPatentCount / bean.totalCount
						+ ", 100 * rate: " + (float) bean.newPatentCount / bean.totalCount * 100
						+ ", format(100 * rate): " + result);

				// A share that rounds to 0.00% is left out of the chart entirely, so it gets no
				// slice and no label.
				if (result.equals("0.00") || result.equals("0") || result.equals("0.0")) {

				} else {
					data.percentText = result + "%";
					data.label = "专利";
					pieItemList.add(data);
				}
				data = new PieChartWithLine.PieItem();
				data.color = Color.parseColor("#9F8DFF");
				data.count = bean.newDomainCount;
				result = decimalFormat.format((float) bean.newDomainCount / bean.totalCount * 100);
				LogUtils2.logError("PieChart", "域名：newDomainCount: " + bean.newDomainCount
						+ ", totalCount: " + bean.totalCount
						+ ", rate: " + bean.newDomainCount / bean.totalCount
						+ ", 100 * rate: " + (float) bean.newDomainCount / bean.totalCount * 100
						+ ", format(100 * rate): " + result);

				if (result.equals("0.00") || result.equals("0") || result.equals("0.0")) {

				} else {
					data.percentText = result + "%";
					data.label = "域名";
					pieItemList.add(data);
				}
				data = new PieChartWithLine.PieItem();
				data.color = Color.parseColor("#FF6602");
				data.count = bean.newCopyrightCount;
				result = decimalFormat.format((float) bean.newCopyrightCount / bean.totalCount * 100);
				LogUtils2.logError("PieChart", "版权：newCopyrightCount: " + bean.newCopyrightCount
						+ ", totalCount: " + bean.totalCount
						+ ", rate: " + bean.newCopyrightCount / bean.totalCount
						+ ", 100 * rate: " + (float) bean.newCopyrightCount / bean.totalCount * 100
						+ ", format(100 * rate): " + result);
				if (result.equals("0.00") || result.equals("0") || result.equals("0.0")) {

				} else {
					data.percentText = result + "%";
					data.label = "版权";
					pieItemList.add(data);
				}
				data = new PieChartWithLine.PieItem();
				data.color = Color.parseColor("#4F88F5");
				data.count = bean.newEnterpriseCount;
				result = decimalFormat.format((float) bean.newEnterpriseCount / bean.totalCount * 100);
				LogUtils2.logError("PieChart", "企业：newEnterpriseCount: " + bean.newEnterpriseCount
						+ ", totalCount: " + bean.totalCount
						+ ", rate: " + bean.newEnterpriseCount / bean.totalCount
						+ ", 100 * rate: " + (float) bean.newEnterpriseCount / bean.totalCount * 100
						+ ", format(100 * rate): " + result);
				if (result.equals("0.00") || result.equals("0") || result.equals("0.0")) {

				} else {
					data.percentText = result + "%";
					data.label = "企业";
					pieItemList.add(data);
				}
				data = new PieChartWithLine.PieItem();
				data.color = Color.parseColor("#FF9300");
				data.count = bean.newBrandCount;
				result = decimalFormat.format((float) bean.newBrandCount / bean.totalCount * 100);
				LogUtils2.logError("PieChart", "商标：newBrandCount: " + bean.newBrandCount
						+ ", totalCount: " + bean.totalCount
						+ ", rate: " + bean.newBrandCount / bean.totalCount
						+ ", 100 * rate: " + (float) bean.newBrandCount / bean.totalCount * 100
						+ ", format(100 * rate): " + result);
				if (result.equals("0.00") || result.equals("0") || result.equals("0.0")) {

				} else {
					data.percentText = result + "%";
					data.label = "商标";
					pieItemList.add(data);
				}

				// the last item takes the remainder so the shown percentages add up to 100
				float totalPercentValue = 0;
				float resultPercentValue;
				// Sums the parsed percentages of every item except the last, dropping the trailing
				// "%", then sets the last item to 100 minus that sum. Example: three counts of 1
				// out of 3 each read "33.33", and the last becomes 100 - 66.66 = "33.34". A single
				// item becomes "100.00", and an empty list skips the loop.
				for (int i = 0; i < pieItemList.size(); i++) {
					if (i != pieItemList.size() - 1) {
						PieChartWithLine.PieItem pieItem = pieItemList.get(i);
						if (pieItem != null) {
							totalPercentValue += Float.parseFloat(pieItem.percentText.substring(0, pieItem.percentText.length() - 1));
						}
					}else {
						resultPercentValue = 100 - totalPercentValue;
						LogUtils2.logError("PieChart", "resultPercentValue: " + resultPercentValue);
						pieItemList.get(i).percentText = decimalFormat.format(resultPercentValue) + "%";
					}
				}

				// Items that rounded to zero are absent from the list, but their counts are still
				// inside bean.totalCount.
				mPieChart.setData(pieItemList, bean.totalCount);
			}

			// Chart errors are ignored, and the header keeps what it already showed.
			@Override
			public void onError(int code, String message) {

			}
		});
		mPresenter.loadRadarChart(getApplicationContext(), mId);
	}

	@Override
	public void onDestroy() {
		mPresenter.dispose();
		super.onDestroy();
	}

	private void showFilterPopup(YunFilterAdapter adapter) {
		// One content view is inflated once and reused by both filters. Each call swaps in the
		// given adapter and makes its list visible again, because onDismiss hides it.
		if (mPopupView == null) {
			mPopupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_filter, null);
		}
		RecyclerView recyclerView = (RecyclerView) mPopupView.findViewById(R.id.recylerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		recyclerView.setAdapter(adapter);
		recyclerView.setVisibility(View.VISIBLE);
		((ImageView) mPopupView.findViewById(R.id.img_up)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		// Tapping here or on the up arrow closes the popup; these listeners are set again on each
		// open and replace the previous ones.
		mPopupView.findViewById(R.id.view_down).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		// A new PopupWindow is built on each open and nulled in onDismiss, which is what lets the
		// tab handlers tell an open popup from a closed one.
		mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setContentView(mPopupView);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setAnimationStyle(0);
		mPopupWindow.setClippingEnabled(true);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Resets both tabs, not only the one that opened the popup, since this listener
				// does not know which filter it belongs to.
				RecyclerView recyclerView = (RecyclerView) mPopupView.findViewById(R.id.recylerview);
				recyclerView.setVisibility(View.INVISIBLE);
				mPopupWindow = null;
				iv_dynamic.setImageResource(R.mipmap.icon_radar_arrow_down);
				iv_time.setImageResource(R.mipmap.icon_radar_arrow_down);
				tv_dynamic.setTextColor(Color.parseColor("#333333"));
				tv_time.setTextColor(Color.parseColor("#333333"));
			}
		});
		mPopupWindow.showAsDropDown(ll_filter);
		// Returning true for ACTION_OUTSIDE consumes outside touches before the popup's own
		// handling; all other events return false and continue normally.
		mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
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
	 * Closes the popup if one is open; a null or already hidden popup is left alone.
	 */
	private void dismissPopup() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	/**
	 * Both branches end the indicator with refreshComplete(0); only the refresh path checks
	 * mRecyclerView for null.
	 */
	protected void onLoadComplete() {
		if (mRecyclerView != null && !mIsLoadingMore) {
			mRecyclerView.refreshComplete(0);
		} else if (mIsLoadingMore) {
			mRecyclerView.refreshComplete(0);
		}
	}

	protected void refreshData() {
		// Returns to refresh mode at page 1 with the current filters, so the callback replaces the
		// list rather than appending to it.
		mIsLoadingMore = false;
		mPageIndex = 1;
		mPresenter.loadRadarDynamic(getApplicationContext(), mId, mPageIndex.toString(), "10", mCategoryId, mTimeId);
	}

	protected void loadMoreData() {
		// Requests the page held in mPageIndex, which the last successful non-null response has
		// already advanced; after an error it is unchanged.
		mIsLoadingMore = true;
		mPresenter.loadRadarDynamic(getApplicationContext(), mId, mPageIndex.toString(), "10", mCategoryId, mTimeId);
	}
}
