/*
 * Flat record that ties an image path to an order number, a detail number, an item type and a
 * creation time. All fields are public Strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class PatentUploadPics extends BaseBean {

    public String id;
    public String orderItem;
    public String orderNum;
    public String detailNum;
    public String loginName;
    public String itemType;           //类别
    public String imgPath;
    public String dbkey;
    public String createTime;
}
