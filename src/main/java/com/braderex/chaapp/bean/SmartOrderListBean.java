/*
 * A paged list result in which count is held as text and list carries summary rows of type
 * SmartOrderList. Each row is an inner class that needs an enclosing SmartOrderListBean.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * Description:智能识别订单列表
 */
public class SmartOrderListBean extends BaseBean {

    public String count;
    public List<SmartOrderList> list;

    public class SmartOrderList extends BaseBean {
        public String conNo;
        public String conName;
        public String orderNum;
        public String conCount;
        public String batchGenerate;
        public String paymentMethod;
        public String payClause;
        public String partyName;
        /**
         * Here goodsOrder is a plain String, unlike the GoodOrder object of the same name in
         * SmartOrderDetailBean.
         */
        public String goodsOrder;
        public String status;
        public String createTime;
        public String id;
        public String goodsType;
        public String createBy;
        public String loginName;
    }
}
