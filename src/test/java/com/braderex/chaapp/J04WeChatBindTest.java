/*
 * Tests binding a phone to an account created through the server's WeChat log-in call, which
 * starts with no phone. openBinding creates that account through the login service, stores its
 * token and VIP level, opens the My tab and follows the dialog's confirm button into
 * WeiXinLoginActivity. The first test exhausts the day's codes, passes the check dialog and binds
 * while holding the backend lock, so the answer arrives once the finished screen is destroyed. The
 * second walks the field checks and a wrong code before the right one. Each bind is confirmed by
 * reading the account's phone back through userAccount.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braderex.chaapp.login.LoginServiceHolder;
import com.braderex.chaapp.login.activity.WeiXinLoginActivity;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J04: an account made by WeChat log-in has no phone; the My tab sends it to bind one by SMS code.
 * (WeChat itself cannot answer here: the account is made by the server call the app sends after it.)
 */
public class J04WeChatBindTest extends AppTestCase {

    static final String PHONE = "13800000004";

    @Test
    public void weChatAccountBindsAPhoneFromMyTab() throws InterruptedException {
        WeiXinLoginActivity bind = openBinding();
        ((EditText) bind.findViewById(R.id.login_name_txt)).setText(PHONE);
        View send = bind.findViewById(R.id.verification_code_btn);
        // the day's five codes; the next asks for the check
        String fifth = J03LoginTest.useUpCodes(backend, send, PHONE, 5);
        click(send);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "验证");
        waitUntil("code sent after the check", () -> !fifth.equals(backend.lastSmsCode(PHONE)));
        ((EditText) bind.findViewById(R.id.login_mseeage_code)).setText(backend.lastSmsCode(PHONE));
        click(bind.findViewById(R.id.login_go_btn));
        while (backend.requestLog().stream().noneMatch(l -> l.contains("/weixinBinding"))) Thread.sleep(10);
        synchronized (backend) {   // the account's answer comes after a closed screen is gone, as over a slow network
            waitUntil("bind answered", () -> "绑定成功".equals(lastToast()));
            // Destroying the finishing screen while the lock is held makes the rest of the
            // account's answer run against a destroyed activity.
            if (bind.isFinishing()) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(bind);
        }
        waitUntil("bound", bind::isFinishing);
        assertEquals("绑定成功", lastToast());
        // The stored default value turning into PHONE shows the account was reloaded even though
        // the screen was destroyed.
        waitUntil("account reloaded", () -> PHONE.equals(PreferenceUtils.getDefaultValue(bind)));
        String token = PreferenceUtils.getTokenId(bind);
        // Reads the account from the service with the stored token, so the phone is checked on the
        // server, not only in preferences.
        assertEquals(PHONE, LoginServiceHolder.getService().userAccount(token).blockingFirst().getData().getUserInfo().getPhone());
    }

    @Test
    public void bindingChecksPhoneAndCode() {
        WeiXinLoginActivity bind = openBinding();
        EditText phone = bind.findViewById(R.id.login_name_txt);
        click(bind.findViewById(R.id.verification_code_btn));
        // Empty and short phones are refused with a toast at once, and so is an empty code, before
        // any request.
        assertEquals("手机号码不能为空", lastToast());
        phone.setText("1380000");
        click(bind.findViewById(R.id.verification_code_btn));
        assertEquals("请输入正确的手机号", lastToast());
        phone.setText(PHONE);
        click(bind.findViewById(R.id.login_go_btn));
        assertEquals("验证码不能为空", lastToast());
        click(bind.findViewById(R.id.verification_code_btn));
        waitUntil("code sent", () -> backend.lastSmsCode(PHONE) != null);
        // Kept from before the failed attempt to show that the same account later receives the
        // phone.
        String token = PreferenceUtils.getTokenId(bind);
        ((EditText) bind.findViewById(R.id.login_mseeage_code)).setText(backend.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000");
        int sent = backend.requestLog().size();
        click(bind.findViewById(R.id.login_go_btn));
        waitUntil("answer", () -> backend.requestLog().subList(sent, backend.requestLog().size()).stream().anyMatch(l -> l.contains("/weixinBinding")));
        settle();
        assertFalse(bind.isFinishing());
        assertEquals("短信验证码错误或已过期", lastToast());
        // An unbound account's phone is an empty string, not null.
        assertEquals("", LoginServiceHolder.getService().userAccount(token).blockingFirst().getData().getUserInfo().getPhone());
        // the right code after a wrong one still binds the phone to the same account
        ((EditText) bind.findViewById(R.id.login_mseeage_code)).setText(backend.lastSmsCode(PHONE));
        click(bind.findViewById(R.id.login_go_btn));
        waitUntil("bound", bind::isFinishing);
        assertEquals("绑定成功", lastToast());
        assertEquals(PHONE, LoginServiceHolder.getService().userAccount(token).blockingFirst().getData().getUserInfo().getPhone());
    }

    /** WeChat account logged in; My tab, subject info, "去绑定". */
    private WeiXinLoginActivity openBinding() {
        // The login call's data is the token; storing it and VIP level 0 makes the app start
        // already logged in as that account, with no WeChat involved.
        String token = LoginServiceHolder.getService().weiXinLogin("union-4", "open-4", "微信用户", "dev", "0").blockingFirst().getData();
        Context ctx = RuntimeEnvironment.getApplication();
        PreferenceUtils.setTokenId(ctx, token);
        PreferenceUtils.setVipLevel(ctx, 0);
        MainActivity main = launch(MainActivity.class);
        click(openMyTab(main).findViewById(R.id.tv_company_body));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("如需完善信息，请先绑定手机", ((TextView) dialog.findViewById(R.id.edit_my_email_txt)).getText().toString());
        click(dialog.findViewById(R.id.dialog_confirm_btn));
        return follow(main, WeiXinLoginActivity.class);
    }
}
