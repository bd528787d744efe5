/*
 * Adds no behavior: the constructor hands the PatentInfo callback to the parent, which owns the
 * request and its delivery.
 */
package com.braderex.chaapp.presenter;

import com.braderex.chaapp.bean.PatentInfo;
import com.braderex.common.network.callback.IDataCallBack;

/**
 * 专利详情：与 PatentOpenInfoPresenter 是同一请求，结果交给构造时给的回调。
 */
public class PatentInfoPresenter extends PatentOpenInfoPresenter {

    public PatentInfoPresenter(IDataCallBack<PatentInfo> callback) {
        super(callback);
    }
}
