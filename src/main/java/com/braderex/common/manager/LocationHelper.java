/*
 * Wraps an AMap location client set up for a single high-accuracy fix that includes an address.
 * The constructor builds the client from the application context and applies the options.
 * Listeners are attached with addLocationListener, and start requests a fix. stop destroys the
 * client and clears both fields; after that every method does nothing, so locating again needs a
 * new helper.
 */
package com.braderex.common.manager;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper {
    private AMapLocationClient client = null;
    private AMapLocationClientOption clientOption = null;

    public LocationHelper(Context context) {
        init(context);
    }

    private void init(Context context) {
        client = new AMapLocationClient(context.getApplicationContext());
        clientOption = createClientOption();
        client.setLocationOption(clientOption);
    }

    private AMapLocationClientOption createClientOption() {
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setGpsFirst(false);
        // Network timeout of 30000 ms, that is, 30 seconds.
        clientOption.setHttpTimeOut(30000L);
        clientOption.setInterval(5000000L);
        clientOption.setNeedAddress(true);
        clientOption.setOnceLocation(true);
        clientOption.setOnceLocationLatest(false);

        // setLocationProtocol is a static setting, not part of this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        clientOption.setSensorEnable(false);
        clientOption.setWifiScan(true);
        clientOption.setLocationCacheEnable(true);
        //设置语言类型
        clientOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);

        return clientOption;
    }

    public void addLocationListener(AMapLocationListener listener) {
        if (client != null) {
            client.setLocationListener(listener);
        }
    }

    public void removeLocationListener(AMapLocationListener listener) {
        if (client != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 开启定位
     */
    public void start() {
        // Starts only when a client exists and its isStarted() check is false, so calling start twice does
        // nothing the second time.
        if (client != null && !client.isStarted()) {
            client.setLocationOption(clientOption);
            client.startLocation();
        }
    }

    /**
     * 停止定位
     */
    public void stop() {
        // Acts only while the client reports that it has started, so calling stop before start
        // keeps the client and a later start still works.
        if (client != null && client.isStarted()) {
            client.onDestroy();
            client = null;
            clientOption = null;
        }
    }
}
