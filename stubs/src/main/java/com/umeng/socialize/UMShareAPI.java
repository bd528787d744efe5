// Stand-in for Umeng share (com.umeng.socialize): UMShareAPI, platform sign-in and profile. No
// platform app is installed here, so a request ends with onError "not installed".
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Platform account requests; callbacks arrive on the main thread after the call returns.
 */
public class UMShareAPI {

    /** Action code passed to the listener for a profile request. */
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** Asks the platform for the signed-in user's profile: fails, the platform app is not installed. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, ACTION_GET_PROFILE,
                        new Throwable("没有安装应用 (" + platform + " app not installed)"));
            }
        });
    }
}
