/*
 * Shows a constructor-supplied message in a fixed layout with title, content, submit and cancel
 * text views, and reports which button was tapped. Optional title and button labels are kept by
 * chained setters until bindViews, which onCreate runs once after inflating the layout. The
 * setters therefore only matter before the first show. Button taps reach onClick, which passes a
 * confirm flag to the OnCloseListener if one was given.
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

public class CommomPhoneDialog2 extends Dialog implements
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

    public CommomPhoneDialog2 setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public CommomPhoneDialog2 setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public CommomPhoneDialog2 setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CommomPhoneDialog2(Context context, int themeResId, String message ,OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
        this.listener = listener;
    }
    /**
     * Without a listener, cancel only dismisses and submit has no visible effect.
     */
    public CommomPhoneDialog2(Context context, int themeResId, String message) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
    }

    public CommomPhoneDialog2(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The cancelable flag goes to Dialog; false stops back-key cancels, and no message is set.
     */
    protected CommomPhoneDialog2(Context context, boolean cancelable,
                                 DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.commphone2);
        // Outside taps never close the dialog, and a back-key cancel does not go through the
        // listener.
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

        // Always written, so a null message shows empty content rather than the layout's text.
        contentView.setText(message);
        // Only non-empty labels replace the layout's defaults.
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
        if (id == AppResources.Id.cancel) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            // Dismiss comes after the listener call, so the listener still sees the dialog open.
            this.dismiss();
        } else if (id == AppResources.Id.submit){
            // Submit does not dismiss; the listener closes the dialog through its Dialog argument
            // when wanted.
            if (listener != null) {
                listener.onClick(this, true);
            }
        }
    }

    /**
     * confirm is true for submit and false for cancel.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
