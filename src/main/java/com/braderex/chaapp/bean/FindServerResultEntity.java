/*
 * Holds a page of service search results. count and maxResults are Strings. Each ResultEntity row
 * has a name, prices, an image, a category, a sales count and an Integer skuCount that may be
 * null.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class FindServerResultEntity extends BaseBean {

    public String count;
    public String maxResults;

    public List<ResultEntity> list;

    public static class ResultEntity extends BaseBean{
        public String cdName;
        public String cdPrice;
        public String memberPrice;
        public String id;
        public String appImag;
        public String categoryId1;
        public String salesCount;
        public Integer skuCount;
    }
}
