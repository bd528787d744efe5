/*
 * Groups renewal items by company. Each group has a name, a level and an infoList. Each InfoList
 * entry carries its fee rows in feeShouldPayInforList as PayBean objects. Both nested types are
 * static.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * 商标/专利 续费公司列表 对象
 */
public class PatentRenewalCompanyBean extends BaseBean {

    public String groupName;
    public String groupLevel;
    public List<InfoList> infoList;

    public static class InfoList extends BaseBean {
        public String patentStatus;
        public String patentName;
        public String applyDate;
        public String expireDate;
        public String applyCode;

        public List<PayBean> feeShouldPayInforList;

    }

    public static class PayBean extends BaseBean{
        public String year;
        public String renewEndTime;
        public String renewStartTime;
        /**
         * The three Double amounts start at 0.0 rather than null, so summing them needs no null
         * check unless a null is assigned later.
         */
        public Double shouldPayPayment = 0.0;
        public String effectiveDate;
        public Double feeOverdue = 0.0;
        public Double recoverFee = 0.0;


    }

}
