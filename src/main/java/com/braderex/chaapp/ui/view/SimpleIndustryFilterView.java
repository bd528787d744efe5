/*
 * A single-list industry filter. initDropDownData asks BossPresenter for counts under the current
 * keyword and fills one list from the reply's industries; a tap sets the title, reports an
 * IndustryFilterBean through notifyFilterSelected and hides the drop-down. The industries list
 * doubles as the cache: it is loaded only while empty, and setKeyword empties it and resets the
 * title so the next opening reloads. initDropDownView must run before initDropDownData, which uses
 * the presenter and the list view it creates.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CountBossBean;
import com.braderex.chaapp.bean.IndustryFilterBean;
import com.braderex.chaapp.presenter.boss.BossPresenter;
import com.braderex.chaapp.search.adapter.fragment.ProvinceFilterAdapter;
import com.braderex.chaapp.search.bean.SearchCityFilter;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.ArrayList;
import java.util.List;

public class SimpleIndustryFilterView extends FilterView {

    /**
     * Starts empty so that the first initDropDownData loads; replaced by the reply's list on
     * success.
     */
    private List<SearchCityFilter> industries = new ArrayList();

    private RecyclerView industryRecycler;

    private ProvinceFilterAdapter industryAdapter;

    /**
     * Null until setKeyword is called, and passed to the request as it is.
     */
    private String keyword;

    private BossPresenter bossPresenter;

    public SimpleIndustryFilterView(Context context) {
        this(context, null);
    }

    public SimpleIndustryFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleIndustryFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        initDropDownListeners();
    }

    @Override
    public void initDropDownView(View view) {
        industryRecycler = (RecyclerView) view.findViewById(R.id.first);
        industryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only the first list in the layout is used.
        view.findViewById(R.id.second).setVisibility(GONE);
        emptyView = (FrameLayout) view.findViewById(R.id.empty);

        // Unlike in the address filter, the callback is registered in initDropDownData rather than
        // here.
        bossPresenter = new BossPresenter();
    }

    @Override
    public void initDropDownData() {
        // A cached list skips the request, but a callback is still registered below.
        if (industries.isEmpty()) {
            bossPresenter.loadBossCount(getContext().getApplicationContext(), keyword, "", "", "");
        }
        // A new callback is passed on every call, after the request has been started.
        bossPresenter.setCountBossCallback(new IDataCallBack<CountBossBean>() {

            @Override
            public void onSuccess(CountBossBean data) {
                // Content becomes visible only when the reply has industries; a reply without them
                // leaves the view as it was.
                onCountBossLoaded(data);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // An error hides the list and shows the empty view.
                setContentVisible(false);
            }

            void onCountBossLoaded(CountBossBean countBossBean) {
                if (countBossBean != null) {
                    if (countBossBean.industries != null) {
                        industries = countBossBean.industries;
                        industryAdapter = new ProvinceFilterAdapter(getContext(), industries);
                        industryRecycler.setAdapter(industryAdapter);
                        setContentVisible(true);
                        industryAdapter.setOnItemClickListener(new ProvinceFilterAdapter.OnClickListener() {
                            @Override
                            public void itemClick(SearchCityFilter searchCityFilter) {
                                // A null item is ignored: no title change, no report, and the
                                // drop-down stays open.
                                if (searchCityFilter != null) {
                                    // "不限" (no limit) restores the default title "行业" (industry);
                                    // any other name becomes the title.
                                    if (searchCityFilter.name.equals("不限")) {
                                        titleView.setText("行业");
                                    } else {
                                        titleView.setText(searchCityFilter.name);
                                    }
                                    updateFilterResult();
                                    hideFilter();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void initDropDownListeners() {
        // Clears in place, which also empties the list object the current adapter was given, so
        // the next initDropDownData requests again.
        industries.clear();
        titleView.setText("行业");
    }

    private void setContentVisible(final boolean flag) {
        industryRecycler.setVisibility(flag ? VISIBLE : GONE);
        emptyView.setVisibility(flag ? GONE : View.VISIBLE);
    }

    /**
     * The industry comes from the adapter's current selection; with no adapter or nothing
     * selected, the field stays unset.
     */
    private void updateFilterResult() {
        IndustryFilterBean industryFilterBean = new IndustryFilterBean();
        if (industryAdapter != null && industryAdapter.getSelectedFilter() != null)
            industryFilterBean.industry = industryAdapter.getSelectedFilter().name;

        notifyFilterSelected(industryFilterBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_industry_filter;
    }
}
