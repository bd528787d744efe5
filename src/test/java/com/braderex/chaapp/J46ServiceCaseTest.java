/*
 * Checks the progress page of a paid order's service case, reached in two ways: from the order
 * line in the order detail and from the order's contract in the contract list. The order, its
 * contracts and its payment are set up through the backend. The test then reads the case page's
 * labels and sends a customer-service contact request. It does so first without a name and then
 * with one, checking the remark the server received.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J40BrandCloudBuyTest.text;
import static com.braderex.chaapp.J41CombinationBuyTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.braderex.chaapp.ui.activity.CheckScheduleActivity;
import com.braderex.chaapp.ui.activity.MyContactManagerActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.OrderDetailActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.OverBooKingDetailActivity;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J46: the service case of a paid order, from the order detail and from its contract. */
public class J46ServiceCaseTest extends AppTestCase {

    @Test
    public void followTheCaseFromTheOrderAndFromTheContract() {
        logIn("13900000046", "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        String order = J44MyOrdersTest.mallOrder(backend, "2");
        // Contracts are made before the order is marked paid, the same order the checkout follows.
        J48ContractTest.makeContracts(backend, order);                  // as the checkout does
        backend.markOrderPaid(order);

        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        // Passes the same extras the order list passes.
        i.putExtra("order_num", order);                                   // as the order list opens it
        i.putExtra("orderStatus", "0");
        OrderDetailActivity detail = launch(OrderDetailActivity.class, i);
        RecyclerView lines = detail.findViewById(R.id.recylerview);
        // One product line for the order's single item.
        waitUntil("order lines", () -> lines.getChildCount() == 1);
        click(lines.getChildAt(0).findViewById(R.id.tv_btn_schedule_detail));
        OverBooKingDetailActivity fromOrder = follow(detail, OverBooKingDetailActivity.class);
        waitUntil("progress", () -> shown(fromOrder.getWindow().getDecorView(), "订单已支付"));
        assertEquals("普通注册 商标注册申请", text(fromOrder, R.id.tv_tips));
        assertEquals("杭州云栖数智科技有限公司", text(fromOrder, R.id.company_name));
        // shownText lists the visible texts separated by bars, so both bottom buttons are shown.
        assertEquals("找其他服务|联系客服|", shownText(fromOrder.findViewById(R.id.rl_bottom)));  // rl_kefu goes home, rl_phone opens the contact form
        // A progress step is stamped with today's month and day.
        assertTrue(shown(fromOrder.getWindow().getDecorView(), new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date())));  // the step's day

        MyContactManagerActivity contracts = launch(MyContactManagerActivity.class);
        RecyclerView list = contracts.findViewById(R.id.list_view);
        // The only contract is this order's.
        waitUntil("contracts", () -> list.getChildCount() == 1);
        assertEquals(order, ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_contact_ordernum)).getText().toString());
        click(list.getChildAt(0).findViewById(R.id.tv_get_contract));    // 查看进度
        CheckScheduleActivity schedule = follow(contracts, CheckScheduleActivity.class);
        RecyclerView cases = schedule.findViewById(R.id.recycler_check);
        waitUntil("cases", () -> cases.getChildCount() == 1);
        click(cases.getChildAt(0));
        OverBooKingDetailActivity fromContract = follow(schedule, OverBooKingDetailActivity.class);
        waitUntil("progress", () -> shown(fromContract.getWindow().getDecorView(), "订单已支付"));
        click(fromContract.findViewById(R.id.rl_phone));                 // 联系客服: the remark leads with the case's numbers
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.tv_phone)).setText("13900000046");
        ((EditText) form.findViewById(R.id.tv_mingpian)).setText("想问进度");
        // The name field is left empty; the refusal is the server's message shown as a toast.
        click(form.findViewById(R.id.submit));                          // no name: the server refuses it
        waitUntil("refusal shown", () -> "请填写联系人和联系电话".equals(lastToast()));
        // Opens the form once more; only the name is added before sending again.
        click(fromContract.findViewById(R.id.rl_phone));
        ((EditText) form.findViewById(R.id.tv_name)).setText("张三");
        click(form.findViewById(R.id.submit));
        waitUntil("contact sent", () -> "提交订单成功".equals(lastToast()));
        // reduce keeps the last matching log line, which is the second submit.
        String sent = backend.requestLog().stream().filter(l -> l.contains("/declaration/droject")).reduce((a, b) -> b).get();
        // The remark must begin with the case page's two numbers and the order number, followed by
        // the typed message and a trailing comma.
        assertTrue(sent, sent.contains("remark=" + text(fromContract, R.id.tv_hetong_bianhao) + text(fromContract, R.id.tv_bianhao) + order + "想问进度,"));
    }
}
