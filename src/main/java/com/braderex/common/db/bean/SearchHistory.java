package com.braderex.common.db.bean;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "search_history")
public class SearchHistory implements Serializable {

    /**
     * 保存搜索时间
     */
    @ColumnInfo(name = "search_time")
    private Long search_time;

    public Long getSearch_time() {
        return search_time;
    }

    public void setSearch_time(Long search_time) {
        this.search_time = search_time;
    }

    @PrimaryKey(autoGenerate = true)
    private Integer searchId;

    /**
     * The Java field name differs from its column, search_name, so DAO SQL must use the column
     * name.
     */
    @ColumnInfo(name = "search_name")
    private String name;

    @ColumnInfo(name = "search_type")
    private Integer type;


    public Integer getSearchId() {
        return searchId;
    }

    /**
     * Takes a primitive int, so this setter cannot reset the id to null.
     */
    public void setSearchId(int searchId) {
        this.searchId = searchId;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public SearchHistory() {
    }

    @Ignore
    public SearchHistory(Integer searchId, String name, int type) {
        this.searchId = searchId;
        this.name = name;
        this.type = type;

    }
}
