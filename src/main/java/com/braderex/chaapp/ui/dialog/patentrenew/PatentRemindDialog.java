/*
 * Shows a two-button reminder built from the patent_remind_dialog layout. The three constructors
 * differ only in which texts they preset, and any text left null keeps the layout's default.
 * onCreate inflates the layout and calls initViews, which copies each non-empty text onto its view
 * and routes both button taps to onClick. That handler passes the tapped view to the listener and
 * then closes the dialog. Texts are read once, on the first show.
 */
package com.braderex.chaapp.ui.dialog.patentrenew;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braderex.chaapp.R;

/**
 * 专利提醒弹框
 */
public class PatentRemindDialog extends Dialog implements View.OnClickListener {

    public TextView titleView;
    public TextView contentView;
    public Button noButton;
    public Button yesButton;
    public View lineView;
    public View middleView;
    public View bottomView;

    public String title;  // 标题文字
    public String content;// 正文
    public String noText; // no按钮文字
    public String yesText;// yes按钮文字

    /**
     * Set by the two shorter constructors; the seven-argument constructor leaves it null.
     */
    public Context context;
    CustomDialogListener listener;

    public PatentRemindDialog(@NonNull Context context, int themeResId, CustomDialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;

    }

    /**
     * Only the body text is preset here; the title and both button labels keep their layout
     * defaults.
     */
    public PatentRemindDialog(@NonNull Context context, int themeResId, String content, CustomDialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
        this.listener = listener;

    }
    public PatentRemindDialog(Context context, int themeResId, String title, String content, String noText, String yesText, CustomDialogListener listener) {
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
        // A tap outside the dialog cancels it without reaching the listener.
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.dlg_Title);
        contentView = findViewById(R.id.dlg_content);
        noButton = findViewById(R.id.dlg_no);
        yesButton = findViewById(R.id.dlg_yes);

        // Null and "" are both skipped by isEmpty, so only texts that were actually supplied
        // replace the layout text.
        if (!TextUtils.isEmpty(title)) titleView.setText(title);
        if (!TextUtils.isEmpty(content)) contentView.setText(content);
        if (!TextUtils.isEmpty(noText)) noButton.setText(noText);
        if (!TextUtils.isEmpty(yesText)) yesButton.setText(yesText);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // The listener sees both buttons and tells them apart by the view id (dlg_no or dlg_yes).
        // It runs before dismiss and must be non-null.
        listener.OnClick(v);
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
