/*
 * Holds the user's account profile and balances. Every field is a String, money and dates
 * included, so amounts must be parsed before they are compared or added.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class MyAccountInfoBean extends BaseBean {

    public String levelName;
    /** 可用余额 */
    public String availableMoney;
    /** 等待金额 */
    public String waitMoney;
    /** 原可用余额，用于前端请求之间做判断 */
    public String cashAvailableMoney;
    /** 原不可用余额 */
    public String cashUnavailableMoney;
    public String userLoginname;
    public String nickName;
    public String id;
    public String transChannel;
    public String referrer;
    public String payPassword;
    public String endDate;
    public String payType;
    public String updateTime;
    public String userStatus;
    public String userPhone;
    public String beginDate;
    public String createTime;
    public String companyName;
    public String createUser;
    /**
     * versionOptimizedLock is also a String; this class neither reads nor changes it.
     */
    public String versionOptimizedLock;

}
