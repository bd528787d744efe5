/*
 * Holds a count and a list of bank card entries. Each entry has bank, account name, card number,
 * id number, CVV2, validity date and phone, all as strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class BankListInfoBean extends BaseBean {

    public String count;

    public List<BankListBean> list;


    public class BankListBean extends BaseBean{

        public String bankCode;
        public String bankName;
        public String acctName;
        public String id;
        public String cvv2;
        public String updateTime;
        public String agreeId;
        public String idNo;
        public String cardNo;
        public String validdate;
        public String acctType;
        /**
         * bindSucc is a string, so callers compare its text rather than test a flag.
         */
        public String bindSucc;
        public String phone;
        public String createTime;
        public String loginName;
        public String dbkey;
    }
}
