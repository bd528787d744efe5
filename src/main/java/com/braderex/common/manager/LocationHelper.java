package com.braderex.common.manager;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Wraps one location client and its option object, and both are set to null by stop(), so an
 * instance can run only one start/stop cycle.
 */
public class LocationHelper {
    private AMapLocationClient client = null;
    private AMapLocationClientOption clientOption = null;

    public LocationHelper(Context context) {
        init(context);
    }

    private void init(Context context) {
        // The application context is used so the client does not keep a reference to the caller's
        // activity.
        client = new AMapLocationClient(context.getApplicationContext());
        clientOption = createClientOption();
        client.setLocationOption(clientOption);
    }

    private AMapLocationClientOption createClientOption() {
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.g(false);
        // The long arguments in this block are passed as given, and what each one controls is not
        // stated here.
        clientOption.b(30000L);
        clientOption.a(5000000L);
        clientOption.c(true);
        clientOption.b(true);
        clientOption.j(false);

        // This setting is static, so it applies to every option object in the process and not only
        // to this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        clientOption.k(false);
        clientOption.e(true);
        clientOption.i(true);
        //设置语言类型
        clientOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);

        return clientOption;
    }

    public void addLocationListener(AMapLocationListener listener) {
        if (client != null) {
            client.a(listener);
        }
    }

    public void removeLocationListener(AMapLocationListener listener) {
        if (client != null) {
            client.b(listener);
        }
    }

    /**
     * 开启定位
     */
    public void start() {
        // Starts only when a client exists and its g() check is false, so calling start twice does
        // nothing the second time.
        if (client != null && !client.g()) {
            // The stored option is applied again before each start.
            client.setLocationOption(clientOption);
            client.a();
        }
    }

    /**
     * 停止定位
     */
    public void stop() {
        // After this runs, start and the listener methods do nothing, because client is null.
        if (client != null && client.g()) {
            client.h();
            client = null;
            clientOption = null;
        }
    }
}
