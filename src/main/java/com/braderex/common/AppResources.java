/*
 * Gathers app resource ids into the nested Layout, Id and DrawableRes classes, so common-package
 * code reaches them through one class instead of R directly.
 */
package com.braderex.common;

import com.braderex.chaapp.R;

/**
 * Resource ids used by the common widgets and ToastUtils, grouped by kind. Each is the app's own
 * resource of the same name.
 */
public final class AppResources {

    /**
     * Private, so the class is never instantiated and only serves as a holder of constants.
     */
    private AppResources() {
    }

    public static final class Layout {
        public static final int layout_mytoast = R.layout.layout_mytoast;
        public static final int commp_huiyuan = R.layout.commp_huiyuan;
        public static final int commphone = R.layout.commphone;
        public static final int commphone2 = R.layout.commphone2;
        public static final int dialog_delete_commom = R.layout.dialog_delete_commom;
        public static final int dialog_pay = R.layout.dialog_pay;
        public static final int dialog_succed_commom = R.layout.dialog_succed_commom;
        public static final int dialog_suceed = R.layout.dialog_suceed;
    }

    public static final class Id {
        public static final int cancel = R.id.cancel;
        public static final int content = R.id.content;
        public static final int iv = R.id.iv;
        public static final int submit = R.id.submit;
        public static final int title = R.id.title;
        public static final int tv = R.id.tv;
    }

    public static final class DrawableRes {
        /**
         * Points at the launcher icon in the mipmap resources, although it is grouped under
         * DrawableRes.
         */
        public static final int ic_launcher = R.mipmap.ic_launcher;
    }
}
