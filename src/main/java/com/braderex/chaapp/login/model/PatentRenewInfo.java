/*
 * Plain data holder for a patent's renewal information, made of public fields plus a nested bean
 * for the patent's detail record; it has no behaviour of its own.
 */
package com.braderex.chaapp.login.model;

import java.util.List;

public class PatentRenewInfo {

    public String dateRoot;
    /**
     * afterwards and canSelectYear hold integers, while dateRoot, backwardDate and backwardYear
     * are kept as strings rather than parsed dates.
     */
    public List<Integer> afterwards;
    public String backwardDate;
    public String backwardYear;
    public List<Integer> canSelectYear;
    public PatentDetailBean patentDetail;

    public static class PatentDetailBean {

        public String patentYear;
        /**
         * Lists typed with a wildcard carry elements of unspecified type, so code reading them
         * must cast each element.
         */
        public List<?> children;
        public String lawStatusSec;
        public String patentType;
        public String applyBy;
        public String id;
        /**
         * Unlike the string date fields, createTime and updateTime are stored as long numbers.
         */
        public long createTime;
        public String patentImgURL;
        public String lawStatus;
        public String patentOpenDate;
        public String patentPostCode;
        public String patentInventor;
        public String patentProcess;
        public List<?> historyStatus;
        public String abs;
        public String patentAgent;
        public String patentAddr;
        public List<?> processes;
        public String patentAgency;
        public String applyCode;
        public String patentName;
        public boolean detailLoaded;
        public String patentCity;
        public int entityVersion;
        public List<?> ids;
        public String uniqueKey;
        public long updateTime;
        public String orgCode;
        public List<?> orgIds;
        public String applyDate;

    }
}
