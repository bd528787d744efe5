/*
 * Holds one page of patent results: public paging fields beside a list of Brand records, each
 * describing one patent. Brand keeps its fields private behind plain getter and setter pairs. No
 * member converts or checks anything, so values come back exactly as they were set or parsed in.
 */
package com.braderex.chaapp.search.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * 专利
 */

public class IntellBrandEntityPatent extends BaseBean {
    /**
     * Paging values as received; nothing in this class ties them to the size of list.
     */
    public int pageSize;
    public int pageNo;
    public int count;
    /**
     * Null until set, so callers must check it before iterating.
     */
    public List<Brand> list;

    /**
     * Each instance carries the fields of a single patent record, with dates kept as strings.
     */
    public static class Brand extends BaseBean {
        /**
         * 专利名
         */
        private String patentName;
        /**
         * 法律状态
         */
        private String patentLegalStatus;
        /**
         * Free text with no length or format rule.
         */
        private String description;
        /**
         * 申请人
         */
        private String patentApplyName;
        /**
         * 申请日期
         */
        private String patentDate;
        /**
         * 申请号
         */
        private String patentNo;
        /**
         * Kept as an int, not a boolean; the class gives no meaning to particular values.
         */
        private int isDefault;
        private int id;
        /**
         * 公开日期
         */
        private String patentOpenDate;
        private String patentType;
        /**
         * The only time value held as a number; the date fields such as patentDate and
         * patentOpenDate stay unparsed strings.
         */
        private long createTime;
        /**
         * 公开号
         */
        private String patentOpen;
        /**
         * Stored apart from patentLegalStatus; nothing here keeps the two in step, and patentNo
         * and patentNoNew are likewise independent.
         */
        private String patentLegalStatusNew;
        /**
         * 主分类号
         */
        private String mainCode;
        /**
         * Stored and returned as is; no method of this class reads it.
         */
        private String dbkey;
        /**
         * 申请号新
         */
        private String patentNoNew;

        /**
         * Every accessor below only reads or writes its matching private field, with no
         * conversion, null handling or validation.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getDbkey() {
            return dbkey;
        }

        public void setDbkey(String dbkey) {
            this.dbkey = dbkey;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public String getMainCode() {
            return mainCode;
        }

        public void setMainCode(String mainCode) {
            this.mainCode = mainCode;
        }

        public String getPatentApplyName() {
            return patentApplyName;
        }

        public void setPatentApplyName(String patentApplyName) {
            this.patentApplyName = patentApplyName;
        }

        public String getPatentDate() {
            return patentDate;
        }

        public void setPatentDate(String patentDate) {
            this.patentDate = patentDate;
        }

        public String getPatentLegalStatus() {
            return patentLegalStatus;
        }

        public void setPatentLegalStatus(String patentLegalStatus) {
            this.patentLegalStatus = patentLegalStatus;
        }

        public String getPatentLegalStatusNew() {
            return patentLegalStatusNew;
        }

        public void setPatentLegalStatusNew(String patentLegalStatusNew) {
            this.patentLegalStatusNew = patentLegalStatusNew;
        }

        public String getPatentName() {
            return patentName;
        }

        public void setPatentName(String patentName) {
            this.patentName = patentName;
        }

        public String getPatentNo() {
            return patentNo;
        }

        public void setPatentNo(String patentNo) {
            this.patentNo = patentNo;
        }

        public String getPatentNoNew() {
            return patentNoNew;
        }

        public void setPatentNoNew(String patentNoNew) {
            this.patentNoNew = patentNoNew;
        }

        public String getPatentOpen() {
            return patentOpen;
        }

        public void setPatentOpen(String patentOpen) {
            this.patentOpen = patentOpen;
        }

        public String getPatentOpenDate() {
            return patentOpenDate;
        }

        public void setPatentOpenDate(String patentOpenDate) {
            this.patentOpenDate = patentOpenDate;
        }

        public String getPatentType() {
            return patentType;
        }

        public void setPatentType(String patentType) {
            this.patentType = patentType;
        }
    }
}
