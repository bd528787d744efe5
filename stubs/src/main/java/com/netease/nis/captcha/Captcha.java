// Stand-in for NetEase captcha (com.netease.nis.captcha): Captcha. The captcha page comes from the
// captcha service, which cannot be reached here, so validate() ends as it would without a
// network: the listener's onError.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

/**
 * {@code Captcha.getInstance().init(configuration).validate();}
 */
public class Captcha {

    private static Captcha sInstance;
    private CaptchaConfiguration configuration;

    private Captcha() {
    }

    public static synchronized Captcha getInstance() {
        if (sInstance == null) {
            sInstance = new Captcha();
        }
        return sInstance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /** Shows the captcha: the page cannot be loaded, reported (on the main thread) as onError. */
    public void validate() {
        final CaptchaListener listener = configuration == null ? null : configuration.listener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError("captcha service unreachable");
            }
        });
    }
}
