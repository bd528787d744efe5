/*
 * Shows a title, a message and one confirm button. The views are filled in onCreate, and the
 * button either goes to the caller's listener or, when there is none, closes the dialog.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;

/**
 * 提示说明弹窗：标题、正文和一个确认按钮；按钮交给调用方的监听处理（调用方自行关闭）
 */
public class TipsDialog extends Dialog implements View.OnClickListener {

    /**
     * These public views stay null until onCreate has run.
     */
    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;

    private String title;
    private String content;
    private CustomDialogListener listener;

    public TipsDialog(Context context, int themeResId, String title, String content, CustomDialogListener listener) {
        super(context, themeResId);
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        setCanceledOnTouchOutside(true);
        titleView = findViewById(R.id.dlg_Title);
        contentView = findViewById(R.id.dlg_content);
        confirmView = findViewById(R.id.dlg_yes);
        // An empty title or content keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a listener the dialog stays open, so the listener must dismiss it; without one, the
        // button closes it here.
        if (listener != null) {
            listener.OnClick(v);
        } else {
            dismiss();
        }
    }
}
