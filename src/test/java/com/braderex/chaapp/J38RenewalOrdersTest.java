/*
 * Checks the 我的续费 order screens under Robolectric. Orders are placed straight through the app's
 * API service, moved to paid or completed on the backend, then read from the 待支付, 已支付 and 已完成
 * pages. Along the way invoices are asked from rows and a pending order is paid through the
 * confirm screen. The static helpers at the bottom are package-visible and also serve the
 * renewal-list test, above all row, text, money, placeOrder and payByWeChat. row lays a list out
 * at a fixed large size before it looks up a view holder. firstOrderNo and the row positions used
 * here take position 0 of an order list as not an order.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braderex.backend.Backend;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.ui.activity.PatentOrderDetailActivity;
import com.braderex.chaapp.ui.activity.QiYeFaPiaoDiaogActivity;
import com.braderex.chaapp.ui.activity.person.MyPatentRenewalActivity;
import com.braderex.chaapp.ui.activity.patentrenewal.ConfirmOrderActivity;
import com.braderex.chaapp.ui.activity.patentrenewal.RenewSuccessActivity;
import com.braderex.chaapp.ui.fragment.patentrenewal.CompletedFragment;
import com.braderex.chaapp.ui.fragment.patentrenewal.PaidFragment;
import com.braderex.chaapp.ui.fragment.patentrenewal.ToBePaidFragment;
import com.braderex.common.AppConfig;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.time.Duration;
import java.util.Locale;

import okhttp3.FormBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

/** J38: my renewal orders (to pay, paid, completed) from the My tab; ask for a paid order's invoice. */
public class J38RenewalOrdersTest extends AppTestCase {

