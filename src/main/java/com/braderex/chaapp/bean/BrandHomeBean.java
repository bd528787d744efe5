/*
 * Wraps a list of entries, each with id, url, title and creation time as strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class BrandHomeBean extends BaseBean {
    /**
     * Unlike the entry fields, list is public, so callers can read or replace it directly as well
     * as through getList.
     */
    public List<DetaBean> list;

    public List<DetaBean> getList() {
        return list;
    }

    public static class DetaBean extends BaseBean {
        private String id;
        private String url;
        private String title;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
