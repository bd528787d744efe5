/*
 * Holds a user with phone and loginName, plus a phonecode string. getUser returns null when no
 * user object was set.
 */
package com.braderex.chaapp.login.model;

import com.braderex.common.bean.BaseBean;

public class ConfirmPhoneEntity extends BaseBean {
    private UserBean user;
    private String phonecode;

    public UserBean getUser() {
        return user;
    }

    public String getPhonecode() {
        return phonecode;
    }

    public static class UserBean extends BaseBean {
        private String phone;
        private String loginName;

        public String getPhone() {
            return phone;
        }

        public String getLoginName() {
            return loginName;
        }
    }
}
