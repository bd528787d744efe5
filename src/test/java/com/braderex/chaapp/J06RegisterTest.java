/*
 * Tests registration through RegiestActivity: the picture code shown must match the backend's, the
 * SMS code and password complete the form, and the screen finishes with result 4 and a stored
 * login. Further tests open the two agreement pages, follow the go-to-log-in link and replay its
 * result to the first log-in screen, and register from the privacy dialog's refuse button while
 * MainActivity is stopped. registerChecksTheForm walks the validation toasts in order. showsCode
 * draws each expected character with AWT and searches the decoded bitmap for it, so the check
 * covers what the picture actually shows.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.login.LoginServiceHolder;
import com.braderex.chaapp.login.activity.LoginActivity;
import com.braderex.chaapp.login.activity.RegiestActivity;
import com.braderex.chaapp.login.activity.RegistrationActivity;
import com.braderex.chaapp.util.LoginStateUtil;
import com.braderex.common.network.api.ApiClient;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** J06: register from the log-in screen with picture code, SMS code and password; read the agreements. */
public class J06RegisterTest extends AppTestCase {

    static final String PHONE = "13800000006";

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the picture code is read from its decoded pixels
    public void registerLogsInTheNewAccount() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.tv_sign_up_now));
        RegiestActivity reg = follow(login, RegiestActivity.class);
        // The backend keys picture codes by this device id.
        String device = PreferenceUtils.getDeviceId(reg);
        waitUntil("picture code", () -> backend.lastPictureCode(device) != null);
        // Retried until the image view holds a bitmap drawable whose pixels contain the code.
        waitUntil("picture shows the code", () -> showsCode(reg.findViewById(R.id.code_png), backend.lastPictureCode(device)));
        register(reg, device);
        waitUntil("registered", reg::isFinishing);
        assertEquals(4, shadowOf(reg).getResultCode());
        assertEquals("注册成功", lastToast());
        waitUntil("profile stored", () -> PHONE.equals(PreferenceUtils.getLoginName(reg)));
        // The token stored in preferences must resolve to an account on the server.
        assertNotNull(LoginServiceHolder.getService().userAccount(PreferenceUtils.getTokenId(reg)).blockingFirst().getData());

        click(reg.findViewById(R.id.register_doc_txt));
        RegistrationActivity doc = follow(reg, RegistrationActivity.class);
        assertEquals("用户注册协议", ((TextView) doc.findViewById(R.id.title_box_name)).getText().toString());
        // The page URL is built from ApiClient.baseUrl, so it follows whichever server the client
        // points at.
        assertEquals(ApiClient.baseUrl + "/h5/h5_register.html", shadowOf((WebView) doc.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(reg.findViewById(R.id.privacy_doc_txt));
        doc = follow(reg, RegistrationActivity.class);
        assertEquals("隐私保护协议", ((TextView) doc.findViewById(R.id.title_box_name)).getText().toString());
    }

    /**
     * Whether the picture shows the code a person must type: each of its characters, as the JDK's
     * bold sans-serif draws them 30 px high, is found among the picture's dark pixels, left to right.
     */
    static boolean showsCode(ImageView view, String code) {
        // False until a bitmap is set, which lets waitUntil keep polling.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap picture = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = picture.getWidth(), h = picture.getHeight(), from = 0;
        int[] px = new int[w * h];
        picture.getPixels(px, 0, w, 0, 0, w, h);
        for (char c : code.toCharArray()) {
            BufferedImage g = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);   // white on black
            Graphics2D d = g.createGraphics();
            d.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
            d.drawString(String.valueOf(c), 5, 32);
            // The box starts inverted (40 down to 0) so the first lit pixel sets it; a glyph with
            // no lit pixels leaves it empty and then matches at the first position tried.
            int x0 = 40, y0 = 40, x1 = 0, y1 = 0;
            // A glyph pixel counts as lit when its blue channel exceeds 127.
            for (int y = 0; y < 40; y++) for (int x = 0; x < 40; x++) if ((g.getRGB(x, y) & 0xff) > 127) {
                x0 = Math.min(x0, x); y0 = Math.min(y0, y); x1 = Math.max(x1, x); y1 = Math.max(y1, y);
            }
            int found = -1;
            // Columns are scanned from `from` and rows within each, stopping at the first fit; the
            // bounds keep the glyph's box inside the picture.
            for (int x = from; found < 0 && x + x1 - x0 < w; x++) {
                for (int y = 0; found < 0 && y + y1 - y0 < h; y++) {
                    boolean same = true;
                    for (int j = 0; same && j <= y1 - y0; j++) for (int i = 0; same && i <= x1 - x0; i++) {
                        // Every box pixel must agree: lit glyph pixels must be dark in the picture
                        // (blue below 128) and unlit ones light.
                        same = ((g.getRGB(x0 + i, y0 + j) & 0xff) > 127) == ((px[(y + j) * w + x + i] & 0xff) < 128);
                    }
                    if (same) found = x;
                }
            }
            if (found < 0) return false;
            // The next character is searched only to the right of this match; for "AB" with A at x
            // = 12, B is sought from x = 13, so the characters must appear left to right.
            from = found + 1;
        }
        return true;
    }

    @Test
    public void goToLoginFromSignUpLogsInForTheFirstLogin() {
        signUp("13800000060", "abc123");
        MainActivity main = launch(MainActivity.class);
        click(openMyTab(main).findViewById(R.id.rl_login_root));
        LoginActivity login = follow(main, LoginActivity.class);
        click(login.findViewById(R.id.tv_sign_up_now));
        RegiestActivity reg = follow(login, RegiestActivity.class);
        click(reg.findViewById(R.id.ly_logion));   // 已有账号？去登录
        assertTrue(reg.isFinishing());
        LoginActivity again = follow(reg, LoginActivity.class);
        click(again.findViewById(R.id.rl_mima));
        again.nameTxt.setText("13800000060");
        again.passwordTxt.setText("abc123");
        click(again.loginGoBtn);
        waitUntil("logged in", again::isFinishing);
        // as the system does: only a log-in started with FORWARD_RESULT answers sign-up's request 3
        if ((again.getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) {
            // Sign-up was started for a result from the first log-in screen, so the second
            // log-in's result is replayed to it only when forwarded.
            shadowOf(login).receiveResult(reg.getIntent(), shadowOf(again).getResultCode(), null);
        }
        assertTrue("first log-in left open", login.isFinishing());
        assertEquals(4, shadowOf(login).getResultCode());   // the My tab reloads on it
    }

    /** Fills the form with {@link #PHONE}, the picture and SMS codes and a password, and registers. */
    private void register(RegiestActivity reg, String device) {
        reg.phoneTxt.setText(PHONE);
        ((EditText) reg.findViewById(R.id.register_code_png)).setText(backend.lastPictureCode(device));
        click(reg.findViewById(R.id.verification_code_btn));
        waitUntil("code sent", () -> backend.lastSmsCode(PHONE) != null);
        reg.codeTxt.setText(backend.lastSmsCode(PHONE));
        reg.passTxt.setText("abc123");
        click(reg.registerBtn);
    }

    @Test
    public void signUpFromThePrivacyDialogClosesItAndNamesTheAccount() {
        // Built with a controller rather than launch so main can be paused, stopped and restarted
        // around the registration.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        settle();
        // The privacy dialog shown at first start.
        Dialog privacy = ShadowDialog.getLatestDialog();
        View reports = J32DailyReportTest.monitorTab(main);                 // 风险监控 asks to log in
        tapText(privacy.getWindow().getDecorView(), "不同意");
        // Main goes to the background while registration is in front.
        c.pause().stop();
        RegiestActivity reg = follow(main, RegiestActivity.class);
        String device = PreferenceUtils.getDeviceId(reg);
        waitUntil("picture code", () -> backend.lastPictureCode(device) != null);
        register(reg, device);
        waitUntil("logged in", () -> backend.requestLog().stream().anyMatch(l -> l.contains("/wtoiplogin/login ")));
        synchronized (backend) {   // the profile answers after the return, as over a network
            waitUntil("registered", reg::isFinishing);
            // Main resumes before the lock is released, so the profile answer arrives with main in
            // the foreground again.
            c.restart().start().resume();
        }
        assertFalse("隐私声明 left open", privacy.isShowing());
        assertEquals("2", LoginStateUtil.getState());   // so it is not shown at the next start
        waitUntil("风险监控 reloaded", () -> "暂无风险监控".equals(((TextView) reports.findViewById(R.id.text_1)).getText().toString()));
        assertEquals("用户0006", ((TextView) openMyTab(main).findViewById(R.id.tv_name)).getText().toString());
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
        // Set with no click, yet the toast is there: the phone is checked as the text changes.
        assertEquals("请输入正确的手机号", lastToast());
        reg.phoneTxt.setText("13800000066");
        // A registered phone draws a server answer on input, and registering with it is refused.
        waitUntil("phone checked", () -> "该手机号已注册，请直接登录".equals(lastToast()));
        click(reg.registerBtn);
        assertEquals("用户已存在", lastToast());
        int sent = backend.requestLog().size();
        reg.phoneTxt.setText(PHONE);
        // Waits for the new phone's check request and lets its answer settle, so that answer
        // cannot overwrite the toasts that follow.
        waitUntil("phone checked", () -> backend.requestLog().size() > sent);
        settle();
        // Two characters fail the local format check; ABCD passes it and is refused by the server
        // only when the SMS code is requested.
        img.setText("AB");
        click(reg.registerBtn);
        assertEquals("图片验证码格式不正确", lastToast());
        img.setText("ABCD");
        click(reg.findViewById(R.id.verification_code_btn));
        waitUntil("wrong picture code told", () -> "图片验证码错误".equals(lastToast()));
        reg.codeTxt.setText("123456");
        // abcdef is refused by the local check while abc123 passes.
        reg.passTxt.setText("abcdef");
        click(reg.registerBtn);
        assertEquals("密码格式不正确", lastToast());
        reg.passTxt.setText("abc123");
        click(reg.registerBtn);
        // 123456 was never sent, so the server refuses it and the screen stays open.
        waitUntil("refused", () -> "短信验证码错误或已过期".equals(lastToast()));
        assertFalse(reg.isFinishing());
    }
}
