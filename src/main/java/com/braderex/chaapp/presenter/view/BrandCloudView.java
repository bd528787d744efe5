/*
 * Three one-argument callbacks: two carry message strings and one carries an untyped result
 * object.
 */
package com.braderex.chaapp.presenter.view;

/**
 * 品牌云订单提交的回调：成功时为服务器消息，失败时为错误信息。
 */
public interface BrandCloudView {

    void getOkData(String msg);

    void getNoData(String msg);

    void onSucess(Object result);
}
