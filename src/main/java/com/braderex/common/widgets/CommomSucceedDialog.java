/*
 * Shows a dialog from a fixed layout and tells an optional OnCloseListener which of its two
 * buttons was pressed. After construction, chained setters store the title and button labels.
 * onCreate inflates the layout and calls bindViews, which copies only non-empty labels onto the
 * views, so the setters must run before the dialog is first shown. onClick turns a tap into a
 * confirm flag; only the three-argument constructor supplies the listener.
 */
package com.braderex.common.widgets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braderex.common.AppResources;

public class CommomSucceedDialog extends Dialog implements
        View.OnClickListener {
    private Context context;
    /**
     * Null unless the three-argument constructor is used; taps then notify nobody.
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
     * Only stored; it reaches the title view in bindViews, before which it has no effect.
     */
    public CommomSucceedDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public CommomSucceedDialog setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public CommomSucceedDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CommomSucceedDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CommomSucceedDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public CommomSucceedDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.dialog_succed_commom);
        // An outside tap cannot close the dialog; the back key still can, without calling the
        // listener.
        setCanceledOnTouchOutside(false);
        // Must follow setContentView so that the lookups find the inflated views.
        bindViews();
    }

    private void bindViews() {
        contentView = (TextView) findViewById(AppResources.Id.content);
        titleView = (TextView) findViewById(AppResources.Id.title);
        submitView = (TextView) findViewById(AppResources.Id.submit);
        submitView.setOnClickListener(this);
        cancelView = (TextView) findViewById(AppResources.Id.cancel);
        cancelView.setOnClickListener(this);

        // A null or empty label keeps the layout's own text.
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

    @SuppressLint("InvalidR2Usage")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.Id.cancel) {
            if (listener != null) {
                // The listener hears false before dismiss runs, while the dialog is still showing.
                listener.onClick(this, false);
            }
            this.dismiss();
        } else if (id == AppResources.Id.submit){
            // Submit reports true and leaves the dialog open; the listener must dismiss it if
            // needed.
            if (listener != null) {
                listener.onClick(this, true);
            }
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
