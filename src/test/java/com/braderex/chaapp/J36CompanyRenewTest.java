/*
 * Walks a company's batch patent renewal from the company page through the renewal list, the
 * confirm-order screen, the invoice form and WeChat payment, all against the test backend. The
 * list rows and money texts are read through helpers shared with the renewal orders test, and the
 * invoice steps use the invoice test's helpers. Results of screens started for a result are handed
 * back with receiveResult, using request intents peeked before follow. The confirm screen's
 * private fields are read with ReflectionHelpers, so the field names used here must match that
 * screen's fields.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J38RenewalOrdersTest.money;
import static com.braderex.chaapp.J38RenewalOrdersTest.row;
import static com.braderex.chaapp.J38RenewalOrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.ui.activity.QiYeFaPiaoDiaogActivity;
import com.braderex.chaapp.ui.activity.patentrenewal.ConfirmOrderActivity;
import com.braderex.chaapp.ui.activity.patentrenewal.PatentRenewalCompanyActivity;
import com.braderex.chaapp.ui.activity.patentrenewal.RenewSuccessActivity;
import com.braderex.chaapp.ui.activity.person.MyPatentRenewalActivity;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** J36: renew several patents of a company: list the patents due, pick years, confirm the order, pay. */
public class J36CompanyRenewTest extends AppTestCase {

    @Test
    public void renewTwoPatentsOfACompany() throws Exception {
        logIn("13900000036", "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        // The address is stored first so the invoice form later has one to pick.
        J39InvoiceTest.saveAddress(backend.url());
        for (String applyCode : new String[] {"CN201811000791.1", "CN202021001583.2"}) {   // paid a year ahead: none due within six months
            // Each order is placed for one application number and marked paid on the backend
            // before the list is opened.
            backend.markOrderPaid(J38RenewalOrdersTest.placeOrder(applyCode));
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailInfoActivity.class);
        i.putExtra("id", "1001");
        i.putExtra("companyName", "杭州云栖数智科技有限公司");
        CompanyDetailInfoActivity company = launch(CompanyDetailInfoActivity.class, i);
        settle();
        // The company page's patent renewal entry starts the renewal list screen.
        click(company.findViewById(R.id.ll_patent_renewal));
        PatentRenewalCompanyActivity renew = follow(company, PatentRenewalCompanyActivity.class);
        Dialog firstLoad = ShadowDialog.getLatestDialog();           // patents due within six months: none
        waitUntil("first list", () -> !firstLoad.isShowing());
        // the period filter: 全部 (its dialog needs the storage/camera permissions)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The period filter opens a dialog; its 全部 choice reloads the list behind a loading
        // dialog, awaited until it hides.
        click(renew.findViewById(R.id.tv_filter_time));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_all));
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil("all renewable patents", () -> !loading.isShowing());
        // Over the whole period two patents are renewable.
        assertEquals("2", text(renew.findViewById(R.id.tv_num)));
        assertEquals(View.GONE, renew.findViewById(R.id.empty_view).getVisibility());   // the six months had none

        // Settling with nothing ticked is refused with a toast.
        click(renew.tv_do_settlement);
        assertEquals("请选择订单", lastToast());

