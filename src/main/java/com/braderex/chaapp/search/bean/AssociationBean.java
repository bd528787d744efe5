/*
 * Holds a single businessName string as a BaseBean.
 */
package com.braderex.chaapp.search.bean;

import com.braderex.common.bean.BaseBean;

public class AssociationBean extends BaseBean {

    public String businessName;
}
