/*
 * Holds one industry option: an int id, 0 when unset, and its name.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class IndustryBean extends BaseBean {
    /**
     * id
     */
    public int id;
    /**
     * 行业名字
     */
    public String name;
}
