/*
 * Shows a dialog from a fixed layout and reports a confirm or cancel choice to an optional
 * OnCloseListener. Chained setters store the title and button labels after construction. onCreate
 * inflates the layout and calls bindViews, which writes only the non-empty labels, so values set
 * after the first show never appear. onClick maps the submit and cancel views to a confirm flag;
 * only the three-argument constructor provides the listener.
 */
package com.braderex.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braderex.common.AppResources;

public class PayInstructionsDialog extends Dialog implements
        View.OnClickListener {

    private Context context;
    /**
     * Null for the one- and two-argument constructors, in which case taps notify nobody.
     */
    private OnCloseListener listener;
    private String message;
    private String titleText;
    private String submitText;
    private String cancelText;
    private TextView contentView;
    private TextView titleView;
    private TextView submitView;
    private TextView cancelView;

    /**
     * Only stored; it reaches the view in bindViews, so it must be called before the first show.
     */
    public PayInstructionsDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public PayInstructionsDialog setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public PayInstructionsDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public PayInstructionsDialog(Context context) {
        super(context);
        this.context = context;
    }
    public PayInstructionsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public PayInstructionsDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.dialog_pay);
        // Outside taps never close the dialog, while a back-key cancel still closes it without
        // calling the listener.
        setCanceledOnTouchOutside(false);
        // Runs after setContentView because findViewById needs the inflated layout.
        bindViews();
    }

    private void bindViews() {
        contentView = (TextView) findViewById(AppResources.Id.content);
        titleView = (TextView) findViewById(AppResources.Id.title);
        submitView = (TextView) findViewById(AppResources.Id.submit);
        submitView.setOnClickListener(this);
        cancelView = (TextView) findViewById(AppResources.Id.cancel);
        cancelView.setOnClickListener(this);

        // Null or empty text leaves the layout's default label.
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
            // Dismiss follows the listener, so the listener sees the dialog still showing.
            this.dismiss();
        } else if (id == AppResources.Id.submit){
            // Submit does not dismiss; the listener closes the dialog via its Dialog argument.
            if (listener != null) {
                listener.onClick(this, true);
            }
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
