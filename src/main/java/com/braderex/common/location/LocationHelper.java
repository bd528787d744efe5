/*
 * Adds setLocationListener, startLocation and stopLocation as aliases that forward to the parent's
 * addLocationListener, start and stop. Both naming styles drive the same inherited behaviour.
 */
package com.braderex.common.location;

import android.content.Context;

import com.amap.api.location.AMapLocationListener;

/**
 * 定位帮助类：即 {@link com.braderex.common.manager.LocationHelper}，加上页面使用的
 * setLocationListener / startLocation / stopLocation 名称。
 */
public class LocationHelper extends com.braderex.common.manager.LocationHelper {

    public LocationHelper(Context context) {
        super(context);
    }

    /**
     * 设置定位监听
     */
    public void setLocationListener(AMapLocationListener listener) {
        addLocationListener(listener);
    }

    /**
     * 开启定位
     */
    public void startLocation() {
        start();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        stop();
    }
}
