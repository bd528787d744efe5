package com.braderex.common.util;

/**
 * 日志工具，即 {@link LogHelper}
 */
public class AppLogger extends LogHelper {
}
