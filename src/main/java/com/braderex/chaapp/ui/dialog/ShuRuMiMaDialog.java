/*
 * Collects a password for a payment amount and hands it to a PhoneCodeInputListener. The dialog
 * does not dismiss on submit, so the caller receives the dialog and closes it when it is done. The
 * amount is shown with a ¥ prefix. A password the helper reports as empty produces a toast instead
 * of a callback. Cancel and back both dismiss first and then call cancel on the listener.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.mywallet.PwdCode;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

/**
 * Description: 输入密码弹窗
 */
public class ShuRuMiMaDialog extends Dialog implements View.OnClickListener {

    private TextView descView;
    private EditText pwdInput;
    private String orderNo;
    private Context context;
    private PhoneCodeInputListener inputListener;
    private String amount;

    public ShuRuMiMaDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only the four-argument constructor stores a PhoneCodeInputListener; with the others, submit
     * stops after the empty check and cancel or back only dismiss.
     */
    public ShuRuMiMaDialog(Context context, int themeResId,String orderNo) {
        super(context, themeResId);
        this.context = context;
        this.orderNo = orderNo;

    }

    public ShuRuMiMaDialog(Context context, int themeResId, String orderNo, String title, String message, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.orderNo = orderNo;
    }

    public ShuRuMiMaDialog(Context context, int themeResId, PhoneCodeInputListener listener,String amount) {
        super(context, themeResId);
        this.context = context;
        this.inputListener = listener;
        this.amount = amount;
    }




    private String desc;

    /**
     * Returns this so calls can be chained before show.
     */
    public ShuRuMiMaDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public ShuRuMiMaDialog setHint(String hint) {
        return this;
    }

    public ShuRuMiMaDialog setSubtitle(String subtitle) {
        return this;
    }



    private PwdCode pwdCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mi_ma);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews() {
        pwdInput = (EditText) findViewById(R.id.et_password);
        //提交密码
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = pwdInput.getText().toString();
                if(TextFormatUtils.isEmptyOrEmptyJson(password)){
                    ToastUtils.showHiddenIconToast(getContext(),"请输入密码");
                    return;
                }
                if (inputListener != null) {
                    // The password arrives in the parameter named phoneCode, and the dialog stays
                    // open until the listener dismisses it.
                    inputListener.inputListener(ShuRuMiMaDialog.this, password);
                }
            }
        });
        descView = (TextView) findViewById(R.id.tv_phonecode_desc5);
        // The amount goes through TextFormatUtils.trimOrEmpty before the ¥ prefix is added; unlike
        // the dialogs that parse the amount, it is shown as given.
        descView.setText("¥"+ TextFormatUtils.trimOrEmpty(amount));
        //取消支付
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so cancel runs once the dialog has begun closing.
                dismiss();
                if(inputListener != null){
                    inputListener.cancel();
                }
            }
        });
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                //取消支付
                if(inputListener != null){
                    inputListener.cancel();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                dismiss();
                break;
        }
    }


    public interface PhoneCodeInputListener {
        void inputListener(Dialog dialog, String phoneCode);
        void cancel();
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
