/*
 * Reports the result of adding a patent to the renewal list. It shows the given text, or a fixed
 * message saying the patent is already listed when no text or empty text is given; the confirm
 * button is handled like the other tip dialogs.
 */
package com.braderex.chaapp.ui.dialog.patentrenew;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.R;

/**
 * 加入续费清单的结果提示：带文字时显示该文字，不带时说明该专利已在续费清单中
 * The button goes to the caller's listener, which closes the dialog itself.
 */
public class RenewAddedDialog extends Dialog implements View.OnClickListener {

    public TextView contentView;
    public TextView confirmView;

    private String content;
    private CustomDialogListener listener;

    /**
     * The short form passes null content, which selects the fixed message.
     */
    public RenewAddedDialog(Context context, int themeResId, CustomDialogListener listener) {
        this(context, themeResId, null, listener);
    }

    public RenewAddedDialog(Context context, int themeResId, String content, CustomDialogListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_renew_added);
        setCanceledOnTouchOutside(true);
        contentView = findViewById(R.id.dlg_content);
        confirmView = findViewById(R.id.dlg_yes);
        // TextUtils.isEmpty treats null and the empty string alike, so both show the fixed
        // message.
        contentView.setText(TextUtils.isEmpty(content) ? "该专利已在续费清单中，请点击右上角【续费清单】查看" : content);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.OnClick(v);
        } else {
            dismiss();
        }
    }
}
