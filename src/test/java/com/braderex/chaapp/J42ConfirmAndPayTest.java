/*
 * Checks out 商标注册申请 at ¥800 on the brand-cloud confirmation screen. confirm opens the product with
 * fixed extras, takes the first option and waits for total, balance and contract list. noInvoice
 * declines the invoice and is also used by the instalment test, while payWith answers the balance
 * password dialog. The tests leave a WeChat order unpaid and pay by balance once a pay password is
 * set and money topped up, also with an electronic invoice later shown as a PDF. A third test
 * picks offline transfer.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J40BrandCloudBuyTest.text;
import static com.braderex.chaapp.J41CombinationBuyTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.braderex.chaapp.ui.activity.BrandCloudActivity;
import com.braderex.chaapp.ui.activity.BrandDiaogActivity;
import com.braderex.chaapp.ui.activity.QiYeFaPiaoDiaogActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.BrandConfirPayActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.BrandPaySuccessActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.TransactionRecordActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.ZhiFuSuccessActivity;
import com.braderex.chaapp.ui.dialog.ShuRuMiMaDialog;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** J42: confirm an order of 商标注册申请 (¥800 + 6 % tax) and pay it by WeChat or by balance. */
public class J42ConfirmAndPayTest extends AppTestCase {

    /**
     * One account serves all three tests; each logs in before use.
     */
    static final String PHONE = "13900000042";

