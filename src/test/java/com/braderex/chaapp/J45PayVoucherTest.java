/*
 * Follows a bank-transfer order from the pending tab: showing the remittance account, uploading a
 * payment voucher and then viewing it under review. It also runs the same upload started from the
 * order's detail screen. A second test drives the upload form's date wheels to check that the day
 * is clamped when the month gets shorter. openOrderToPay sets the shared fields order and orders,
 * so each test calls it first. submitVoucher fills in and sends the upload form, and results of
 * activities started for a result are handed back by hand with receiveResult.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J41CombinationBuyTest.shown;
import static com.braderex.chaapp.J44MyOrdersTest.list;
import static com.braderex.chaapp.J44MyOrdersTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braderex.chaapp.ui.activity.brandtransaction.OrderDetailActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.TransactionRecordActivity;
import com.braderex.chaapp.ui.activity.installment.UploadPayOrderActivity;
import com.braderex.chaapp.ui.view.DatePickerPopWin;
import com.braderex.testing.AppTestCase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J45: an offline (bank transfer) order: the remittance account, then the payment voucher. */
public class J45PayVoucherTest extends AppTestCase {

    @Test
    public void uploadTheVoucherOfATransfer() throws Exception {
        RecyclerView toPay = openOrderToPay("13900000045");
        // A transfer order starts out waiting for its voucher.
        assertTrue(shown(row(toPay, order), "待上传凭证"));

        click(row(toPay, order).findViewById(R.id.tv_lookremit_info));
        waitUntil("remittance account", () -> ShadowDialog.getLatestDialog() != null
                && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "6222000012345678"));
        // Dismissed so that later latest-dialog lookups do not find the account dialog.
        ShadowDialog.getLatestDialog().dismiss();

        click(row(toPay, order).findViewById(R.id.tv_upload_payorder));
        // Taken before follow so the upload's result can be returned to the order list.
        Intent uploadRequest = shadowOf(orders).peekNextStartedActivityForResult().intent;
        UploadPayOrderActivity upload = follow(orders, UploadPayOrderActivity.class);
        settle();
        click(upload.tv_payorder_submit);
        // Submitting without a photo is refused with a toast.
        assertEquals("请先上传支付凭证", lastToast());

        submitVoucher(upload);
        // Robolectric does not pass results back on its own, so the list is handed the upload's
        // result code and intent here.
        shadowOf(orders).receiveResult(uploadRequest, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        settle();
        assertTrue(shown(row(toPay, order), "审核中"));

        click(row(toPay, order).findViewById(R.id.tv_upload_payorder));   // the voucher now only shows
        UploadPayOrderActivity review = follow(orders, UploadPayOrderActivity.class);
        // In review mode the submit button is hidden but keeps its space.
        waitUntil("voucher", () -> review.tv_payorder_submit.getVisibility() == View.INVISIBLE);

        String second = J44MyOrdersTest.mallOrder(backend, "4");          // the same upload from the order's detail
        TransactionRecordActivity again = J44MyOrdersTest.openOrders();
        RecyclerView pending = list(again, 1);
        // The first order, now under review, and the new one, plus header and footer, make 4.
        waitUntil("second order", () -> pending.getAdapter().getItemCount() == 4);
        click(row(pending, second));
        Intent opened = shadowOf(again).peekNextStartedActivityForResult().intent;
        OrderDetailActivity detail = follow(again, OrderDetailActivity.class);
        waitUntil("detail", () -> ((TextView) detail.findViewById(R.id.tv_detail_code)).getText().toString().equals(second));
        click(detail.tv_upload_payorder);
        ShadowActivity.IntentForResult asked = shadowOf(detail).peekNextStartedActivityForResult();
        UploadPayOrderActivity fromDetail = follow(detail, UploadPayOrderActivity.class);
        settle();
        submitVoucher(fromDetail);
        // A non-negative request code means the detail started the upload for a result.
        assertTrue("the detail gets the upload's result back", asked.requestCode >= 0);
        shadowOf(detail).receiveResult(asked.intent, shadowOf(fromDetail).getResultCode(), shadowOf(fromDetail).getResultIntent());
        waitUntil("查看审核结果", () -> detail.tv_upload_payorder.getText().toString().equals("查看审核结果"));
        // After the reload the detail still lists exactly one order item, not a repeated one.
        assertEquals("the reload shows the one item once", 1, ((RecyclerView) detail.findViewById(R.id.recylerview)).getAdapter().getItemCount());
        // The detail's own result travels back to the list that opened it.
        shadowOf(again).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // shownText joins visible texts with bars, so the bars make the status match as a whole
        // text.
        waitUntil("审核中 back on 我的订单", () -> shownText(row(pending, second)).contains("|审核中|"));
    }

