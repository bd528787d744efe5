/*
 * Wraps a list of legal cases, each with date, case number, cause, type, party role and related
 * links.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class FindLegalActionBean extends BaseBean {

    public List<LegalActionListBean> list;

    public class LegalActionListBean extends BaseBean {
        public String date;
        public String caseNum;
        /**
         * identity is an Object rather than a String, so its runtime type depends on what is
         * assigned to it.
         */
        public Object identity;//诉讼地位
        public String lawauitUrl;//案件网址
        public String judgementDocument;//裁判文书网上查询
        public String cause;//案由
        public String caseType;//案件类型

        /**
         * Quotes every field except identity, which is printed through its own toString.
         */
        @Override
        public String toString() {
            return "LegalActionListBean{" +
                    "date='" + date + '\'' +
                    ", caseNum='" + caseNum + '\'' +
                    ", identity=" + identity +
                    ", lawauitUrl='" + lawauitUrl + '\'' +
                    ", judgementDocument='" + judgementDocument + '\'' +
                    ", cause='" + cause + '\'' +
                    ", caseType='" + caseType + '\'' +
                    '}';
        }
    }
}
