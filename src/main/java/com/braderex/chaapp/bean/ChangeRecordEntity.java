/*
 * Holds one change item with its latest date and its change records; size is an Integer, so unlike
 * a primitive count it may be null.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class ChangeRecordEntity extends BaseBean{

    public String changeItem;
    public String lastDate;
    public List<Record> list;
    public Integer size;

    public static class Record extends BaseBean {
        public String changeAfter;
        public String changeBefore;
        public String changeDate;
        public String changeItem;
        public String enterpriseId;
    }
}
