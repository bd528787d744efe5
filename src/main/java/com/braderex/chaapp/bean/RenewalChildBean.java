/*
 * Holds one renewal application with its code, date, summed amount and payable fee items, plus a
 * selection flag that starts false.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class RenewalChildBean extends BaseBean {
    /**
     * applyCode : SNF20160614031650091
     * applyDate : 2016-06-14
     * moneySum : 168.0
     * feeShouldPayInforList
     */

    public String title;
    public String applyCode;
    public String applyDate;
    public double moneySum;
    public boolean isSelect = false;
    public List<PatentRenewalCompanyBean.PayBean> feeShouldPayInforList;
}
