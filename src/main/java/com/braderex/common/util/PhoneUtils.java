/*
 * Checks mainland mobile and landline number formats with two precompiled patterns, and hands out
 * device and login details for requests. The four mobile checks all end in isMobileNumber, and
 * isPhoneNumber adds the landline pattern as a second chance. Device id, user id and token come
 * from PreferenceUtils. getImei prefers the telephony identifier and falls back to the stored
 * device id.
 */
package com.braderex.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号校验与设备、用户信息
 */
public class PhoneUtils {

    /**
     * 中国大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 固定电话：区号 3-4 位（0 开头），可带 "-"，号码 7-8 位
     */
    private static final Pattern TELEPHONE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");

    public static boolean isMobileNumber(String phone) {
        // The emptiness test runs first because Pattern.matcher throws on null. Null and empty
        // both give false. An 11-digit string starting "13" matches, while one starting "12" or
        // one with 12 digits does not.
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isLegalPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isMobile(String phone) {
        return isMobileNumber(phone);
    }

    /**
     * 手机号或固定电话
     */
    public static boolean isPhoneNumber(String phone) {
        // A landline is a 0, two or three more digits, an optional hyphen, then 7 or 8 digits. For
        // example, "010-1234567" and "02112345678" both pass.
        return isMobileNumber(phone) || (!TextUtils.isEmpty(phone) && TELEPHONE.matcher(phone).matches());
    }

    /**
     * 设备标识，随支付请求发送
     */
    public static String getDeviceInfo(Context context) {
        return PreferenceUtils.getDeviceId(context);
    }

    /**
     * 设备 IMEI；无权限或取不到时用设备标识代替
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without a telephony service, imei stays null and the fallback below is used.
            String imei = tm == null ? null : tm.getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
        } catch (Exception e) {
            // A thrown lookup, such as a missing permission, is only logged, and control falls
            // through to the stored id.
            e.printStackTrace();
        }
        return PreferenceUtils.getDeviceId(context);
    }

    /**
     * 应用版本名，取不到时为 ""
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The caller gets an empty string rather than an exception.
            return "";
        }
    }

    /**
     * 登录用户 id
     */
    public static String getUserId(Context context) {
        return PreferenceUtils.getLoginAvast(context);
    }

    /**
     * 登录 token
     */
    public static String getUserToken(Context context) {
        return PreferenceUtils.getTokenId(context);
    }
}
