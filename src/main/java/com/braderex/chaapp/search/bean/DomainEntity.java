/*
 * Holds one page of domain records as a list plus a count. The outer fields have getters only,
 * while each ListBean exposes public fields for domain name, status, record number, check date,
 * site and host.
 */
package com.braderex.chaapp.search.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class DomainEntity extends BaseBean {
    private List<ListBean> list;
    private int count;

    public List<ListBean> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

    public static class ListBean extends BaseBean {
        public String id;
        public String domainName;
        public String status;
        public String recordNumber;
        public String checkDate;
        public String siteName;
        public String host;
    }
}
