/*
 * Presents a constructor-supplied message in a fixed layout with title, content, submit and cancel
 * text views, and reports a yes-or-no choice. Chained setters store optional title and button
 * labels. onCreate inflates the layout once and then calls bindViews, which writes the message and
 * any non-empty labels, so setters called after the first show change nothing visible. onClick
 * maps the two buttons to a confirm flag for the OnCloseListener.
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

public class CommomPhoneDialog extends Dialog implements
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

    public CommomPhoneDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public CommomPhoneDialog setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public CommomPhoneDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CommomPhoneDialog(Context context, int themeResId, String message ,OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
        this.listener = listener;
    }
    /**
     * Sets no listener, so taps notify nobody; cancel still dismisses.
     */
    public CommomPhoneDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
    }

    public CommomPhoneDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Forwards cancelable and cancelListener to Dialog; passing false also blocks the back key,
     * and message remains null.
     */
    protected CommomPhoneDialog(Context context, boolean cancelable,
                                DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.commphone);
        // Only an outside tap is disabled; the back key can still cancel unless the protected
        // constructor passed false.
        setCanceledOnTouchOutside(false);
        // Runs after setContentView because the lookups in bindViews need the inflated layout.
        bindViews();
    }

    private void bindViews() {
        contentView = (TextView) findViewById(AppResources.Id.content);
        titleView = (TextView) findViewById(AppResources.Id.title);
        submitView = (TextView) findViewById(AppResources.Id.submit);
        submitView.setOnClickListener(this);
        cancelView = (TextView) findViewById(AppResources.Id.cancel);
        cancelView.setOnClickListener(this);

        // Set even when message is null, which leaves the content view empty rather than keeping
        // the layout text.
        contentView.setText(message);
        // Null or empty labels keep the layout's defaults.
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
            // Dismiss follows the listener call, so the listener observes the dialog before it
            // closes.
            this.dismiss();
        } else if (id == AppResources.Id.submit){
            // Submit leaves the dialog showing; the listener decides whether to dismiss.
            if (listener != null) {
                listener.onClick(this, true);
            }
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
