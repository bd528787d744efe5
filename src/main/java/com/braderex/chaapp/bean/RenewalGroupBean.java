/*
 * Holds a group title and an application count as text, with a selection flag that starts false.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class RenewalGroupBean extends BaseBean {
    /**
     * applyNum : 2
     */
    public String title;
    public String applyNum;
    public boolean isSelect = false;

}
