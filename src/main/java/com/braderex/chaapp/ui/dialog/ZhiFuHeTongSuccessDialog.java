/*
 * Shows the dialog_zhi_fu_he_tong_success layout with two controls that both dismiss it: submit
 * first calls OnCloseListener.onClick when a listener was given, while im_back closes without any
 * callback. The click handlers are attached in onCreate right after setContentView, since
 * findViewById needs the layout in place.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.braderex.chaapp.R;

public class ZhiFuHeTongSuccessDialog extends Dialog {

    private Context context;

    /**
     * Set only by the three-argument constructor; when it is null, submit just dismisses.
     */
    private OnCloseListener closeListener;

    public interface OnCloseListener {
        void onClick();
    }

    public ZhiFuHeTongSuccessDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ZhiFuHeTongSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    public ZhiFuHeTongSuccessDialog(Context context, int themeResId, OnCloseListener closeListener) {
        super(context, themeResId);
        this.context = context;
        this.closeListener = closeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhi_fu_he_tong_success);
        // Touching outside the dialog also closes it, and that path triggers no callback.
        setCanceledOnTouchOutside(true);
        setClickListeners();
    }

    private void setClickListeners() {
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null){
                    closeListener.onClick();
                }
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
