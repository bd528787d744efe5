/*
 * Empty BaseBean subtype that declares no fields or methods of its own.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class CompanyDetailsBean extends BaseBean {
}
