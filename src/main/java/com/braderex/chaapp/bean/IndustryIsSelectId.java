package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

/**
 *
 * 类描述： 账簿返回的JavaBean
 */
public class IndustryIsSelectId extends BaseBean {
    /**
     * resId :221
     * bookId :16
     * balance :null
     * amount :199.00
     * bookType :4
     * bookName :记账盘库核查
     */

    public String resId;
    /**
     * All values are strings; the sample shows balance as null and amount as "199.00".
     */
    public String bookId;
    public String balance;
    public String amount;
    public String bookType;
    public String bookName;
}
