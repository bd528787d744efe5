/*
 * Wraps one Result object whose token, expiry, id and scope values are all held as text,
 * expires_in included.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

/**
 * Description:云分享微信
 */

public class WeiXinBean extends BaseBean {
    public Result result;


    public class Result extends BaseBean{
        public String access_token;
        public String expires_in;
        public String openid;
        public String scope;
        public String refresh_token;
        public String unionid;

    }
}
