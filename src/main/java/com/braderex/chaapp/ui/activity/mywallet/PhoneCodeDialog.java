/*
 * Shows phone_code_dialog with a PhoneCode view inside it and passes the finished six-character
 * code, together with this dialog, to a PhoneCodeInputListener. The back image calls the close
 * listener with false and then dismisses. Only the protected constructor sets the input listener,
 * and only the six-argument one sets the close listener; with neither set, completion and the back
 * press just close or do nothing beyond dismissal.
 */
package com.braderex.chaapp.ui.activity.mywallet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.braderex.chaapp.R;

public class PhoneCodeDialog extends Dialog implements View.OnClickListener {

    private String text;
    private String title;
    private Context context;
    private PhoneCode phoneCodeView;
    private PhoneCodeDialog.PhoneCodeInputListener inputListener;
    private OnCloseListener closeListener;

    public PhoneCodeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PhoneCodeDialog(Context context, int themeResId, String text) {
        super(context, themeResId);
        this.context = context;
        this.text = text;
    }

    public PhoneCodeDialog(Context context, int themeResId, String text, String btnText, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.text = text;
        this.closeListener = listener;
    }

    protected PhoneCodeDialog(Context context, int themeResId, PhoneCodeInputListener inputListener) {
        super(context, themeResId);
        this.context = context;
        this.inputListener = inputListener;
    }

    /**
     * Returns this so calls can be chained before show().
     */
    public PhoneCodeDialog withTitle(String title) {
        this.title = title;
        return this;
    }

    public PhoneCodeDialog withHint(String hint){
        return this;
    }

    public PhoneCodeDialog withFooter(String footer){
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_code_dialog);
        // A tap outside cancels the dialog without going through onClick, so closeListener is not
        // called in that case.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.im_back).setOnClickListener(this);
        setupPhoneCodeView();
    }

    /**
     * phone_code_edit must be a PhoneCode in the layout for this cast. Partial input is ignored;
     * on completion the dialog stays open, and the listener receives the dialog so it can dismiss
     * it.
     */
    private void setupPhoneCodeView() {
        phoneCodeView = (PhoneCode) findViewById(R.id.phone_code_edit);
        phoneCodeView.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onInput() {

            }
            @Override
            public void onSucess(String code) {
                if (PhoneCodeDialog.this.inputListener!= null){
                    PhoneCodeDialog.this.inputListener.inputListener(PhoneCodeDialog.this, code);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                // The close listener runs before dismiss, while the dialog is still showing.
                if (closeListener != null) {
                    closeListener.onClick(this, false);
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public interface PhoneCodeInputListener {
        void inputListener(Dialog dialog, String pwd);
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirmed);
    }
}
