/*
 * Holds one status entry: a status text and its date, both Strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class LogoInfoState extends BaseBean {
    
    /** 状态 */
    public String status;
    /** 日期 */
    public String date;
}
