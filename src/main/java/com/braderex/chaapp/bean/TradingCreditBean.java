package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * Description:贸易信用评估
 */

public class TradingCreditBean extends BaseBean{


    /**
     * list : [{"creditLevelInfos":[{"creditLevel":"性质使然","affirmDocumentNum":"1234567890","affirmTime":"2018-01-31"}],"administrativeDivision":"127","eCommerceType":"否/可以","id":"ef6317490ed94572ba76122f14fe4d7d","experienceClass":"是","economicDivision":"3","registDate":"2017-10-09","specialTradingArea":"是","enterpriseId":"155","registCustoms":"100","tradCreditId":"441","cancellationIdentification":"是","customsClearanceValidity":"1234567890","industryType":"否/可以","customsRegistNum":"1234567890","annualReport":"是","customsCode":"1234567890"}]
     */

    public List<TradeCreditListBean> list;

    /**
     * Non-static inner class; CreditLevelBean is nested under it, so each level needs the one
     * above it.
     */
    public class TradeCreditListBean extends BaseBean{
        /**
         * creditLevelInfos : [{"creditLevel":"性质使然","affirmDocumentNum":"1234567890","affirmTime":"2018-01-31"}]
         * administrativeDivision : 127
         * eCommerceType : 否/可以
         * id : ef6317490ed94572ba76122f14fe4d7d
         * experienceClass : 是
         * economicDivision : 3
         * registDate : 2017-10-09
         * specialTradingArea : 是
         * enterpriseId : 155
         * registCustoms : 100
         * tradCreditId : 441
         * cancellationIdentification : 是
         * customsClearanceValidity : 1234567890
         * industryType : 否/可以
         * customsRegistNum : 1234567890
         * annualReport : 是
         * customsCode : 1234567890
         */

        public String administrativeDivision;//所在行政区及地区属性
        /**
         * The sample values such as 是 and 否/可以 are free text, not booleans, so compare them as
         * strings.
         */
        public String eCommerceType;//电子商务是否为优先类型
        public String id;//贸易信用评估Id
        public String experienceClass;//是否为经验类企业
        public String economicDivision;//经济区域选择
        public String registDate;//备注日期
        public String specialTradingArea;//所在地经侦及相关管区是否为重大贸易风险区域
        /**
         * The comment calls this a credit code, but the sample value is 155, so do not rely on a
         * code format.
         */
        public String enterpriseId;//社会信用代码
        /**
         * The amount is held as a string in units of ten thousand yuan; the sample 100 means
         * 1,000,000 yuan.
         */
        public String registCustoms;//注册资本(万元)
        public String tradCreditId;//贸易信用Id
        public String cancellationIdentification;//历史经营时间是否小于半年或有作废标识
        public String customsClearanceValidity;//报关有效期
        public String industryType;//是否属于敏感行业
        public String customsRegistNum;//海关注册编码
        public String annualReport;//是否年报公示
        public String customsCode;//海关海关十位代码
        /**
         * The list may be null or may hold several entries; nothing selects the current level.
         */
        public List<CreditLevelBean> creditLevelInfos;



        public class CreditLevelBean extends BaseBean {
            /**
             * creditLevel : 性质使然
             * affirmDocumentNum : 1234567890
             * affirmTime : 2018-01-31
             */

            public String creditLevel;//企业信用等级
            public String affirmDocumentNum;//确认文号
            public String affirmTime;//确认时间
        }
    }
}
