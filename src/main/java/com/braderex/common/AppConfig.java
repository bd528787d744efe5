/*
 * Holds preference key names and in-memory result flags that one screen sets and another reads and
 * clears. The flags are plain static ints, so they return to 0 whenever the process restarts.
 */
package com.braderex.common;

/**
 * 应用全局配置：SharedPreferences 的键，以及页面之间传递结果的静态标记
 */
public class AppConfig {

    /**
     * SharedPreferences 键（PreferenceUtils 使用）
     */
    public static final String cachedDataKey = "cachedData";
    public static final String cachedFlagKey = "cachedFlag";
    public static final String extraDataKey = "extraData";

    /**
     * 支付结果：1 表示第三方支付返回成功，页面读取后清零
     */
    public static int payResult = 0;

    /**
     * 微信支付结果：1 表示微信返回支付成功，页面读取后清零
     */
    public static int wxPayResult = 0;

    /**
     * 订单列表刷新标记：1 表示返回订单列表时需要刷新，读取后清零
     */
    public static int orderListRefreshFlag = 0;
}
