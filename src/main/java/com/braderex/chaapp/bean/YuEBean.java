/*
 * Holds a title, a money amount and a time, all as text.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

/**
 * Description:云分享余额
 */

public class YuEBean extends BaseBean {

    public String title;
    public String money;
    public String time;
}
