// Stand-in for NetEase captcha (com.netease.nis.captcha): CaptchaListener, the outcome of a captcha.
package com.netease.nis.captcha;

public interface CaptchaListener {
    /** The check is shown. */
    void onReady();

    /** The user passed the check; validate is the token the server checks. */
    void onValidate(String result, String validate, String message);

    void onError(String error);

    /** The user closed the check without passing it. */
    void onCancel();
}
