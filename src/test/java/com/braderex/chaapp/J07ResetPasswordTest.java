/*
 * Tests the forgot-password flow: ConfirmPhoneActivity checks the phone is registered,
 * ModifyPwdDoneAvtivity takes a picture code and an SMS code, and ResetPasswordActivity takes the
 * new password with a second picture code. Each step finishes and the next is followed from it,
 * while a wrong code keeps the user on the current step. Success is proven through the service:
 * logging in with the old password yields null data and with the new one does not. The second test
 * walks each step's local checks and an unregistered phone.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import com.braderex.chaapp.login.LoginServiceHolder;
import com.braderex.chaapp.login.activity.ConfirmPhoneActivity;
import com.braderex.chaapp.login.activity.LoginActivity;
import com.braderex.chaapp.login.activity.ModifyPwdDoneAvtivity;
import com.braderex.chaapp.login.activity.ResetPasswordActivity;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import org.junit.Test;

/** J07: forgot password from the log-in screen: confirm the phone, SMS code, new password. */
public class J07ResetPasswordTest extends AppTestCase {

    static final String PHONE = "13800000007";

    @Test
    public void resetPasswordInThreeSteps() {
        signUp(PHONE, "abc123");
        ModifyPwdDoneAvtivity code = confirmPhone();
        // The masked phone keeps the first three and last four digits.
        assertEquals("138****0007", ((TextView) code.findViewById(R.id.tv_phone)).getText().toString());
        // This step's picture code is keyed by the captcha id from preferences; the reset step's
        // is keyed by the device id.
        String captcha = PreferenceUtils.getCaptchaId(code);
        waitUntil("picture code", () -> backend.lastPictureCode(captcha) != null);
        ((EditText) code.findViewById(R.id.register_code_png)).setText(backend.lastPictureCode(captcha));
        click(code.findViewById(R.id.verification_code_btn));
        waitUntil("code sent", () -> backend.lastSmsCode(PHONE) != null);
        // a wrong SMS code keeps the user on this step
        ((EditText) code.findViewById(R.id.register_code_txt)).setText(backend.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000");
        click(code.findViewById(R.id.confirm_btn));
        waitUntil("refused", () -> "短信验证码错误或已过期".equals(lastToast()));
        assertFalse(code.isFinishing());
        ((EditText) code.findViewById(R.id.register_code_txt)).setText(backend.lastSmsCode(PHONE));
        click(code.findViewById(R.id.confirm_btn));
        waitUntil("code checked", code::isFinishing);

        ResetPasswordActivity reset = follow(code, ResetPasswordActivity.class);
        assertEquals("修改密码", reset.tv_reset_pwd_title.getText().toString());
        String device = PreferenceUtils.getDeviceId(reset);
        waitUntil("picture code", () -> backend.lastPictureCode(device) != null);
        ((EditText) reset.findViewById(R.id.register_pass_txt)).setText("new456");
        // a wrong picture code is refused and keeps the user on this step
        ((EditText) reset.findViewById(R.id.register_code_png)).setText(backend.lastPictureCode(device).equals("AAAA") ? "BBBB" : "AAAA");
        click(reset.findViewById(R.id.confirm_btn));
        waitUntil("refused", () -> "图片验证码错误".equals(lastToast()));
        assertFalse(reset.isFinishing());
        ((EditText) reset.findViewById(R.id.register_code_png)).setText(backend.lastPictureCode(device));
        click(reset.findViewById(R.id.confirm_btn));
        waitUntil("password set", reset::isFinishing);
        assertEquals("密码修改成功", lastToast());
        // Null data from the login call means the old password is refused.
        assertNull(LoginServiceHolder.getService().login(PHONE, "abc123", "", "k", "0").blockingFirst().getData());
        assertNotNull(LoginServiceHolder.getService().login(PHONE, "new456", "", "k", "0").blockingFirst().getData());
    }

    @Test
    public void eachStepChecksItsInput() {
        signUp(PHONE, "abc123");
        ConfirmPhoneActivity confirm = launch(ConfirmPhoneActivity.class);
        EditText phone = confirm.findViewById(R.id.forget_phone_edit);
        phone.setText("1380000");
        click(confirm.findViewById(R.id.confirm_btn));
        assertEquals("请输入正确的手机号码", lastToast());
        // This number was never signed up, so the server answers that the user is not registered.
        phone.setText("13800000077");
        int sent = backend.requestLog().size();
        click(confirm.findViewById(R.id.confirm_btn));
        // Any new request ends the wait; settling then lets its answer reach the screen before the
        // asserts.
        waitUntil("answer", () -> backend.requestLog().size() > sent);
        settle();
        assertFalse(confirm.isFinishing());
        assertEquals("用户未注册", lastToast());

        ModifyPwdDoneAvtivity code = confirmPhone();
        click(code.findViewById(R.id.verification_code_btn));
        assertEquals("图片验证码不能为空", lastToast());
        click(code.findViewById(R.id.confirm_btn));
        assertEquals("验证码不能为空", lastToast());

        // Reuses the code step's own intent retargeted, so the reset screen gets whatever that
        // intent carried without passing the SMS step.
        ResetPasswordActivity reset = launch(ResetPasswordActivity.class, code.getIntent().setClass(code, ResetPasswordActivity.class));
        click(reset.findViewById(R.id.confirm_btn));
        assertEquals("密码不能为空", lastToast());
        ((EditText) reset.findViewById(R.id.register_pass_txt)).setText("abcdef");
        // The code is checked for presence before the password's format, so abcdef is reported as
        // format only once a code is typed.
        click(reset.findViewById(R.id.confirm_btn));
        assertEquals("验证码不能为空", lastToast());
        ((EditText) reset.findViewById(R.id.register_code_png)).setText("ABCD");
        click(reset.findViewById(R.id.confirm_btn));
        assertEquals("密码格式不正确", lastToast());
    }

    /** Log-in screen, password mode, "忘记密码?", phone confirmed. */
    private ModifyPwdDoneAvtivity confirmPhone() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.rl_mima));
        // After switching to password mode this id leads to phone confirmation, while in the
        // registration tests, without that switch, it opens sign-up.
        click(login.findViewById(R.id.tv_sign_up_now));
        ConfirmPhoneActivity confirm = follow(login, ConfirmPhoneActivity.class);
        ((EditText) confirm.findViewById(R.id.forget_phone_edit)).setText(PHONE);
        click(confirm.findViewById(R.id.confirm_btn));
        waitUntil("phone confirmed", confirm::isFinishing);
        return follow(confirm, ModifyPwdDoneAvtivity.class);
    }
}
