/*
 * Holds a single trademark description string.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class BrandDescBean extends BaseBean {

    public String trademarkDesc;
}
