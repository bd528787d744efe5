package com.braderex.chaapp.presenter;

import com.braderex.common.network.DisposableManager;

/**
 * 科技项目详情页持有的 presenter；该页只在销毁时释放它。
 */
public class TaskPresenter extends DisposableManager {
}
