/*
 * Receives the WeChat SDK's response after a payment, sets the shared success flags when a pay
 * response reports ERR_OK, then closes itself. onCreate and onNewIntent both hand the intent to
 * the SDK, which calls back onResp.
 */
package com.braderex.chaapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braderex.chaapp.ui.constant.AppConstants;
import com.braderex.common.AppConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页：微信SDK支付后回到此页，记下支付成功标记（支付页读取后清零，并向服务器查询订单），然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the latest response intent instead of the one the
        // activity was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or failed payments, and other response types, set nothing and leave every flag
        // as it was; finish runs either way.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            AppConstants.wxPayStatus = 1;
            AppConfig.wxPayResult = 1;
            AppConfig.payResult = 1;
            AppConfig.orderListRefreshFlag = 1;
        }
        finish();
    }
}
