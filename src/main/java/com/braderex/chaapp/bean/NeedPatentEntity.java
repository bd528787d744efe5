/*
 * Holds a list of patent entries with a count. Each entry keeps number, type, name, applicant and
 * legal status as strings. It keeps the date as a java.util.Date rather than a string, unlike the
 * date fields in the neighbouring beans.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.Date;
import java.util.List;

public class NeedPatentEntity extends BaseBean {
    private List<ListBean> list;
    private int count;

    public List<ListBean> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

    public static class ListBean extends BaseBean {
        private String patentNoNew;
        private String patentType;
        private String patentName;
        /**
         * getPatentDate returns the stored Date object itself, so a caller that mutates it changes
         * this entry.
         */
        private Date patentDate;
        private String patentApplyName;
        private String patentLegalStatusNew;

        public String getPatentNoNew() {
            return patentNoNew;
        }

        public String getPatentType() {
            return patentType;
        }

        public String getPatentName() {
            return patentName;
        }

        public Date getPatentDate() {
            return patentDate;
        }

        public String getPatentApplyName() {
            return patentApplyName;
        }

        public String getPatentLegalStatusNew() {
            return patentLegalStatusNew;
        }
    }
}
