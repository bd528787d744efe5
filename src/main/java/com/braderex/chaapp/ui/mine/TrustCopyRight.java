package com.braderex.chaapp.ui.mine;

import java.util.List;

/**
 * desc   : 软件著作权信任列表Bean
 */

public class TrustCopyRight {
    public String condition;
    public String funcName;
    public String funcParam;
    public boolean and;
    /**
     * isWhereSql and whereSql are independent flags, and nothing keeps them equal.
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
    /**
     * Paging numbers are plain fields with no derivation: pageNo and pageSize do not fill in
     * firstResult or totalPage.
     */
    public int pageNo;
    public int pageSize;
    public int firstResult;
    public int maxResults;
    public int count;
    public int totalPage;
    /**
     * A wildcard list can only be read as Object elements, and only null can be added to it.
     */
    public List<?> queryItems;
    /**
     * Records of this page; null until assigned.
     */
    public List<ListBean> list;

    /**
     * Declares no members, so it carries no data.
     */
    public static class SqlMapBean {
    }

    public static class ListBean {
        public String dbkey;
        public String createBy;
        public long createTime;
        public String updateBy;
        public long updateTime;
        public String orgName;
        public String orgCode;
        /**
         * The id is an int here, while the brand list uses a long id.
         */
        public int id;
        public String orgId;
        public String userName;
        public String softName;
        public String softRegId;
        public String softFirstDate;
        public String softVersion;
        public String softTypeNum;
        public String softCopyrightId;
        public String softSuccessDate;
        public String softAuthor;
        /**
         * Each record carries its own paging block, separate from the top-level fields.
         */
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
             * Unlike the top-level list, this one is untyped, so its elements come back as Object.
             */
            public List<?> list;
        }
    }
}
