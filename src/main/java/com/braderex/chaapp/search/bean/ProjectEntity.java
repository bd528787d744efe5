/*
 * Declares no members of its own; everything comes from BaseBean.
 */
package com.braderex.chaapp.search.bean;

import com.braderex.common.bean.BaseBean;

public class ProjectEntity extends BaseBean {
}
