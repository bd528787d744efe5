/*
 * Four counters held as strings, with a toString that prints each in single quotes, or null when
 * unset.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class PersonCountInfoBean extends BaseBean {

    public String monitorNum;           //关注数量
    public String trustCount;
    public String noReadCount;
    public String renewOrderCount;

    @Override
    public String toString() {
        return "PersonCountInfoBean{" +
                "monitorNum='" + monitorNum + '\'' +
                ", trustCount='" + trustCount + '\'' +
                ", noReadCount='" + noReadCount + '\'' +
                ", renewOrderCount='" + renewOrderCount + '\'' +
                '}';
    }
}
