/*
 * Holds a work order's detail: order and follow-up data plus progressJson, a list of ProgressList
 * steps. Each step has a code, a name, a description and timestamps as Strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class MyCaseDetailBean extends BaseBean {

    /**订单id*/
    public String orderId;
    /** 跟进人姓名 */
    public String follow_userName;
    /**
     * follow_userName and followUserName are separate fields, as are the matching tel pair;
     * setting one leaves the other unchanged.
     */
    public String followUserName;
    public String conno;
    public Integer buyNum;
    /** 跟进人电话 */
    public String follow_userTel;
    public String followUserTel;
    public String custName;

    public String appImag;
    /** 工单跟进人姓名 */
    public String billFollow_user;
    /** 工单代理人 */
    public String billAgent_name;
    public List<ProgressList> progressJson;
    /**
     * price is a Double and buyNum an Integer, so both may be null.
     */
    public Double price;
    public String productName;

    public static class ProgressList extends BaseBean{
        /** 进度代码 */
        public String processCode;
        /** 进度ID */
        public String id;
        /** 进度描述 */
        public String processDesc;
        public String createUserId;
        /** 进度名 产品状态*/
        public String processName;
        public String updateTime;
        public String createTime;
        public String billId;
    }
}
