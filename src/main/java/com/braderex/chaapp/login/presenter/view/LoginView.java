/*
 * Callbacks a login screen implements to receive results: phone confirmation, login and
 * verification outcomes, an input stream, auth-code success or failure, and a no-data message.
 */
package com.braderex.chaapp.login.presenter.view;

import com.braderex.chaapp.login.model.ConfirmPhoneEntity;
import com.braderex.common.bean.ResponseData;

import java.io.InputStream;

public interface LoginView {
    void getOkData(ConfirmPhoneEntity data);

    void getLoginOk(ResponseData<String> okData);

    void getOkDataS(InputStream inputS);

    void onAuthCodeSuccess();

    void onAuthCodeFailed(String msg);

    /**
     * getOkData is overloaded three ways, so the variant called is chosen by argument type.
     */
    void getOkData(String s);

    void getVerifyOk(String s);

    void getNoData(String s);

    void getOkData(ResponseData<String> b);
}
