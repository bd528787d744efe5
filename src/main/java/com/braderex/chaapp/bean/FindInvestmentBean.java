/*
 * Wraps a list of investment records; each InvestmentBean holds the invested company's
 * registration data as Strings, with meanings in the field comments.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class FindInvestmentBean extends BaseBean {

    public List<InvestmentBean> list;

    public class InvestmentBean extends BaseBean {
        public String enterpriseId;
        public String orgNameSimple;
        public String id;
        public String investmentUnit;//币种单位
        public String investmentCorporation;//法定代表人
        public String investmentStatus;//登记状态
        public String investmentRegDate;//成立时间
        /**
         * investmentRate and the amount fields are text, so any unit or percent sign must be
         * handled before numeric use.
         */
        public String investmentRate;//投资比例
        public String investmentRegCapital;//注册资本
        public String investmentCreditCode;//统一社会信用代码
        public String investmentId;//主键
        public String investmentAmount;//认缴金额
        public String investmentOrgCode;//组织机构代码
        public String investmentOrgName;//机构名称

    }
}
