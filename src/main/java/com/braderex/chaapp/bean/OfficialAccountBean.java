/*
 * Holds a list of account entries. Each entry is a flat set of public string fields plus
 * miniProgram, which is typed as Object, so its shape is left open.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class OfficialAccountBean extends BaseBean {

    public List<AccountListBean> list;


    /**
     * Inner class, so creating one needs an enclosing OfficialAccountBean.
     */
    public class AccountListBean extends BaseBean {
        public String id;
        public String wechatId;
        public String vipcnCertifiedText;
        public String subType;
        public String tags;
        public String enterpriseId;
        public String name;
        public String vipcnType;
        public String vipcnTotal;
        public String enterpriseName;
        public String functionInformation;
        public String icon;
        public String qrCode;
        public Object miniProgram;


    }
}
