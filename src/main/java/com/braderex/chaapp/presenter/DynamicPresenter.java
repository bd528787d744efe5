package com.braderex.chaapp.presenter;

import com.braderex.common.network.DisposableManager;

/**
 * 监控动态页持有的 presenter；该页只创建它并在销毁时释放，请求由 MonitorPresenter 发出。
 */
public class DynamicPresenter extends DisposableManager {
}
