/*
 * Shows a dialog from a fixed layout and reports which of its two buttons was pressed. Callers
 * chain the text setters after construction and then show the dialog. onCreate inflates the
 * layout, and bindViews copies any non-empty title and button labels onto the views. onClick turns
 * a button tap into a confirm flag for the OnCloseListener, which only the three-argument
 * constructor supplies.
 */
package com.braderex.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braderex.common.AppResources;

public class CommSucceedDialog extends Dialog implements
        View.OnClickListener {
    private Context context;
    /**
     * Null for the one- and two-argument constructors, in which case button taps notify nobody.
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
     * Only stores the value; it reaches the view in bindViews, so it must be set before the dialog
     * is first shown.
     */
    public CommSucceedDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public CommSucceedDialog setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public CommSucceedDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CommSucceedDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CommSucceedDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public CommSucceedDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.dialog_suceed);
        // Taps outside the window do not close the dialog; the back key can still cancel it, and
        // that path never reaches the listener.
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

        // A null or empty string keeps the text the layout already gives that view.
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
                // Cancel reports false to the listener first and then dismisses, so the listener
                // still sees a showing dialog.
                listener.onClick(this, false);
            }
            this.dismiss();
        } else if (id == AppResources.Id.submit){
            if (listener != null) {
                // Submit reports true but does not dismiss; the listener must close the dialog
                // through its Dialog argument if that is wanted.
                listener.onClick(this, true);
            }
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
