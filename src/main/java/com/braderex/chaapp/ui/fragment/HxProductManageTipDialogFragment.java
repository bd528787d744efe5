/*
 * Shows a modal tip dialog with a title, a message and close and confirm buttons. Callers put
 * optional text into the arguments under titleKey and contentKey; a missing or empty value leaves
 * the layout's own text. Each button reports to an optional OnViewClickListener and then dismisses
 * the dialog. Back presses and touches outside do not cancel it.
 */
package com.braderex.chaapp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.braderex.chaapp.R;

/**
 * Description://弹窗展示tip
 */

public class HxProductManageTipDialogFragment extends DialogFragment implements View.OnClickListener {
    public static String titleKey = "title";
    public static String contentKey = "content";

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvClose;
    private TextView tvConfirm;
    private OnViewClickListener listener;

    public void setOnViewClickListener(OnViewClickListener l) {
        listener = l;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the dialog window, not a container, decides the root
        // view's placement.
        View view = inflater.inflate(R.layout.fragment_hx_product_manage_tip_dialog, null, false);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvClose = (TextView) view.findViewById(R.id.tv_close);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        // With no arguments bundle, both texts keep the values from the layout.
        if (getArguments() != null) {
            String title = getArguments().getString(titleKey);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            String content = getArguments().getString(contentKey);
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
            }
        }
        tvClose.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // getDialog() is non-null only when the fragment is shown as a dialog, which these window
        // calls require.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The listener is told first and the dialog is then closed through dismiss(); with no listener
        // the buttons still close it.
        switch (v.getId()) {
            case R.id.tv_close:
                if (listener != null){
                    listener.onCloseClick();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                if (listener != null){
                    listener.onConfirmClick();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Callback for the two buttons; each method runs just before the dialog dismisses itself.
     */
    public interface OnViewClickListener {
        void onCloseClick();

        void onConfirmClick();
    }
}
