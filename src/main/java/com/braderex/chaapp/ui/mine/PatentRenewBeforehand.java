package com.braderex.chaapp.ui.mine;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * 专利续费前置
 */
public class PatentRenewBeforehand extends BaseBean {

    /**
     * Kept as a string, unlike the long times in the renew list.
     */
    public String renewStartTime;//合同开始时间

    public String renewEndTime;//合同结束时间

    /**
     * Starts at 0.00 so reading it never hits a null unboxing, unless the response sends null
     * explicitly.
     */
    public Double totalAllFee = 0.00D;//总金额

    public List<FeeDetailListBean> feeDetailList;//费用详情

    //费用详情
    public static class FeeDetailListBean extends BaseBean{

        public String code;//专利编号

        public String year;//专利第几年

        public String shouldPayDate;//最后缴费时间

        /**
         * Unlike the other fees, serviceFee and totalFee have no default, so unboxing them can
         * throw when they are absent.
         */
        public Double serviceFee;//服务费

        public Double guanFee = 0.00D;//规费

        public Double zhiNaJinFee= 0.00D;//滞纳金

        public Double recoverFee= 0.00D;//退回数

        public Double totalFee;//合计
    }
}
