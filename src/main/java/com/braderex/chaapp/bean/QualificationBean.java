/*
 * Holds a list of enterprise qualification certificates, each with start and end dates, enterprise
 * id, id, number, detail and type, all as strings. The certificate class is an inner class, and
 * its toString prints its seven fields in declaration order.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class QualificationBean extends BaseBean {
    /**
     * Non-static, so creating one needs a QualificationBean instance as its outer object.
     */
    public class QualificationListBean extends BaseBean{
        /**
         * flate : 2016-01-14
         * enterpriseId : 2
         * certificateNo :
         * certificateDetail : 342431
         * certificateType :
         * idNo :
         * certificateStartDate :
         * certificateEndDate :
         */

        public String certificateStartDate;
        /**
         * Dates stay as text, and the sample shows empty strings, so a blank value and null both
         * need handling.
         */
        public String certificateEndDate;
        public String enterpriseId;
        public String id;
        public String certificateNo;
        public String certificateDetail;
        public String certificateType;

        @Override
        public String toString() {
            return "QualificationListBean{" +
                    "certificateStartDate='" + certificateStartDate + '\'' +
                    ", certificateEndDate='" + certificateEndDate + '\'' +
                    ", enterpriseId='" + enterpriseId + '\'' +
                    ", id='" + id + '\'' +
                    ", certificateNo='" + certificateNo + '\'' +
                    ", certificateDetail='" + certificateDetail + '\'' +
                    ", certificateType='" + certificateType + '\'' +
                    '}';
        }
    }
    /**
     * Declared after the nested class it holds; null until set.
     */
    public List<QualificationListBean> list;
}
