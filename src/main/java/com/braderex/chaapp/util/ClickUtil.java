/*
 * Adds per-tag click throttling and an in-memory list of member functions to ClickFilter. Each tag
 * keeps its own time in lastClickTimes. isAllowed instead uses the inherited timer that is shared
 * with ClickFilter's methods. setTags and its two aliases refill the list in place, and
 * requestAccess checks membership in it.
 */
package com.braderex.chaapp.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点击过滤（见 {@link ClickFilter}），以及登录用户可用的会员功能列表（如"专利续费"、"商标详情查看"）。
 * 功能列表是同一个 List 对象，只改内容不换对象，别处可直接引用 {@link #memberFunctions}。
 */
public class ClickUtil extends ClickFilter {

    private static final long MIN_INTERVAL = 1000;
    private static final Map<String, Long> lastClickTimes = new HashMap<>();

    /**
     * 当前用户可用的会员功能
     */
    public static final List<String> memberFunctions = new ArrayList<>();

    /**
     * 按 tag 分别过滤：同一 tag 距上次放行不足 1 秒时不放行
     */
    public static synchronized boolean isFastClick(String tag) {
        long now = System.currentTimeMillis();
        Long last = lastClickTimes.get(tag);
        // A tag seen for the first time always passes. Example: "pay" at 2000 and "share" at 2100
        // both pass; "pay" again at 2500 is refused.
        if (last == null || now - last >= MIN_INTERVAL) {
            lastClickTimes.put(tag, now);
            return true;
        }
        return false;
    }

    public static boolean isAllowed() {
        // Uses ClickFilter's tagless timer, so it is blocked by any click allowed through
        // ClickFilter.
        return isFastClick();
    }

    /**
     * 用户是否有名为 function 的会员功能
     */
    public static synchronized boolean requestAccess(String function) {
        return memberFunctions.contains(function);
    }

    /**
     * 保存服务器返回的会员功能列表（替换原有内容）
     */
    public static synchronized void setTags(List<String> functions) {
        memberFunctions.clear();
        // A null list leaves memberFunctions empty rather than unchanged.
        if (functions != null) {
            memberFunctions.addAll(functions);
        }
    }

    public static void saveAliases(List<String> functions) {
        setTags(functions);
    }

    public static void setDataList(List<String> functions) {
        setTags(functions);
    }

    public static synchronized void clearAliases() {
        memberFunctions.clear();
    }
}
