// Stand-in for NetEase captcha (com.netease.nis.captcha): CaptchaListener, the outcome of a captcha.
package com.netease.nis.captcha;

public interface CaptchaListener {
    /** The captcha page is loaded. */
    void onReady();

    /** The user finished the captcha; validate is empty when it was not passed. */
    void onValidate(String result, String validate, String message);

    void onError(String error);

    void onCancel();
}
