/*
 * Groups enterprise authorization items into four lists by review outcome, each element an
 * AuthItem with the same fields.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class CompanyAuthItemBean extends BaseBean {
    public List<AuthItem> denyList;//拒绝
    public List<AuthItem> claimList;//审核通过
    public List<AuthItem> notVerifyList;//未审核
    public List<AuthItem> forbiddenList;//禁用

    public static class AuthItem {
        public String id;
        public String enterpriseId;
        public String enterpriseName;
        public Integer status;
        public String legalPerson;
        public String businessLicense;
        public String  enterpriseLogo;
        public String contactNumber;
        public String userName;
        /**
         * enterTime, createTime and updateTime are primitive longs that default to 0 when unset,
         * while status and owner are boxed Integers that can be null.
         */
        public long enterTime;
        public String result;
        public Integer owner;
        public String isNew;
        public String cardCount;
        public long createTime;
        public String delFlag;
        public long updateTime;
        public String  unifiedSocialCreditCode;
        public String identityCardFront;
        public String  identityCardBack;
    }

}
