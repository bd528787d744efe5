/*
 * Shows a two-button prompt that ignores touches outside it. The agree button calls
 * qitazhifufangshi on the listener and the cancel button calls shezhimima; both then dismiss the
 * dialog.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.R;

public class SheZhiZhiFuMiMaDialog extends Dialog {

    Context context;
    private RenewYearListener listener;

    public SheZhiZhiFuMiMaDialog(Context context, int themeResId, RenewYearListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_she_zhi_zhi_fu_mi_ma);
        // Outside touches do nothing here, so apart from the back key the user has to choose one
        // of the two buttons.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        TextView agreeBtn = (TextView) findViewById(R.id.agree_btn);
        TextView cancel = (TextView) findViewById(R.id.cancel);

        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.qitazhifufangshi();
                }
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.shezhimima();
                }
                dismiss();
            }
        });

    }

    /**
     * With a null listener, either button just dismisses the dialog.
     */
    public interface RenewYearListener {
        public void qitazhifufangshi();
        public void shezhimima();
    }
}
