package com.braderex.chaapp.ui.activity.patentrenewal;

import android.content.Intent;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.common.util.AppStateUtil;

/**
 * Screen that shows only its layout and logs an analytics event on creation. It loads no data.
 */
public class PaymentListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_list;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initView() {

        MobclickAgent.onEvent(PaymentListActivity.this,"jiaofeiqingdanactivity");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In the foreground, Back leaves the way the toolbar arrow does (RESULT_OK after a
        // change). In the background, Back only sets RESULT_OK. Other keys and the background
        // path still reach the superclass handler.
        if(keyCode==KeyEvent.KEYCODE_BACK && AppStateUtil.isAppForeground(this)){
            findViewById(R.id.iv_back).performClick();
            return true;
        }else {
            if(keyCode==KeyEvent.KEYCODE_BACK){
                setResult(RESULT_OK,new Intent());
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
