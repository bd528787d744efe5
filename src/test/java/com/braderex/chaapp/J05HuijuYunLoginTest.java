/*
 * Tests log-in through HuijuYunLoginActivity, opened from LoginActivity's tv_yun_login. The first
 * test opens the home page's 风险监控 so its monitor view shows a log-in prompt, then logs in and
 * checks result code 4, the stored token, nickname and VIP level 0. Replaying that result into
 * LoginActivity makes it finish with code 4 as well, and the monitor view held from main reloads
 * for the account with its log-in button hidden. The second test checks the empty-phone and
 * blank-password toasts and a refused password.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braderex.chaapp.login.activity.HuijuYunLoginActivity;
import com.braderex.chaapp.login.activity.LoginActivity;
import com.braderex.chaapp.ui.fragment.home.HomeFragmentNew;
import com.braderex.chaapp.ui.fragment.radar.MonitorFragment;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J05: log in with a Huijuyun account from the log-in screen. */
public class J05HuijuYunLoginTest extends AppTestCase {

    static final String PHONE = "13800000005";

    @Test
    public void yunLoginStoresTheAccountAndClosesBothScreens() {
        signUp(PHONE, "abc123");
        MainActivity main = launch(MainActivity.class);   // its home page's 风险监控 asks to log in
        click(J31RadarMonitorTest.find(shownFragment(main.getSupportFragmentManager(), HomeFragmentNew.class).getView(), "风险监控"));
        // After the click the monitor fragment must be the one shown; its view is kept to watch
        // for the reload later.
        View reports = shownFragment(main.getSupportFragmentManager(), MonitorFragment.class).getView();
        waitUntil("prompt", () -> reports.findViewById(R.id.login_go_btn).isShown());
        // LoginActivity is launched directly, not through the prompt; the reload is still watched
        // on the view kept from main.
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.tv_yun_login));
        Intent started = shadowOf(login).peekNextStartedActivityForResult().intent;
        HuijuYunLoginActivity yun = follow(login, HuijuYunLoginActivity.class);
        ((EditText) yun.findViewById(R.id.login_name_txt)).setText(PHONE);
        ((EditText) yun.findViewById(R.id.login_password_txt)).setText("abc123");
        click(yun.findViewById(R.id.login_go_btn));
        waitUntil("logged in", yun::isFinishing);
        assertEquals(4, shadowOf(yun).getResultCode());
        assertFalse(PreferenceUtils.getTokenId(yun).isEmpty());
        assertEquals("用户0005", PreferenceUtils.getNickName(yun));
        assertEquals(0, PreferenceUtils.getVipLevel(yun).intValue());

        // Replays the yun screen's result to the log-in screen, which must pass the same code 4 on
        // as it finishes.
        shadowOf(login).receiveResult(started, 4, null);
        assertTrue(login.isFinishing());
        assertEquals(4, shadowOf(login).getResultCode());
        waitUntil("风险监控 reloaded for the account", () -> "暂无风险监控".equals(((TextView) reports.findViewById(R.id.text_1)).getText().toString()));
        assertFalse(reports.findViewById(R.id.login_go_btn).isShown());
    }

    @Test
    public void yunLoginChecksItsFields() {
        signUp(PHONE, "abc123");
        HuijuYunLoginActivity yun = launch(HuijuYunLoginActivity.class);
        click(yun.findViewById(R.id.login_go_btn));
        assertEquals("手机号不能为空", lastToast());
        ((EditText) yun.findViewById(R.id.login_name_txt)).setText(PHONE);
        ((EditText) yun.findViewById(R.id.login_password_txt)).setText("  ");
        click(yun.findViewById(R.id.login_go_btn));
        assertEquals("密码不能为空", lastToast());
        ((EditText) yun.findViewById(R.id.login_password_txt)).setText("abc999");
        int sent = backend.requestLog().size();
        click(yun.findViewById(R.id.login_go_btn));
        // Only requests after the baseline count, so the log-in done by signUp cannot end the
        // wait.
        waitUntil("answer", () -> backend.requestLog().subList(sent, backend.requestLog().size()).stream().anyMatch(l -> l.contains("/wtoiplogin/login")));
        settle();
        assertFalse(yun.isFinishing());
        assertTrue(PreferenceUtils.getTokenId(yun).isEmpty());
        // the refusal is told and the loading dialog goes
        assertEquals("账号或密码错误", lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
