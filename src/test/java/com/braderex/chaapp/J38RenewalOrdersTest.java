package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.ui.activity.person.MyPatentRenewalActivity;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import okhttp3.FormBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J38: my renewal orders (to pay, paid, completed) from the My tab; pay one, ask for an invoice. */
public class J38RenewalOrdersTest extends AppTestCase {

    /** A WeChat renewal order for the patent's next year, as the pay screens place it; returns its number. */
    static String placeOrder(String applyCode) {
        String token = PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication());
        String no = ApiServiceHolder.getAppService().getAliPayOrderNo(token).blockingFirst().getData();
        String json = "{\"outTradeNo\":\"" + no + "\",\"invoice\":\"0\",\"patentInfoList\":[{\"applyCode\":\"" + applyCode + "\"}]}";
        ApiServiceHolder.getAppService().getWeiXinSign(new FormBody.Builder().add("enc_data", EncryptUtils.encrypt(json)).build(), "", token)
                .blockingFirst();
        return no;
    }

    @Test
    public void ordersByStateFromTheMyTab() {
        logIn("13900000038", "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        String toPay = placeOrder("CN201811000791.1");
        String paid = placeOrder("CN202021001583.2");
        backend.markOrderPaid(paid);
        String done = placeOrder("CN201411003167.4");
        backend.markOrderPaid(done);
        backend.completeOrder(done);

        MainActivity main = launch(MainActivity.class);
        settle();
        click(main.rl_my);
        settle();
        click(main.findViewById(R.id.rl_renew_order));
        MyPatentRenewalActivity orders = follow(main, MyPatentRenewalActivity.class);
        waitUntil("counts", () -> orders.tv_paid.getText().toString().equals("已支付(1)"));
        System.out.println("COUNTS " + orders.tv_renewal.getText() + orders.tv_paid.getText() + orders.tv_completed.getText());
        settle();
        for (String l : backend.requestLog()) System.out.println("LOG " + l);
    }
}
