/*
 * Holds a list of contacts, each with a name and a phone string. getLinkMans returns the list
 * itself, or null when it is unset.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class CompanyInfoBean extends BaseBean {
    private List<LinkMans> linkMans;

    public List<LinkMans> getLinkMans() {
        return linkMans;
    }

    public static class LinkMans extends BaseBean {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
