/*
 * Shows a two-button reminder dialog from the patent_remind_dialog layout, with the title,
 * plain-text body and button labels passed in through one of three constructors. onCreate sets the
 * layout before bindViews looks up the views, and each label replaces the layout's text only when
 * it is non-empty. Both buttons share onClick, which hands the tapped view to the
 * CustomDialogListener and then dismisses the dialog.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;

public class PatentRemindDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public String noText;
    public String yesText;
    public String title;
    public String content;
    public Button noButton;
    public Button yesButton;
    public View topDivider;
    public View middleDivider;
    public View bottomDivider;
    public TextView contentView;
    public TextView titleView;
    CustomDialogListener listener;

    /**
     * Sets no texts, so the layout supplies the title, body and both labels.
     */
    public PatentRemindDialog(@NonNull Context context, int themeResId, CustomDialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Sets only the body; the title and button labels stay as defined in the layout.
     */
    public PatentRemindDialog(Context context, int themeResId, String content, CustomDialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
        this.listener = listener;
    }

    public PatentRemindDialog(Context context, int themeResId, String title, String content, String noText, String yesText,CustomDialogListener listener) {
        super(context, themeResId);
        this.title = title;
        this.content = content;
        this.noText = noText;
        this.yesText = yesText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patent_remind_dialog);
        setCanceledOnTouchOutside(true);
        bindViews();
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.dlg_Title);
        contentView = (TextView) findViewById(R.id.dlg_content);
        noButton = (Button) findViewById(R.id.dlg_no);
        yesButton = (Button) findViewById(R.id.dlg_yes);
        // TextUtils.isEmpty treats null and zero-length text alike, so either one keeps the
        // layout's text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(noText)) {
            noButton.setText(noText);
        }
        if (!TextUtils.isEmpty(yesText)) {
            yesButton.setText(yesText);
        }
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // No null check guards the listener, so every constructor needs a non-null one; the
        // callback runs before the dialog is dismissed, and v identifies which button was pressed.
        listener.OnClick(v);
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
