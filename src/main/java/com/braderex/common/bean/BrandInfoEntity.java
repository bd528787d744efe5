/*
 * Holds one page of trademark search results: count is the total number of matches, and list holds
 * the BrandInfo items on this page. Every field is read-only except addStatus, which has a setter
 * so it can be changed on an item after the page is loaded.
 */
package com.braderex.common.bean;

import java.util.List;

/**
 * 一页商标搜索结果：总数和本页的商标
 */
public class BrandInfoEntity extends BaseBean {

    /**
     * Total matches across all pages, so it can be larger than the size of list.
     */
    private int count;
    /**
     * Only this page's trademarks; null when the response carries no list.
     */
    private List<BrandInfo> list;

    public int getCount() {
        return count;
    }

    public List<BrandInfo> getList() {
        return list;
    }

    /**
     * 一个商标
     */
    public static class BrandInfo extends BaseBean {
        private String id;
        private String regCode;
        private String brandName;
        private String imgurl;
        private String intCls;
        private String className;
        private String applyDate;
        private String applicantCN;
        private String flowStatus;
        /**
         * The only mutable field: setAddStatus changes it in place on the item already held in
         * list.
         */
        private String addStatus;

        public String getId() {
            return id;
        }

        public String getRegCode() {
            return regCode;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getIntCls() {
            return intCls;
        }

        public String getClassName() {
            return className;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public String getApplicantCN() {
            return applicantCN;
        }

        public String getFlowStatus() {
            return flowStatus;
        }

        public String getAddStatus() {
            return addStatus;
        }

        public void setAddStatus(String addStatus) {
            this.addStatus = addStatus;
        }
    }
}
