package com.braderex.chaapp.search.model;

import com.braderex.common.bean.SelectedEntity;

import java.util.List;

/**
 * A filter request posted from the filter drawer to the search pages: an action (16 clear the
 * filter, 32 apply the selection), the filter type of the page it is meant for (16 company,
 * 17 brand, 18 patent, 21 domain, 23 tech project), the selected entries and the keyword.
 * The pages read these values under several field names, so each value is kept under each name.
 */
public class SearchParams {
    // 16 清空筛选，32 按所选条件筛选
    public final int mode;
    public final int groupType;
    public final int subType;
    public final int keyType;
    public final int action;

    // 目标页面的筛选类型
    public final int type;
    public final int filterType;
    public final int category;
    public final int queryType;
    public final int module;

    // 所选条件（清空时为 null）
    public final List<SelectedEntity> selectedList;
    public final List<SelectedEntity> selectedItems;
    public final List<SelectedEntity> selectedEntities;
    public final List<SelectedEntity> entities;

    public final String keyword;

    @SuppressWarnings("unchecked")
    public SearchParams(int action, int type, List selected, String keyword) {
        this.mode = action;
        this.groupType = action;
        this.subType = action;
        this.keyType = action;
        this.action = action;
        this.type = type;
        this.filterType = type;
        this.category = type;
        this.queryType = type;
        this.module = type;
        this.selectedList = selected;
        this.selectedItems = selected;
        this.selectedEntities = selected;
        this.entities = selected;
        this.keyword = keyword;
    }
}
