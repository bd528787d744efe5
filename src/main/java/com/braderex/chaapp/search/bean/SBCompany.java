/*
 * Holds a company search page as a list plus a count, with each ListBean describing one company.
 * Most fields are private with getters only. isMonitor is the one private field with a setter, so
 * it can change after loading. bgColor, orgNameSimple and gaoXin are public and can be set
 * directly.
 */
package com.braderex.chaapp.search.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class SBCompany extends BaseBean {
    private List<ListBean> list;
    private int count;

    public List<ListBean> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

    public static class ListBean extends BaseBean {
        private String id;
        private String orgName;
        /**
         * An int rather than a boolean; setIsMonitor stores whatever value it is given.
         */
        private int isMonitor;
        public int bgColor;
        private String enterpriseStatus;
        private String corporation;
        private String regDate;
        private String regCapital;
        /**
         * Kept apart from regCapital, so displaying the capital with its unit needs both getters.
         */
        private String regCapitalUnit;
        public String orgNameSimple;
        private String orgLogo;
        public boolean gaoXin;

        public String getId() {
            return id;
        }

        public String getOrgName() {
            return orgName;
        }

        public int getIsMonitor() {
            return isMonitor;
        }

        public void setIsMonitor(int isMonitor) {
            this.isMonitor = isMonitor;
        }

        public String getEnterpriseStatus() {
            return enterpriseStatus;
        }

        public String getCorporation() {
            return corporation;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getRegCapital() {
            return regCapital;
        }

        public String getRegCapitalUnit() {
            return regCapitalUnit;
        }

        public String getOrgLogo() {
            return orgLogo;
        }
    }
}
