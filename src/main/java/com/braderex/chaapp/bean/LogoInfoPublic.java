/*
 * Holds one public notice entry: an int code, 0 when unset, plus period and description Strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class LogoInfoPublic extends BaseBean {

    /** 编号 */
    public int code;
    /** 公告期号 */
    public String date;
    /** 描述 */
    public String desc;
}
