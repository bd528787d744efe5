// Stand-in for iFlytek speech (com.iflytek.cloud): SpeechUtility, the speech SDK set-up.
package com.iflytek.cloud;

import android.content.Context;

/**
 * Keeps the set-up parameters ("appid=..."); recognition hands on to the platform's recogniser,
 * which needs no app id.
 */
public class SpeechUtility {

    private static SpeechUtility sInstance;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        sInstance = new SpeechUtility(params);
        return sInstance;
    }
}
