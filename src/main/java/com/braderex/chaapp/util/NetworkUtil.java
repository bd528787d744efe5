/*
 * Exposes HttpUtils' network availability check under the name isNetworkConnected.
 */
package com.braderex.chaapp.util;

import android.content.Context;

import com.braderex.common.util.HttpUtils;

/**
 * 网络状态，即 {@link HttpUtils#isNetworkAvailable(Context)}
 */
public class NetworkUtil extends HttpUtils {

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
