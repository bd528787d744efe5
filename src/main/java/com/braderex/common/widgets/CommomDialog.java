/*
 * Shows a confirm-or-cancel dialog from a fixed layout with title, content, submit and cancel text
 * views, and passes the button choice to an OnCloseListener. The message comes from the
 * four-argument constructor or from setMessage, and the other texts come from chained setters. All
 * are held in fields until onCreate inflates the layout; bindViews then writes each non-empty one
 * onto its view. Both constructors take a theme resource and a listener.
 */
package com.braderex.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braderex.common.AppResources;

public class CommomDialog extends Dialog implements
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

    public CommomDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * Replaces a message given to the constructor; like the other setters, it only has effect if
     * called before the first show.
     */
    public CommomDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommomDialog setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public CommomDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CommomDialog(Context context,int themeResId,String message ,OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
        this.listener = listener;
    }

    public CommomDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, because its findViewById lookups need the
        // inflated views; a layout without the submit or cancel id makes the click registration
        // throw.
        setContentView(AppResources.Layout.dialog_delete_commom);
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

        if (!TextUtils.isEmpty(submitText)) {
            submitView.setText(submitText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        // A null or empty message keeps the content text defined in the layout.
        if(!TextUtils.isEmpty(message)){
            contentView.setText(message);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.Id.cancel) {
            if (listener != null) {
                // The listener runs before dismiss, so it sees the dialog still showing.
                listener.onClick(this, false);
            }
            this.dismiss();
        } else if (id == AppResources.Id.submit){
            // Submit does not dismiss; closing the dialog after a confirm is left to the listener.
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
