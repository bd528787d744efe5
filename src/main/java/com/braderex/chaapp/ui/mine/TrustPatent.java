/*
 * Plain data holder with public fields and no behaviour. It models an outer result page, with
 * paging counters and query settings, and a typed list of ListBean records. Each record carries
 * its own nested PageBean, whose lists are untyped. Until assigned, numbers read 0, booleans
 * false, and strings and lists null.
 */
package com.braderex.chaapp.ui.mine;

import java.util.List;

public class TrustPatent {

    public boolean disabled;
    public int count;
    public boolean like;
    public boolean and;
    public int totalPage;
    public int pageSize;
    public int pageNo;
    public String dbkey;
    public String orderBy;
    public boolean whereSql;
    public String funcParam;
    public String queryItemsSql;
    public String funcName;
    public boolean isWhereSql;
    public String condition;
    public int firstResult;
    public int maxResults;
    /**
     * Only this list is typed; queryItems and the nested lists use a wildcard, so callers must
     * cast their elements.
     */
    public List<ListBean> list;
    public List<?> queryItems;
    public boolean notCount;

    public static class ListBean {

        /**
         * id is a long here, and every date-like field in this record is a String, so sorting or
         * formatting needs parsing first.
         */
        public long id;
        public String createBy;
        public String createDate;
        public String dbkey;
        public String patentId;
        public String patentName;
        public String applyBy;
        public String applyCode;
        public String applyDate;
        public String patentType;
        public String patentStatusType;
        public String trustDate;
        public String patentStatus;
        /**
         * An int rather than a boolean, so a flag test has to compare numbers.
         */
        public int isRemind;
        public String lawStatus;
        public String mainCode;

        public String orgCode;
        public String userName;
        public List<?> historyStatus;

        public String companyKey;

        public String publicCode;

        /**
         * A per-record copy of the outer paging fields; it stays null unless something assigns it.
         */
        public PageBean page;
        public int trustStatus;

        public static class PageBean {

            public boolean disabled;
            public String orderBy;
            public int pageNo;
            public int pageSize;
            public int totalPage;
            public String funcName;
            public String funcParam;
            public String dbkey;
            public boolean notCount;
            public boolean like;
            public boolean and;
            public int firstResult;
            public int maxResults;
            public String queryItemsSql;
            public int count;
            public boolean whereSql;
            public boolean isWhereSql;
            public String condition;
            public List<?> list;
            public List<?> queryItems;
        }
    }
}
