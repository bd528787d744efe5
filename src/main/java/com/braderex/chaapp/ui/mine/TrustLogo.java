/*
 * Public-field holder for one page of brand trust records: paging and query settings at the top
 * level and the records in list. Each ListBean carries brand details, two untyped status lists and
 * its own PageBean with the same paging fields. The nested classes are static, so they can be
 * created without an outer instance.
 */
package com.braderex.chaapp.ui.mine;

import java.util.List;

/**
 * desc   : 商标信任列表brand
 */

public class TrustLogo {
    public String condition;
    public String funcName;
    public String funcParam;
    public boolean and;
    /**
     * isWhereSql and whereSql are independent flags.
     */
    public boolean isWhereSql;
    public boolean like;
    public boolean notCount;
    public boolean whereSql;
    public boolean disabled;
    public String dbkey;
    public SqlMapBean sqlMap;
    public String orderBy;
    public String queryItemsSql;
    public int pageNo;
    public int pageSize;
    public int firstResult;
    public int maxResults;
    public int count;
    public int totalPage;
    public List<?> queryItems;
    /**
     * Records of this page; null until assigned.
     */
    public List<ListBean> list;

    public static class SqlMapBean {
    }

    public static class ListBean {
        public String dbkey;
        public String createBy;
        public String createDate;
        public String orgCode;
        /**
         * A long id, unlike the int ids in the other trust lists.
         */
        public long id;
        public String companyKey;
        public String brandId;
        public String brandName;
        /**
         * An int, so it cannot hold a fractional price.
         */
        public int evalPrice;
        public String brandStatus;
        public String brandStatusType;
        public String brandCategory;
        /**
         * isSimilarityRemind and allowSimilarityRemind are Strings, while isRemind, remindStatus
         * and trustStatus are ints; none is derived from another here.
         */
        public String isSimilarityRemind;
        public String allowSimilarityRemind;
        public int isRemind;
        public int remindStatus;
        public String applyDate;
        public String applyBy;
        public String trustDate;
        public String regCode;
        public String imgUrl;
        public String userName;
        public int trustStatus;
        public PageBean page;
        /**
         * Both status lists are wildcard typed, so their elements can be read only as Object.
         */
        public List<?> historyStatus;
        public List<?> trustBrandProcessStatusList;
        public static class PageBean {
            public String condition;
            public String funcName;
            public String funcParam;
            public boolean and;
            public boolean isWhereSql;
            public boolean like;
            public boolean notCount;
            public boolean whereSql;
            public boolean disabled;
            public String dbkey;
            public String orderBy;
            public String queryItemsSql;
            public int pageNo;
            public int pageSize;
            public int firstResult;
            public int maxResults;
            public int count;
            public int totalPage;
            public List<?> queryItems;
            /**
             * Untyped list inside each record's own paging block, separate from the top-level
             * list.
             */
            public List<?> list;
        }
    }
}
