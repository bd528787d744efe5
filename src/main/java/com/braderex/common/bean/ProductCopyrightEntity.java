package com.braderex.common.bean;

import java.util.List;

/**
 * 一页作品著作权搜索结果：总数和本页的作品
 */
public class ProductCopyrightEntity extends BaseBean {

    /**
     * Total across all pages; it can exceed the size of list.
     */
    private int count;
    /**
     * Only this page's works; null when the response has no list.
     */
    private List<ProductCopyright> list;

    public int getCount() {
        return count;
    }

    public List<ProductCopyright> getList() {
        return list;
    }

    /**
     * 一个作品著作权
     */
    public static class ProductCopyright extends BaseBean {
        private String regId;
        private String productName;
        private String productAuthor;
        private String type;
        /**
         * Dates are kept as the strings the response gives, not parsed into date types.
         */
        private String regDate;
        private String completionDate;
        private String firstPublicationDate;
        private String companyName;

        public String getRegId() {
            return regId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductAuthor() {
            return productAuthor;
        }

        public String getType() {
            return type;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getCompletionDate() {
            return completionDate;
        }

        public String getFirstPublicationDate() {
            return firstPublicationDate;
        }

        public String getCompanyName() {
            return companyName;
        }
    }
}
