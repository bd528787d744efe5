/*
 * Holds the account data: a PhoneBean with one defValue string, and a UserInfoBean with the
 * profile. The profile keeps level code, names, contact details, company, industry, job, avatar,
 * end date and available money. Every value except levelCode is a string, so amounts and dates
 * arrive unparsed.
 */
package com.braderex.chaapp.login.model;

import com.braderex.common.bean.BaseBean;

public class AccountInfoEntity extends BaseBean {
    private PhoneBean phone;
    private UserInfoBean userInfo;

    public PhoneBean getPhone() {
        return phone;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class PhoneBean extends BaseBean {
        private String defValue;

        public String getDefValue() {
            return defValue;
        }
    }

    public static class UserInfoBean extends BaseBean {
        /**
         * Integer rather than int, so an unset level reads as null, and unboxing it into an int
         * would throw a NullPointerException.
         */
        private Integer levelCode;
        private String levelName;
        private String nickName;
        private String email;
        private String userInfoCompany;
        private String industry;
        private String job;
        private String loginName;
        private String avatar;
        /**
         * This phone is separate from PhoneBean.defValue, and the class does not link the two.
         */
        private String phone;
        private String endDate;
        /**
         * Stored as a string, so any arithmetic on the balance needs parsing first.
         */
        private String availableMoney;

        public Integer getLevelCode() {
            return levelCode;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getEmail() {
            return email;
        }

        public String getUserInfoCompany() {
            return userInfoCompany;
        }

        public String getIndustry() {
            return industry;
        }

        public String getJob() {
            return job;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getAvailableMoney() {
            return availableMoney;
        }
    }
}
