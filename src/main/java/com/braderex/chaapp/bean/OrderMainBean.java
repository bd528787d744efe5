/*
 * Holds a single public name field and nothing else.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

//订单列表
public class OrderMainBean extends BaseBean {

    public String name;

}
