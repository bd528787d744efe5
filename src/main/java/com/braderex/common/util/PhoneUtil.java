package com.braderex.common.util;

/**
 * 手机号校验，即 {@link PhoneUtils}
 */
public class PhoneUtil extends PhoneUtils {
}
