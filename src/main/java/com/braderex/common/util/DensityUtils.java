package com.braderex.common.util;

/**
 * dp、sp 与像素的换算，即 {@link DensityUtil}
 */
public class DensityUtils extends DensityUtil {
}
