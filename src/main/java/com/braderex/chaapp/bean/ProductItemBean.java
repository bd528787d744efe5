package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class ProductItemBean extends BaseBean {


    /**
     * count : 3
     * searchCondition : null
     * pagebean : null
     */

    public String count;
    /**
     * Left null when the payload has no list.
     */
    public List<ProductItem> list;

    public static class ProductItem extends BaseBean {
        /**
         * id : 1
         * createTime : 1450687537000
         * createUser : null
         * status : 1
         * enterpriseId : 2
         * enterpriseLogo : null
         * imgUrl : null
         * goodsName : 无风扇
         * qrCode :
         * goodsCode : 003400c5fd
         * goodsPrice : 399.00
         * categoryId : 31
         * updateUser : null
         * updateTime : 1450687537000
         */

        public String id;
        /**
         * Epoch milliseconds, for example 1450687537000; as a primitive long a missing key reads
         * as 0.
         */
        public long createTime;
        public String enterpriseId;
        public String enterpriseName;
        public String enterpriseLogo;
        public String goodsName;
        public String goodsCode;
        /**
         * The price stays a string, for example "399.00", so no rounding happens before display.
         */
        public String goodsPrice;
        public String appImag;
        public long updateTime;
    }
}
