/*
 * Holds the detail for one boss entry: name, logo, introduction and total enterprise count. It has
 * four EnterItem lists, one per relation, plus partner items and PartnerVos entries that reuse
 * ProvinceItem for per-province counts. All nested classes are static, so they can be created
 * without a BossDetailBean.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class BossDetailBean extends BaseBean {

    public String id;
    public String name;
    public String logo;
    public String introduce;
    public int totalEnterCount;
    public List<EnterItem> legalEnters;
    public List<EnterItem> investEnters;
    public List<EnterItem> employEnters;
    public List<EnterItem> bossEnters;

    public List<PartnerItem> partners;
    public List<PartnerVos> qccBossPartnerVos;



    /**
     * PartnerVos keeps weight and totalEnterCount as ints, while PartnerItem keeps weight as a
     * string.
     */
    public static class PartnerVos{
        public String id;
        public String name;
        public String logo;
        public int weight;
        public int totalEnterCount;

        public List<ProvinceItem> provinceCounts;
        public int bgColor;
    }


    /**
     * This ProvinceItem uses int for firstOrgWeight and count, unlike the string fields of the one
     * in BossByCompanyItemBean.
     */
    public static class ProvinceItem{

        public String province;
        public String firstOrgName;
        public int firstOrgWeight;
        public int count;
    }


     public static class PartnerItem{
        public String keyNo;
        public String name;
        public String weight;
        public String relOrgName;
    }


    public static class EnterItem {

        public String enterpriseId;
        public String orgName;
        public String legalName;
        public String legalKeyNo;
        public String stockPercent;
        public String regCapital;
        public String regDate;
        public String province;
        public String city;
        public String enterpriseStatus;
        public String industry;
        /**
         * bgColor and weight are ints and default to 0 when unset.
         */
        public int bgColor;

        public String shouldCapi; // 待出资比例
        public List<RoleItem> roles;
        public int weight;
    }

    public static class RoleItem {

        public String roleType;
        public String roleName;
    }
}