    @Test
    public void ordersByStateAndAnInvoiceForAPaidOne() throws Exception {
        // One order each is left to pay, paid, and paid then completed, so every page should count
        // exactly one.
        logIn("13900000038", "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        // A saved address gives the invoice form a receiver to pick.
        J39InvoiceTest.saveAddress(backend.url());
        String toPay = placeOrder("CN201811000791.1");
        String paid = placeOrder("CN202021001583.2");
        backend.markOrderPaid(paid);
        String done = placeOrder("CN201411003167.4");
        backend.markOrderPaid(done);
        backend.completeOrder(done);

        MyPatentRenewalActivity orders = openOrders();
        waitUntil("counts", () -> text(orders.tv_renewal).equals("待支付(1)"));
        assertEquals("已支付(1)", text(orders.tv_paid));
        assertEquals("已完成(1)", text(orders.tv_completed));
        RecyclerView toPayList = page(orders, ToBePaidFragment.class).getView().findViewById(R.id.list_view);
        // The page helper finds the 待支付 fragment by class, and the wait covers its first load of
        // orders.
        waitUntil("order to pay", () -> toPay.equals(firstOrderNo(toPayList)));
        askInvoice(orders, row(toPayList, 1).findViewById(R.id.tv_fapiao));
        // Two queryRenewDetailed requests mean the first load plus the reload after the invoice is
        // filed; settling then lets the reloaded rows bind before the button is tapped again.
        waitUntil("to-pay list asked again", () -> backend.requestLog().stream().filter(l -> l.contains("/queryRenewDetailed ")).count() == 2);
        settle();
        click(row(toPayList, 1).findViewById(R.id.tv_fapiao));             // its invoice is asked: no second form
        // Nothing started means the second tap opened no invoice form.
        assertNull(shadowOf(orders).getNextStartedActivity());

        click(orders.rl_paid);
        RecyclerView paidList = page(orders, PaidFragment.class).getView().findViewById(R.id.list_view);
        waitUntil("paid order", () -> paid.equals(firstOrderNo(paidList)));
        View row = row(paidList, 1);
        assertEquals("处理中", text(row.findViewById(R.id.tv_status)));
        assertEquals("开具发票", text(row.findViewById(R.id.tv_fapiao)));
        askInvoice(orders, row.findViewById(R.id.tv_fapiao));
        // The row is looked up again inside the wait because the refresh rebinds the list.
        waitUntil("list refreshed", () -> text(row(paidList, 1).findViewById(R.id.tv_fapiao)).equals("查看发票"));
        // with 11 paid orders, a pull then a fling to the end shows each order once (the pull asks page 1, not 0)
        for (int i = 0; i < 10; i++) {
            // Ten more paid orders bring the paid total to eleven, one more than the first page
            // shows.
            backend.markOrderPaid(placeOrder("CN202021001583.2"));
        }
        ((LRecyclerView) paidList).forceToRefresh();
        waitUntil("page 1", () -> paidList.getAdapter().getItemCount() == 12);   // header, 10 rows, footer (a fling while it loads asks nothing)
        paidList.fling(0, 20000);
        // Three seconds of main-looper time let the fling and the next page's load finish before
        // counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        assertEquals(13, paidList.getAdapter().getItemCount());            // header, 11 rows, footer
        // Position 11 is the last order row, and the order paid before the ten others ends up
        // there.
        assertEquals(paid, text(row(paidList, 11).findViewById(R.id.tv_order_num)));

        click(orders.rl_completed);
        RecyclerView doneList = page(orders, CompletedFragment.class).getView().findViewById(R.id.list_view);
        waitUntil("completed order", () -> done.equals(firstOrderNo(doneList)));
        click(row(doneList, 1));
        // Tapping a completed row opens its order detail screen.
        PatentOrderDetailActivity detail = follow(orders, PatentOrderDetailActivity.class);
        waitUntil("order detail", () -> text(detail.tv_ordrenum).equals(done));
        // The detail's patent list has no header, so its first line is at position 0.
        View line = row(detail.recycler_patent_detail, 0);                 // the patent's line: its dates, fees and year
        // Filing date, late fee and restoration fee are joined with spaces so one assert covers
        // all three.
        assertEquals("2014-08-05 ￥0.00 ￥0.00", text(line.findViewById(R.id.tv_shengqingri)) + " " + text(line.findViewById(R.id.tv_zhinajin))
                + " " + text(line.findViewById(R.id.tv_huifufei)));
        assertTrue(text(line.findViewById(R.id.tv_xufeinianxian)).matches("第 \\d+ 年"));
        assertTrue(text(line.findViewById(R.id.tv_xiaoji_jine)).matches("\\d+\\.\\d\\d"));    // the subtotal in money form, like the fees
    }

    @Test
    public void anInvoiceFiledWhilePayingAPendingOrderShowsOnItsRow() throws Exception {
        logIn("13900000138", "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        J39InvoiceTest.saveAddress(backend.url());
        String toPay = placeOrder("CN201811000791.1");
        MyPatentRenewalActivity orders = openOrders();
        RecyclerView toPayList = page(orders, ToBePaidFragment.class).getView().findViewById(R.id.list_view);
        waitUntil("order to pay", () -> toPay.equals(firstOrderNo(toPayList)));
        click(row(toPayList, 1).findViewById(R.id.tv_pay));                 // 去支付, with an invoice asked on the way
        ConfirmOrderActivity confirm = follow(orders, ConfirmOrderActivity.class);
        waitUntil("order lines", () -> ((TextView) confirm.findViewById(R.id.tv_count)).getText().toString().startsWith("共"));
        // The first 立即支付 tap brings up a dialog, confirmed here, the same two steps payByWeChat
        // begins with.
        click(confirm.tv_pay_now);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_yes));
        // invoiceSwitch and invoiceTypeText are private fields of the confirm screen, read by
        // reflection and tapped to open the invoice form.
        click((View) ReflectionHelpers.getField(confirm, "invoiceSwitch"));
        click((View) ReflectionHelpers.getField(confirm, "invoiceTypeText"));
        Intent asked = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        QiYeFaPiaoDiaogActivity form = follow(confirm, QiYeFaPiaoDiaogActivity.class);
        waitUntil("invoice data", () -> text(form.findViewById(R.id.tv_fapiao_title)).length() > 0);
        ((TextView) form.findViewById(R.id.tv_fapiao_hao)).setText("91330100MA2B0000XY");
        J39InvoiceTest.pickAddress(form);
        click(form.findViewById(R.id.cominfo_check));
        // The filled form's result goes back to the confirm screen through the intent peeked
        // above.
        J39InvoiceTest.returnResult(confirm, asked, form);
        click(confirm.tv_pay_now);
        // No WeChat is installed in the test environment, so the payment stops at this toast and
        // the order stays unpaid.
        waitUntil("WeChat answer", () -> "未安装微信".equals(lastToast()));
        confirm.finish();                                                   // back to the orders, unpaid
        // Pausing and resuming the orders screen makes it reload; clearing started activities then
        // leaves only what the next tap launches for the assertNull.
        pauseAndResume(orders);
        settle();
        shadowOf(orders).clearNextStartedActivities();
        click(row(toPayList, 1).findViewById(R.id.tv_fapiao));             // its invoice is asked: no second form
        assertNull(shadowOf(orders).getNextStartedActivity());

        click(orders.rl_paid);                                              // 已支付 looked at first: nothing paid yet
        // The empty view is checked through a method reference so the wait reads its visibility
        // each time.
        waitUntil("no paid order yet", page(orders, PaidFragment.class).getView().findViewById(R.id.empty_view)::isShown);
        click(orders.rl_renewal);
        click(row(toPayList, 1).findViewById(R.id.tv_pay));                 // 去支付 again, and this time WeChat pays
        ConfirmOrderActivity again = follow(orders, ConfirmOrderActivity.class);
        waitUntil("order lines", () -> ((TextView) again.findViewById(R.id.tv_count)).getText().toString().startsWith("共"));
        // The second confirm screen carries the same order number, not a new order.
        assertEquals(toPay, ReflectionHelpers.getField(again, "orderNum"));
        RenewSuccessActivity done = payByWeChat(backend, again);
        click(done.tvLookRenewlist);                                        // 我的续费: the one below comes back, not a second
        // The flag must carry FLAG_ACTIVITY_CLEAR_TOP so the existing 我的续费 comes forward instead
        // of a second copy.
        assertTrue("a second 我的续费", (shadowOf(done).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        click((View) ReflectionHelpers.getField(done.toolbar, "mNavButtonView"));   // the arrow: back to 待支付
        // Resuming the orders screen after the success page reloads 待支付 and the counts.
        pauseAndResume(orders);
        View empty = page(orders, ToBePaidFragment.class).getView().findViewById(R.id.empty_view);
        waitUntil("no order to pay", empty::isShown);
        // An empty string from firstOrderNo means the list has no order row.
        assertEquals("", firstOrderNo(toPayList));                          // the paid order's row is gone
        waitUntil("counts", () -> text(orders.tv_renewal).equals("待支付(0)") && text(orders.tv_paid).equals("已支付(1)"));

        click(orders.rl_paid);                                              // 已支付 holds it until it is completed
        RecyclerView paidList = page(orders, PaidFragment.class).getView().findViewById(R.id.list_view);
        waitUntil("paid order", () -> toPay.equals(firstOrderNo(paidList)));
        // completeOrder returns true once the backend has moved the order to completed.
        assertTrue(backend.completeOrder(toPay));
        ((LRecyclerView) paidList).forceToRefresh();                        // pulled to refresh
        View none = page(orders, PaidFragment.class).getView().findViewById(R.id.empty_view);
        waitUntil("no paid order", none::isShown);
        assertEquals("", firstOrderNo(paidList));                           // the completed order's row is gone
    }

    @Test
    public void aPatentLineShowsItsTotalOnADeviceSetToGerman() throws Exception {
        logIn("13900000238", "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        String toPay = placeOrder("CN201811000791.1");
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);                                  // amounts are written "1060,00"
        try {
            MyPatentRenewalActivity orders = openOrders();
            RecyclerView toPayList = page(orders, ToBePaidFragment.class).getView().findViewById(R.id.list_view);
            waitUntil("order to pay", () -> toPay.equals(firstOrderNo(toPayList)));
            click(row(toPayList, 1).findViewById(R.id.tv_pay));
            ConfirmOrderActivity confirm = follow(orders, ConfirmOrderActivity.class);
            waitUntil("order lines", () -> ((TextView) confirm.findViewById(R.id.tv_count)).getText().toString().startsWith("共"));
            View line = row(confirm.findViewById(R.id.recylerview), 0);     // its total is the annual fee (nothing overdue)
            // Double.parseDouble ignores the default locale, so this expects the fee text in dot
            // form even under German, after dropping its sign.
            double fee = Double.parseDouble(text(line.findViewById(R.id.tv_annual_fee)).substring(1));
            // The German format writes a decimal comma, so a fee of 1060.0 is expected as
            // ¥1060,00.
            assertEquals(String.format(Locale.GERMANY, "¥%.2f", fee), text(line.findViewById(R.id.tv_money)));
        } finally {
            // The default locale is JVM-wide, so it is put back even when an assert above fails,
            // or later tests would format amounts with commas.
            Locale.setDefault(before);
        }
    }

    /** 我的续费, opened from the My tab. */
    private static MyPatentRenewalActivity openOrders() {
        // MainActivity is launched and settled before its My tab is tapped, so the tab views are
        // ready.
        MainActivity main = launch(MainActivity.class);
        settle();
        click(main.rl_my);
        click(main.findViewById(R.id.rl_renew_order));
        return follow(main, MyPatentRenewalActivity.class);
    }

    /** A WeChat renewal order for the patent's next year, placed as the pay screens place it; returns its number. */
    static String placeOrder(String applyCode) {
        // The token is read from the app's stored preferences, which logIn has filled.
        String token = PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication());
        // A fresh order number is asked from the service and waited for with blockingFirst.
        String no = ApiServiceHolder.getAppService().getAliPayOrderNo(token).blockingFirst().getData();
        // The order body names the number, sets invoice to "0" and lists one patent by its
        // application code.
        String json = "{\"outTradeNo\":\"" + no + "\",\"invoice\":\"0\",\"patentInfoList\":[{\"applyCode\":\"" + applyCode + "\"}]}";
        // The JSON is encrypted into the form field enc_data and sent to the WeChat sign call,
        // whose answer is awaited; an empty string is passed as its second argument.
        ApiServiceHolder.getAppService().getWeiXinSign(new FormBody.Builder().add("enc_data", EncryptUtils.encrypt(json)).build(), "", token)
                .blockingFirst();
        return no;
    }

    /** 开具发票 on a row: the form, filled in, goes back to the list, which files the invoice. */
    private static void askInvoice(MyPatentRenewalActivity orders, View button) {
        click(button);
        // The launch is peeked before follow so returnResult can answer this exact request.
        Intent asked = shadowOf(orders).peekNextStartedActivityForResult().intent;
        QiYeFaPiaoDiaogActivity form = follow(orders, QiYeFaPiaoDiaogActivity.class);
        // The form loads its data after opening, so a non-empty invoice title means it is ready to
        // fill.
        waitUntil("invoice data", () -> text(form.findViewById(R.id.tv_fapiao_title)).length() > 0);
        ((TextView) form.findViewById(R.id.tv_fapiao_hao)).setText("91330100MA2B0000XY");
        // When the address row is hidden the form already holds a receiver, and no pick is needed.
        if (form.findViewById(R.id.rl_address).isShown()) {               // the form keeps the receiver of the last invoice
            J39InvoiceTest.pickAddress(form);
        }
        click(form.findViewById(R.id.cominfo_check));
        J39InvoiceTest.returnResult(orders, asked, form);
        waitUntil("invoice asked", () -> "开票成功".equals(lastToast()));
        // Resetting toasts keeps this 开票成功 from satisfying a later toast wait, and clearing
        // started activities keeps the form launch out of later assertNull checks.
        ShadowToast.reset();
        shadowOf(orders).clearNextStartedActivities();
    }

    static Fragment page(MyPatentRenewalActivity orders, Class<?> type) {
        // The first fragment of the requested class is returned; an AssertionError names the class
        // when the page is missing.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The row at this adapter position, after a layout pass (the pull-to-refresh lists count their header as 0). */
    /** 立即支付 on the confirm screen and WeChat reports the order paid (the stand-in marks it paid): the success page it opens. */
    static RenewSuccessActivity payByWeChat(Backend backend, ConfirmOrderActivity pay) {
        // The first tap raises a dialog, and after confirming it the second tap starts the WeChat
        // payment.
        click(pay.tv_pay_now);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_yes));
        // Toasts are reset so the wait below needs a fresh 未安装微信, not one left from an earlier
        // attempt in the same test.
        ShadowToast.reset();
        click(pay.tv_pay_now);
        waitUntil("WeChat answer", () -> "未安装微信".equals(lastToast()));
        // The backend must report the order newly marked paid; the order number comes from the
        // confirm screen's orderNum field.
        assertTrue(backend.markOrderPaid(ReflectionHelpers.getField(pay, "orderNum")));
        AppConfig.wxPayResult = 1;                                          // WeChat reports success
        // Resuming the confirm screen makes it act on the WeChat result, and the wait below holds
        // until it has started the next screen.
        pauseAndResume(pay);
        waitUntil("pay status", () -> shadowOf(pay).peekNextStartedActivity() != null);
        return follow(pay, RenewSuccessActivity.class);
    }

    static View row(RecyclerView list, int position) {
        // Laying the list out at an exact 1080 by 20000 gives a view holder to every row that
        // fits, without a window or scrolling; rows that do not fit have no holder, and .itemView
        // then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Order number on the first row of an order list ("" while it is empty). */
    static String firstOrderNo(RecyclerView list) {
        // Position 0 is not an order, so more than one item is needed before row 1 is read; a row
        // without an order-number view also gives "".
        View no = list.getAdapter().getItemCount() > 1 ? row(list, 1).findViewById(R.id.tv_order_num) : null;
        return no == null ? "" : text(no);
    }

    static String text(View v) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) v).getText().toString();
    }

    /** An amount shown as "¥1,234.00". */
    static double money(View v) {
        // Only the first character, the currency sign, is dropped and every comma is removed, so
        // amounts must use a dot decimal: "¥12,500.50" reads as 12500.5.
        return Double.parseDouble(text(v).substring(1).replace(",", ""));
    }
}
