/*
 * Dialog that shows a QR image loaded from a URL, two text fields, an optional title and submit
 * text, and forwards back and submit presses to a listener. The chainable setters and constructor
 * arguments only store values. bindViews reads them once when the dialog is created, so they must
 * be set before it is first shown.
 */
package com.braderex.chaapp.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.common.util.ImageLoaderUtils;

public class QrCodeDialog extends Dialog implements View.OnClickListener{
    private TextView titleView,officialNumView,officialNameView;
    private TextView submitView;
    private ImageView qrImage,backView;
    private String qrUrl,submitText,dialogTitle;
    private Context context;

    private String qrContent,qrHint,subtitle,officialName,officialNum;

    private OnCloseListener closeListener;

    public QrCodeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public QrCodeDialog setDialogTitle(String title){
        this.dialogTitle = title;
        return this;
    }

    public QrCodeDialog setSubmitText(String s){
        this.submitText = s;
        return this;
    }

    public QrCodeDialog setSubtitle(String s){
        this.subtitle = s;
        return this;
    }

    public QrCodeDialog(Context context, int themeResId, String qrUrl) {
        super(context, themeResId);
        this.context = context;
        this.qrUrl = qrUrl;
    }

    /**
     * Only this constructor sets officialName, officialNum and the close listener; with the others
     * both fields show "--" and clicks reach no listener.
     */
    public QrCodeDialog(Context context, int themeResId, String qrUrl, String officialName, String officialNum, OnCloseListener onCloseListener) {
        super(context, themeResId);
        this.context = context;
        this.qrUrl = qrUrl;
        this.officialName = officialName;
        this.officialNum = officialNum;
        this.closeListener = onCloseListener;
    }

    protected QrCodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_dialog);
        // Touching outside cancels the dialog without calling closeListener.
        setCanceledOnTouchOutside(true);
        bindViews();
    }

    private void bindViews(){
        titleView = findViewById(R.id.title);
        submitView = findViewById(R.id.submit);
        qrImage = findViewById(R.id.iv_qrcode);
        officialNumView = findViewById(R.id.official_num);
        officialNameView = findViewById(R.id.official_name);

        submitView.setOnClickListener(this);
        backView = (ImageView) findViewById(R.id.im_back);
        backView.setOnClickListener(this);

        // With no URL, the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(qrUrl)){
            ImageLoaderUtils.loadImage(getContext(),qrUrl,qrImage);
        }

        if (!TextUtils.isEmpty(submitText)){
            submitView.setText(submitText);
        }
        if (!TextUtils.isEmpty(dialogTitle)){
            titleView.setText(dialogTitle);
        }

        // Missing values show "--" instead of the layout's own text.
        if (!TextUtils.isEmpty(officialName)){
            officialNameView.setText(officialName);
        }else {
            officialNameView.setText("--");
        }

        if (!TextUtils.isEmpty(officialNum)){
            officialNumView.setText(officialNum);
        }else {
            officialNumView.setText("--");
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_back:
                if (closeListener != null){
                    closeListener.onClick(this, false);
                }
                // Back reports false and dismisses the dialog.
                dismiss();
                break;
            case R.id.submit:
                if (closeListener != null){
                    // Submit reports true but leaves the dialog open; the listener receives the
                    // dialog and can dismiss it.
                    closeListener.onClick(this, true);
                }
                break;
        }
    }

    public interface OnCloseListener{
        /**
         * confirmed is true for the submit button and false for the back button.
         */
        void onClick(Dialog dialog, boolean confirmed);
    }

}
