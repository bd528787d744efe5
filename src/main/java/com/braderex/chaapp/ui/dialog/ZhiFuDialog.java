/*
 * Takes a payment password for an order, submits it through OrderPresenter2.payByYue, and closes
 * when the presenter reports a result. onCreate inflates the layout, wires the views in initViews,
 * and then creates the presenter and its callback. The submit handler reads payPresenter only when
 * clicked, after onCreate has assigned it. On success the close listener is notified and the
 * dialog dismisses. On error codes 2 to 5 a non-empty message is toasted, and the dialog dismisses
 * after every error. Cancel and back call cancelPay on the presenter before dismissing.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.OrderPresenter2;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

public class ZhiFuDialog extends Dialog implements View.OnClickListener {

    private EditText passwordInput;
    private String orderNo;
    private Context context;
    private Activity activity;
    private OnCloseListener closeListener;
    private String amount;

    protected OrderPresenter2 payPresenter;
    private String remark;




    /**
     * Called with no arguments, only after a successful payment.
     */
    public interface OnCloseListener {
        void onClick();
    }

    public ZhiFuDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ZhiFuDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ZhiFuDialog(Context context, int themeResId, String orderNo,String amount, OnCloseListener listener,Activity activity,String remark) {
        super(context, themeResId);
        this.context = context;
        this.closeListener = listener;
        this.amount = amount;
        this.activity = activity;
        this.orderNo = orderNo;
        this.remark =remark;
    }

    private String password;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhi_fu);
        setCanceledOnTouchOutside(true);
        initViews();
        payPresenter = new OrderPresenter2();
        payPresenter.setPayCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The success data is cast to String, so the presenter has to deliver a String or
                // null here.
                onPaySuccess((String)data);
            }
            public void onPaySuccess(String msg){
                if(closeListener!=null){
                    closeListener.onClick();
                }
                dismiss();
            }
            @Override
            public void onError(int errorCode, String msg) {
                // Only codes 2 to 5 show the message; any other code dismisses without a toast.
                switch (errorCode){
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        if (!TextFormatUtils.isEmptyOrEmptyJson(msg)) {
                            ToastUtils.showHiddenIconToast(context,msg);
                        }
                        break;
                    default:
                        break;
                }
                dismiss();

            }
        });

    }

    private void initViews() {
        passwordInput = (EditText) findViewById(R.id.et_password);
        //提交密码
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the input afresh on each press, so a retry after an error toast sends the
                // latest text.
                password = passwordInput.getText().toString();
                if(TextFormatUtils.isEmptyOrEmptyJson(password)){
                    ToastUtils.showHiddenIconToast(getContext(),"请输入密码");
                    return;
                }
                payPresenter.payByYue(context,orderNo,"5",password);
            }
        });
        //取消支付
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the presenter the payment was abandoned before closing; the close listener
                // is not notified on this path.
                payPresenter.cancelPay();
                dismiss();
            }
        });
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPresenter.cancelPay();
                dismiss();
            }
        });

        TextView tvPhonecodeDesc3 = (TextView) findViewById(R.id.tv_phonecode_desc3);
        // The amount is passed through TextFormatUtils.parseAndFormatTwoDecimals before the ¥
        // prefix is added.
        tvPhonecodeDesc3.setText("¥"+ TextFormatUtils.parseAndFormatTwoDecimals(amount));

    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                dismiss();
                break;
        }
    }

}
