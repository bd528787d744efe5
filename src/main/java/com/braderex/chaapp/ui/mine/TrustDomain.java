/*
 * Public-field holder for one page of domain trust records: query and paging settings at the top
 * level and the records in list. Each ListBean has its own PageBean, which repeats the paging
 * fields with an untyped list. All nested classes are static, so they need no enclosing instance.
 */
package com.braderex.chaapp.ui.mine;

import java.util.List;

/**
 * desc   : 域名信任列表Bean
 */

public class TrustDomain {
    public String condition;
    public String funcName;
    public String funcParam;
    public boolean and;
    /**
     * isWhereSql and whereSql are separate fields, so either can be true while the other is false.
     */
    public boolean isWhereSql;
    public boolean like;
    public boolean notCount;
    public boolean whereSql;
    public boolean disabled;
    public String dbkey;
    /**
     * SqlMapBean has no members, so this is either null or an empty object.
     */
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
     * Records of this page; null until assigned, and possibly empty.
     */
    public List<ListBean> list;

    public static class SqlMapBean {
    }

    public static class ListBean {
        public String dbkey;
        public String createBy;
        public long createTime;
        public String updateBy;
        public long updateTime;
        public String orgCode;
        /**
         * An int id, next to the string domainId and companyKey; nothing here ties them together.
         */
        public int id;
        public String companyKey;
        public String domainId;
        public String companyName;
        public String domainName;
        public String domainHostType;
        public String domainSiteName;
        public String domainSiteHomePage;
        public String domainStatus;
        public String domainRecordNum;
        /**
         * Kept as a String, while createTime and updateTime are long values.
         */
        public String domainCheckDate;
        public String domainHost;
        public String userName;
        /**
         * Primitive int, so a record that never had it set reads 0.
         */
        public int groupCount;
        public PageBean page;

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
             * Untyped list, so its elements can be read only as Object.
             */
            public List<?> list;
        }
    }
}
