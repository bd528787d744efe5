package com.braderex.chaapp.util;

import com.braderex.common.util.KeyboardUtils;

/**
 * 软键盘工具，即 {@link KeyboardUtils}
 */
public class KeyboardUtil extends KeyboardUtils {
}
