/*
 * Holds four message counts by category as Integer, so a count missing from the data is null
 * rather than 0.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class HomeMsgCountBean extends BaseBean {

    /** 信托消息 */
    public Integer trusteeInfoCount;

    /** 监控消息 */
    public Integer monitorInfoCount;

    /** 订单消息 */
    public Integer orderInfoCount;

    /** 系统消息 */
    public Integer systemInfoCount;

}
