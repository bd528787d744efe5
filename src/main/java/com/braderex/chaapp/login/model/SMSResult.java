/*
 * Empty BaseBean subtype that adds no fields or methods.
 */
package com.braderex.chaapp.login.model;

import com.braderex.common.bean.BaseBean;

public class SMSResult extends BaseBean {
}
