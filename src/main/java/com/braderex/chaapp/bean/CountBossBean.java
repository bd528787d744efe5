package com.braderex.chaapp.bean;

import com.braderex.chaapp.search.bean.SearchCityFilter;
import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * Filter options. Province, city and industry entries share the SearchCityFilter shape, even
 * though the sample ids are numbers for places and two-digit strings for industries.
 */
public class CountBossBean extends BaseBean {

    /**
     * provinces : [{"id": 140000000000, "name": "山西"}]
     * cities : [{"id": 150400100000, "name": "长治市城区"},{"id": 150400100000, "name": "长治市城区"}]
     * industries : [{"id": "01", "name": "农、林、牧、渔业"},{"id": "02", "name": "农、林、牧、渔业"}]
     */

    public List<SearchCityFilter> provinces;
    public List<SearchCityFilter> cities;
    public List<SearchCityFilter> industries;

}
