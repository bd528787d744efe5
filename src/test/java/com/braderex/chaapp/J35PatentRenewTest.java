/*
 * Opens the renewal pay screen of patent 4001 from its detail page and checks the quoted year, the
 * tax in the total, the year wheel and the paths through WeChat payment. openPayScreen logs in,
 * sets the subject, launches the detail screen with its extras, taps renew and waits for the fee
 * quote, and every test starts from there. assertTaxIncluded works back from the total and tax
 * texts to the fees, and lastRenewOrder scans the backend request log for the order number the
 * payment request sent. dragToLast and the tap test feed raw touch events to the wheel.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.braderex.chaapp.search.activity.PatentInfoActivity;
import com.braderex.chaapp.ui.activity.patentrenewal.RenewSuccessActivity;
import com.braderex.chaapp.ui.activity.person.MyPatentRenewalActivity;
import com.braderex.chaapp.ui.activity.person.PatentRenewPayActivity;
import com.braderex.chaapp.ui.constant.AppConstants;
import com.braderex.testing.AppTestCase;

import java.time.LocalDate;
import java.time.Period;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J35: renew one patent's annual fee from its detail page (立即续费), pay with WeChat. */
public class J35PatentRenewTest extends AppTestCase {

    /**
     * The phone number every test here logs in with.
     */
    static final String PHONE = "13900000035";

