package com.braderex.common.util;

/**
 * 字符串工具，即 {@link StringUtil}
 */
public class StringUtils extends StringUtil {
}
