/*
 * Holds one page of BossItemBean entries with int count, pageNo and pageSize. Each item carries
 * province counts and partners built from the static ProvinceItemBean and PartnerItemBean classes.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class BossPageBean extends BaseBean{
    public int count;
    public int pageNo;
    public int pageSize;


    /**
     * Starts as an empty list rather than null.
     */
    public List<BossItemBean> list=new ArrayList<>();

    public static class BossItemBean extends BaseBean {
        public String  id;
        public String  name;
        public String  logo;

        /**
         * Each item repeats paging fields such as totalPage, maxResults and firstResult alongside
         * its own data.
         */
        public int  totalPage;
        public int  maxResults;
        public int  firstResult;
        public boolean whereSql;
        public int totalEnterCount;

        public List<ProvinceItemBean> provinceCounts;
        public List<PartnerItemBean> partners;
        public int bgColor;

        public int weight;
    }

    public static class ProvinceItemBean extends BaseBean{
       public int count;
       public String firstOrgName;
       public int firstOrgWeight;
       public String province;


    }

    public static class PartnerItemBean extends BaseBean{
        public String  keyNo;
        public String  name;
        public int  weight;
        public String  logo;
        public String  relOrgName;
        public int  bgColor;
    }

}
