/*
 * Holds one lazily created login API service, shared app-wide through getService.
 */
package com.braderex.chaapp.login;

import com.braderex.chaapp.APIServiceLogin;
import com.braderex.common.network.api.ApiClient;

public class LoginServiceHolder {

    /** 获取登录验证码url */
    public static final String AUTH_CODE_URL = "https://login.service.example/register/getAuthCode";

    private static volatile APIServiceLogin service;

    public static APIServiceLogin getService() {
        // The volatile field and the second null check inside the lock stop two concurrent first
        // calls from each creating a service.
        if (service == null) {
            synchronized (LoginServiceHolder.class) {
                if (service == null) {
                    service = ApiClient.getInstance().createService(APIServiceLogin.class);
                }
            }
        }
        return service;
    }
}
