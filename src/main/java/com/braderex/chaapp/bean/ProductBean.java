/*
 * Wraps a list of products, each with icon, industry, product name and category as strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class ProductBean extends BaseBean {
    /**
     * getList returns this list itself, or null when it is unset, so callers check it before
     * iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BaseBean {
        private String icon;
        private String industry;
        private String productName;
        private String productCategory;

        public String getIcon() {
            return icon;
        }

        public String getIndustry() {
            return industry;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductCategory() {
            return productCategory;
        }
    }
}
