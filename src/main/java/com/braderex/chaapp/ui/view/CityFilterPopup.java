/*
 * Drives a three-level province, city and district drop-down filter whose lists come from
 * filterModel.loadArea. One callback, registered on the first load, receives every level's results
 * and dispatches on the title of the first entity. Choosing a province requests its cities, and
 * choosing a city requests its districts, each with a JSON filter of the choices so far. Choosing
 * the "不限" entry at any level, or choosing a district, ends the selection: the title view is
 * updated, an AddressFilterBean built from the adapters' current selections is passed to
 * submitAddress, and the popup is finished.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.AddressFilterBean;
import com.braderex.chaapp.search.adapter.fragment.ProvinceFilterAdapter;
import com.braderex.chaapp.search.bean.SearchCityFilter;
import com.braderex.chaapp.search.bean.TechCityEntity;
import com.braderex.common.network.callback.IListCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CityFilterPopup extends FilterView {

    private RecyclerView provinceRecycler;
    private RecyclerView cityRecycler;
    private RecyclerView districtRecycler;
    private ProvinceFilterAdapter provinceAdapter;
    private ProvinceFilterAdapter cityAdapter;
    private ProvinceFilterAdapter districtAdapter;
    /**
     * Province list cached after the first load; while non-null, opening the drop-down reuses it
     * instead of requesting again.
     */
    private ArrayList<SearchCityFilter> provinces;
    /**
     * Name of the chosen province, sent with the city choice so the district request carries both
     * keys.
     */
    private String selectedProvince;
    public static final String PROVINCE_KEY = "province";
    public static final String CITY_KEY = "city";

    public CityFilterPopup(Context context) {
        this(context, null);
    }

    /**
     * Passed unchanged as the first argument of every loadArea call.
     */
    private String requestKey = "雷军";

    public CityFilterPopup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityFilterPopup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initDropDownView(View layout) {
        provinceRecycler = (RecyclerView) layout.findViewById(R.id.recylerview_provice);
        provinceRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        cityRecycler = (RecyclerView) layout.findViewById(R.id.recylerview_city);
        cityRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        districtRecycler = (RecyclerView) layout.findViewById(R.id.recylerview_dirtect);
        districtRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void initDropDownData() {
        loadFilterData();
    }

    private void loadFilterData() {
        // Only the first load sends an empty filter and installs the callback; later levels are
        // requested by the click listeners and land in this same callback.
        if (provinces == null) {
            filterModel.loadArea(requestKey, "", getContext().getApplicationContext());
            filterModel.setCallBack(new IListCallBack<TechCityEntity>() {
                @Override
                public void onSuccess(List<TechCityEntity> techAreaEntities) {
                    // Only the first entity is read; its title decides which column is filled, and
                    // a null entity or title drops the reply.
                    TechCityEntity techArea0 = techAreaEntities.get(0);
                    if (techArea0 == null || techArea0.title == null) {
                        return;
                    }
                    if (techArea0.title.equals(PROVINCE_KEY)) {
                        provinces = techArea0.nameCounts;
                        showProvinceList();
                    } else if (techArea0.title.equals(CITY_KEY)) {
                        cityAdapter = new ProvinceFilterAdapter(getContext(), techArea0.nameCounts);
                        cityAdapter.setOnItemClickListener(new ProvinceFilterAdapter.OnClickListener() {
                            @Override
                            public void itemClick(SearchCityFilter filter) {
                                // Choosing "不限" for city stops at province level: the title falls
                                // back to the selected province's value and the district column is
                                // emptied before submitting.
                                if ("不限".equals(filter.name)) {
                                    titleView.setText(provinceAdapter.getSelectedFilter().value);
                                    if (districtAdapter != null)
                                        districtAdapter.clear();
                                    notifyFilterChanged();
                                    finishSelection();
                                } else {
                                    titleView.setText(filter.value);
                                    // Example: province A then city B sends
                                    // {"province":"A","city":"B"}, and a reply whose title is
                                    // neither province nor city is routed to the district branch.
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put(PROVINCE_KEY, selectedProvince);
                                        object.put(CITY_KEY, filter.name);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                    // Stale districts from an earlier city are cleared before the
                                    // new request returns.
                                    if (districtAdapter != null)
                                        districtAdapter.clear();
                                    filterModel.loadArea(requestKey, object.toString(), getContext().getApplicationContext());
                                }
                            }
                        });
                        cityRecycler.setAdapter(cityAdapter);
                    } else {
                        districtAdapter = new ProvinceFilterAdapter(getContext(), techAreaEntities.get(0).nameCounts);
                        districtAdapter.setOnItemClickListener(new ProvinceFilterAdapter.OnClickListener() {
                            @Override
                            public void itemClick(SearchCityFilter filter) {
                                // A district choice and "不限" both finish the selection; "不限" shows
                                // the city's value in the title instead.
                                if (!"不限".equals(filter.name)) {
                                    titleView.setText(filter.value);
                                }else {
                                    titleView.setText(cityAdapter.getSelectedFilter().value);
                                }
                                notifyFilterChanged();
                                finishSelection();
                            }
                        });
                        districtRecycler.setAdapter(districtAdapter);
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {

                }
            });
        } else {
            // Cached provinces are redisplayed without a network request.
            showProvinceList();
        }

    }

    /**
     * The adapter and its listener are created once; later calls only swap in the current
     * provinces list.
     */
    private void showProvinceList() {
        if (provinceAdapter == null) {
            provinceAdapter = new ProvinceFilterAdapter(getContext(), provinces);
            provinceAdapter.setOnItemClickListener(new ProvinceFilterAdapter.OnClickListener() {
                @Override
                public void itemClick(SearchCityFilter filter) {
                    // "不限" for province clears every filter: the title goes back to "地区" and both
                    // lower columns are emptied before submitting.
                    if ("不限".equals(filter.name)) {
                        titleView.setText("地区");
                        if (cityAdapter != null)
                            cityAdapter.clear();
                        if (districtAdapter != null)
                            districtAdapter.clear();
                        notifyFilterChanged();
                        finishSelection();
                    } else {
                        selectedProvince = filter.name;
                        titleView.setText(filter.value);
                        // Requests the chosen province's cities; the reply arrives in the
                        // callback's city branch when its title is "city".
                        selectFilter(PROVINCE_KEY, filter.name);
                    }
                }
            });
            provinceRecycler.setAdapter(provinceAdapter);
        } else {
            provinceAdapter.replaceFilters(provinces);
        }
    }

    /**
     * Builds a one-key JSON filter, clears the city and district columns so no stale entries
     * remain, then issues the request; a JSON error returns before anything is cleared.
     */
    private void selectFilter(String key, String value) {
        JSONObject object = new JSONObject();
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (cityAdapter != null)
            cityAdapter.clear();
        if (districtAdapter != null)
            districtAdapter.clear();
        filterModel.loadArea(requestKey, object.toString(), getContext());
    }


    @Override
    public void initDropDownListeners() {
        // Only acts after a province was chosen: it empties the cached list in place, forgets the
        // province and restores the "地区" title.
        if (selectedProvince != null) {
            provinces.clear();
            selectedProvince = null;
            titleView.setText("地区");
        }
    }

    /**
     * Reads the adapters' current selections, so the province adapter must have a selected filter
     * before this runs.
     */
    private void notifyFilterChanged() {
        AddressFilterBean addressFilter = new AddressFilterBean();
        addressFilter.province = provinceAdapter.getSelectedFilter().name;

        if (cityAdapter!=null&&cityAdapter.getSelectedFilter() != null){
            addressFilter.city = cityAdapter.getSelectedFilter().name;
        }

        // A district selection is written into the city field too, replacing the city name set
        // just above.
        if (districtAdapter!=null&&districtAdapter.getSelectedFilter() != null){
            addressFilter.city = districtAdapter.getSelectedFilter().name;
        }

        submitAddress(addressFilter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_city_filter;
    }
}
