// Stand-in for Baidu OCR (com.baidu.ocr.sdk): utils.LogUtil, logging.
package com.baidu.ocr.sdk.utils;

import android.util.Log;

public class LogUtil {

    private LogUtil() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
