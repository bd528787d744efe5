/*
 * Holds a count and a list of BossByCompanyItem entries, each with nested per-province counts and
 * partners. All nested classes are static. Every numeric field is a string except count and
 * bgColor.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class BossByCompanyItemBean extends BaseBean{

    /**
     * count is an Integer, so it stays null rather than 0 when absent.
     */
    public Integer count;
    public List<BossByCompanyItem> list;



    public static  class ProvinceItem {

        public String province;
        public String firstOrgName;
        public String firstOrgWeight;
        public String count;


    }

    public static class PartnerItem {

        public String keyNo;
        public String name;
        public String weight;
        public String logo;
        public String relOrgName;


    }

    public static  class BossByCompanyItem {

        public String id;
        public String name;
        public String logo;
        public String weight;
        public String totalEnterCount;
        public List<ProvinceItem> provinceCounts;
        public List<PartnerItem> partners;

        public int bgColor;
    }



}
