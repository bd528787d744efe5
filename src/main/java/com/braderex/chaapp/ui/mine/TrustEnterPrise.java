package com.braderex.chaapp.ui.mine;

import com.braderex.common.bean.BaseBean;

public class TrustEnterPrise extends BaseBean {
    public String name;
    public String operName;
    public String regCapital;
    public String regCapitalUnit;
    public String regDate;
    public String orgLogo;
    public int bgColor;
    public String companyId;

    public String getRegCapital() {
        return regCapital;
    }

    public String getOrgLogo() {
        return orgLogo;
    }
}
