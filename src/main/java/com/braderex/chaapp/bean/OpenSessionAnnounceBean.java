/*
 * Holds a list of court hearing announcements. Each entry is a flat record of public string
 * fields, except defendant, which is typed as Object. The only logic is a toString on the entry
 * type.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

//开庭公告
public class OpenSessionAnnounceBean extends BaseBean {

    public List<OpenAnnounceListBean> list;

    /**
     * Inner (non-static) class, so an instance needs an enclosing OpenSessionAnnounceBean.
     */
    public class OpenAnnounceListBean extends BaseBean {

        public String plaintiff;
        public String presidingJudge;
        public String caseNum;
        public Object defendant;
        public String openSessionDate;
        public String parties;
        public String cause;
        public String department;
        public String court;
        public String area;
        public String pqDate;
        public String detail;
        public String courtroom;

        @Override
        public String toString() {
            // Quotes each string field. defendant is printed unquoted through its own toString, or
            // as null.
            return "OpenAnnounceListBean{" +
                    "plaintiff='" + plaintiff + '\'' +
                    ", presidingJudge='" + presidingJudge + '\'' +
                    ", caseNum='" + caseNum + '\'' +
                    ", defendant=" + defendant +
                    ", openSessionDate='" + openSessionDate + '\'' +
                    ", parties='" + parties + '\'' +
                    ", cause='" + cause + '\'' +
                    ", department='" + department + '\'' +
                    ", court='" + court + '\'' +
                    ", area='" + area + '\'' +
                    ", pqDate='" + pqDate + '\'' +
                    ", detail='" + detail + '\'' +
                    ", courtroom='" + courtroom + '\'' +
                    '}';
        }
    }

}
