/*
 * A NormalDialog that the back key and outside taps cannot dismiss, built by a builder that adds a
 * neutral close button to the usual title, message and two buttons.
 */
package com.braderex.common.util;

import android.content.Context;
import android.content.DialogInterface;

import com.braderex.chaapp.R;

/**
 * 不能用返回键取消的提示对话框（如隐私声明），另有关闭按钮 dialog_close
 */
public class NoCancelLayoutDialog extends NormalDialog {

    public NoCancelLayoutDialog(Context context) {
        super(context);
        // setCancelable(false) also stops cancelling by touching outside, so the dialog closes
        // only when code dismisses it.
        setCancelable(false);
    }

    public static class NoCancelLayoutDialogBuilder extends NormalDialog.NormalDialogBuilder {
        private CharSequence closeText;
        private DialogInterface.OnClickListener closeListener;

        public NoCancelLayoutDialogBuilder(Context context) {
            super(context);
        }

        public NoCancelLayoutDialogBuilder setCloseButton(String text, DialogInterface.OnClickListener listener) {
            this.closeText = text;
            this.closeListener = listener;
            return this;
        }

        @Override
        public NoCancelLayoutDialog create(int layoutId) {
            NoCancelLayoutDialog dialog = new NoCancelLayoutDialog(context);
            bind(dialog, layoutId);
            // Without setCloseButton, closeText is null and the close button is hidden; its
            // listener receives BUTTON_NEUTRAL.
            bindButton(dialog, R.id.dialog_close, closeText, closeListener, DialogInterface.BUTTON_NEUTRAL);
            return dialog;
        }
    }
}
