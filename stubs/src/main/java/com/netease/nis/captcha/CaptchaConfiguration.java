// Stand-in for NetEase captcha (com.netease.nis.captcha): CaptchaConfiguration and its builder.
package com.netease.nis.captcha;

import android.content.Context;

/**
 * Settings of a captcha: its id, server url, listener, language and look.
 */
public class CaptchaConfiguration {

    public enum LangType {
        LANG_ZH_CN
    }

    final Context context;
    final String captchaId;
    final String url;
    final CaptchaListener listener;
    final LangType langType;

    private CaptchaConfiguration(Builder builder, Context context) {
        this.context = context;
        this.captchaId = builder.captchaId;
        this.url = builder.url;
        this.listener = builder.listener;
        this.langType = builder.langType;
    }

    public static class Builder {
        private String captchaId;
        private String url;
        private CaptchaListener listener;
        private LangType langType = LangType.LANG_ZH_CN;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        /** Captcha server; null for the default one. */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder languageType(LangType langType) {
            this.langType = langType;
            return this;
        }

        /** Debug logging (nothing is logged here). */
        public Builder debug(boolean debug) {
            return this;
        }

        /** Where the captcha window appears (the plain check shows in the middle of the screen). */
        public Builder position(int x, int y, int width, int height) {
            return this;
        }

        /** Images of the slider bar (the plain check has no slider). */
        public Builder controlBarImageUrl(String start, String moving, String error) {
            return this;
        }

        /** Dimming behind the captcha window (the plain check keeps the dialog's own). */
        public Builder backgroundDimAmount(float amount) {
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
