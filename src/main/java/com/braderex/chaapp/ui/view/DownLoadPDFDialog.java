/*
 * Dialog fragment that asks for an e-mail address and has a presenter send a company report there,
 * in the format chosen by the arguments. onCreate reads the ids from the argument bundle;
 * onCreateView removes the title and background and binds the views. onViewCreated creates the
 * presenter with its callback and wires the confirm button. A confirm with a non-empty address
 * starts the send and shows a loading dialog; either callback result dismisses the fragment, hides
 * the loading dialog and shows a toast. onDestroyView unbinds the views and onDestroy disposes the
 * presenter.
 */
package com.braderex.chaapp.ui.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.EmailReportPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.LoadingDialog;

public class DownLoadPDFDialog extends DialogFragment {
    @BindView(R.id.ly_linear)
    LinearLayout lyLinear;
    @BindView(R.id.tv_reporttype)
    public TextView tvReportType;
    @BindView(R.id.confirm_btn)
    public TextView conformBtn;
    @BindView(R.id.edit_my_email_txt2)
    public EditText editText;
    Unbinder unbinder;
    private EmailReportPresenter presenter;
    private Dialog loadingDialog;
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,@Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is added, and a DialogFragment adds its
        // content only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 取消DialogFragment的标题
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.layout_down_load_pdf, container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
        // Both outcomes run the same cleanup; on success the toast shows data's string form, so
        // the presenter must pass a non-null value.
        presenter = new EmailReportPresenter(new IDataCallBack() {
            @Override
            public void onError(int code, String message) {
                dismiss();
                hideLoading();
                ToastUtils.showHiddenIconToast(view.getContext(), "邮件发送失败");
            }

            @Override
            public void onSuccess(Object data) {
                dismiss();
                ToastUtils.showHiddenIconToast(getContext(), data.toString());
                hideLoading();
            }
        });
        setupViews();
    }

    private String companyId;
    private String typeId;
    private String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Keys missing from the bundle give empty strings.
            companyId = bundle.getString("company_id", "");
            typeId = bundle.getString("TYPEID", "");
            email = bundle.getString("EMAIL", "");
        }
    }

    protected void showLoading() {
        // Created on first use and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(getContext());
        }
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Cleared once a send has started, so later confirm taps do nothing for the rest of this
     * dialog's life.
     */
    private boolean canSend = true;

    private void setupViews() {
        // Type 0 gets the PDF wording and type 1 the Word wording; any other value keeps the
        // layout's own text.
        if (typeId.equals("0")) {
            tvReportType.setText("下载文档以PDF格式发送到填写邮箱地址");
        } else if (typeId.equals("1")) {
            tvReportType.setText("下载文档以WORD格式发送到填写邮箱地址");
        }
        conformBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myEmail = editText.getText().toString();
                if (canSend) {
                    // Only empty input is rejected; the address format is not checked here.
                    if (myEmail.equals("")) {
                        ToastUtils.showHiddenIconToast(getContext().getApplicationContext(), "请输入您要发送的邮箱地址！");
                    } else {
                        // The loading dialog stays up until the presenter reports back through the
                        // callback, which hides it.
                        presenter.sendEmailReport2(companyId, myEmail, typeId, getActivity());
                        showLoading();
                        canSend = false;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears the bound view fields while the view is being torn down.
        unbinder.unbind();
        super.onDestroyView();
    }

}
