/*
 * Shows a card-style confirmation dialog built from the comm_card layout, with a content line, an
 * optional title and submit and cancel buttons. Callers set texts through the chained setters
 * before the dialog is shown, because initViews copies them into the views only once, in onCreate.
 * Taps on the content or submit report confirm=true to the OnCloseListener and leave the dialog
 * open, while cancel reports false and dismisses it.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.R;

public class CommomCardDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String contentText, titleText, submitText, cancelText;
    private OnCloseListener listener;
    private TextView contentView, titleView, submitView, cancelView;

    public CommomCardDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CommomCardDialog(Context context, int themeResId, String contentText) {
        super(context, themeResId);
        this.context = context;
        this.contentText = contentText;
    }

    public CommomCardDialog(Context context, int themeResId, String contentText, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.contentText = contentText;
        this.listener = listener;

    }

    protected CommomCardDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Chained setter; it has no effect on the views once onCreate has run.
     */
    public CommomCardDialog setTitleText(String text) {
        titleText = text;
        return this;
    }

    public CommomCardDialog setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public CommomCardDialog setCancelText(String text) {
        cancelText = text;
        return this;
    }


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_card);
        // Tapping outside closes the dialog through the normal cancel path, which does not call
        // the OnCloseListener.
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews() {

        contentView = (TextView) findViewById(R.id.content);
        contentView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        submitView = (TextView) findViewById(R.id.submit);
        submitView.setOnClickListener(this);
        cancelView = (TextView) findViewById(R.id.cancel);
        cancelView.setOnClickListener(this);
        contentView.setText(contentText);

        // Empty or null texts keep whatever the layout defines for that view.
        if (!TextUtils.isEmpty(submitText)) {
            submitView.setText(submitText);

        }if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content:
                // Content and submit both report a confirmation but do not dismiss, so the
                // listener must close the dialog itself.
                if (null != listener) {
                    listener.onClick(this, true);
                }
                break;
            case R.id.submit:
                if (null != listener) {
                    listener.onClick(this, true);
                }
                break;
            case R.id.cancel:
                if (null != listener) {
                    listener.onClick(this, false);
                }
                // Dismissal runs after the callback, so the listener still receives an open
                // dialog.
                dismiss();
                break;
            default:
                break;

        }

    }

    /**
     * Callback receiving the dialog and whether the user confirmed (true) or cancelled (false).
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
