/*
 * Holds one category set's metadata as Strings plus its entries in categroyJsonData.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * 商品、服务 分类参数
 */

public class CategroyItemBean extends BaseBean {

    public String categroyItemNum;
    public String updatedAt;
    public String createdAt;
    public String id;
    public String type;
    public String topCategroyCode;
    public String topCategroyDesc;
    public String updater;
    /**
     * isDelete is a String, so any deleted check compares text rather than a boolean.
     */
    public String isDelete;
    public String name;
    public String updaterName;
    public String creator;
    public String creatorName;
    public String remark;
    public List<CateGroyList> categroyJsonData;

    /**
     * One category entry carrying titles and codes for three levels; being non-static, it needs an
     * enclosing CategroyItemBean instance.
     */
    public class CateGroyList extends BaseBean {

        public String title;
        public String index;
        public String code;
        public String firstTitle;
        public String secondTitle;
        public String threeTitle;
        public String firstCode;
        public String secondCode;
        public String threeCode;


    }

}
