/*
 * Checks a password by regex: null or empty fails, otherwise it needs at least one ASCII letter
 * and one digit and nothing else.
 */
package com.braderex.common.util;

import android.text.TextUtils;

/**
 * 密码校验
 */
public class PasswordUtils {

    /**
     * 字母和数字组合：同时包含字母和数字，只允许字母和数字（长度由调用方检查）
     */
    public static boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        return password.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]+$");
    }
}
