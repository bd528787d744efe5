package com.braderex.chaapp.search;

/**
 * 搜索接口的取用入口，与 {@link SearchApiProvider} 是同一个共享服务实例
 * （{@link SearchApiProvider#getApiService()}）。
 */
public class SearchApi extends SearchApiProvider {
}
