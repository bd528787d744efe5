/*
 * Email-named entry point over the inherited user-info update: the constructor passes the callback
 * up unchanged, and updateEmail forwards its three arguments to updateUserInfo in the same order.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.common.network.callback.IDataCallBack;

/**
 * 修改邮箱：与 UserInfoPresenter 的用户信息修改是同一请求（邮箱、昵称），
 * 成功时把服务器消息交给构造时给的回调。
 */
public class EmailUpdatePresenter extends UserInfoPresenter {

    @SuppressWarnings("unchecked")
    public EmailUpdatePresenter(IDataCallBack callback) {
        super(callback);
    }

    public void updateEmail(String email, String nickName, Context context) {
        updateUserInfo(email, nickName, context);
    }
}
