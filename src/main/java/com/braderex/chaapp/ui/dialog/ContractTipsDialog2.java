/*
 * Shows a two-button prompt built from the contract_tipsdialog layout. The constructors store the
 * texts and the listener, onCreate inflates the layout, and initViews copies each non-empty text
 * onto its view. A tap on either button passes the tapped view to the single listener and then
 * closes the dialog. The text fields are read once, when the dialog is first shown, so they must
 * be set before that.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;

/**
 * 合同提示框
 */
public class ContractTipsDialog2 extends Dialog implements View.OnClickListener {

    public TextView titleView;
    public TextView contentView;
    public Button noButton;
    public Button yesButton;
    public View lineView;
    public View middleView;
    public View bottomView;

    public String title;  // 标题文字
    public String content;// 正文
    public String noText; // no按钮文字
    public String yesText;// yes按钮文字

    /**
     * Set only by the listener-only constructor; the title-and-content constructor leaves it null.
     */
    public Context context;
    CustomDialogListener listener;

    public ContractTipsDialog2(@NonNull Context context, int themeResId, CustomDialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    /**
     * @param context
     * @param themeResId
     * @param title
     * @param content
     * @param listener
     */
    public ContractTipsDialog2(Context context, int themeResId, String title, String content,CustomDialogListener listener) {
        // noText and yesText have no constructor parameter, so a caller who wants custom button
        // labels assigns the public fields before the first show.
        super(context, themeResId);

        this.title = title;
        this.content = content;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_tipsdialog);
        // A tap outside the dialog cancels it without calling the listener, so the listener only
        // hears about button taps.
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.dlg_Title);
        contentView = (TextView) findViewById(R.id.dlg_content);
        noButton = (Button) findViewById(R.id.dlg_no);
        yesButton = (Button) findViewById(R.id.dlg_yes);

        // TextUtils.isEmpty treats null and "" alike, so an unset or empty value keeps whatever
        // text the layout defines.
        if (!TextUtils.isEmpty(title)) titleView.setText(title);
        if (!TextUtils.isEmpty(content)) contentView.setText(content);
        if (!TextUtils.isEmpty(noText)) noButton.setText(noText);
        if (!TextUtils.isEmpty(yesText)) yesButton.setText(yesText);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler, so the listener tells them apart by the view's id
        // (dlg_no or dlg_yes). The listener runs before dismiss, while the dialog is still
        // showing, and it must be non-null because it is called unconditionally.
        listener.OnClick(v);
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