    /** Patent 4001 (filed 2018-04-12, invention) as the patent search opens it, then 立即续费. */
    private PatentRenewPayActivity openPayScreen() {
        logIn(PHONE, "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PatentInfoActivity.class);
        i.putExtra("patent_id", "4001");
        i.putExtra("type", "1");
        i.putExtra("bottomType", "1");
        PatentInfoActivity info = launch(PatentInfoActivity.class, i);
        settle();
        click(info.patentInfoRenewBtn);
        // The renew tap does not start the pay screen at once; the wait polls until a start is
        // recorded, and follow then checks it is the pay screen.
        waitUntil("verify", () -> shadowOf(info).peekNextStartedActivity() != null);
        PatentRenewPayActivity pay = follow(info, PatentRenewPayActivity.class);
        // An empty total means the quote has not arrived yet.
        waitUntil("fee quote", () -> pay.totalMoneyTxt.getText().length() > 0);
        return pay;
    }

    @Test
    public void payWithWechatLeavesTheOrderToPay() {
        PatentRenewPayActivity pay = openPayScreen();
        // the year after the running one (filed 2018-04-12), its fee plus the 6 % renewal tax
        int next = Period.between(LocalDate.of(2018, 4, 12), LocalDate.now()).getYears() + 2;
        assertEquals("第" + next + "年", ((TextView) pay.findViewById(R.id.pr_pay_renew_arrow)).getText().toString());
        assertTaxIncluded(pay);

        // The first tap only opens the agreement dialog; confirming it ticks the agreement box,
        // and the second tap goes on to payment.
        click(pay.tv_pay_now);                                   // agreement not ticked yet
        Dialog agreement = ShadowDialog.getLatestDialog();
        click(agreement.findViewById(R.id.dlg_yes));
        assertTrue(pay.iv_agree_select.isSelected());
        click(pay.tv_pay_now);
        // The payment attempt counts as reached once the 未安装微信 toast shows.
        waitUntil("WeChat answer", () -> "未安装微信".equals(lastToast()));

        pauseAndResume(pay);                                      // back from WeChat, nothing paid
        // Coming back with nothing paid, the pay screen starts the renewal orders screen, where
        // this order is counted as to be paid.
        MyPatentRenewalActivity orders = follow(pay, MyPatentRenewalActivity.class);
        waitUntil("counts", () -> orders.tv_renewal.getText().toString().equals("待支付(1)"));
    }

    @Test
    public void yearsPickedSetTheTotalAndAPaidOrderReachesTheSuccessPage() {
        PatentRenewPayActivity pay = openPayScreen();
        // Kept to tell when the quote for the picked years replaces it.
        String oneYear = pay.totalMoneyTxt.getText().toString();
        click(pay.selectYearBtn);
        // The wheel dialog is a DialogFragment found by the tag it is shown under.
        DialogFragment years = (DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("renewDialog");
        dragToLast(years.getDialog().findViewById(R.id.wheel_view));
        click(years.getDialog().findViewById(R.id.agree_btn));
        // three years from the next one are quoted
        waitUntil("new quote", () -> !pay.totalMoneyTxt.getText().toString().equals(oneYear));
        // The validity span is two ISO dates joined by " 至 "; a three-year pick must put the end
        // exactly three years after the start.
        String[] span = pay.renewOkDateTxt.getText().toString().split(" 至 ");
        assertEquals(LocalDate.parse(span[0]).plusYears(3), LocalDate.parse(span[1]));
        assertTaxIncluded(pay);
        // substring(1) drops the leading currency sign, keeping the digits the success page must
        // show.
        String total = pay.totalMoneyTxt.getText().toString().substring(1);

        Switch invoice = pay.findViewById(R.id.switch_btn);
        // Switching the invoice on without filling it in must block payment with a toast;
        // switching it off again lets the tap through.
        click(invoice);                                           // invoice on but not filled in
        // Ticking the agreement box directly skips the agreement dialog the other payment test
        // goes through.
        click(pay.iv_agree_select);
        click(pay.tv_pay_now);
        assertEquals("请先填写发票信息", lastToast());
        click(invoice);
        click(pay.tv_pay_now);
        waitUntil("WeChat answer", () -> "未安装微信".equals(lastToast()));

        // The order number the payment request sent is marked paid on the backend, so the status
        // check after resuming finds it paid.
        String orderNo = lastRenewOrder();
        assertTrue(backend.markOrderPaid(orderNo));
        AppConstants.wxPayStatus = 1;                             // WeChat reports success
        pauseAndResume(pay);
        // After resume the pay screen checks the status and starts the success screen; the wait
        // polls for that start.
        waitUntil("pay status", () -> shadowOf(pay).peekNextStartedActivity() != null);
        RenewSuccessActivity done = follow(pay, RenewSuccessActivity.class);
        assertEquals("￥" + total, done.tvRenewMoney.getText().toString());

        click(done.tvRenewContactSubmit);
        // Submitting the contact form with no name is refused with a toast.
        assertEquals("请输入您的姓名", lastToast());
        done.renewEditTextName.setText("王五");
        done.tvPhone.setText("13900000035");
        click(done.tvRenewContactSubmit);
        // A saved contact hides the submit bar as INVISIBLE, so it keeps its space in the layout.
        waitUntil("contact saved", () -> done.linearBottomSubmit.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void theYearWheelOutlivesATurnOfTheScreen() {
        PatentRenewPayActivity pay = openPayScreen();
        click(pay.selectYearBtn);
        // recreate destroys and rebuilds the screen while the dialog fragment is open, as a
        // rotation does.
        pay.recreate();                                           // the screen turns while the wheel is open
        settle();
        boolean shown = false;                                    // and shows the wheel again
        // Every dialog shown so far is scanned, and any one that is showing and holds the wheel
        // passes.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            shown |= d.isShowing() && d.findViewById(R.id.wheel_view) != null;
        }
        assertTrue(shown);
    }

    @Test
    public void aTapThatStopsTheGlidingWheelStillConfirmsTheYears() {
        PatentRenewPayActivity pay = openPayScreen();
        String oneYear = pay.totalMoneyTxt.getText().toString();
        click(pay.selectYearBtn);
        Dialog years = ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("renewDialog")).getDialog();
        View wheel = years.findViewById(R.id.wheel_view);
        // One row is a fifth of the wheel's inner height, taking five rows as visible; for a 500
        // px wheel with no padding a row is 100 px and the middle is 250.
        int row = (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 5;
        int mid = wheel.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        // a row and a half up, held, let go: the wheel glides on to the next row ...
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, mid + row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, mid - row * 6 / 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, mid - row * 6 / 10, 0));
        // ... and a tap on the middle row stops it there
        wheel.dispatchTouchEvent(MotionEvent.obtain(t + 3000, t + 3000, MotionEvent.ACTION_DOWN, 10, mid, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t + 3000, t + 3050, MotionEvent.ACTION_UP, 10, mid, 0));
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
        // Thirty frames of 16 ms, about half a second, advance the main looper's clock and draw
        // the dialog each time, so any motion the wheel advances on the looper or while drawing
        // gets to run.
        for (int i = 0; i < 30; i++) {                            // the display draws on
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            years.getWindow().getDecorView().draw(canvas);
        }
        click(years.findViewById(R.id.agree_btn));
        // The dialog must have closed; the message shows only if it is still showing.
        assertFalse("confirm is ignored", years.isShowing());
        waitUntil("new quote", () -> !pay.totalMoneyTxt.getText().toString().equals(oneYear));
    }

    /** The total shown is the quoted fees plus 6 % tax on them. */
    private static void assertTaxIncluded(PatentRenewPayActivity pay) {
        // substring(1) drops the currency sign before parsing.
        double total = Double.parseDouble(pay.totalMoneyTxt.getText().toString().substring(1));
        double tax = Double.parseDouble(((TextView) pay.findViewById(R.id.tv_taxes)).getText().toString().substring(1));
        // A total of 1060.00 with tax 60.00 gives fees of 1000; times 6 is 6000, rounded and
        // divided by 100 is 60.0, matching the tax within 0.001.
        assertEquals(Math.round((total - tax) * 6) / 100.0, tax, 0.001);
    }

    private String lastRenewOrder() {
        String no = null;
        // Every logged line is checked, so the number of the last payment request wins; null means
        // no such request was sent.
        for (String line : backend.requestLog()) {
            int i = line.indexOf("outTradeNo=");
            if (line.contains("/wxpay/infoBatch") && i > 0) {
                // 11 is the length of "outTradeNo=", so the number runs from just after it to the
                // next comma.
                no = line.substring(i + 11, line.indexOf(',', i));
            }
        }
        return no;
    }

    /** Drags the year wheel slowly up past its end, so it settles on the last year. */
    static void dragToLast(View wheel) {
        // The press starts 2000 px down and the finger climbs 1000 px a second to 0, then rests
        // two seconds before lifting, dragging the wheel well past its last row.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 1000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 10, 0, 0));
    }
}
