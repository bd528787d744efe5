/*
 * Models a technology-project search response: a state string plus a StatusData page whose list
 * holds ListBean entries. StatusData mixes paging numbers such as pageNo, pageSize, count and
 * totalPage with query-building fields, all public and unchecked. ListBean nests PageBean, which
 * has the same paging shape but an untyped list.
 */
package com.braderex.chaapp.search.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class TechnologyProject extends BaseBean {

    public String            state;
    public StatusData data;

    public static class StatusData extends BaseBean {

        public int count;
        public int pageSize;
        public String dbkey;
        public String orderBy;
        public int pageNo;
        public int firstResult;
        public int maxResults;
        public int totalPage;
        public String condition;
        public String funcName;
        public String funcParam;
        public boolean disabled;
        public String queryItemsSql;
        public boolean isWhereSql;
        public boolean like;
        public boolean notCount;
        public boolean whereSql;
        public boolean and;
        /**
         * Typed List<?>, so elements can be read only as Object.
         */
        public List<?> queryItems;


        /**
         * Null until set, like every reference field here.
         */
        public List<ListBean> list;
    }

    public static class ListBean extends BaseBean {

        public int id;
        public long createTime;
        public long updateTime;
        public int calcRecommendRate;
        public String level;
        public String dbkey;
        public String description;
        public String imgUrl;
        public int revenueScale;
        public String province;
        public String city;
        /**
         * The money bounds are strings, so comparing them needs parsing first.
         */
        public String maxMoney;
        public int defaultRecommendRate;
        public String imgSmallUrl;
        public String ifDeclare;
        public int brand;
        public int softwareCopyright;
        public int ipTotal;
        public int employee;
        public int collegeEmployee;
        public String product;
        public String applyUnit;
        public int corporationType;
        public int businessIncome;
        public int registeredCapital;
        public int establishYears;
        public int recommendRate;
        public int productCopyright;
        public int patent;
        public String minMoney;
        public List<String> conditionList;
        /**
         * Boxed Long elements, so unlike the primitive createTime an entry may be null.
         */
        public List<Long> applyDates;


        /**
         * Mirrors StatusData's fields, but its list is List<?> rather than ListBean.
         */
        public static class PageBean extends BaseBean {

            public int pageSize;
            public String dbkey;
            public String orderBy;
            public int pageNo;
            public int firstResult;
            public int maxResults;
            public int totalPage;
            public String condition;
            public String funcName;
            public String funcParam;
            public boolean disabled;
            public String queryItemsSql;
            public boolean isWhereSql;
            public boolean like;
            public boolean notCount;
            public boolean whereSql;
            public boolean and;

            public int count;
            public List<?> queryItems;
            public List<?> list;
        }

    }
}
