/*
 * Holds company statistics as seven lists of name/count pairs, each list typed by its own nested
 * bean with the same two string fields. Five lists are public fields; ip and needIp are private
 * and reached through getters. No setters or constructors appear, so nothing shown here assigns
 * any field, and every getter returns whatever was stored, which is null until then.
 */
package com.braderex.chaapp.ui.mine;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class CompanyCountEntity extends BaseBean {
    /**
     * Each list may be null or empty, and readers of these public fields must handle both cases
     * themselves.
     */
    public List<EnterpriseDevBean> enterpriseDev;
    public List<ManageStatusBean> manageStatus;
    public List<EnterpriseBgBean> enterpriseBg;
    public List<ManageRiskBean> manageRisk;
    public List<LawRiskBean> lawRisk;
    /**
     * getIp and getNeedIp return the stored list reference itself, so a caller that changes the
     * list changes this entity's state too.
     */
    private List<IpBean> ip;
    private List<NeedIpBean> needIp;

    public List<IpBean> getIp() {
        return ip;
    }

    public List<NeedIpBean> getNeedIp() {
        return needIp;
    }

    /**
     * Nested beans share one shape but stay separate types, linked only through BaseBean.
     */
    public static class EnterpriseDevBean extends BaseBean {
        private String name;
        /**
         * count is text rather than a number, so any sum or comparison must parse it and handle
         * null or non-numeric values.
         */
        private String count;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }
    }

    public static class ManageStatusBean extends BaseBean {
        private String name;
        private String count;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }
    }

    public static class EnterpriseBgBean extends BaseBean {
        private String name;
        private String count;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }
    }

    public static class ManageRiskBean extends BaseBean {
        private String name;
        private String count;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }
    }

    public static class LawRiskBean extends BaseBean {
        private String name;
        private String count;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }
    }

    public static class IpBean extends BaseBean {
        private String name;
        private String count;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }
    }

    public static class NeedIpBean extends BaseBean {
        private String name;
        private String count;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }
    }
}