    /** The product page (as a company page opens it) -> 立即购买 -> the first option -> confirmation. */
    static BrandConfirPayActivity confirm() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BrandCloudActivity.class);
        i.putExtra("commodityId", "2601");
        i.putExtra("commodityName", "商标注册申请");
        BrandCloudActivity cloud = launch(BrandCloudActivity.class, i);
        waitUntil("product", () -> text(cloud, R.id.tv_money).equals("¥800.00"));
        click(cloud.findViewById(R.id.rl_liji));
        BrandDiaogActivity pick = follow(cloud, BrandDiaogActivity.class);
        click(pick.findViewById(R.id.cominfo_check));
        BrandConfirPayActivity confirm = follow(pick, BrandConfirPayActivity.class);
        // the amounts, the balance and the contract list (立即支付 before the contract goes to the order list)
        waitUntil("confirmation", () -> text(confirm, R.id.tv_count_bottom).equals("¥ 848.00") && text(confirm, R.id.tv_yue).length() > 0
                && confirm.findViewById(R.id.ll_hetong).getVisibility() == android.view.View.VISIBLE);
        return confirm;
    }

    /** 发票 -> 本次不开票. */
    static void noInvoice(BrandConfirPayActivity confirm) {
        click(confirm.tvFapiao);
        // Kept before following, since the form closed with close answers through this request
        // intent.
        Intent request = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        QiYeFaPiaoDiaogActivity invoice = follow(confirm, QiYeFaPiaoDiaogActivity.class);
        click(invoice.findViewById(R.id.close));
        // Declining hands back only a result code, after which the label must read 本次不开票.
        shadowOf(confirm).receiveResult(request, shadowOf(invoice).getResultCode(), null);
        assertEquals("本次不开票", confirm.tvFapiao.getText().toString());
    }

    /** 立即支付 with the balance: the password dialog, then the password. */
    static void payWith(BrandConfirPayActivity confirm, String password) {
        // The dialog shown before the tap is remembered so the wait ignores it, such as the
        // password dialog of an earlier payWith call.
        Dialog before = ShadowDialog.getLatestDialog();
        click(confirm.tv_pay_now);
        waitUntil("password dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof ShuRuMiMaDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the amount without the space the confirmation total uses.
        assertEquals("¥848.00", ((android.widget.TextView) dialog.findViewById(R.id.tv_phonecode_desc5)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        click(dialog.findViewById(R.id.submit));
    }

    @Test
    public void weChatLeavesTheOrderToPay() {
        logIn(PHONE, "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        BrandConfirPayActivity confirm = confirm();
        click(confirm.tv_pay_now);                                   // the agreement first
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_yes));
        assertTrue(confirm.iv_agree_select.isSelected());
        // This tap is refused until an invoice choice is made, even a declined one.
        click(confirm.tv_pay_now);
        assertEquals("请先填写发票信息", lastToast());
        noInvoice(confirm);
        click(confirm.tv_pay_now);                                   // WeChat is the default
        // The contract/add request marks that order and contract exist; pauseAndResume then plays
        // a return with nothing paid.
        waitUntil("order and contract", () -> backend.requestLog().stream().anyMatch(l -> l.contains("/openapi/V2/contract/add")));
        settle();
        pauseAndResume(confirm);                                     // back from WeChat, nothing paid
        TransactionRecordActivity orders = follow(confirm, TransactionRecordActivity.class);
        waitUntil("order to pay", () -> shown(orders.getWindow().getDecorView(), "待支付"));   // its contract unsigned: nothing approved
    }

    @Test
    public void balanceNeedsEnoughMoneyAndThePayPassword() {
        logIn(PHONE, "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        get("/openapi/V1/balancePassword/getMobileCode?mobile=" + PHONE);
        get("/openapi/V1/balancePassword/update?payPassword=pay123&phone=" + PHONE + "&code=" + backend.lastSmsCode(PHONE));
        // The pay password is now set through the SMS-code flow, but the balance is still zero.
        BrandConfirPayActivity poor = confirm();
        assertEquals("当前可用余额:¥0.00", text(poor, R.id.tv_yue));
        assertFalse(poor.ll_yue.isEnabled());                        // 0 < 848

        // Topping up 2000 covers 848, so a fresh confirmation enables the balance option.
        backend.topUpBalance(PHONE, 2000);
        BrandConfirPayActivity confirm = confirm();
        assertTrue(confirm.ll_yue.isEnabled());
        click(confirm.ll_yue);
        click(confirm.iv_agree_select);
        noInvoice(confirm);
        payWith(confirm, "pay999");
        // A wrong password is refused by toast and the screen stays, so the same confirmation is
        // paid again.
        waitUntil("refused", () -> "支付密码错误".equals(lastToast()));
        payWith(confirm, "pay123");
        // Success shows as any started screen, then checked to be the pay-success page.
        waitUntil("paid", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        BrandPaySuccessActivity done = follow(confirm, BrandPaySuccessActivity.class);
        assertEquals("商标注册申请订单已支付成功", text(done, R.id.tv_name));
        click(done.findViewById(R.id.tv_look_renewlist));
        TransactionRecordActivity orders = follow(done, TransactionRecordActivity.class);
        waitUntil("paid order", () -> shownText(J44MyOrdersTest.list(orders, 0)).contains("|已付款|"));   // not the tab's 已付款
        BrandConfirPayActivity after = confirm();
        // 2000 − 848 = 1152, read on a new confirmation.
        assertEquals("当前可用余额:¥1152.00", text(after, R.id.tv_yue));

        click(after.ll_yue);                                         // with 电子发票 filled at checkout: issued once paid
        click(after.iv_agree_select);
        click(after.tvFapiao);
        Intent asked = shadowOf(after).peekNextStartedActivityForResult().intent;
        QiYeFaPiaoDiaogActivity form = follow(after, QiYeFaPiaoDiaogActivity.class);
        waitUntil("invoice data", () -> text(form, R.id.tv_fapiao_title).length() > 0);
        ((TextView) form.findViewById(R.id.et_email)).setText("finance@example.com");
        // With an email typed in, the returned label must be the electronic one.
        click(form.findViewById(R.id.cominfo_check));
        J39InvoiceTest.returnResult(after, asked, form);
        assertEquals("电子(商品明细-企业)", after.tvFapiao.getText().toString());
        payWith(after, "pay123");
        waitUntil("paid with invoice", () -> shadowOf(after).peekNextStartedActivity() != null);
        follow(after, BrandPaySuccessActivity.class);
        // The order number comes from the screen's private field, to find the row among paid
        // orders.
        String no = ReflectionHelpers.getField(after, "orderNum");
        TransactionRecordActivity paid = J44MyOrdersTest.openOrders();
        click(paid.findViewById(R.id.rl_paid));
        RecyclerView list = J44MyOrdersTest.list(paid, 2);
        // The link turns to 查看发票 only once the backend has issued the invoice, hence the wait.
        waitUntil("查看发票", () -> ((TextView) J44MyOrdersTest.row(list, no).findViewById(R.id.tv_fapiao)).getText().toString().equals("查看发票"));
        click(J44MyOrdersTest.row(list, no).findViewById(R.id.tv_fapiao));
        follow(paid, ChaKanFaPaioActivity.class);
        waitUntil("invoice PDF", () -> J44MyOrdersTest.downloadedPdfs().contains("(Order " + no + ")"));
    }

    @Test
    public void offlineTransferLeavesTheConfirmation() {
        logIn(PHONE, "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        BrandConfirPayActivity confirm = confirm();
        click(confirm.ll_xianxia);                                   // 线下转账
        click(confirm.iv_agree_select);
        noInvoice(confirm);
        click(confirm.tv_pay_now);
        // Offline transfer needs no password: the pay tap leads straight to a success screen.
        waitUntil("success page", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        follow(confirm, ZhiFuSuccessActivity.class);
        assertTrue("back from 我的订单 must not land on the filled-in confirmation", confirm.isFinishing());
    }

    /** A request of the logged-in account to the backend (what another screen would have sent). */
    private void get(String pathAndQuery) {
        // The token is appended with &, so pathAndQuery must already hold a query; an IOException,
        // including a failing status, becomes an AssertionError so callers need no throws clause.
        try {
            new java.net.URL(backend.url() + pathAndQuery + "&token="
                    + com.braderex.common.util.PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication())).openStream().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
