/*
 * Holds one domain record as eight strings: name, status, owner email, check and end dates, record
 * number, site name and host. The dates stay raw strings, so this class does no parsing or
 * formatting.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class DomainInfoEntity extends BaseBean {
    private String domainName;
    private String status;
    private String ownerEmail;
    private String checkDate;
    private String endDate;
    private String recordNumber;
    private String siteName;
    private String host;

    public String getDomainName() {
        return domainName;
    }

    public String getStatus() {
        return status;
    }

    public String getOwnerEmail() {
        return ownerEmail;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getEndDate() {
        return endDate;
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
