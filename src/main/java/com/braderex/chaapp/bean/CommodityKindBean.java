package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

/**
 * One category node. parentId "0" in the sample marks a top-level category.
 */
public class CommodityKindBean extends BaseBean {
    /**
     * id : 0534aa186dc147a2bc6316eeae9eb7e9
     * userId : 7eab05d95c924efc99e7aaee220db963
     * parentId : 0
     * categoryName : 专利检索查询
     * categoryType : 商品
     * productType : 1
     * createTime : 2016-02-16 00:00:00
     * updateTime : 2016-02-16 12:50:18
     * delFlag : 0
     */

    public String id;
    public String userId;
    public String parentId;
    public String categoryName;
    public String categoryType;
    public String productType;
    public String createTime;
    public String updateTime;
    /**
     * Carried as a string, "0" in the sample, not as a boolean.
     */
    public String delFlag;
}
