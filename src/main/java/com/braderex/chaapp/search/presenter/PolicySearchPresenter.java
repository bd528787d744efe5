/*
 * Adds only a raw-typed callback setter over TechProjectPresenter, casting the callback to
 * IDataCallBack<PolicyListBean> before passing it to setPolicyCallBack.
 */
package com.braderex.chaapp.search.presenter;

import com.braderex.chaapp.bean.PolicyListBean;
import com.braderex.common.network.callback.IDataCallBack;

/**
 * 首页政策动态用的政策搜索：与 TechProjectPresenter 的政策分页是同一请求，
 * 结果（PolicyListBean）交给 setCallback 设的回调。
 */
public class PolicySearchPresenter extends TechProjectPresenter {

    @SuppressWarnings("unchecked")
    public void setCallback(IDataCallBack callback) {
        setPolicyCallBack((IDataCallBack<PolicyListBean>) callback);
    }
}
