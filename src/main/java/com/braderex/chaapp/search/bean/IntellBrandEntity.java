/*
 * Holds a brand result page as a public list of BrandItem plus a count. Each item carries name,
 * registration number, application date, status, class number and logo URL as strings.
 */
package com.braderex.chaapp.search.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class IntellBrandEntity extends BaseBean {
    public List<BrandItem> list;
    public int count;

    public static class BrandItem extends BaseBean {
        public String brandName;
        public String regNo;
        public String applyDate;
        public String status;
        public String classNumber;
        public String logoUrl;
    }
}
