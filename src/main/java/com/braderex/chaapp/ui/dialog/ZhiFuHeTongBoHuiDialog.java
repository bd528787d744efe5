/*
 * Prompts for payment after a contract rejection. Submit calls the caller's listener and then
 * closes the dialog, while cancel, the back icon and an outside touch close it silently.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.braderex.chaapp.R;

/**
 * 合同被驳回时的支付提示：确定后由调用方继续支付
 */
public class ZhiFuHeTongBoHuiDialog extends Dialog {

    private Context context;

    private OnCloseListener closeListener;

    /**
     * Runs only for the submit button and takes no arguments, so the caller must hold any state it
     * needs itself.
     */
    public interface OnCloseListener {
        void onClick();
    }

    /**
     * A null listener is allowed; submit then just closes the dialog.
     */
    public ZhiFuHeTongBoHuiDialog(Context context, int themeResId, OnCloseListener closeListener) {
        super(context, themeResId);
        this.context = context;
        this.closeListener = closeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhi_fu_he_tong_bo_hui);
        setCanceledOnTouchOutside(true);
        // Listeners are attached after setContentView, because the buttons are looked up in that
        // layout.
        setClickListeners();
    }

    private void setClickListeners() {
        // The listener runs before the dialog closes; cancel and back only close it.
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClick();
                }
                dismiss();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
