/*
 * Renames the parent's radar dynamic and chart calls for the dynamic page: callbacks are cast and
 * stored by the parent, and the two load methods forward their arguments unchanged, so paging and
 * the chart keep separate callbacks.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.RadarChartBean;
import com.braderex.chaapp.bean.RadarDynamicBean;
import com.braderex.common.network.callback.IDataCallBack;

/**
 * 雷达监控动态页：动态分页和统计图，与 RadarPresenter 的 loadRadarDynamic / loadRadarChart
 * 是同一请求，动态页以这些名字调用。
 */
public class RadarDynamicPresenter extends RadarPresenter {

    @SuppressWarnings("unchecked")
    public void setDynamicCallback(IDataCallBack dynamicCallback) {
        // Unchecked cast to the RadarDynamicBean callback type; erased generics mean a mismatched
        // callback is only found when a result is delivered.
        setRadarDynamicCallback((IDataCallBack<RadarDynamicBean>) dynamicCallback);
    }

    @SuppressWarnings("unchecked")
    public void setChartCallback(IDataCallBack chartCallback) {
        // Same unchecked cast, to the RadarChartBean type.
        setRadarChartCallback((IDataCallBack<RadarChartBean>) chartCallback);
    }

    /**
     * 动态分页（参数依次为企业 id、页码、每页条数、类型、时间段），同 loadRadarDynamic
     */
    public void loadDynamics(Context context, String enterpriseId, String pageNo, String pageSize, String type, String timeBucket) {
        // Page number and size are strings here and are passed on unparsed.
        loadRadarDynamic(context, enterpriseId, pageNo, pageSize, type, timeBucket);
    }

    /**
     * 统计图，同 loadRadarChart
     */
    public void requestChart(Context context, String enterpriseId) {
        loadRadarChart(context, enterpriseId);
    }
}
