/*
 * A titled group of SearchCityFilter options; nested NameCountsBean has name, value and count but
 * no selection flag.
 */
package com.braderex.chaapp.search.bean;

import com.braderex.common.bean.BaseBean;

import java.util.ArrayList;

public class TechCityEntity extends BaseBean {


    public String title;
    public String titleCn;
    public ArrayList<SearchCityFilter> nameCounts;



    public static class NameCountsBean extends BaseBean {
        public String name;
        public String value;
        public int count;
    }
}
