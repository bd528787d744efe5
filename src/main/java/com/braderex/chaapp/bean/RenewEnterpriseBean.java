/*
 * Empty BaseBean subtype with no members of its own.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class RenewEnterpriseBean extends BaseBean {
}
