package com.braderex.common.util;

/**
 * Toast 工具，即 {@link ToastUtils}
 */
public class ToastUtil extends ToastUtils {
}
