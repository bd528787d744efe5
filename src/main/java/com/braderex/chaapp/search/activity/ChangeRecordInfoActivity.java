/*
 * Shows a company's change records as an expandable list, with a pie chart in the list header that
 * summarizes them. initView reads the record list and an id from the launching intent and inflates
 * the header that holds the chart. Only when the list is present does it build the adapter and the
 * pie arrays and hand them to the chart. buildPieData must run before setChartData, because it
 * fills the pieValues and pieLabels fields that the chart builder reads. Group clicks pass each
 * group's pre-click expanded state to the adapter and let the list toggle the group, and tapping
 * the toolbar closes the screen.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ChangeRecordEntity;
import com.braderex.chaapp.listener.OnPieItemClickListener;
import com.braderex.chaapp.search.adapter.ChangeRecordAdapter;
import com.braderex.chaapp.search.presenter.CompanyInfoPresenter;
import com.braderex.chaapp.ui.entity.PieChartConfig;
import com.braderex.chaapp.ui.view.PieChart;

import java.util.List;

/**
 * 变更记录详情页
 */
public class ChangeRecordInfoActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.tool_bar)
	Toolbar toolBar;

	@BindView(R.id.expandable_list)
	ExpandableListView mExpandListView;

	private List<ChangeRecordEntity> changeRecords;

	private String companyId;

	private View headerView;

	private ChangeRecordAdapter changeRecordAdapter;

	private CompanyInfoPresenter presenter;

	/**
	 * Chart colors: a six-value sequence repeated ten times, giving 60 entries, while buildPieData
	 * never produces more than six slices.
	 */
	private int[] pieColors = {-15815169, -27648, -15827201, -14600075, -15801601, -1288881
			, -15815169, -27648, -15827201, -14600075, -15801601, -1288881
			, -15815169, -27648, -15827201, -14600075, -15801601, -1288881
			, -15815169, -27648, -15827201, -14600075, -15801601, -1288881
			, -15815169, -27648, -15827201, -14600075, -15801601, -1288881
			, -15815169, -27648, -15827201, -14600075, -15801601, -1288881
			, -15815169, -27648, -15827201, -14600075, -15801601, -1288881
			, -15815169, -27648, -15827201, -14600075, -15801601, -1288881
			, -15815169, -27648, -15827201, -14600075, -15801601, -1288881
			, -15815169, -27648, -15827201, -14600075, -15801601, -1288881};


	@Override
	public void initView() {
		setStatusBarTransparent1(toolBar);
		toolBar.setOnClickListener(this);

		Intent intent = getIntent();
		if (intent == null){
			return;
		}

		// Both extras may be absent; companyId is only stored here and changeRecords decides
		// whether the adapter and chart are set up at all.
		companyId = intent.getStringExtra("id");
		changeRecords = (List<ChangeRecordEntity>) intent.getSerializableExtra("list");

		headerView = LayoutInflater.from(this).inflate(R.layout.layout_headerview, null);
		// The header is added before setAdapter below, the order that older ListView
		// implementations require.
		mExpandListView.addHeaderView(headerView);
		// With no list the adapter stays null and expandGroup(0) is skipped, yet the group click
		// listener below is still set; the click handler dereferences changeRecordAdapter.
		if (changeRecords != null) {
			changeRecordAdapter = new ChangeRecordAdapter(changeRecords);
			mExpandListView.setAdapter(changeRecordAdapter);
			buildPieData();
			PieChart pieChart = (PieChart) headerView.findViewById(R.id.piechart);
			pieChart.setChartData(PieChartConfig.builder()
							.setValues(pieValues)
							.setLabels(pieLabels)
							.setColors(pieColors)
							.setAnimDuration(28)
							.setListener(new OnPieItemClickListener() {
								@Override
								public void onPieItemClick(int position) {
								}

							}).build()
			);
		}
		//隐藏ExpandableListView自带的 GroupIndicator
		mExpandListView.setGroupIndicator(null);
		//默认展开第一组
		if (changeRecords != null)
			mExpandListView.expandGroup(0);
		mExpandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// This is the state before the click; because the handler returns false, the list
				// then toggles the group itself, so the adapter receives the state being left, not
				// the one being entered.
				boolean groupExpanded = parent.isGroupExpanded(groupPosition);
				changeRecordAdapter.toggleGroup(groupPosition, groupExpanded);
				// true 不可以展开关闭  false 可以展开
				return false;
			}
		});
	}

	/**
	 * Filled by buildPieData and replaced, not appended, on each call; with an empty record list
	 * both stay unset.
	 */
	float[] pieValues;
	String[] pieLabels;

	private void buildPieData() {
		//饼图数据处理，超过6项时前5项单独显示，其余合并为“其他”
		if (changeRecords.size() > 0) {
			// Example: eight records with sizes 5, 4, 3, 2, 1, 1, 1, 1 give slices 5, 4, 3, 2 and
			// 1, plus 其他 = 18 − 15 = 3; exactly six records are all kept as separate slices.
			if (changeRecords.size() > 6) {
				pieValues = new float[6];
				pieLabels = new String[6];
				float value = 0;
				float total = 0;
				for (int i = 0; i < 5; i++) {
					pieLabels[i] = changeRecords.get(i).changeItem;
					pieValues[i] = changeRecords.get(i).size;
					value += pieValues[i];
				}
				// Sums every record, including the first five, so total minus value is exactly
				// what the first five leave out.
				for (int i = 0; i < changeRecords.size(); i++) {
					total += changeRecords.get(i).size;
				}
				pieLabels[5] = "其他";
				pieValues[5] = total - value;
			} else {
				pieValues = new float[changeRecords.size()];
				pieLabels = new String[changeRecords.size()];
				for (int i = 0; i < changeRecords.size(); i++) {
					pieLabels[i] = changeRecords.get(i).changeItem;
					pieValues[i] = changeRecords.get(i).size;
				}
			}
		}
	}

	@Override
	public void initData() {
		// Reports this screen's analytics event under the application context.
		MobclickAgent.onEvent(getApplicationContext() ,"biangengjilv");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The presenter is disposed only when one has been set.
		if (presenter != null)
			presenter.dispose();
	}

	@Override
	public void onClick(View v) {
		// initView registers only the toolbar with this listener; any other id falls through and
		// does nothing.
		switch (v.getId()) {
			case R.id.tool_bar:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_change_record;
	}

	@Override
	protected boolean isImmersionEnabled() {
		return false;
	}
}
