/*
 * Lazily creates one client proxy per API interface, caches it, and hands the same instance to
 * every presenter that asks. Each getter uses double-checked locking. A lock-free null check
 * serves the fast path, and a second check inside a block synchronized on the class ensures
 * createService runs once per field, provided it returns non-null. The app service is built by
 * ApiClient and the other four by AppApiClient.
 */
package com.braderex.chaapp.presenter;

import com.braderex.chaapp.APIBossService;
import com.braderex.chaapp.APINewsService;
import com.braderex.chaapp.APIProductService;
import com.braderex.chaapp.APIServiceApp;
import com.braderex.chaapp.APIServiceNew;
import com.braderex.chaapp.util.AppApiClient;
import com.braderex.common.network.api.ApiClient;

public class ApiServiceHolder {

    /**
     * Volatile, so a thread that passes the unlocked null check sees a fully published proxy
     * rather than a reference written before construction finished. All five fields share the one
     * class lock, so creating one service briefly blocks creation of the others.
     */
    private static volatile APIServiceApp appService;
    private static volatile APIServiceNew newService;
    private static volatile APIBossService bossService;
    private static volatile APINewsService newsService;
    private static volatile APIProductService productService;

    public static APIServiceApp getAppService() {
        if (appService == null) {
            synchronized (ApiServiceHolder.class) {
                // Rechecked under the lock because another thread may have created the service
                // between the first check and taking the lock. Without this check, createService
                // would run twice and callers could end up holding different instances.
                if (appService == null) {
                    appService = ApiClient.getInstance().createService(APIServiceApp.class);
                }
            }
        }
        return appService;
    }

    public static APIServiceNew getNewService() {
        if (newService == null) {
            synchronized (ApiServiceHolder.class) {
                if (newService == null) {
                    newService = AppApiClient.getInstance().createService(APIServiceNew.class);
                }
            }
        }
        return newService;
    }

    public static APIBossService getBossService() {
        if (bossService == null) {
            synchronized (ApiServiceHolder.class) {
                if (bossService == null) {
                    bossService = AppApiClient.getInstance().createService(APIBossService.class);
                }
            }
        }
        return bossService;
    }

    public static APINewsService getNewsService() {
        if (newsService == null) {
            synchronized (ApiServiceHolder.class) {
                if (newsService == null) {
                    newsService = AppApiClient.getInstance().createService(APINewsService.class);
                }
            }
        }
        return newsService;
    }

    public static APIProductService getProductService() {
        if (productService == null) {
            synchronized (ApiServiceHolder.class) {
                if (productService == null) {
                    productService = AppApiClient.getInstance().createService(APIProductService.class);
                }
            }
        }
        return productService;
    }

    /**
     * 与 {@link #getAppService()} 相同的服务实例。
     */
    public static APIServiceApp getApiService() {
        return getAppService();
    }

    /**
     * 支付信息查询所在的服务，即 {@link #getNewService()}。
     */
    public static APIServiceNew getPayApiService() {
        return getNewService();
    }
}
