/*
 * Holds the order, bill, follow-up contact, agent and product fields of one record as public
 * Strings, with no methods and no validation.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

/**
 * 获取找证明信息的响应
 */

public class CertProveInfoBean extends BaseBean {

    public String orderId;
    public String createDate;
    public String conno;
    public String billFollowUser;
    public String billNo;
    public String followUserName;
    public String followUserTel;
    public String billAgentName;
    public String productName;
    public String downCardDate;
    public String serviceNo;
    public String cdName;
    public String billId;
}
