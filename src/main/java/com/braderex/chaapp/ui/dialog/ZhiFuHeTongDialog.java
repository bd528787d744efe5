/*
 * Shows the dialog_zhi_fu_he_tong layout with three controls that all dismiss it: submit reports
 * through OnCloseListener.onClick, cancel through chongXinGouMai, and im_back closes without any
 * callback. The listener is optional, since each callback is null-checked, and it runs before
 * dismiss. The handlers are attached in onCreate after setContentView, because the views exist
 * only once the layout is set.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.braderex.chaapp.R;

public class ZhiFuHeTongDialog extends Dialog {

    private Context context;

    /**
     * Only the three-argument constructor sets it; with the other constructors it stays null and
     * the buttons just close the dialog.
     */
    private OnCloseListener closeListener;

    public interface OnCloseListener {
        void onClick();
        void chongXinGouMai();
    }

    public ZhiFuHeTongDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ZhiFuHeTongDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    public ZhiFuHeTongDialog(Context context, int themeResId, OnCloseListener closeListener) {
        super(context, themeResId);
        this.context = context;
        this.closeListener = closeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhi_fu_he_tong);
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
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(closeListener!=null){
                    closeListener.chongXinGouMai();
                }
                 dismiss();
            }
        });
        // Closes without notifying the listener, unlike the other two controls.
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
