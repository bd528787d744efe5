package com.braderex.common.util;

/**
 * 字符串工具，即 {@link TextFormatUtils}
 */
public class StringUtil extends TextFormatUtils {
}
