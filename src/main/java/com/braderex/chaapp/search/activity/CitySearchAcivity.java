/*
 * Shows the names of the cities in a CityListBean whose names contain the text the user types, and
 * returns the tapped name to the calling screen. The list arrives in the launching intent under
 * "cityData". Every text change runs filterCities, which refills the shared cityNames list and
 * hands it to the adapter. Tapping a row sets RESULT_OK with the name under "resultCity" and
 * closes the screen.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CityListBean;
import com.braderex.chaapp.search.adapter.CitySearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class CitySearchAcivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.yun_search_view2)
    public EditText yun_search_view2;
    @BindView(R.id.recycler_search_city)
    public RecyclerView recycler_search_city;
    @BindView(R.id.img_searchtext_delete)
    public ImageView img_searchtext_delete;
    private Intent intent;
    /**
     * Stays null if there is no intent or no "cityData" extra; filterCities then produces an empty
     * list.
     */
    private CityListBean cityListBean;
    private CitySearchAdapter adapter;
    private String searchKeyword = "";
    /**
     * The same list object is given to the adapter at construction and again through setData, and
     * filterCities changes it in place.
     */
    private List<String> cityNames = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_search;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CitySearchAcivity.this.finish();
            }
        });
        intent = getIntent();
        if (intent != null){
           cityListBean = (CityListBean) intent.getSerializableExtra("cityData");
        }
        yun_search_view2.setFocusable(true);
        yun_search_view2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Hidden on every edit; onTextChanged shows it again only for non-empty text, so
                // it ends up visible only while there is text.
                img_searchtext_delete.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchKeyword = s.toString();
                // A length can't be negative, so the else branch covers every other case, and both
                // branches filter.
                if (searchKeyword.length() > 0){
                    img_searchtext_delete.setVisibility(View.VISIBLE);
                    filterCities(searchKeyword);
                }else if(searchKeyword.length() == 0){
                    filterCities(searchKeyword);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        img_searchtext_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which filters with an empty keyword and so
                // empties the result list.
                yun_search_view2.setText("");
                img_searchtext_delete.setVisibility(View.INVISIBLE);
            }
        });
        recycler_search_city.setLayoutManager(new LinearLayoutManager(this));
        // Built before any typing, so the list starts empty.
        adapter = new CitySearchAdapter(this,cityNames);
        recycler_search_city.setAdapter(adapter);
    }

    // Collects the city names containing the keyword; an empty keyword clears the list.
    private void filterCities(String s) {
        // Cleared first so matches from the previous keystroke don't pile up.
        cityNames.clear();
            if (cityListBean != null){
        for (int i = 0;i<cityListBean.citys.size();i++){
                    // String.contains is a case-sensitive substring test, so the keyword "an"
                    // matches an areaName containing "an" but not one containing only "AN".
                    if (!s.equals("") && cityListBean.citys.get(i).areaName.contains(s)){
                        cityNames.add(cityListBean.citys.get(i).areaName);
                    }else if(s.equals("")){
                        // With an empty keyword the loop stops at the first city, leaving no
                        // results.
                        cityNames.clear();
                        break;
                    }
            }
       }
        adapter.setData(cityNames);
        // Registered again on every filter call.
        adapter.setOnItemClickListener(new CitySearchAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(List<String> myLists, int position) {
                String cityName = myLists.get(position);
                Intent intent = new Intent();
                intent.putExtra("resultCity",cityName);
                // The caller reads the chosen name from the result intent under "resultCity".
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }


    @Override
    public void initData() {

    }
}
