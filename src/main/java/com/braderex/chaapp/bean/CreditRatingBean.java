/*
 * Wraps a list of yearly credit ratings, with each RatingListBean also carrying enterprise and
 * taxpayer identifiers.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class CreditRatingBean extends BaseBean {

    public List<RatingListBean> list;

    /**
     * Non-static inner class, so every instance holds a reference to an enclosing
     * CreditRatingBean.
     */
    public class RatingListBean extends BaseBean {
        public String year;
        public String evaluationUnit;
        public String rating;
        public String enterpriseId;
        public String id;
        public String taxpayerNum;
        public String type;
        public String taxpayerName;

        /**
         * Lists all eight fields in declaration order, each quoted.
         */
        @Override
        public String toString() {
            return "RatingListBean{" +
                    "year='" + year + '\'' +
                    ", evaluationUnit='" + evaluationUnit + '\'' +
                    ", rating='" + rating + '\'' +
                    ", enterpriseId='" + enterpriseId + '\'' +
                    ", id='" + id + '\'' +
                    ", taxpayerNum='" + taxpayerNum + '\'' +
                    ", type='" + type + '\'' +
                    ", taxpayerName='" + taxpayerName + '\'' +
                    '}';
        }
    }

}
