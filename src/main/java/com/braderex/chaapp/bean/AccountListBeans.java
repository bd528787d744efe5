/*
 * Wraps a list of SmartRecognizeBean.AccountList entries in one bean.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class AccountListBeans extends BaseBean {
    public List<SmartRecognizeBean.AccountList> accountList;
}
