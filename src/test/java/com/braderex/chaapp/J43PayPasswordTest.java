/*
 * Drives a balance payment for a logged-in user who has no pay password. The pay attempt brings up
 * a dialog offering to set one, and the test follows it to the password screen. There it walks the
 * validation toasts in order, sends and checks an SMS code, then pays again with the new password
 * and lands on the success screen. Confirming and paying reuse J42ConfirmAndPayTest's helpers, so
 * the same confirm activity is used before and after the password is set.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.braderex.chaapp.ui.activity.brandtransaction.BrandConfirPayActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.BrandPaySuccessActivity;
import com.braderex.chaapp.ui.activity.mywallet.SettingPayPwdActivity;
import com.braderex.chaapp.ui.dialog.SheZhiZhiFuMiMaDialog;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J43: paying by balance without a pay password offers to set one (SMS code), then the payment goes through. */
public class J43PayPasswordTest extends AppTestCase {

    static final String PHONE = "13900000043";

    @Test
    public void setThePayPasswordFromTheBalancePayment() {
        logIn(PHONE, "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        backend.topUpBalance(PHONE, 1000);
        BrandConfirPayActivity confirm = J42ConfirmAndPayTest.confirm();
        click(confirm.ll_yue);
        click(confirm.iv_agree_select);
        J42ConfirmAndPayTest.noInvoice(confirm);
        J42ConfirmAndPayTest.payWith(confirm, "pay123");
        // The offer appears only after the pay request completes, so the test polls until the
        // newest dialog is the set-password one instead of reading it at once.
        waitUntil("set-password offer", () -> ShadowDialog.getLatestDialog() instanceof SheZhiZhiFuMiMaDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        click(offer.findViewById(R.id.cancel));                         // 设置支付密码
        SettingPayPwdActivity set = follow(confirm, SettingPayPwdActivity.class);
        // The phone field comes prefilled with the logged-in number, its middle four digits
        // masked.
        assertEquals("139****0043", set.edit_phonenum.getText().toString());

        click(set.tv_next_setpwd);
        assertEquals("请输入支付密码", lastToast());
        type(set.edit_first_paypwd, "123456");                          // digits only
        click(set.tv_next_setpwd);
        assertEquals("密码格式不正确", lastToast());
        type(set.edit_first_paypwd, "pay123");
        type(set.edit_second_paypwd, "pay124");
        click(set.verification_code_btn);
        assertEquals("密码输入不一致", lastToast());
        type(set.edit_second_paypwd, "pay123");
        click(set.tv_next_setpwd);
        assertEquals("请输入短信验证码", lastToast());
        click(set.verification_code_btn);
        waitUntil("code sent", () -> "短信验证码发送成功".equals(lastToast()));
        // Picks a code that is certain to be wrong: if the backend sent 000000 it types 111111,
        // otherwise it types 000000.
        type(set.edit_phone_code, "000000".equals(backend.lastSmsCode(PHONE)) ? "111111" : "000000");
        click(set.tv_next_setpwd);
        waitUntil("wrong code", () -> "短信验证码错误或已过期".equals(lastToast()));
        // A wrong code must leave the screen open so the user can retry.
        assertFalse(set.isFinishing());
        type(set.edit_phone_code, backend.lastSmsCode(PHONE));
        click(set.tv_next_setpwd);
        waitUntil("password set", set::isFinishing);
        assertEquals("设置成功", lastToast());

        // Uses the same password as the first attempt, which is now accepted because it has been
        // set.
        J42ConfirmAndPayTest.payWith(confirm, "pay123");
        waitUntil("paid", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        follow(confirm, BrandPaySuccessActivity.class);
    }

    private static void type(EditText field, String text) {
        field.setText(text);
    }
}
