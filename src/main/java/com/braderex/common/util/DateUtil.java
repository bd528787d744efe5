/*
 * Formats millisecond timestamps as date, date-time, full-time and countdown text, and builds
 * time-based group numbers and timestamp strings. Every calendar pattern goes through the private
 * format helper, which uses the device's default time zone and Locale.CHINA. formatDateString and
 * generateGroupNo only forward to formatDate(String) and createGroupNo.
 */
package com.braderex.common.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与比较
 */
public class DateUtil {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String FULL_TIME = "yyyy-MM-dd HH:mm:ss";

    private static String format(long millis, String pattern) {
        // A new SimpleDateFormat is made per call because the class is not thread-safe and must
        // not be shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 毫秒时间戳格式化为 yyyy-MM-dd
     */
    public static String formatDate(long millis) {
        return format(millis, DATE);
    }

    /**
     * 服务器返回的时间：毫秒时间戳的数字串格式化为 yyyy-MM-dd，其他文字原样返回，空值返回 ""
     */
    public static String formatDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // Only a string made purely of digits is read as a timestamp; text containing '-', ':' or
        // spaces comes back as it was.
        if (TextUtils.isDigitsOnly(time)) {
            return formatDate(Long.parseLong(time));
        }
        return time;
    }

    public static String formatDateString(String time) {
        return formatDate(time);
    }

    /**
     * 毫秒时间戳格式化为 yyyy-MM-dd HH:mm
     */
    public static String formatTime(long millis) {
        return format(millis, DATE_TIME);
    }

    /**
     * 毫秒时间戳格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatTimestamp(long millis) {
        return format(millis, FULL_TIME);
    }

    /**
     * 比较两个日期：first 晚于 second 返回 1，早于返回 -1，相同返回 0
     */
    public static int compareDate(Date first, Date second) {
        // Only the sign of the millisecond difference matters, so dates equal to the millisecond
        // give 0.
        long diff = first.getTime() - second.getTime();
        if (diff > 0) {
            return 1;
        } else if (diff < 0) {
            return -1;
        }
        return 0;
    }

    /**
     * 倒计时文字：剩余毫秒数显示为 HH:mm:ss（超过一天时前面加天数）
     */
    public static String formatCountDown(long millis) {
        // Example: 90061000 ms gives 90061 s, so days 1, hours 3661 / 3600 = 1, minutes 61 / 60 =
        // 1, seconds 1, and the text "1天 01:01:01". Negative input is clamped to 0 and shows
        // "00:00:00".
        long totalSeconds = Math.max(0, millis / 1000);
        long days = totalSeconds / 86400;
        long hours = totalSeconds % 86400 / 3600;
        // Taking % 3600 straight from the total works because a day is a whole number of hours.
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        return days > 0 ? days + "天 " + time : time;
    }

    /**
     * 组合商品的分组号：当前时间 yyyyMMddHHmmssSSS
     */
    public static String createGroupNo() {
        // Seventeen fixed-width digits of local time, so a later time also sorts later when
        // compared as text.
        return format(System.currentTimeMillis(), "yyyyMMddHHmmssSSS");
    }

    public static String generateGroupNo() {
        return createGroupNo();
    }

    /**
     * 当前毫秒时间戳的数字串
     */
    public static String getTimeStampString() {
        return String.valueOf(System.currentTimeMillis());
    }
}
