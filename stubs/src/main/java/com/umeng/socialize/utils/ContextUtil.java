// Stand-in for Umeng share (com.umeng.socialize): utils.ContextUtil, the application context.
package com.umeng.socialize.utils;

import android.content.Context;

/**
 * The running application's context.
 */
public class ContextUtil {

    private ContextUtil() {
    }

    /** The current Application (found through the framework's ActivityThread), or null. */
    public static Context getContext() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) application;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
