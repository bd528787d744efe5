/*
 * Holds the option lists for a set of policy filters. Each entry is a name and value pair of
 * strings, and the sample comments show name as display text and value as a code. LevelList,
 * AuditStateList and TechnicalFieldList are static, so they can be created alone, while the other
 * entry types are inner classes that need an enclosing PolicyConditionBean. All entry types have
 * the same two fields but are distinct classes, so an entry of one type cannot go into another
 * type's list.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class PolicyConditionBean extends BaseBean {

    /**
     * Inner class, created with bean.new EstablishYearsList(). Its list field, establishYearsList,
     * is declared further down.
     */
    public class EstablishYearsList extends BaseBean {

        /**
         * name : 1年以内
         * value : 0
         */

        public String name;
        public String value;
    }

    public List<DoctorEmployeeList> doctorEmployeeList;

    public class DoctorEmployeeList extends BaseBean {

        /**
         * name : 10人以上
         * value : 2
         */

        public String name;
        public String value;
    }

    public List<ExpertEmployeeList> expertEmployeeList;

    public class ExpertEmployeeList extends BaseBean {

        /**
         * name : 50人以上
         * value : 2
         */

        public String name;
        public String value;
    }

    public List<IsConstructProjectList> isConstructProjectList;

    public class IsConstructProjectList extends BaseBean {

        /**
         * name : 是
         * value : 1
         */

        public String name;
        public String value;
    }

    public List<IsIndependenceLegalList> isIndependenceLegalList;

    public class IsIndependenceLegalList extends BaseBean {

        /**
         * name : 是
         * value : 1
         */

        public String name;
        public String value;
    }

    public List<IsStudyProjectList> isStudyProjectList;

    public class IsStudyProjectList extends BaseBean {

        /**
         * name : 是
         * value : 1
         */

        public String name;
        public String value;
    }

    /**
     * Static, unlike most entry types here. Its list field, levelList, is declared at the end of
     * the class.
     */
    public static class LevelList extends BaseBean {

        /**
         * name : 微型（年收入500万元）
         * value : 1
         */

        public String name;
        public String value;
    }

    public List<ProvinceList> provinceList;

    public class ProvinceList extends BaseBean {

        /**
         * name : 上海市
         * value :
         */

        public String name;
        public String value;
    }

    public List<RevenueScaleList> revenueScaleList;

    public class RevenueScaleList extends BaseBean {

        /**
         * name : 3000万-2亿元
         * value : 3
         */

        public String name;
        public String value;
    }

    public List<TaxTypeList> taxTypeList;

    public class TaxTypeList extends BaseBean {

        /**
         * name : 小规模纳税人
         * value : 1
         */

        public String name;
        public String value;
    }

    public List<UtilityModelsPatentNumberList> utilityModelsPatentNumberList;

    public class UtilityModelsPatentNumberList extends BaseBean {

        /**
         * name : 1件
         * value : 1
         */

        public String name;
        public String value;
    }

    /**
     * These list fields have no initializers, so their position after the nested classes has no
     * effect. Each stays null until assigned.
     */
    public List<EstablishYearsList> establishYearsList;
    public List<AuditStateList> auditStateList;



    /**
     * Static, so it can be built without a PolicyConditionBean.
     */
    public static class AuditStateList extends BaseBean {



        /**
         * name : 待审核
         * value : 0
         */

        public String name;
        public String value;
    }
    public List<TechnicalFieldList> technicalFieldList;

    public static class TechnicalFieldList extends BaseBean {

        /**
         * name : 人的生活必需处理
         * value : 1
         */

        public String name;
        public String value;
    }

    public List<LevelList> levelList;
}
