/*
 * A paged result of CheckBean rows whose paging values are held as text. Both classes override
 * toString, so the whole tree prints in one call.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * Description:抽查
 */

public class SpotCheckBean extends BaseBean {



    /**
     * totalPage : 1
     * count : 2
     * pageSize : 10
     * list : [{"result":"1","examiner":"233","enterpriseId":"999","id":"1","checkDate":"2018-05-23","type":"3"}]
     */

    public String totalPage;
    public String count;
    public String pageSize;
    /**
     * Null until assigned, in which case toString prints list=null.
     */
    public List<CheckBean> list;



    public class CheckBean extends BaseBean{

        public String result;//结果
        public String examiner;//抽查人员
        public String enterpriseId;//抽查企业
        public String id;//id
        public String checkDate;//抽查日期
        public String type;//抽查类型

        /**
         * Quotes each field, so a null prints as 'null'. For example, result "1" gives result='1'.
         */
        @Override
        public String toString() {
            return "CheckBean{" +
                    "result='" + result + '\'' +
                    ", examiner='" + examiner + '\'' +
                    ", enterpriseId='" + enterpriseId + '\'' +
                    ", id='" + id + '\'' +
                    ", checkDate='" + checkDate + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }

    /**
     * Appends list through List.toString, which calls each CheckBean's toString. For example:
     * SpotCheckBean{totalPage='1', count='2', pageSize='10', list=[CheckBean{...}]}.
     */
    @Override
    public String toString() {
        return "SpotCheckBean{" +
                "totalPage='" + totalPage + '\'' +
                ", count='" + count + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", list=" + list +
                '}';
    }
}
