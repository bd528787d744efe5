/*
 * Empty BaseBean subtype with an equally empty nested ListBean; neither adds any members.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class EquitiesBean extends BaseBean {

    public static class ListBean extends BaseBean {
    }
}
