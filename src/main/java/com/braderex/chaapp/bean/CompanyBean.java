/*
 * Empty subtype of BaseBean that adds no fields or methods of its own.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class CompanyBean extends BaseBean {
}
