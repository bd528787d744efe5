/*
 * Holds one order's schedule: order, bill, customer, product and contact fields, all Strings, plus
 * progressJson, which is already a list of progress entries rather than text.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class CheckScheduleBean extends BaseBean{

    public String id;
    public String billId;
    public String orderNo;
    public String conid;
    public String conno;
    public String userId;
    public String userName;
    public String custName;
    public String buyNum;
    public String price;
    public String detailNum;
    public String pcImag;
    public String appImag;
    public String orderItemSync;
    public String orderFileSync;
    public String savedItem;
    public String createBy;
    public String updateDate;
    public String productName;
    public String billNo;
    public String serviceNo;
    public String followUserName;
    public String followUserTel;
    public String billAgentName;
    public String billFollowUser;
    public String processName;
    public List<ProgressList> progressJson;

    /**
     * One progress step. As a non-static inner class it needs an enclosing CheckScheduleBean, and
     * nothing here orders the steps by createTime or updateTime.
     */
    public class ProgressList extends BaseBean {

        public String id;
        public String createTime;
        public String updateTime;
        public String billId;
        public String createUserId;
        public String processName;
        public String processCode;
        public String processDesc;
    }
}
