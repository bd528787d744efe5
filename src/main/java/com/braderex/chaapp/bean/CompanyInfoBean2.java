/*
 * Pairs a credit code with a crmInfo string, both private and reached only through the getters and
 * setters.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class CompanyInfoBean2 extends BaseBean{
    private String creditCode;
    private String crmInfo;

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getCrmInfo() {
        return crmInfo;
    }

    public void setCrmInfo(String crmInfo) {
        this.crmInfo = crmInfo;
    }
}
