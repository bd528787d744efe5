/*
 * Holds a renewal order listing: a grand total amount plus one Page that carries paging and query
 * settings and the list of ListBean rows. Page, ListBean and SqlMap are inner (non-static)
 * classes, so each instance must be created through an enclosing one, for example result.new
 * Page() and page.new ListBean(). Every member is a private field behind a plain getter and setter
 * with no checks or conversions, so a number that was never set reads as 0, a boolean as false and
 * a reference as null.
 */
package com.braderex.chaapp.ui.mine;

import java.util.List;

public class CompanyRenewListResult {

    /**
     * Grand total kept apart from the rows; nothing in this class sums ListBean.getTotalAmount
     * into it, so the two agree only if whoever fills the object sets them consistently.
     */
    private double allTotalAmount;
    /**
     * The single page of results; it stays null until setPage is called, so getPage().getList()
     * needs a null check on both steps.
     */
    private Page page;

    public void setAllTotalAmount(double allTotalAmount) {
        this.allTotalAmount = allTotalAmount;
    }

    public double getAllTotalAmount() {
        return allTotalAmount;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public Page getPage() {
        return page;
    }

    /**
     * Paging wrapper around the rows. As an inner class it keeps a hidden reference to the
     * CompanyRenewListResult it was created from, and each of its fields is stored exactly as
     * given.
     */
    public class Page {

        private boolean and;
        private String condition;
        private int count;
        private String dbkey;
        private boolean disabled;
        /**
         * firstResult, maxResults, pageNo, pageSize, count and totalPage are not derived from one
         * another here: setting pageNo 2 and pageSize 10 leaves firstResult at whatever it was, 0
         * by default, rather than 10.
         */
        private int firstResult;
        private String funcName;
        private String funcParam;
        /**
         * isWhereSql and whereSql are two separate flags with their own accessors (getIsWhereSql
         * and getWhereSql), so setting one never changes the other.
         */
        private boolean isWhereSql;
        private boolean like;
        /**
         * Rows of this page; null until setList is called, and possibly empty.
         */
        private List<ListBean> list;
        private int maxResults;
        private boolean notCount;
        private String orderBy;
        private int pageNo;
        private int pageSize;
        /**
         * Raw query item strings, kept alongside queryItemsSql; neither is built from the other in
         * this class.
         */
        private List<String> queryItems;
        private String queryItemsSql;
        /**
         * SqlMap declares no members, so this field can only be null or an empty marker object.
         */
        private SqlMap sqlMap;
        private int totalPage;
        private boolean whereSql;


        public void setAnd(boolean and) {
            this.and = and;
        }

        /**
         * Boolean getters here use the get prefix (getAnd, getLike, getDisabled and so on) rather
         * than is.
         */
        public boolean getAnd() {
            return and;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getCondition() {
            return condition;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public void setDbkey(String dbkey) {
            this.dbkey = dbkey;
        }

        public String getDbkey() {
            return dbkey;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public boolean getDisabled() {
            return disabled;
        }

        public void setFirstResult(int firstResult) {
            this.firstResult = firstResult;
        }

        public int getFirstResult() {
            return firstResult;
        }

        public void setFuncName(String funcName) {
            this.funcName = funcName;
        }

        public String getFuncName() {
            return funcName;
        }

        public void setFuncParam(String funcParam) {
            this.funcParam = funcParam;
        }

        public String getFuncParam() {
            return funcParam;
        }

        /**
         * Writes only isWhereSql; whereSql is written by setWhereSql further down.
         */
        public void setIsWhereSql(boolean isWhereSql) {
            this.isWhereSql = isWhereSql;
        }

        public boolean getIsWhereSql() {
            return isWhereSql;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public boolean getLike() {
            return like;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list are seen
         * through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setMaxResults(int maxResults) {
            this.maxResults = maxResults;
        }

        public int getMaxResults() {
            return maxResults;
        }

        public void setNotCount(boolean notCount) {
            this.notCount = notCount;
        }

        public boolean getNotCount() {
            return notCount;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * The list reference is kept as passed in, the same as setList.
         */
        public void setQueryItems(List<String> queryItems) {
            this.queryItems = queryItems;
        }

        public List<String> getQueryItems() {
            return queryItems;
        }

        public void setQueryItemsSql(String queryItemsSql) {
            this.queryItemsSql = queryItemsSql;
        }

        public String getQueryItemsSql() {
            return queryItemsSql;
        }

        public void setSqlMap(SqlMap sqlMap) {
            this.sqlMap = sqlMap;
        }

        public SqlMap getSqlMap() {
            return sqlMap;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setWhereSql(boolean whereSql) {
            this.whereSql = whereSql;
        }

        public boolean getWhereSql() {
            return whereSql;
        }

        /**
         * One renewal order row. It is an inner class of Page, so it is tied to the Page instance
         * it was created from, and it also has its own page field, which may point to a different
         * Page.
         */
        public class ListBean {
            private String applyGoodsId;

            private String applyGoodsName;

            private String applyGoodsNo;

            /**
             * Integer code stored as received; 0 when never set.
             */
            private int applyGoodsType;

            //创建时间
            private long createTime;

            /**
             * createTimeFormat and createTimeSimpleFormat are stored text, not computed from
             * createTime, so they change only when their own setters are called.
             */
            private String createTimeFormat;

            private String createTimeSimpleFormat;

            private String dbkey;

            private String history;

            private String id;

            /**
             * orderDealStatus and orderPayType are int codes, while orderStatus below is a String;
             * each has its own setter, and none is derived from another.
             */
            private int orderDealStatus;

            private String orderLimit;

            private String orderNo;

            private int orderPayType;

            private String orderStatus;

            /**
             * Lets a row carry a Page, which can itself hold rows, so nesting can go as deep as
             * the data sets it up.
             */
            private Page page;

            private String phoneNo;

            /**
             * price, quantity and totalAmount are independent: price 100.0 with quantity 2 leaves
             * totalAmount at 0.0 unless setTotalAmount is also called.
             */
            private double price;

            private int quantity;

            private String remark;

            private String renewDetail;

            //合同结束时间
            private long renewEndTime;

            private String renewPersonId;

            private String renewPersonName;

            /**
             * Paired with renewEndTime as long values; no check here keeps the start at or before
             * the end.
             */
            private long renewStartTime;

            /**
             * Each row may carry its own SqlMap, separate from the one on Page.
             */
            private SqlMap sqlMap;

            /**
             * Per-row amount; the class's allTotalAmount is not updated when this changes.
             */
            private double totalAmount;

            public void setApplyGoodsId(String applyGoodsId) {
                this.applyGoodsId = applyGoodsId;
            }

            public String getApplyGoodsId() {
                return applyGoodsId;
            }

            public void setApplyGoodsName(String applyGoodsName) {
                this.applyGoodsName = applyGoodsName;
            }

            public String getApplyGoodsName() {
                return applyGoodsName;
            }

            public void setApplyGoodsNo(String applyGoodsNo) {
                this.applyGoodsNo = applyGoodsNo;
            }

            public String getApplyGoodsNo() {
                return applyGoodsNo;
            }

            public void setApplyGoodsType(int applyGoodsType) {
                this.applyGoodsType = applyGoodsType;
            }

            public int getApplyGoodsType() {
                return applyGoodsType;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTimeFormat(String createTimeFormat) {
                this.createTimeFormat = createTimeFormat;
            }

            public String getCreateTimeFormat() {
                return createTimeFormat;
            }

            public void setCreateTimeSimpleFormat(String createTimeSimpleFormat) {
                this.createTimeSimpleFormat = createTimeSimpleFormat;
            }

            public String getCreateTimeSimpleFormat() {
                return createTimeSimpleFormat;
            }

            public void setDbkey(String dbkey) {
                this.dbkey = dbkey;
            }

            public String getDbkey() {
                return dbkey;
            }

            public void setHistory(String history) {
                this.history = history;
            }

            public String getHistory() {
                return history;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setOrderDealStatus(int orderDealStatus) {
                this.orderDealStatus = orderDealStatus;
            }

            public int getOrderDealStatus() {
                return orderDealStatus;
            }

            public void setOrderLimit(String orderLimit) {
                this.orderLimit = orderLimit;
            }

            public String getOrderLimit() {
                return orderLimit;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderPayType(int orderPayType) {
                this.orderPayType = orderPayType;
            }

            public int getOrderPayType() {
                return orderPayType;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setPage(Page page) {
                this.page = page;
            }

            public Page getPage() {
                return page;
            }

            public void setPhoneNo(String phoneNo) {
                this.phoneNo = phoneNo;
            }

            public String getPhoneNo() {
                return phoneNo;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getPrice() {
                return price;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRemark() {
                return remark;
            }

            public void setRenewDetail(String renewDetail) {
                this.renewDetail = renewDetail;
            }

            public String getRenewDetail() {
                return renewDetail;
            }

            public void setRenewEndTime(long renewEndTime) {
                this.renewEndTime = renewEndTime;
            }

            public long getRenewEndTime() {
                return renewEndTime;
            }

            public void setRenewPersonId(String renewPersonId) {
                this.renewPersonId = renewPersonId;
            }

            public String getRenewPersonId() {
                return renewPersonId;
            }

            public void setRenewPersonName(String renewPersonName) {
                this.renewPersonName = renewPersonName;
            }

            public String getRenewPersonName() {
                return renewPersonName;
            }

            public void setRenewStartTime(long renewStartTime) {
                this.renewStartTime = renewStartTime;
            }

            public long getRenewStartTime() {
                return renewStartTime;
            }

            public void setSqlMap(SqlMap sqlMap) {
                this.sqlMap = sqlMap;
            }

            public SqlMap getSqlMap() {
                return sqlMap;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public double getTotalAmount() {
                return totalAmount;
            }
        }

        /**
         * Declares no fields or methods, so an instance holds nothing beyond its link to the
         * enclosing Page.
         */
        public class SqlMap {

        }
    }
}
