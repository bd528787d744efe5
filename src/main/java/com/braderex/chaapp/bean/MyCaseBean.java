/*
 * Holds one work order row from the user's case list, with order, product, follow-up and agent
 * fields.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class MyCaseBean extends BaseBean {

    /** 工单编号*/
    public String billNo;
    public String conno;
    /** process 当前进度 */
    public String processName;
    /**orderItemSync  子订单处理的状态 -1 默认手工工单，其他是订单id*/
    public int orderItemSync;
    public String userId;
    /** 工单名称 */
    public String productName;
    public String conid;
    public String pcImag;
    /** 子订单名称*/
    public String detailNum;
    /**工单的跟进人 - 姓名*/
    public String billFollowUser;

    /**订单默认跟进人*/
    public String followUserName;
    public String followUserTel;
    /** 工单代理人 */
    public String billAgentName;
    public String id;
    /** 订单编号 */
    public String orderNo;
    public String appImag;
    /**
     * buyNum is a String here, while MyCaseDetailBean types it as Integer, so moving a value
     * between them needs a parse.
     */
    public String buyNum;
    /** 添加时间  */
    public String updateDate;
    /** 工单编号ID  */
    public String billId;
    public String createBy;
    public String userName;
    /**
     * price is a Double and may be null.
     */
    public Double price;
}
