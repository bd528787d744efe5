/*
 * Wraps a list of bid announcements, each with publish time, purchaser, title, url, type and area
 * as Strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class FindBidsBean extends BaseBean {

    public List<FindBidsListBean> list;

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing FindBidsBean.
     */
    public class FindBidsListBean extends BaseBean{
        /**
         * publisTime : 2017-03-20
         * purchaser : 中国石油天然气股份有限公司华北石油物资分公司
         * title : 华北分公司敖牛压裂销租剂等16项招标信息
         * type : 0
         * area : 内蒙
         */

        public String publisTime;
        public String purchaser;
        public String title;
        public String url;
        public String type;
        public String area;

        /**
         * Prints every field quoted, url included; nulls print as 'null'.
         */
        @Override
        public String toString() {
            return "FindBidsListBean{" +
                    "publisTime='" + publisTime + '\'' +
                    ", purchaser='" + purchaser + '\'' +
                    ", title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    ", type='" + type + '\'' +
                    ", area='" + area + '\'' +
                    '}';
        }
    }
}
