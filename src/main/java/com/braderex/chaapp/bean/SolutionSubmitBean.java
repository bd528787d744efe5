/*
 * Pairs a list of SolutionList records with one BusinessMan record. Both nested types are inner
 * classes, so building either by hand needs an enclosing SolutionSubmitBean.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * ClassName:SolutionSubmitBean
 * Description:提交服务方案
 */

public class SolutionSubmitBean extends BaseBean {
    public List<SolutionList> list;//企业申报记录
    /**
     * A single object, null until assigned, unlike the list beside it.
     */
    public BusinessMan businessman;//商务人员

    /**
     * Every field is text, including id, level and the time fields, so comparisons or date
     * handling need parsing first.
     */
    public class SolutionList extends BaseBean {
        public String id;
        public String memUser;
        public String declareName;
        public String declareId;
        public String declareType;
        public String level;
        public String declareTypeName;
        public String declareArea;
        public String declareTime;
        public String createTime;
        public String createUser;
        public String updateTime;
    }

    public class BusinessMan extends BaseBean {
        public String id;
        public String businessNumber;//客户经理工号
        public String businessRole;  //角色
        public String businessName;  //客户经理姓名
        public String businessPhone;  //客户经理电话
        public String joinTime;  //工作时间
        public String businessCompany;  //公司
        public String businessOrder;//岗位
        public String entryTime;  //加入日期
        public String businessDistrictProvince;  //片区省
        public String businessDistrictCity;  //片区城市
        /**
         * dbkey is carried as given; nothing in this class reads it.
         */
        public String dbkey;


    }
}
