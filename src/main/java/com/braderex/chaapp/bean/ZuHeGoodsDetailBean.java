/*
 * Holds a product detail record as public fields with no accessors or logic, read and written
 * directly. Most values, including ids, prices, ratios, flags and times, are kept as strings.
 * installmentPeriod, isForever and isInstallment are ints that default to 0. Callers must parse
 * the strings themselves.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class ZuHeGoodsDetailBean extends BaseBean {

    public String id;
    public String userId;
    public String cdNo;
    public String cdName;
    public String categoryId1;
    public String categoryName1;
    public String categoryId2;
    public String categoryName2;
    public String pcImag;
    public String pcDetail;
    public String appImag;
    public String appDetail;
    public String salesCount;
    public String cdPrice;
    public String downPaymentRatio;
    public String installmentRatio;
    public int installmentPeriod;
    public String limitTime;
    public String skuCount;
    public String upState;
    public String upStateStr;
    public String isLimit;
    public int isForever;
    public int isInstallment;
    public String isNew;
    public String update;
    public String createTime;
    public String updateTime;
    public String delFlag;
    public String dbkey;
    /**
     * Element types are this class's own inner beans, whose id is an int rather than the String id
     * of the same-named classes in ZuHeDetailBean.
     */
    public List<MemberProductListBean> memberProduct;
    public List<CommemProductListBean> commemProduct;

    /**
     * Inner class, so instances need an enclosing ZuHeGoodsDetailBean.
     */
    public class MemberProductListBean extends BaseBean {

        public int id;
        public String stages;
        public String attr;
        public String commoditySpecifiNo;
        public String productName;
        public String productNo;
        public String price;
        public Boolean update;
    }

    public class CommemProductListBean extends BaseBean {

        public int id;
        public String stages;
        public String attr;
        public String commoditySpecifiNo;
        public String productName;
        public String productNo;
        public String price;
        public Boolean update;
    }
}
