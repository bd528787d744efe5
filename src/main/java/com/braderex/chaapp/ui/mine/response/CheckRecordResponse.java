/*
 * Holds a page of CheckRecordEntity items, but unlike the other page classes it keeps its counters
 * as strings.
 */
package com.braderex.chaapp.ui.mine.response;

import com.braderex.chaapp.ui.mine.CheckRecordEntity;

import java.util.ArrayList;

public class CheckRecordResponse {

    public String firstResult;
    public String pageSize;
    public String count;
    public boolean like;
    public boolean whereSql;
    public String totalPage;
    public String funcParam;

    public ArrayList<CheckRecordEntity> list;

}
