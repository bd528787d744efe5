package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * Description:待缴费
 */

public class ToBePaidBean extends BaseBean {

    /**
     * A string flag; nothing in this class defines its values.
     */
    public String invoice;//判断是否存在发票
    public String outTradeNo;//订单号
    public String orderTime;//下单日
    public List<PatentInfo> patentInfoList;//专利信息



    public class PatentInfo extends BaseBean {

        public String patentName;//专利名称
        public String applyCode;//申请号
        public String expireDate;//到期日期
        public String orderTime;//最后年缴日起
        public String renewEndTime;//结束缴费时间
        public String renewStartTime;//开始缴费时间

        /**
         * Null when the key is absent; the number of years is year.size().
         */
        public List<String> year;//缴费年数

        //金额
        public Double feeOverdue = 0d;//滞纳金
        /**
         * It has no default, so it stays null when absent and unboxing it, for example in a sum,
         * throws a NullPointerException.
         */
        public Double shouldPayPayment;//应缴费用
        public Double payPayment = 0d;//已缴费用
        /**
         * No default, so it can be null like shouldPayPayment.
         */
        public Double tax;//税费
        /**
         * This defaults to 0 like feeOverdue and payPayment.
         */
        public Double recoverFee = 0d;//回复费用




    }
}
