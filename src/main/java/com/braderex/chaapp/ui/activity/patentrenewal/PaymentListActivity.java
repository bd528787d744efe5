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
        // In the foreground, any key leaves the way the toolbar arrow does (RESULT_OK after a
        // change). In the background, Back only sets RESULT_OK. Both paths still reach the
        // superclass handler.
        if(AppStateUtil.isAppForeground(this)){
            findViewById(R.id.iv_back).performClick();
        }else {
            if(keyCode==KeyEvent.KEYCODE_BACK){
                setResult(RESULT_OK,new Intent());
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
