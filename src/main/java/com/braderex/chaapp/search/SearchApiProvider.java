/*
 * Lazily creates one shared APIServiceSerach through ApiClient using double-checked locking, and
 * the volatile field lets other threads see the fully built instance.
 */
package com.braderex.chaapp.search;

import com.braderex.common.network.api.ApiClient;

public class SearchApiProvider {

    private static volatile APIServiceSerach apiService;


    /**
     * 提供apiService实例
     */
    public static APIServiceSerach getApiService() {

        if (apiService == null) {
            synchronized (SearchApiProvider.class) {
                if (apiService == null) {
                    apiService = ApiClient.getInstance().createService(APIServiceSerach.class);
                }
            }
        }
        return apiService;
    }
}
