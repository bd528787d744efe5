/*
 * Pairs a filter section's title and titleCn with its list of SearchDrawerFilter options.
 */
package com.braderex.chaapp.search.bean;

import com.braderex.common.bean.BaseBean;

import java.util.ArrayList;

public class SearchDrawer extends BaseBean {

    public String title;
    public String titleCn;
    public ArrayList<SearchDrawerFilter> nameCounts;

}
