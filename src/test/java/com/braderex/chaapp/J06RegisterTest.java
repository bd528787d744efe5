package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.braderex.chaapp.login.LoginServiceHolder;
import com.braderex.chaapp.login.activity.LoginActivity;
import com.braderex.chaapp.login.activity.RegiestActivity;
import com.braderex.chaapp.login.activity.RegistrationActivity;
import com.braderex.common.network.api.ApiClient;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import org.junit.Test;

/** J06: register from the log-in screen with picture code, SMS code and password; read the agreements. */
public class J06RegisterTest extends AppTestCase {

    static final String PHONE = "13800000006";

    @Test
    public void registerLogsInTheNewAccount() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.tv_sign_up_now));
        RegiestActivity reg = follow(login, RegiestActivity.class);
        String device = PreferenceUtils.getDeviceId(reg);
        waitUntil("picture code", () -> backend.lastPictureCode(device) != null);
        reg.phoneTxt.setText(PHONE);
        ((EditText) reg.findViewById(R.id.register_code_png)).setText(backend.lastPictureCode(device));
        click(reg.findViewById(R.id.verification_code_btn));
        waitUntil("code sent", () -> backend.lastSmsCode(PHONE) != null);
        reg.codeTxt.setText(backend.lastSmsCode(PHONE));
        reg.passTxt.setText("abc123");
        click(reg.registerBtn);
        waitUntil("registered", reg::isFinishing);
        assertEquals(4, shadowOf(reg).getResultCode());
        assertEquals("注册成功", lastToast());
        waitUntil("profile stored", () -> PHONE.equals(PreferenceUtils.getLoginName(reg)));
        assertNotNull(LoginServiceHolder.getService().userAccount(PreferenceUtils.getTokenId(reg)).blockingFirst().getData());

        click(reg.findViewById(R.id.register_doc_txt));
        RegistrationActivity doc = follow(reg, RegistrationActivity.class);
        assertEquals("用户注册协议", ((TextView) doc.findViewById(R.id.title_box_name)).getText().toString());
        assertEquals(ApiClient.baseUrl + "/h5/h5_register.html", shadowOf((WebView) doc.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(reg.findViewById(R.id.privacy_doc_txt));
        doc = follow(reg, RegistrationActivity.class);
        assertEquals("隐私保护协议", ((TextView) doc.findViewById(R.id.title_box_name)).getText().toString());
    }

    @Test
    public void registerChecksTheForm() {
        signUp("13800000066", "abc123");
        RegiestActivity reg = launch(RegiestActivity.class);
        EditText img = reg.findViewById(R.id.register_code_png);
        click(reg.registerBtn);
        assertEquals("手机号不能为空", lastToast());
        reg.phoneTxt.setText("1380000");
        click(reg.registerBtn);
        assertEquals("手机号格式不正确", lastToast());
        reg.phoneTxt.setText("12345678901");
        assertEquals("请输入正确的手机号", lastToast());
        reg.phoneTxt.setText("13800000066");
        waitUntil("phone checked", () -> "该手机号已注册，请直接登录".equals(lastToast()));
        click(reg.registerBtn);
        assertEquals("用户已存在", lastToast());
        int sent = backend.requestLog().size();
        reg.phoneTxt.setText(PHONE);
        waitUntil("phone checked", () -> backend.requestLog().size() > sent);
        settle();
        img.setText("AB");
        click(reg.registerBtn);
        assertEquals("图片验证码格式不正确", lastToast());
        img.setText("ABCD");
        reg.codeTxt.setText("123456");
        reg.passTxt.setText("abcdef");
        click(reg.registerBtn);
        assertEquals("密码格式不正确", lastToast());
        reg.passTxt.setText("abc123");
        click(reg.registerBtn);
        waitUntil("refused", () -> "短信验证码错误或已过期".equals(lastToast()));
        assertFalse(reg.isFinishing());
    }
}
