/*
 * Holds a list of judicial assistance records for an enterprise. Each JudicialListBean is made of
 * Strings naming the court, document number, type, equity data and details. JudicialListBean is an
 * inner class, so its instances belong to an enclosing JudicialAidBean.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class JudicialAidBean extends BaseBean {

    /** list */
    public List<JudicialListBean> list;
    /** list对象 */
    public class JudicialListBean extends BaseBean{
        /** ID */
        public String id;
        /** 企业ID */
        public String enterpriseId;
        /** 被执行人/股权数额 */
        public String personToEnforcement;
        /** 执行法院 */
        public String executiveCourt;
        /** 执行依据文号 */
        public String executiveDocumentNum;
        /** 类型 */
        public String type;
        /** 司法协助 */
        public String judicialAssistance;
        /** 股权被冻结 */
        public String equityData;
        /** 解除时间 */
        public String detail;
    }
}
