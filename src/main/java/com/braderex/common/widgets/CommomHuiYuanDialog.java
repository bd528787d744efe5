/*
 * Displays a message in a fixed layout with title, content, submit and cancel text views, and
 * reports which button was pressed. The message is fixed at construction. The title and button
 * labels come from chained setters, which must run before the first show, because bindViews runs
 * from onCreate and that is where they reach the views. Only the four-argument constructor sets an
 * OnCloseListener; with the others, cancel just dismisses and submit does nothing.
 */
package com.braderex.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braderex.common.AppResources;

public class CommomHuiYuanDialog extends Dialog implements
        View.OnClickListener {
    private Context context;
    private OnCloseListener listener;
    private String message;
    private String titleText;
    private String submitText;
    private String cancelText;
    private TextView contentView;
    private TextView titleView;
    private TextView submitView;
    private TextView cancelView;

    public CommomHuiYuanDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public CommomHuiYuanDialog setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public CommomHuiYuanDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CommomHuiYuanDialog(Context context, int themeResId, String message ,OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
        this.listener = listener;
    }
    /**
     * Without a listener, button taps reach no callback.
     */
    public CommomHuiYuanDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
    }

    public CommomHuiYuanDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * cancelable goes to Dialog, so false also stops the back key from closing the dialog; message
     * stays null here.
     */
    protected CommomHuiYuanDialog(Context context, boolean cancelable,
                              DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.commp_huiyuan);
        // Outside taps never close the dialog, and a back-key cancel bypasses the listener.
        setCanceledOnTouchOutside(false);
        bindViews();
    }

    private void bindViews() {
        contentView = (TextView) findViewById(AppResources.Id.content);
        titleView = (TextView) findViewById(AppResources.Id.title);
        submitView = (TextView) findViewById(AppResources.Id.submit);
        submitView.setOnClickListener(this);
        cancelView = (TextView) findViewById(AppResources.Id.cancel);
        cancelView.setOnClickListener(this);

        // Written unconditionally, so a null message gives an empty content view instead of the
        // layout's default text.
        contentView.setText(message);
        if (!TextUtils.isEmpty(submitText)) {
            submitView.setText(submitText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel calls the listener with false and then dismisses; submit calls it with true and
        // leaves the dialog open.
        if (id == AppResources.Id.cancel) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            this.dismiss();
        } else if (id == AppResources.Id.submit){
            if (listener != null) {
                listener.onClick(this, true);
            }
        }
    }

    /**
     * The Dialog argument lets the receiver dismiss after a confirm, since submit does not close
     * the dialog itself.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
