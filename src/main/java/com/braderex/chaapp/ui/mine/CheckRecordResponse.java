package com.braderex.chaapp.ui.mine;

import java.util.ArrayList;

/**
 * Paging counts arrive as strings here, so parse them before doing any arithmetic.
 */
public class CheckRecordResponse {
    public String count;
    public String firstResult;
    public String funcParam;
    public boolean like;
    public String pageSize;
    public String totalPage;
    public boolean whereSql;

    /**
     * Null when the response has no list key, so check before iterating.
     */
    public ArrayList<CheckRecordEntity> list;
}
