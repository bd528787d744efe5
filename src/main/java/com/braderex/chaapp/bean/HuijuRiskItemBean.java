/*
 * Holds one risk item as a count and a content text, both Strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class HuijuRiskItemBean extends BaseBean {

    public String risk_count;
    public String risk_content;
}
