/*
 * One page of an enterprise's product list: paging values kept as Strings, plus the Business items
 * for that page, each tagged with its enterpriseId.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class CompanyBusinessEntity extends BaseBean {

    public String pageNo;
    public String pageSize;
    public String totalPage;
    public String count;

    public List<Business> list;

    public static class Business extends BaseBean {
        public String photo;
        public String productName;
        public String productIntroduction;
        public String productCategory;
        public String enterpriseId;
    }
}
