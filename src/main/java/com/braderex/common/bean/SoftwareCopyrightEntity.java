package com.braderex.common.bean;

import java.util.List;

/**
 * 一页软件著作权搜索结果：总数和本页的软件
 */
public class SoftwareCopyrightEntity extends BaseBean {

    /**
     * Total across all pages; it can exceed the size of list.
     */
    private int count;
    /**
     * Only this page's entries; null when the response has no list.
     */
    private List<SoftweareCoryright> list;

    public int getCount() {
        return count;
    }

    public List<SoftweareCoryright> getList() {
        return list;
    }

    /**
     * 一个软件著作权
     */
    public static class SoftweareCoryright extends BaseBean {
        private String regId;
        private String softName;
        private String softAuthor;
        /**
         * Version and the date fields stay as the response's strings, with no parsing or ordering
         * applied.
         */
        private String version;
        private String typeNum;
        private String successDate;
        private String firstDate;
        private String country;
        private String companyName;

        public String getRegId() {
            return regId;
        }

        public String getSoftName() {
            return softName;
        }

        public String getSoftAuthor() {
            return softAuthor;
        }

        public String getVersion() {
            return version;
        }

        public String getTypeNum() {
            return typeNum;
        }

        public String getSuccessDate() {
            return successDate;
        }

        public String getFirstDate() {
            return firstDate;
        }

        public String getCountry() {
            return country;
        }

        public String getCompanyName() {
            return companyName;
        }
    }
}