        RecyclerView list = renew.findViewById(R.id.recylerview);
        click(row(list, 2).findViewById(R.id.iv_select));           // tick both, then a period with none: no rows, no bar
        click(row(list, 3).findViewById(R.id.iv_select));
        // The selection count follows each tick.
        assertEquals("已选2个", text(renew.tv_selected));
        // Kept to check later that this row is no longer on screen once another period empties the
        // list.
        View drawn = row(list, 2);
        list.requestLayout();                                       // laid out at the screen's own size again
        settle();
        click(renew.findViewById(R.id.tv_filter_time));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_six));
        Dialog none = ShadowDialog.getLatestDialog();
        waitUntil("no patents due within six months", () -> !none.isShowing());
        // The six-month period lists none, and the bottom bar is hidden with it.
        assertEquals("0", text(renew.findViewById(R.id.tv_num)));
        assertEquals(View.GONE, renew.findViewById(R.id.rl_bottom).getVisibility());
        settle();
        assertFalse("a row of 全部 is still drawn", drawn.isShown());
        click(renew.findViewById(R.id.tv_filter_time));             // back to 全部: the rows come back unticked, nothing selected
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_all));
        Dialog again = ShadowDialog.getLatestDialog();
        waitUntil("all renewable patents again", () -> !again.isShowing());
        // Reloading 全部 clears the selection: count 0, total ¥0.00, the screen's own select box off
        // and both rows unticked.
        assertEquals("已选0个", text(renew.tv_selected));
        assertEquals("¥0.00", text(renew.tv_money));
        assertFalse(renew.iv_select.isSelected());
        assertFalse(row(list, 2).findViewById(R.id.iv_select).isSelected());
        assertFalse(row(list, 3).findViewById(R.id.iv_select).isSelected());

        View first = row(list, 2);
        click(first.findViewById(R.id.iv_select));
        // With one patent ticked at one year, the total equals that row's annual fee.
        assertEquals(text(first.findViewById(R.id.tv_annual_fee)), text(renew.tv_money));
        String oneYear = text(first.findViewById(R.id.tv_annual_fee));
        click(row(list, 2).findViewById(R.id.ll_year));            // pay three years ahead (the tap above rebound the row)
        DialogFragment years = (DialogFragment) renew.getSupportFragmentManager().findFragmentByTag("renewDialog");
        // The year wheel in the row's dialog is dragged to its last value and confirmed; the row
        // is then looked up again, since the change rebinds it.
        J35PatentRenewTest.dragToLast(years.getDialog().findViewById(R.id.wheel_view));
        click(years.getDialog().findViewById(R.id.agree_btn));
        settle();
        first = row(list, 2);
        // The row's fee changes with the years picked, and the total follows it.
        assertNotEquals(oneYear, text(first.findViewById(R.id.tv_annual_fee)));
        assertEquals(text(first.findViewById(R.id.tv_annual_fee)), text(renew.tv_money));
        click(row(list, 3).findViewById(R.id.iv_select));
        assertEquals("已选2个", text(renew.tv_selected));
        double total = money(renew.tv_money);
        // With both rows ticked the total is the sum of their fees, compared within 0.001.
        assertEquals(money(first.findViewById(R.id.tv_annual_fee)) + money(row(list, 3).findViewById(R.id.tv_annual_fee)), total, 0.001);

        click(renew.tv_do_settlement);
        ConfirmOrderActivity confirm = follow(renew, ConfirmOrderActivity.class);
        // The count text reads 共2件专利 once the order lines are loaded.
        waitUntil("order lines", () -> text(confirm.findViewById(R.id.tv_count)).equals("共2件专利"));
        waitUntil("order number", () -> ReflectionHelpers.getField(confirm, "orderNum") != null);   // 立即支付 waits for it
        // The confirm total is the list total plus 6 %, rounded to cents: 1000.00 times 106 is
        // 106000, divided by 100 gives 1060.00.
        assertEquals(Math.round(total * 106) / 100.0, money((View) ReflectionHelpers.getField(confirm, "tv_money")), 0.001);
        RecyclerView lines = confirm.findViewById(R.id.recylerview);           // the three years' line covers all three
        View three = null;
        // Every order line is checked and the last one whose year text contains 至 is kept; the
        // next steps need such a line to exist.
        for (int n = 0; n < lines.getAdapter().getItemCount(); n++) {
            View line = row(lines, n);
            if (line.findViewById(R.id.tv_year) != null && text(line.findViewById(R.id.tv_year)).contains("至")) three = line;
        }
        // Its validity period is two ISO dates joined by " —— ", three years apart.
        String[] span = text(three.findViewById(R.id.tv_validity_period)).split(" —— ");
        assertEquals(java.time.LocalDate.parse(span[0]).plusYears(3), java.time.LocalDate.parse(span[1]));
        click(confirm.tv_pay_now);                               // agree to the notice, then pay
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_yes));
        // invoiceSwitch and invoiceTypeText are private fields of the confirm screen, reached by
        // reflection.
        click((View) ReflectionHelpers.getField(confirm, "invoiceSwitch"));   // with a paper invoice filled in here
        click((View) ReflectionHelpers.getField(confirm, "invoiceTypeText"));
        // The form is started for a result, so the request is peeked before follow and later
        // handed back through returnResult.
        Intent asked = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        QiYeFaPiaoDiaogActivity form = follow(confirm, QiYeFaPiaoDiaogActivity.class);
        // The form's title is filled with the company name before the tax number is typed in.
        waitUntil("invoice data", () -> text(form.findViewById(R.id.tv_fapiao_title)).equals("杭州云栖数智科技有限公司"));
        ((TextView) form.findViewById(R.id.tv_fapiao_hao)).setText("91330100MA2B0000XY");
        J39InvoiceTest.pickAddress(form);
        click(form.findViewById(R.id.cominfo_check));
        J39InvoiceTest.returnResult(confirm, asked, form);
        // Paying again once the invoice is set; the toast marks the payment attempt.
        click(confirm.tv_pay_now);                               // the invoice goes with the order number reserved
        waitUntil("WeChat answer", () -> "未安装微信".equals(lastToast()));
        click((View) ReflectionHelpers.getField(confirm, "invoiceTypeText"));   // opened again: the invoice kept for the order
        QiYeFaPiaoDiaogActivity reopened = follow(confirm, QiYeFaPiaoDiaogActivity.class);
        // Reopening the form must show the address and tax number entered for this order.
        waitUntil("kept invoice", () -> text(reopened.findViewById(R.id.et_address)).equals("浙江省杭州市西湖区文三路1号"));
        assertEquals("91330100MA2B0000XY", text(reopened.findViewById(R.id.tv_fapiao_hao)));
        // Coming back without paying, the confirm screen starts the renewal orders screen, where
        // the order counts as to be paid.
        pauseAndResume(confirm);
        MyPatentRenewalActivity orders = follow(confirm, MyPatentRenewalActivity.class);
        waitUntil("counts", () -> text(orders.tv_renewal).equals("待支付(1)"));

        orders.finish();                                         // back to the list, both still ticked: 结算 again, and WeChat pays
        // The second ticked row's year text is kept to see it move on after payment.
        String paidYear = text(row(list, 3).findViewById(R.id.tv_year));
        click(renew.tv_do_settlement);
        // Peeked before follow so the confirm screen's result can be delivered to the list against
        // the request it came from.
        Intent checkout = shadowOf(renew).peekNextStartedActivityForResult().intent;
        ConfirmOrderActivity pay = follow(renew, ConfirmOrderActivity.class);
        waitUntil("order number", () -> ReflectionHelpers.getField(pay, "orderNum") != null);
        // payByWeChat pays the order and returns the success screen.
        RenewSuccessActivity done = J38RenewalOrdersTest.payByWeChat(backend, pay);
        click((View) ReflectionHelpers.getField(done.toolbar, "mNavButtonView"));   // the arrow: the list again, paid years gone
        shadowOf(renew).receiveResult(checkout, shadowOf(pay).getResultCode(), null);   // the confirm screen's result, on return
        // The reload clears the selection; the count stays at two, and the paid row now shows a
        // different year.
        waitUntil("list reloaded", () -> text(renew.tv_selected).equals("已选0个"));
        assertEquals("2", text(renew.findViewById(R.id.tv_num)));
        assertNotEquals(paidYear, text(row(list, 3).findViewById(R.id.tv_year)));   // its next year now
    }
}
