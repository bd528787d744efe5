/*
 * Holds one submitted material record. subType is an int that defaults to zero, and synOperData is
 * a single object holding one brandImg String, not a list.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class CheckSubmitMaterialBean extends BaseBean {

    public String id;
    public String createTime;
    public String loginName;
    public String orderNum;
    public String dbkey;
    public int subType;
    public String orderItem;
    public String imgPath;
    public String itemType;
    public String detailNum;
    public CheckSubmitMaterialBean.SynOperDataList synOperData;

    public class SynOperDataList extends BaseBean {
        public String brandImg;


    }
}
