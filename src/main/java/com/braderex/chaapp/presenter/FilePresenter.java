package com.braderex.chaapp.presenter;

import com.braderex.common.network.DisposableManager;

/**
 * 科技项目文件页持有的 presenter；该页只在销毁时释放它。
 */
public class FilePresenter extends DisposableManager {
}
