/*
 * Numeric helpers: decimal arithmetic on doubles and floats, a power-of-ten exponent, a step size
 * from a fixed ladder and the widest number label at 10sp. The double operations pass through
 * Double.toString first, so BigDecimal works on the short decimal text rather than the binary
 * value.
 */
package com.braderex.common.util;

import android.content.Context;
import android.graphics.Paint;

import java.math.BigDecimal;

/**
 * @描述 数字相关的工具类
 **/

public class NumberUtils {
    /**
     * 以10为底 取标准对数，但标准化为只保留10的次方，<1时，首位为第
     * index=-1，
     * 即如:floorLog10(0.06)=-2;
     * floorLog10(0.6)=-1;
     * floorLog10(6)=0;6~9 index=0;10~99 index=1;
     * 100~999 index=2;
     *
     * @param value 原有数值
     * @return 向下标准化后的index值
     */
    public static int floorLog10(float value) {
        // Recursion divides or multiplies by 10 until the value lands in [1,10), counting the
        // steps: 250 → 25 → 2.5 gives 2, and 0.06 → 0.6 → 6 gives -2. Zero returns 0 directly.
        if (value >= 1 && value < 10)
            return 0;
        else if (value == 0) {
            return 0;
        } else if (value >= 10) {
            return floorLog10(value / 10) + 1;
        } else {
            return floorLog10(value * 10) - 1;
        }
    }

    /**
     * 浮点数乘法
     */
    public static float multiplyFloat(float value1, float value2) {
        // new BigDecimal(float) keeps the float's exact binary value. The product is rounded
        // half-up to one decimal, so 1.5 × 1.5 = 2.25 becomes 2.3.
        BigDecimal v1 = new BigDecimal(value1);
        BigDecimal v2 = new BigDecimal(value2);
        return v1.multiply(v2).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static BigDecimal addDouble(double v1, double v2) {
        // With the decimal text, addDouble(0.1, 0.2) gives exactly 0.3 with no binary error.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2);
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static BigDecimal subtractDouble(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2);
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static BigDecimal multiplyDouble(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2);
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，精确到小数点后2位， 以后的数字四舍五入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static BigDecimal divideDouble(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The result keeps two decimals, rounded half-up, so 2 / 3 gives 0.67; a zero divisor
        // makes BigDecimal throw ArithmeticException.
        return b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 使用10sp字体测量最大值字体的宽度，最大值是根据在图上点的大小（大于等于10dp），为数字的高度计算的占用空间，针对一位数
     */
    public static float measureMaxTextWidth(float maxValue, Context context) {
        Paint p = new Paint();
        p.setTextSize(DensityUtils.spToPx(context, 10));
        float firstMeasure = p.measureText(String.valueOf(new BigDecimal(maxValue).intValue()));
        // From 10 up, each pass measures maxValue × 0.2 … 1.0 truncated to a whole number and
        // keeps the widest, e.g. 50, 75 … 250 for 250. Below 10, the width of maxValue×10 as float
        // text, like "50.0" for 5, replaces the result instead.
        for (int i = 2; i <= 10; i++) {
            if (maxValue * 0.1 >= 1) {
                BigDecimal maxV = new BigDecimal(maxValue);
                float realMeasure = p.measureText(String.valueOf(maxV.multiply(new BigDecimal(i * 0.1)).longValue()));
                if (realMeasure > firstMeasure) {
                    firstMeasure = realMeasure;
                }
            } else {
                firstMeasure = p.measureText(String.valueOf(maxValue * 10));
            }
        }
        return firstMeasure;
    }

    /**
     * 提供指定数值的（精确）小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double roundDouble(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one applies the scale with HALF_UP: 2.345 is read as "2.345", so scale 2
        // gives 2.35.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 获取间隔值 1.2 1.5 2.0 3.0 4.0 5.0 6.0 8.0 10.0
     */
    public static float getScaleStep(float changeValue) {
        // Picks the first rung strictly above changeValue, capped at 10: 2.5 and exactly 2 both
        // give 3, and anything from 8 up gives 10.
        if (changeValue < 1.2) {
            return (float) 1.2;
        } else if (changeValue < 1.5) {
            return (float) 1.5;
        } else if (changeValue < 2) {
            return 2;
        } else if (changeValue < 3) {
            return 3;
        } else if (changeValue < 4) {
            return 4;
        } else if (changeValue < 5) {
            return 5;
        } else if (changeValue < 6) {
            return 6;
        } else if (changeValue < 8) {
            return 8;
        } else {
            return 10;
        }
    }
}
