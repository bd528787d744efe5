/*
 * Shows a dialog with an account holder name, an account number and a branch passed to the
 * constructor, and reports user actions to the caller through two callbacks. The seven-argument
 * constructor stores the values and listeners. onCreate inflates the layout, and initViews fills
 * the text views, showing "--" when the account number or branch is empty. The back icon reports a
 * false close to the close listener and then dismisses. The copy label passes the trimmed account
 * text from the view to the copy listener and leaves the dialog open.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;

/**
 * 银行账户信息
 */
public class RemitInfoDialog extends Dialog implements View.OnClickListener {
    private ImageView backButton;
    private String bankAccount;
    private String remark;
    private TextView bankAccountView;
    private TextView copyButton;
    private String placeholder;
    private String accountName;
    private String bankBranch;
    private String memo;
    private TextView accountNameView;
    private TextView bankBranchView;

    /**
     * Callback for the back icon; the only call in this class passes confirm as false.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public interface OnCopyTxtListener {
        void onCopyClick(Dialog dialog, String copyTxt);
    }

    private Context context;
    private OnCloseListener closeListener;
    private OnCopyTxtListener copyListener;

    /**
     * This constructor leaves all three values and both listeners null, so the number and branch
     * show "--", copy does nothing and back only dismisses.
     */
    public RemitInfoDialog(Context context) {
        super(context);
        this.context = context;
    }

    public RemitInfoDialog(Context context, int themeResId, String accountName,String bankAccount,String bankBranch, OnCloseListener listener,OnCopyTxtListener copyListener) {
        super(context, themeResId);
        this.context = context;
        this.accountName = accountName;
        this.bankAccount = bankAccount;
        this.bankBranch = bankBranch;
        this.closeListener = listener;
        this.copyListener = copyListener;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remit_dialog_layout);
        setCanceledOnTouchOutside(true);
        // initViews looks views up by id, so it has to run after setContentView has inflated the
        // layout.
        initViews();
    }

    private void initViews() {
        accountNameView = (TextView) findViewById(R.id.tv_accountname);
        copyButton = (TextView) findViewById(R.id.tv_copy);
        bankBranchView = (TextView) findViewById(R.id.tv_kaihuhang);
        bankAccountView = (TextView) findViewById(R.id.tv_bankaccount_num);

        copyButton.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.im_back);
        backButton.setOnClickListener(this);

        // An empty name leaves the layout's own text in place, unlike the number and branch, which
        // fall back to "--".
        if(!TextUtils.isEmpty(accountName)) {
            accountNameView.setText(accountName);
        }
        if(!TextUtils.isEmpty(bankAccount)) {
            bankAccountView.setText(bankAccount);
        }else{
            bankAccountView.setText("--");
        }
        if(!TextUtils.isEmpty(bankBranch)) {
            bankBranchView.setText(bankBranch);
        }else{
            bankBranchView.setText("--");
        }
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
            	if (closeListener != null) {
                    closeListener.onClick(this, false);
                }
                // Dismisses whether or not a close listener was supplied.
                dismiss();
                break;
            case R.id.tv_copy:
                if (copyListener != null) {
                	// Reads the shown text rather than the bankAccount field, so when no account
                	// number was given the copied text is "--".
                	String copyTxt = bankAccountView.getText().toString().trim();
                	copyListener.onCopyClick(this, copyTxt);
                }
                break;
        }
    }


}
