/*
 * Holds the user's address list; each Bean row adds an isSelected flag to the stored address
 * fields.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class MyAddressBean extends BaseBean {

    public List<Bean> list;

    public static class Bean extends BaseBean {

        public String id;
        public String region;
        public String createDate;
        public String userName;
        /**
         * flag is a String, so the default test compares against "1", not the int 1.
         */
        public String flag;//是否默认 1 默认；0 不默认
        public String loginName;
        public String detailAddress;
        public String userId;
        public String createBy;
        public String phone;
        public String updateDate;

        public boolean isSelected=false;

    }
}
