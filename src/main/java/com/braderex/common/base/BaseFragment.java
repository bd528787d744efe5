package com.braderex.common.base;

import com.braderex.common.ui.BaseLazyFragment;

/**
 * @Title: BaseFragment
 * @Package com.braderex.common.base
 * @Description: Fragment基类，即懒加载的 {@link BaseLazyFragment}；子类自己创建并绑定视图。
 */
public abstract class BaseFragment extends BaseLazyFragment {
}
