package com.braderex.chaapp.ui.dialog.patentrenew;

import android.content.Context;

/**
 * 专利续费金额超限提示：单笔续费订单超过 50000 元时不下单，只弹出此提示。
 * The two-button tip dialog with its title and text fixed; either button closes it.
 */
public class PatentRenewTipDialog extends PatentRenewTipsDialog {

    public PatentRenewTipDialog(Context context, int themeResId, CustomDialogListener listener) {
        super(context, themeResId, "温馨提示", "本次续费金额超过50000元，暂不支持在线支付，请联系客服办理续费。", "取消", "我知道了", listener);
    }
}
