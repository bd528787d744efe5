/*
 * Declares a BaseBean subtype with no fields or methods of its own.
 */
package com.braderex.chaapp.ui.mine;

import com.braderex.common.bean.BaseBean;

public class CompanyInfoDetailEntity extends BaseBean {
}
