/*
 * Callback that receives the chosen first-level and second-level category beans from the selector.
 */
package com.braderex.chaapp.ui.activity.serviceitem;

import com.braderex.chaapp.bean.CateGrayLevelBean;

/**
 * 服务事项选择回调接口
 */
public interface OnServiceItemSelectedListener {

    void onServiceItemSelected(CateGrayLevelBean firstLevel, CateGrayLevelBean secondLevel);

}