    @Test
    public void theDayFollowsAShorterMonth() {
        RecyclerView toPay = openOrderToPay("13900000046");
        click(row(toPay, order).findViewById(R.id.tv_upload_payorder));
        UploadPayOrderActivity upload = follow(orders, UploadPayOrderActivity.class);
        settle();
        click(upload.recycler_payorder.getChildAt(0).findViewById(R.id.edit_choose_time));
        DatePickerPopWin picker = (DatePickerPopWin) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Thirteen rows up move the day from the 18th to the 31st.
        drag(picker.dayPicker, 13);                                       // 2019-05-18 -> 05-31
        // Three rows down move May back to February, which has 28 days in 2019, so day 31 cannot
        // stand.
        drag(picker.monthPicker, -3);                                     // May -> February
        click(picker.confirmBtn);
        settle();
        // The picked day is clamped to the last day of the shorter month.
        assertEquals("2019-02-28", ((EditText) upload.recycler_payorder.getChildAt(0).findViewById(R.id.edit_choose_time)).getText().toString());
    }

    /** The transfer order placed by openOrderToPay, and 我的订单 opened on it. */
    private String order;
    /**
     * Set together with order by openOrderToPay; it stays null until that runs.
     */
    private TransactionRecordActivity orders;

    /** Logs in, places a transfer order and returns 我的订单's 待付款 list once it shows the order. */
    private RecyclerView openOrderToPay(String phone) {
        logIn(phone, "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        order = J44MyOrdersTest.mallOrder(backend, "4");
        orders = J44MyOrdersTest.openOrders();
        RecyclerView toPay = list(orders, 1);
        // One order plus header and footer make 3.
        waitUntil("order", () -> toPay.getAdapter().getItemCount() == 3);
        return toPay;
    }

    /** Drags a wheel by whole rows (up for later items) slowly, so it settles without a fling. */
    private static void drag(View wheel, int rows) {
        // One wheel row is taken as 40 density-independent pixels, converted to screen pixels.
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        long t = android.os.SystemClock.uptimeMillis();
        // The finger moves up by rows times the row height to scroll forward; a negative count
        // moves it down instead.
        float y = 300;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        // A second between events keeps the velocity low, and the repeated move at the same spot
        // leaves the finger still when it is lifted.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 50, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 50, y - rows * row, 0));
        // Lets the wheel finish settling on a row before the picker is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** Takes a voucher photo, fills in the transfer and submits it. */
    private void submitVoucher(UploadPayOrderActivity upload) throws Exception {
        // Granted up front so the camera choice goes straight to picking instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View form = upload.recycler_payorder.getChildAt(0);
        // Only requests logged after this index count, so an earlier upload cannot satisfy the
        // wait.
        int sent = backend.requestLog().size();
        click(form.findViewById(R.id.iv_add_proof));                      // camera / album sheet
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic));
        Intent pick = shadowOf(upload).peekNextStartedActivityForResult().intent;
        // A small file with a .png name is returned as the chosen picture through the selectItems
        // list extra.
        File photo = File.createTempFile("voucher", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        // The form is filled in only once the picture has been posted.
        waitUntil("uploaded", () -> backend.requestLog().stream().skip(sent).anyMatch(l -> l.startsWith("POST /openapi/V2/open/activity/upload")));
        settle();
        ((EditText) form.findViewById(R.id.edit_paymoney)).setText("800");
        ((EditText) form.findViewById(R.id.edit_bankaccount)).setText("杭州云栖数智科技有限公司");
        ((EditText) form.findViewById(R.id.edit_bankaccount_num)).setText("SN20261201");
        click(upload.tv_payorder_submit);
        // A successful submit finishes the activity.
        waitUntil("submitted", upload::isFinishing);
        assertEquals("凭证已提交，等待审核", lastToast());
    }
}
