/*
 * Turns a past Date into a bare number in the largest fitting unit by dividing the elapsed seconds
 * by fixed unit lengths.
 */
package com.braderex.common.util;

import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    private final static long secondsPerMinute = 60;
    private final static long secondsPerHour = 3600;
    private final static long secondsPerDay = 3600 * 24;
    /**
     * A month is a fixed 30 days (2,592,000 s) and a year is 12 such months, 360 days (31,104,000
     * s).
     */
    private final static long secondsPerMonth = 3600 * 24 * 30;
    private final static long secondsPerYear = 3600 * 24 * 30 * 12;

    /**
     * 计算距今的相对时间数值（只返回数字，不带单位）：
     * 一小时内返回分钟数, 一天内返回小时数,
     * 30天内返回天数, 360天内返回月数, 否则返回年数
     */
    public static String formatRelativeTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Both instants are truncated to whole seconds before subtracting.
        long curSeconds = new Date().getTime() / 1000;
        long thenSeconds = date.getTime() / 1000;

        long delta = curSeconds - thenSeconds;

        // Bounds are inclusive and division truncates. 5,400 s is over an hour, so it returns 5400
        // / 3600 = "1"; exactly 3,600 s gives "60"; a date 120 s in the future gives -120 / 60 =
        // "-2".
        if (delta <= secondsPerHour) {
            return (delta / secondsPerMinute) + "";
        } else if (delta <= secondsPerDay) {
            return (delta / secondsPerHour) + "";
        } else if (delta <= secondsPerMonth) {
            return (delta / secondsPerDay) + "";
        } else if (delta <= secondsPerYear) {
            long remainingDays = delta % secondsPerMonth / secondsPerDay;
            return (delta / secondsPerMonth) + "";
        } else {
            calendar.get(Calendar.MONTH);
            return (delta / secondsPerYear) + "";
        }
    }


}
