/*
 * A two-level region filter with a province list and a city list, both filled by
 * BossPresenter.loadBossCount for the current keyword through the one dataCallback. Provinces load
 * when the drop-down data is requested. Picking a province requests its cities; picking a city, or
 * the "不限" (no limit) entry at either level, sets the title, reports an AddressFilterBean through
 * notifyFilterSelected and hides the drop-down. setKeyword drops the cached provinces and cities
 * so the next opening reloads them. initDropDownView must run first, since it creates the
 * presenter and registers the callback.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.AddressFilterBean;
import com.braderex.chaapp.bean.CountBossBean;
import com.braderex.chaapp.presenter.boss.BossPresenter;
import com.braderex.chaapp.search.adapter.fragment.ProvinceFilterAdapter;
import com.braderex.chaapp.search.bean.SearchCityFilter;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.List;

public class SimpleAddressFilterView extends FilterView {

    /**
     * Cached province list; null means the next getProvinceData call loads it again.
     */
    private List<SearchCityFilter> provinces;

    /**
     * Province picked last; it narrows the city request and becomes the title when the city chosen
     * is "不限".
     */
    private String selectedProvince;

    private String selectedCity;

    private RecyclerView provinceRecycler, cityRecycler;

    private ProvinceFilterAdapter provinceAdapter, cityAdapter;

    /**
     * Empty by default, and both loaders do nothing while it is empty, so no request goes out
     * until setKeyword supplies one.
     */
    private String keyword = "";

    private BossPresenter bossPresenter;

    /**
     * Shared by the province and city requests; which list gets filled depends on what the reply
     * carries.
     */
    IDataCallBack<CountBossBean> dataCallback = new IDataCallBack<CountBossBean>() {

        @Override
        public void onSuccess(CountBossBean data) {
            // Visibility switches before the data is applied, so a reply with neither list still
            // shows the lists.
            setContentVisible(true);
            onCountBossLoaded(data);
        }

        @Override
        public void onError(int errorCode, String msg) {
            // An error on either request hides both lists and shows the empty view.
            setContentVisible(false);
        }

        void onCountBossLoaded(CountBossBean countBossBean) {
            if (countBossBean != null) {
                // A reply carrying provinces is treated as the province list even if it also has
                // cities; only otherwise do its cities fill the second list.
                if (countBossBean.provinces != null) {
                    provinces = countBossBean.provinces;
                    // A new adapter is made for each reply, replacing the earlier one and whatever
                    // it had selected.
                    provinceAdapter = new ProvinceFilterAdapter(SimpleAddressFilterView.this.getContext(), countBossBean.provinces);
                    provinceRecycler.setAdapter(provinceAdapter);
                    provinceAdapter.setOnItemClickListener(new ProvinceFilterAdapter.OnClickListener() {
                        @Override
                        public void itemClick(SearchCityFilter searchCityFilter) {
                            // "不限" means no province limit: the title goes back to "地区" (region),
                            // any city list is emptied, and the result is reported at once without
                            // loading cities.
                            if (searchCityFilter.name.equals("不限")) {
                                hideFilter();
                                SimpleAddressFilterView.this.titleView.setText("地区");
                                if (cityAdapter != null) {
                                    cityAdapter.clear();
                                }
                                updateFilterResult();
                            } else {
                                // Any other province only triggers the city request; nothing is
                                // reported until a city is picked.
                                selectedProvince = searchCityFilter.name;
                                getCityData();
                            }
                        }
                    });
                } else if (countBossBean.cities != null) {
                    cityAdapter = new ProvinceFilterAdapter(SimpleAddressFilterView.this.getContext(), countBossBean.cities);
                    cityRecycler.setAdapter(cityAdapter);
                    cityAdapter.setOnItemClickListener(new ProvinceFilterAdapter.OnClickListener() {
                        @Override
                        public void itemClick(SearchCityFilter searchCityFilter) {
                            // For the city-level "不限", the title shows the province alone.
                            if (searchCityFilter.name.equals("不限")) {
                                titleView.setText(selectedProvince);
                                updateFilterResult();
                            } else {
                                selectedCity = searchCityFilter.name;
                                titleView.setText(searchCityFilter.name);
                                updateFilterResult();
                            }
                            // The drop-down closes after any city pick.
                            hideFilter();
                        }
                    });
                }
            }
        }
    };

    public SimpleAddressFilterView(Context context) {
        this(context, null);
    }

    public SimpleAddressFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleAddressFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initDropDownView(View view) {
        provinceRecycler = (RecyclerView) view.findViewById(R.id.recylerview_provice);
        provinceRecycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
        cityRecycler = (RecyclerView) view.findViewById(R.id.recylerview_city);
        cityRecycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The layout's third list is not used by this view.
        view.findViewById(R.id.recylerview_dirtect).setVisibility(GONE);
        // emptyView is the base-class field that setContentVisible toggles.
        emptyView = (FrameLayout) view.findViewById(R.id.empty);

        bossPresenter = new BossPresenter();
        // The callback is registered once here, so every later load reaches dataCallback.
        bossPresenter.setCountBossCallback(dataCallback);
    }

    /**
     * true shows both lists and hides the empty view; false does the reverse.
     */
    private void setContentVisible(final boolean flag) {
        provinceRecycler.setVisibility(flag ? VISIBLE : GONE);
        cityRecycler.setVisibility(flag ? VISIBLE : GONE);
        emptyView.setVisibility(flag ? GONE : View.VISIBLE);
    }

    /**
     * Resets the cached state through initDropDownListeners; the lists reload on the next
     * initDropDownData, not here.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        initDropDownListeners();
    }

    @Override
    public void initDropDownData() {
        getProvinceData();
    }

    @Override
    public void initDropDownListeners() {
        // Runs only when provinces were loaded. Clearing in place empties the list object that was
        // also handed to provinceAdapter, and null makes getProvinceData fetch again.
        if (provinces != null) {
            provinces.clear();
            provinces = null;
            titleView.setText("地区");
            // and the cities of the old keyword's province, with their pick
            if (cityAdapter != null) cityAdapter.clear();
        }
    }

    /**
     * Requests only when the keyword is non-empty and no provinces are cached, so reopening the
     * drop-down reuses the loaded list.
     */
    private void getProvinceData() {
        if (!TextUtils.isEmpty(keyword)) {
            if (provinces == null) {
                bossPresenter.loadBossCount(getContext().getApplicationContext(), keyword, "", "", "");
            }
        }
    }

    /**
     * The same request narrowed by selectedProvince; its reply is handled by the cities branch of
     * dataCallback when it carries no provinces.
     */
    private void getCityData() {
        if (!TextUtils.isEmpty(keyword)) {
            bossPresenter.loadBossCount(getContext().getApplicationContext(), keyword, selectedProvince, "", "");
        }
    }

    /**
     * Reads both adapters' current selections rather than the selected fields; a missing adapter
     * or no selection leaves that bean field unset.
     */
    private void updateFilterResult() {
        AddressFilterBean addressFilterBean = new AddressFilterBean();
        if (provinceAdapter != null && provinceAdapter.getSelectedFilter() != null)
            addressFilterBean.province = provinceAdapter.getSelectedFilter().name;
        if (cityAdapter != null && cityAdapter.getSelectedFilter() != null)
            addressFilterBean.city = cityAdapter.getSelectedFilter().name;
        notifyFilterSelected(addressFilterBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_city_filter;
    }
}
