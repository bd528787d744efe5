/*
 * Holds supplementary material data: a credit code, a registration authority, an industry and an
 * id, all Strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

/**
 * 补材料
 */
public class MaterialCreditCodeBean extends BaseBean {

    /** 信用代码 */
    public String creditCode;
    /** 注册机关 */
    public String registrationAuthority;
    /** 行业 */
    public String industry;
    public String id;
}
