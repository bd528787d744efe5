/*
 * Holds one display row of four Strings; time carries either a date or an amount, as the note
 * below says.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class HuiFenQiBean extends BaseBean {

    /** 标题 */
    public String title;
    /** 描述 */
    public String des;
    /** 大小和期数 */
    public String size;
    /** 未还款为时间，已还款为金额 */
    public String time;
}
