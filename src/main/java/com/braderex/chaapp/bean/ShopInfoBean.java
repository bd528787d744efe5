package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class ShopInfoBean extends BaseBean {

    /**
     * id : 1
     * isNew : null
     * dbkey : null
     * enterpriseId : 5
     * enterpriseLogo : null
     * servicePhone :
     * email :
     * address :
     * website :
     * owner :
     * userName :
     * status : 1
     * offLine : 0
     * result : null
     * pageViews : 87
     * createTime : 1450687537000
     * updateTime : 1450687537000
     * delFlag : 0
     */

    public int id;
    public String isNew;
    public String dbkey;
    public String enterpriseId;
    public String enterpriseName;
    public String enterpriseLogo;
    public String servicePhone;
    public String email;
    public String address;
    public String website;
    public String owner;
    public String userName;
    public int status;
    public int offLine;
    public String result;
    /**
     * pageViews is a string, for example "87", unlike the other counters.
     */
    public String pageViews;
    /**
     * Epoch milliseconds, 0 when missing.
     */
    public long createTime;
    public long updateTime;
    public int delFlag;
}
