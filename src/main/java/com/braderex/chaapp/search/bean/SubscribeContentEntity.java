/*
 * Plain subscription record; createTime is a long, but updateTime, isNew and open are strings.
 */
package com.braderex.chaapp.search.bean;

import com.braderex.common.bean.BaseBean;

public class SubscribeContentEntity extends BaseBean {


    public long createTime;
    public String isNew;
    public String mobilePhone;
    public String open;
    public String openMessage;
    public String id;
    public String region;
    public String updateTime;
    public String userName;
}
