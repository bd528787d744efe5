/*
 * A Dialog filled from a layout by NormalDialogBuilder: the setters only store the title, message,
 * button labels and listeners, and create inflates the layout and applies them through bind and
 * bindButton. Subclass builders reuse bind and bindButton for extra buttons, as
 * NoCancelLayoutDialog does. Clicking a button calls its listener with the dialog and a
 * DialogInterface button constant but never dismisses the dialog, so listeners must dismiss it
 * themselves.
 */
package com.braderex.common.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.braderex.chaapp.R;

/**
 * 普通提示对话框：标题、内容、确定/取消按钮。由 NormalDialogBuilder 创建，布局需含
 * title_dialog、edit_my_email_txt、dialog_confirm_btn、dialog_cancel_btn 四个 id（见 dialog_custom_normal）
 */
public class NormalDialog extends Dialog {

    public NormalDialog(Context context) {
        super(context);
    }

    public static class NormalDialogBuilder {
        /**
         * Resolves resource ids and constructs the dialog; subclass builders read it in their own
         * create.
         */
        protected final Context context;
        protected CharSequence title;
        protected CharSequence message;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected DialogInterface.OnClickListener positiveListener;
        protected DialogInterface.OnClickListener negativeListener;

        public NormalDialogBuilder(Context context) {
            this.context = context;
        }

        public NormalDialogBuilder setTitle(int titleId) {
            // Resource ids are turned into text right away through the context, here and in the
            // other int setters.
            this.title = context.getText(titleId);
            return this;
        }

        public NormalDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NormalDialogBuilder setMessage(int messageId) {
            this.message = context.getText(messageId);
            return this;
        }

        public NormalDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public NormalDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getText(textId);
            this.positiveListener = listener;
            return this;
        }

        public NormalDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public NormalDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            this.negativeText = context.getText(textId);
            this.negativeListener = listener;
            return this;
        }

        public NormalDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * 用 layoutId 布局创建对话框；没有设置的按钮不显示
         */
        public NormalDialog create(int layoutId) {
            NormalDialog dialog = new NormalDialog(context);
            // The builder keeps its values, so calling create again makes another dialog with the
            // same content.
            bind(dialog, layoutId);
            return dialog;
        }

        protected void bind(final Dialog dialog, int layoutId) {
            // Must come before setContentView, because Android rejects window features once
            // content has been set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            if (dialog.getWindow() != null) {
                // A transparent window background leaves only the layout's own background visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // findViewById returns null for ids the layout lacks, and each such view is then
            // skipped, so a layout may leave any of them out.
            TextView titleView = dialog.findViewById(R.id.title_dialog);
            TextView messageView = dialog.findViewById(R.id.edit_my_email_txt);
            if (titleView != null) {
                titleView.setText(title);
                // A null or empty title hides the title view; the message view stays visible even
                // with no message.
                titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            }
            if (messageView != null) {
                messageView.setText(message);
            }
            // Buttons whose setter was never called have null text and are hidden by bindButton.
            bindButton(dialog, R.id.dialog_confirm_btn, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, R.id.dialog_cancel_btn, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
        }

        protected void bindButton(final Dialog dialog, int viewId, CharSequence text,
                                  final DialogInterface.OnClickListener listener, final int which) {
            TextView button = dialog.findViewById(viewId);
            if (button == null) {
                return;
            }
            if (text == null) {
                // Null text means the button was never set.
                button.setVisibility(View.GONE);
                return;
            }
            // An empty text keeps the label the layout gives (e.g. the close mark).
            if (text.length() > 0) {
                button.setText(text);
            }
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The dialog stays open after the listener runs; a button with text but no
                        // listener does nothing when clicked.
                        listener.onClick(dialog, which);
                    }
                }
            });
        }
    }
}
