package com.braderex.common.util;

/**
 * 由 Fragment 实现，用来处理返回键
 */
public interface FragmentBackHandler {

    /**
     * @return true 表示已处理返回键
     */
    boolean onBackPressed();
}
