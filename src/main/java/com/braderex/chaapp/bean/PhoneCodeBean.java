/*
 * Pairs a code string with a message string; no logic.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

//获取手机验证码 返回值
public class PhoneCodeBean extends BaseBean {

    public String code;
    public String message;
}
