/*
 * Callback that reports a chosen service item together with its bill entry, service type and
 * selected industry ids.
 */
package com.braderex.chaapp.listener;

import com.braderex.chaapp.bean.IndustryIsSelectId;
import com.braderex.chaapp.bean.SmartBillListBean;
import com.braderex.chaapp.bean.SmartRecognizeBean;

import java.util.List;

public interface IndustrySelectedListener {

    void onServiceItemSelected(SmartRecognizeBean.AccountList smartBill, SmartBillListBean serviceType,List<IndustryIsSelectId> data);
}
