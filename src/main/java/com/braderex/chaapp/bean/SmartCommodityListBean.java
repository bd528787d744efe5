package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * Page of commodities; totalPage is a boxed Integer because the sample sends null.
 */
public class SmartCommodityListBean extends BaseBean {

    /**
     * count : 3
     * totalPage : null
     */

    public String count;
    public Integer totalPage;
    /**
     * update : 2016-07-11T06:22:31.000+0000
     * cdNo : ZLF2016061700003013
     * cdName : GF - 中关村股权登记托管实名认证审批（个人）
     * createTime : 2016-07-11T06:22:31.000+0000
     * cdPrice : 9999.0
     * memberPrice : 999.0
     * userId : 0
     * delFlag : 0
     * appDetail : [{"lable":"规格","value":"GF - 中关村股权登记托管实名认证审批（个人）","type":0},{"lable":"产品型号","value":"ZLF2016061700003013","type":0}]
     * skuCount : 9
     * categoryId1 : a0d7e8e17de041bb8f53f09eb77b3b5c
     * categoryId2 : 7c5aa8d0632a4dd182f027f9ed61c049
     * categoryY : 300,000.00
     * categoryX : y00,000.00
     * categoryZ : 0
     * isCombintion : 0
     * isLimit : 1
     * isNew : 1
     * salesCount : 0
     * id : 57
     * upState : 0
     * appSmallDetail : GF - 中关村股权登记托管实名认证审批（个人）
     * limitTime : 60.0
     * categoryA :
     * category : ZLF2016061700003013#GF - 中关村股权登记托管实名认证审批（个人）-
     */

    public List<CommodityList> list;

    /**
     * Non-static inner class, so it needs an outer SmartCommodityListBean instance.
     */
    public class CommodityList extends BaseBean {
        /**
         * Timestamps are ISO-like strings, for example "2016-07-11T06:22:31.000+0000".
         */
        public String update;
        public String cdNo;
        public String cdName;
        public String createTime;
        /**
         * Prices stay strings, for example "9999.0", so no rounding happens before display.
         */
        public String cdPrice;
        public String memberPrice;
        public String userId;
        public String delFlag;
        public String appImag;
        public String pcImag;
        /**
         * appDetail is a string here although the sample shows a JSON array, so it must be parsed
         * separately or the mapper must pass raw text.
         */
        public String appDetail;
        public String skuCount;
        public String categoryId1;
        public String categoryId2;
        public String categoryName1;
        public String categoryName2;
        /**
         * The sample shows these with thousands separators, for example "300,000.00", so strip the
         * commas before parsing.
         */
        public String categoryY;
        public String categoryX;
        public String categoryZ;
        public String isCombintion;
        public String isLimit;
        public String isNew;
        public String salesCount;
        public String id;
        public String upState;
        public String upStateStr;
        public String appSmallDetail;
        public String limitTime;
        public String categoryA;
        public String category;
    }

}
