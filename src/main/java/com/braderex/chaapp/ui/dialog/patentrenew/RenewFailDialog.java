/*
 * Tells the user that a patent cannot be renewed, with a fixed message set in onCreate and one
 * confirm button.
 */
package com.braderex.chaapp.ui.dialog.patentrenew;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.R;

/**
 * 续费校验未通过的提示
 * The button goes to the caller's listener, which closes the dialog itself.
 */
public class RenewFailDialog extends Dialog implements View.OnClickListener {

    /**
     * Public, but null until onCreate has run.
     */
    public TextView contentView;
    public TextView confirmView;

    private CustomDialogListener listener;

    public RenewFailDialog(Context context, int themeResId, CustomDialogListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_renew_fail);
        setCanceledOnTouchOutside(true);
        contentView = findViewById(R.id.dlg_content);
        confirmView = findViewById(R.id.dlg_yes);
        // The message is fixed; no constructor takes custom text.
        contentView.setText("该专利当前无法续费，请联系客服咨询");
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a listener, the dialog is not dismissed here and stays open until the listener
        // closes it; otherwise the button dismisses it.
        if (listener != null) {
            listener.OnClick(v);
        } else {
            dismiss();
        }
    }
}
