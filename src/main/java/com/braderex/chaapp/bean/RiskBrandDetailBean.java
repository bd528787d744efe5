/*
 * Holds a count string and a list of similar trademark entries. Each entry has a registration
 * code, applicant, date, class, image name, similarity, status and brand name as text.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class RiskBrandDetailBean extends BaseBean {


    /**
     * count : 20
     */

    public String count;
    /**
     * id : 023b9a4d-b caa-45ea-bd20-4de5aefb0d44
     * regCode : TM-2013-08581
     * applyDate : 2013-05-09
     * intCls : 07
     * imgUrl : 2a6797fd-a27b-4df7-811e-07295882035a.jpg
     * similarPercent : 79%
     * flowStatus : 初审中
     */

    public List<RiskBean> list;

    public static class RiskBean extends BaseBean {
        public String id;
        public String regCode;
        public String applicantCN;
        public String applyDate;
        public String intCls;
        public String imgUrl;
        /**
         * Kept with its percent sign, as in "79%"; strip the sign before parsing to get 79.
         */
        public String similarPercent;
        public String flowStatus;
        public String brandName;
    }
}
