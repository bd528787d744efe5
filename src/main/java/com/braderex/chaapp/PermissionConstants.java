package com.braderex.chaapp;

/**
 * @Title: PermissionConstants
 * @Package com.braderex.chaapp
 * @Description: 自定义权限声明
 */
public final class PermissionConstants {
    /**
     * 本应用自定义的 JPush 消息权限
     */
    public final static class Permission {
        /**
         * A custom permission string. Whatever declares or checks it must use exactly this value.
         */
        public static final String JPUSH_MESSAGE_PERMISSION = "com.braderex.chaapp.permission.JPUSH_MESSAGE";
    }

}
