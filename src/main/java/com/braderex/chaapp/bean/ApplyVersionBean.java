/*
 * Holds one version update record as strings; isNew is text, not a boolean.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

/**
 * 版本更新model
 */
public class ApplyVersionBean extends BaseBean {

    public String id;
    public String name;
    public String value;
    public String code;
    public String remark;
    public String isNew;
    public String dbkey;


}
