/*
 * Answers two app-wide questions: whether this process is in the foreground, and whether a back
 * press is consumed inside a fragment's children. isAppForeground finds the current pid among the
 * processes the ActivityManager reports. handleBackPress first offers the press to visible child
 * fragments that implement FragmentBackHandler, and only then pops the child back stack.
 */
package com.braderex.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 应用前后台状态与返回键分发
 */
public class AppStateUtil {

    /**
     * 本应用进程是否在前台
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                // Only IMPORTANCE_FOREGROUND counts, so a process that is merely visible or
                // running a service reports false. A missing service, a null list or a pid absent
                // from the list also give false.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 把返回键交给 fragment 的子 Fragment：可见的子 Fragment 实现了 FragmentBackHandler 且已处理时返回 true；
     * 否则子 Fragment 回退栈不为空时出栈并返回 true；都没有时返回 false
     */
    public static boolean handleBackPress(Fragment fragment) {
        FragmentManager manager = fragment.getChildFragmentManager();
        List<Fragment> children = manager.getFragments();
        if (children != null) {
            // Walks from the end so the most recently added child is asked first; null entries in
            // the list are skipped.
            for (int i = children.size() - 1; i >= 0; i--) {
                Fragment child = children.get(i);
                // Children that are hidden, or whose user-visible hint was set to false, are not
                // asked even if they implement the interface.
                if (child != null && child.isVisible() && child.getUserVisibleHint()
                        && child instanceof FragmentBackHandler
                        && ((FragmentBackHandler) child).onBackPressed()) {
                    return true;
                }
            }
        }
        if (manager.getBackStackEntryCount() > 0) {
            // Pops one entry from the child manager's stack only; true tells the caller the press
            // is consumed.
            manager.popBackStack();
            return true;
        }
        return false;
    }
}
