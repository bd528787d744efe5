/*
 * Holds a list of domain entries together with a count. The count is a separate field and is not
 * derived from the list. Each entry carries domain, operating status, check time, record number,
 * site name and host as strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class EntDomainEntity extends BaseBean {
    private List<ListBean> list;
    /**
     * Defaults to 0 when unset, independent of the list's actual size.
     */
    private int count;

    public List<ListBean> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

    public static class ListBean extends BaseBean {
        private String domain;
        private String operatingStatus;
        private String checkTime;
        private String recordNumber;
        private String siteName;
        private String host;

        public String getDomain() {
            return domain;
        }

        public String getOperatingStatus() {
            return operatingStatus;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getRecordNumber() {
            return recordNumber;
        }

        public String getSiteName() {
            return siteName;
        }

        public String getHost() {
            return host;
        }
    }
}
