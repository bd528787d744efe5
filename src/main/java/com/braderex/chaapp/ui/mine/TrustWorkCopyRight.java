/*
 * Plain data holder shaped like the patent result page: outer paging and query fields, a typed
 * list of ListBean records, and a PageBean inside each record whose lists are untyped. It has no
 * behaviour, and every field keeps its Java default until assigned.
 */
package com.braderex.chaapp.ui.mine;

import java.util.List;

public class TrustWorkCopyRight {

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
     * The only typed list; queryItems and both lists inside PageBean need casts on read.
     */
    public List<ListBean> list;
    public List<?> queryItems;
    public boolean notCount;

    public static class ListBean {

        /**
         * Unlike the patent record, id is an int here.
         */
        public int id;
        public String orgId;
        public String productCopyrightId;
        public String productName;
        public String productAuthor;
        public String regDate;
        public String regId;
        public String companyName;
        public String type;
        public String completionDate;
        public String firstPublicationDate;
        public String orgCode;
        public String userName;
        public String orgName;
        public String createBy;
        /**
         * createTime and updateTime are longs, while regDate, completionDate and
         * firstPublicationDate stay strings, so the two kinds need different handling.
         */
        public long createTime;
        public String updateBy;
        public long updateTime;
        public String dbkey;

        /**
         * Per-record paging copy, null unless assigned.
         */
        public PageBean page;
        public int groupCount;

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
