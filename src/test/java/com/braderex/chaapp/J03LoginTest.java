/*
 * Drives the log-in screens against the test backend: password log-in reached from the My tab,
 * SMS-code log-in with its field checks, the extra check dialog after too many codes in a day, and
 * a refused password. Each test signs PHONE up first, then types and clicks, waiting on the
 * backend request log, toasts or isFinishing before it checks the stored token and login name.
 * Result code 4 from LoginActivity is what the My tab is fed to show the account. useUpCodes is
 * shared with the WeChat bind test to exhaust a phone's daily codes.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braderex.chaapp.login.activity.LoginActivity;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J03: log in from the My tab with phone + password or phone + SMS code. */
public class J03LoginTest extends AppTestCase {

    static final String PHONE = "13800000003";

    @Test
    public void passwordLoginFromMyTabShowsTheAccount() {
        signUp(PHONE, "abc123");
        MainActivity main = launch(MainActivity.class);
        View my = openMyTab(main);
        assertEquals("点击登录汇芯", ((TextView) my.findViewById(R.id.tv_name)).getText().toString());
        click(my.findViewById(R.id.rl_login_root));
        // Peeking leaves the intent queued for follow, and keeps it so the same intent can be
        // handed back through receiveResult later.
        Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
        LoginActivity login = follow(main, LoginActivity.class);
        // Clicked before nameTxt and passwordTxt are used, as in passwordLoginChecksItsFields; the
        // SMS tests skip it and use the phone and code fields.
        click(login.findViewById(R.id.rl_mima));
        login.nameTxt.setText(PHONE);
        login.passwordTxt.setText("abc123");
        click(login.loginGoBtn);
        waitUntil("login finished", login::isFinishing);
        // the password goes in the request body, not in the URL
        assertTrue(backend.requestLog().stream().anyMatch(l -> l.startsWith("POST /openapi/V2/wtoiplogin/login ")));
        assertEquals(4, shadowOf(login).getResultCode());
        assertFalse(PreferenceUtils.getTokenId(login).isEmpty());
        assertEquals(PHONE, PreferenceUtils.getLoginName(login));

        // Robolectric does not deliver activity results by itself; the captured intent and code 4
        // are replayed to main here, after which the My tab must show the account name.
        shadowOf(main).receiveResult(started, 4, null);
        settle();
        // The name ends in the phone's last four digits, as the names in the other tests do.
        assertEquals("用户0003", ((TextView) my.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void smsLoginChecksPhoneAndCode() {
        signUp(PHONE, "abc123");
        LoginActivity login = launch(LoginActivity.class);
        EditText phone = login.findViewById(R.id.login_name_phone);
        EditText code = login.findViewById(R.id.login_password_txt_code);
        View send = login.findViewById(R.id.verification_code_btn);
        // These toasts are asserted right after each click with no wait, so the checks run in
        // order (empty, then format, then missing code) before any request.
        click(login.loginGoBtn);
        assertEquals("手机号不能为空", lastToast());
        phone.setText("12345678901");
        click(login.loginGoBtn);
        assertEquals("请输入正确的手机号", lastToast());
        phone.setText(PHONE);
        click(login.loginGoBtn);
        assertEquals("请输入短信验证码", lastToast());

        phone.setText("13800000033");           // no account has this phone: the refusal is told
        click(send);
        waitUntil("refused", () -> "该手机号未注册，请先注册".equals(lastToast()));
        phone.setText(PHONE);
        click(send);
        waitUntil("code sent", () -> "短信验证码发送成功".equals(lastToast()));
        // Picks a code certain to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        code.setText("000000".equals(backend.lastSmsCode(PHONE)) ? "111111" : "000000");
        click(login.loginGoBtn);
        waitUntil("wrong code refused", () -> "短信验证码错误或已过期".equals(lastToast()));
        assertFalse(login.isFinishing());
        code.setText(backend.lastSmsCode(PHONE));
        click(login.loginGoBtn);
        waitUntil("login finished", login::isFinishing);
        assertFalse(PreferenceUtils.getTokenId(login).isEmpty());
    }

    @Test
    public void tooManyCodesAskForTheCheckThenTheCodeLogsIn() {
        signUp(PHONE, "abc123");
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_name_phone)).setText(PHONE);
        EditText code = login.findViewById(R.id.login_password_txt_code);
        View send = login.findViewById(R.id.verification_code_btn);
        // the sign-up used one code today; four more. Code 201: the button now opens the check
        String fifth = useUpCodes(backend, send, PHONE, 4);
        click(send);
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check != null && check.isShowing() && shownText(check.getWindow().getDecorView()).contains("安全验证"));
        // closed with back: nothing is sent
        int sent = backend.requestLog().size();
        check.onBackPressed();
        settle();
        assertFalse(check.isShowing());
        assertEquals(fifth, backend.lastSmsCode(PHONE));
        assertEquals(0, backend.requestLog().size() - sent);
        // opened again and passed: the code comes and logs in
        click(send);
        Dialog again = ShadowDialog.getLatestDialog();
        // A new dialog instance is required, not the dismissed one shown again.
        assertTrue(again != check && again.isShowing());
        tapText(again.getWindow().getDecorView(), "验证");
        assertFalse(again.isShowing());
        waitUntil("code sent after the check", () -> !fifth.equals(backend.lastSmsCode(PHONE)));
        waitUntil("told", () -> "短信验证码发送成功".equals(lastToast()));
        code.setText(backend.lastSmsCode(PHONE));
        click(login.loginGoBtn);
        waitUntil("login finished", login::isFinishing);
        assertFalse(PreferenceUtils.getTokenId(login).isEmpty());
    }

    @Test
    public void passwordLoginChecksItsFields() {
        signUp(PHONE, "abc123");
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.rl_mima));
        click(login.loginGoBtn);
        assertEquals("账号不能为空", lastToast());
        login.nameTxt.setText(PHONE);
        click(login.loginGoBtn);
        assertEquals("密码不能为空", lastToast());
        login.passwordTxt.setText("abc999");
        int sent = backend.requestLog().size();
        click(login.loginGoBtn);
        // Only requests after the baseline count, so the log-in done inside signUp cannot satisfy
        // the wait.
        waitUntil("answer", () -> backend.requestLog().subList(sent, backend.requestLog().size()).stream().anyMatch(l -> l.contains("/wtoiplogin/login")));
        settle();
        assertFalse(login.isFinishing());
        assertTrue(PreferenceUtils.getTokenId(login).isEmpty());
        // the refusal is told and the loading dialog goes
        assertEquals("账号或密码错误", lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Sends n codes, each after the 60 s countdown, then taps once more (code 201); returns the last code sent. */
    static String useUpCodes(com.braderex.backend.Backend backend, View send, String phone, int n) {
        for (int i = 0; i < n; i++) {
            backend.resetSmsIntervalForTests();
            String before = backend.lastSmsCode(phone);
            click(send);
            // On the first round before may be null; equals(null) is false, so any code that
            // arrives ends the wait.
            waitUntil("code sent", () -> backend.lastSmsCode(phone) != null && !backend.lastSmsCode(phone).equals(before));
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        }
        // The final tap is only settled, not waited on, because no new code is expected from it.
        backend.resetSmsIntervalForTests();
        click(send);
        settle();
        return backend.lastSmsCode(phone);
    }
}
