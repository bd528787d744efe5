/*
 * Exposes the NormalDialog builder under the name DialogBuilder; its create returns a plain
 * NormalDialog.
 */
package com.braderex.common.util;

import android.content.Context;

/**
 * 提示对话框，即 {@link NormalDialog}
 */
public class DialogHelper {

    public static class DialogBuilder extends NormalDialog.NormalDialogBuilder {

        public DialogBuilder(Context context) {
            super(context);
        }
    }
}
