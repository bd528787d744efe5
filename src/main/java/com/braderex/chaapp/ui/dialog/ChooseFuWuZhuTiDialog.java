/*
 * Offers a company or a person choice. Either row runs the same callback and then closes the
 * dialog, while the back icon only closes it.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.braderex.chaapp.R;

/**
 * 选择服务主体：企业主体或个人主体，选中任一项时通知调用方并关闭
 */
public class ChooseFuWuZhuTiDialog extends Dialog {

    private Context context;

    private IFuWuListener listener;

    /**
     * onItemClick takes no argument, so the caller learns that a choice was made but not which
     * one.
     */
    public interface IFuWuListener {
        void onItemClick();
    }

    public ChooseFuWuZhuTiDialog(Context context, int themeResId, IFuWuListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_fu_wu_zhu_ti);
        // Touching outside the window also closes the dialog, without calling the listener.
        setCanceledOnTouchOutside(true);
        // One handler serves both rows: the listener runs first and dismiss follows, and a null
        // listener just closes the dialog.
        View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
                dismiss();
            }
        };
        findViewById(R.id.tv_zhuti_company).setOnClickListener(itemClick);
        findViewById(R.id.tv_zhuti_person).setOnClickListener(itemClick);
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
