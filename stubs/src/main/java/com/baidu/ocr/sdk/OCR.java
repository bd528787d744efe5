// Stand-in for Baidu OCR (com.baidu.ocr.sdk): OCR. Tokens and recognition come from the OCR
// service, which cannot be reached here, so each request ends in onError (network error).
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

/**
 * OCR client; listeners are called on the main thread after the call returns.
 */
public class OCR {

    private static OCR sInstance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    /** Prepares the client (nothing to prepare without the service). */
    public void init(Context context) {
    }

    /** Requests a token with the API key and secret: fails, the service cannot be reached. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context,
                                        String ak, String sk) {
        fail(listener);
    }

    /** Recognises the text in the request's image: fails, the service cannot be reached. */
    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        fail(listener);
    }

    /** Releases the client. */
    public void release() {
    }

    private static void fail(final OnResultListener<?> listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(OCRError.SERVICE_UNREACHABLE, "OCR service unreachable"));
            }
        });
    }
}
