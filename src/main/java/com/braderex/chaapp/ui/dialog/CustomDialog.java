/*
 * Builds a confirm-style dialog from dialog_custom_normal through a fluent builder that collects
 * the title, message, button texts and DialogInterface listeners. create inflates the layout,
 * fills the title and message, shows or hides each button depending on whether its text was set,
 * and wraps each listener so it receives the dialog and the matching BUTTON_POSITIVE or
 * BUTTON_NEGATIVE code. The dialog is made non-cancelable, so closing it is left to the button
 * listeners.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;

/**
 * 自定义弹框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds values until create; each setter returns the builder for chaining, and a later call
     * overwrites an earlier one for the same field.
     */
    public static class CustomDialogBuilder {
        private String title;
        private String  message;
        private String positiveText;
        private String negativeText;

        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        private Context context;
        private View contentView;

        public CustomDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * 设置对话框内容
         */
        public CustomDialogBuilder setMessage(String  message) {
            this.message = message;
            return this;
        }

        /**
         * The resource is resolved with the builder's context at call time, so a later
         * setMessage(String) still replaces it.
         */
        public CustomDialogBuilder setMessage(int resId) {
            message = (String )context.getText(resId);
            return this;
        }

        /**
         * 设置对话框标题
         */
        public CustomDialogBuilder setTitle(int resId) {
            title = (String )context.getText(resId);
            return this;
        }

        public CustomDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * 设置对话框显示的view
         */
        public CustomDialogBuilder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * 设置确定按钮文字
         */
        public CustomDialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            positiveText = (String )context.getText(resId);
            positiveListener = listener;
            return this;
        }

        public CustomDialogBuilder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            positiveListener = listener;
            return this;
        }

        public CustomDialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            negativeText = (String )context.getText(resId);
            negativeListener = listener;
            return this;
        }

        public CustomDialogBuilder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            negativeListener = listener;
            return this;
        }

        public CustomDialog create(int screenWidthPercentage) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final CustomDialog dialog = new CustomDialog(context, R.style.Theme_AppCompat_Light_Dialog);
            View layout = inflater.inflate(R.layout.dialog_custom_normal, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView) layout.findViewById(R.id.title_dialog)).setText(title);

            // A null text hides the confirm button; a text without a listener shows the button but
            // leaves it with no click handler, so tapping it does nothing.
            if (positiveText != null) {
                ((TextView) layout.findViewById(R.id.dialog_confirm_btn)).setText(positiveText);
                if (positiveListener != null) {
                    ((TextView) layout.findViewById(R.id.dialog_confirm_btn)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The wrapper does not dismiss the dialog, and since the dialog is
                            // non-cancelable the listener has to call dismiss on the dialog it
                            // receives.
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.dialog_confirm_btn).setVisibility(View.GONE);
            }

            // Same rules as the confirm button: a null text hides the cancel button, and a missing
            // listener leaves it with no click handler.
            if (negativeText != null) {
                ((TextView) layout.findViewById(R.id.dialog_cancel_btn)).setText(negativeText);
                if (negativeListener != null) {
                    ((TextView) layout.findViewById(R.id.dialog_cancel_btn)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.dialog_cancel_btn).setVisibility(View.GONE);
            }

            // The message view keeps its layout text when no message was set, whereas the title
            // above is always overwritten, so a null title shows as empty.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.edit_my_email_txt)).setText(message);
            } else if (contentView != null){
            }


            dialog.setContentView(layout);
            // With cancelable false, neither the back key nor an outside touch closes the dialog.
            dialog.setCancelable(false);
            return dialog;
        }

    }
}
