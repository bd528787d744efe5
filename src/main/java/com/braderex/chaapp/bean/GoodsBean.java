/*
 * Wraps a list of goods entries, each with product name, establish date, business and logo as
 * strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class GoodsBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BaseBean {
        private String product;
        private String establishDate;
        private String business;
        /**
         * productLogo is kept as a plain string and is not loaded or checked here.
         */
        private String productLogo;

        public String getProduct() {
            return product;
        }

        public String getEstablishDate() {
            return establishDate;
        }

        public String getBusiness() {
            return business;
        }

        public String getProductLogo() {
            return productLogo;
        }
    }
}
