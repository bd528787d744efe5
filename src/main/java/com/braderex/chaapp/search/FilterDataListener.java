package com.braderex.chaapp.search;

/**
 * 搜索结果页的筛选条件回调：presenter 拉到筛选分组后交给页面，失败时通知页面收起加载。
 *
 * @param <T> 筛选分组数据的类型（各页面以原始类型实现，按 Object 接收）
 */
public interface FilterDataListener<T> {

    void getFilterData(T data);

    void onError();
}
