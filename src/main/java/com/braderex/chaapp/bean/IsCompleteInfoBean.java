/*
 * Holds whether the user is certified, plus the user's CRM record; isCertified is a primitive
 * boolean that reads false when absent.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class IsCompleteInfoBean extends BaseBean {

    /** 是否认证 */
    public boolean isCertified;

    /** userCrmInfo */
    public UserCrmInfo userCrmInfo;

    /** userCrmInfo对象 */
    public class UserCrmInfo extends BaseBean{
        /** 客户名称 */
        public String accountName;
        /**
         * UserCrmInfo is an inner class, so an instance needs an enclosing IsCompleteInfoBean.
         */
        public String id;
        /** 联系人电话 */
        public String contactTelephone;
        /**
         * createTime and updateTime are typed Object, so any value type fits, and readers must
         * check the runtime type before using them.
         */
        public Object createTime;
        public String accountId;
        /** 会员账号,登陆名 */
        public String userLoginName;
        /** 联系人名 */
        public String contactName;
        public String approvalStatus;
        /** 信用代码 */
        public String custSocialCreditNo;
        /** 客户签约经理电话 */
        public String accountOwnerTelephone;
        public String contactId;
        /** 新建联系人 */
        public String newAontact;
        /** 客户签约经理 */
        public String accountOwner;
        /** 新建客户 */
        public String newAccount;
        public String custIntentionLevel;
        public Object updateTime;
    }
}
