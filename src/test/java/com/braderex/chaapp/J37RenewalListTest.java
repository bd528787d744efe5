/*
 * Drives the renewal-list screens end to end under Robolectric. Patents are put on the list from
 * their detail pages, and the list page is opened for a result. Rows are then ticked, swiped,
 * given a year, deleted singly or all at once, and one patent is checked out and paid through
 * WeChat. Since the test starts activities itself, each for-result launch is peeked before follow
 * takes it. The child's result code and intent are later handed back with receiveResult so the
 * detail page's 续费清单 badge refreshes. Position 0 of these lists is not a patent row, so an item
 * count of n means n minus one patents. The backend keeps the list between steps, so each step's
 * expected counts depend on every earlier step.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J38RenewalOrdersTest.money;
import static com.braderex.chaapp.J38RenewalOrdersTest.row;
import static com.braderex.chaapp.J38RenewalOrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.braderex.chaapp.search.SearchHistoryActivity;
import com.braderex.chaapp.search.activity.PatentInfoActivity;
import com.braderex.chaapp.ui.activity.patentrenewal.ConfirmOrderActivity;
import com.braderex.chaapp.ui.activity.patentrenewal.PaymentListActivity;
import com.braderex.chaapp.ui.activity.patentrenewal.RenewSuccessActivity;
import com.braderex.common.view.SwipeListLayout;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** J37: put patents on the renewal list (续费清单) from their detail pages, then check out from the list. */
public class J37RenewalListTest extends AppTestCase {

    @Test
    public void addTwoPatentsRemoveOneAndCheckOut() {
        // The list and badge calls below all go to the backend under this login's token, which the
        // direct deleteBatch request further down also reads.
        logIn("13900000037", "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        // The page for 4004 is dropped; only the second detail page is kept, and its badge already
        // counts both patents.
        addToList("4004");
        PatentInfoActivity info = addToList("4002");
        assertEquals("2", text(info.tvPatentBuyTips));

        click(info.linear_renewlist);
        // The launch intent is peeked before follow takes it, because receiveResult later needs
        // this exact intent to route the list page's result back to the detail page.
        Intent first = shadowOf(info).peekNextStartedActivityForResult().intent;
        PaymentListActivity addPage = follow(info, PaymentListActivity.class);
        RecyclerView added = addPage.findViewById(R.id.recylerview);
        // Three items means two patent rows, since position 0 is not a patent.
        waitUntil("two patents", () -> added.getAdapter().getItemCount() == 3);
        click(row(added, 1).findViewById(R.id.iv_select));         // ticked before 添加; the reload unticks it
        click(addPage.findViewById(R.id.tv_add));                  // 添加 opens search; a patent found there is put on the list
        Intent search = shadowOf(addPage).peekNextStartedActivityForResult().intent;
        // 4001 is added through a fresh detail page rather than through the search screen, which
        // is then answered as cancelled.
        follow(addPage, SearchHistoryActivity.class);
        addToList("4001");
        shadowOf(addPage).receiveResult(search, Activity.RESULT_CANCELED, null);
        // Even with a cancelled search the list reloads and takes in the third patent, and the
        // tick set before 添加 is gone.
        waitUntil("three patents", () -> added.getAdapter().getItemCount() == 4);
        assertEquals("已选0个", text(addPage.findViewById(R.id.tv_selected)));
        click(addPage.findViewById(R.id.iv_back));                 // left by the arrow, nothing deleted
        // The badge only changes once the list page's result is delivered here, as Android would
        // on returning to the detail page.
        shadowOf(info).receiveResult(first, shadowOf(addPage).getResultCode(), shadowOf(addPage).getResultIntent());
        waitUntil("list count", () -> text(info.tvPatentBuyTips).equals("3"));   // the patent added through 添加 is counted

        click(info.linear_renewlist);
        Intent asked = shadowOf(info).peekNextStartedActivityForResult().intent;
        PaymentListActivity listPage = follow(info, PaymentListActivity.class);
        RecyclerView list = listPage.findViewById(R.id.recylerview);
        waitUntil("three patents", () -> list.getAdapter().getItemCount() == 4);
        // With nothing ticked, 结算 is refused with a toast and no confirm screen is awaited.
        click(listPage.findViewById(R.id.tv_do_settlement));
        assertEquals("请选择续费订单", lastToast());
        click(row(list, 1).findViewById(R.id.iv_select));          // a ticked patent stays when another is swiped away
        View swiped = row(list, 2);
        swipeOpen(swiped);
        click(swiped.findViewById(R.id.tv_delete));
        // The wait accepts any drop below four, and the exact count is asserted afterwards, so a
        // delete that removes too much fails the assert instead of timing out.
        waitUntil("swiped row removed", () -> list.getAdapter().getItemCount() < 4);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(SwipeListLayout.Status.Close, ((SwipeListLayout) row(list, 2)).getStatus());   // the row moved into its place is closed

        click(row(list, 2).findViewById(R.id.ll_year));            // the second patent: pay its last year offered
        // The year picker is a support DialogFragment tagged renewDialog in the child fragment
        // manager of the page's first fragment; its views are reached through getDialog().
        android.support.v4.app.DialogFragment years = (android.support.v4.app.DialogFragment) listPage.getSupportFragmentManager()
                .getFragments().get(0).getChildFragmentManager().findFragmentByTag("renewDialog");
        J35PatentRenewTest.dragToLast(years.getDialog().findViewById(R.id.wheel_view));
        click(years.getDialog().findViewById(R.id.agree_btn));
        // Settling lets the picked year reach row 2 before its text is read.
        settle();
        String year = text(row(list, 2).findViewById(R.id.tv_year));
        // The first row's number is kept so the check after the manage-mode delete can show that
        // this row, not the other, went.
        String removed = text(row(list, 1).findViewById(R.id.tv_num));
        click(listPage.findViewById(R.id.tv_manage));            // manage: select the first, delete it
        click(row(list, 1).findViewById(R.id.iv_select));
        click(listPage.findViewById(R.id.tv_del));
        // Two items left means one patent row.
        waitUntil("row removed", () -> list.getAdapter().getItemCount() == 2);
        View left = row(list, 1);
        assertNotEquals(removed, text(left.findViewById(R.id.tv_num)));
        assertEquals(year, text(left.findViewById(R.id.tv_year)));  // the year picked stays with its patent
        click(listPage.findViewById(R.id.tv_manage));

        click(left.findViewById(R.id.iv_select));
        double fee = money(left.findViewById(R.id.tv_annual_fee));
        assertEquals(fee, money(listPage.findViewById(R.id.tv_money)), 0.001);
        click(listPage.findViewById(R.id.tv_do_settlement));
        ConfirmOrderActivity confirm = follow(listPage, ConfirmOrderActivity.class);
        waitUntil("order lines", () -> text(confirm.findViewById(R.id.tv_count)).equals("共1件专利"));
        // The order total is 6% over the fee, rounded to cents: a fee of 333.33 gives 35332.98,
        // rounded to 35333, so 353.33 is expected.
        assertEquals(Math.round(fee * 106) / 100.0, money((View) ReflectionHelpers.getField(confirm, "tv_money")), 0.001);

        listPage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));   // a volume key leaves the list open
        assertFalse(listPage.isFinishing());
        // A full press is sent, down then up, since the framework's default back handling acts on
        // the key up.
        listPage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));   // the system back key
        listPage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(info).receiveResult(asked, shadowOf(listPage).getResultCode(), shadowOf(listPage).getResultIntent());
        waitUntil("list count", () -> text(info.tvPatentBuyTips).equals("1"));   // the list now holds one patent

        addToList("4005");                                        // 全部删除 with one of two rows ticked empties the list
        click(info.linear_renewlist);
        PaymentListActivity again = follow(info, PaymentListActivity.class);
        RecyclerView two = again.findViewById(R.id.recylerview);
        waitUntil("two patents", () -> two.getAdapter().getItemCount() == 3);
        deleteAllWithOneTicked(again, two);
        // One item means no patent rows are left, though only the first row was ticked.
        assertEquals(1, two.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.empty_view).getVisibility());

        addToList("4004");                                        // 全部删除 refused (the list emptied elsewhere) leaves the ticks as they were
        PatentInfoActivity last = addToList("4005");
        click(last.linear_renewlist);
        PaymentListActivity stale = follow(last, PaymentListActivity.class);
        RecyclerView both = stale.findViewById(R.id.recylerview);
        waitUntil("two patents", () -> both.getAdapter().getItemCount() == 3);
        try {
            // The backend is asked directly to delete both patents, so the open page still shows
            // two rows that no longer exist on the server.
            new java.net.URL(backend.url() + "/openapi/V2/renewalList/deleteBatch?patentIds=4004,4005,&token="
                    + com.braderex.common.util.PreferenceUtils.getToken(RuntimeEnvironment.getApplication())).openStream().close();
        } catch (java.io.IOException e) {
            // The IOException is wrapped so the test fails with its cause rather than needing a
            // throws clause.
            throw new AssertionError(e);
        }
        deleteAllWithOneTicked(stale, both);
        // Leaving manage mode and settling with the kept tick sends one patent to the confirm
        // screen.
        click(stale.findViewById(R.id.tv_manage));
        click(stale.findViewById(R.id.tv_do_settlement));
        ConfirmOrderActivity one = follow(stale, ConfirmOrderActivity.class);
        // The wait takes any 共 count, and the exact one is asserted after, so a wrong count fails
        // as an assert rather than a timeout.
        waitUntil("order lines", () -> text(one.findViewById(R.id.tv_count)).startsWith("共"));
        assertEquals("共1件专利", text(one.findViewById(R.id.tv_count)));

        PatentInfoActivity badge = addToList("4001");             // emptied from the detail's 续费清单, then put on again
        // The list was emptied on the server above, so with 4001 back on it the badge reads 1.
        assertEquals("1", text(badge.tvPatentBuyTips));
        click(badge.linear_renewlist);
        Intent emptied = shadowOf(badge).peekNextStartedActivityForResult().intent;
        PaymentListActivity onlyOne = follow(badge, PaymentListActivity.class);
        RecyclerView single = onlyOne.findViewById(R.id.recylerview);
        waitUntil("one patent", () -> single.getAdapter().getItemCount() == 2);
        click(onlyOne.findViewById(R.id.tv_manage));
        click(onlyOne.findViewById(R.id.tv_del_all));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_yes));
        // One item is the empty list, with no patent rows.
        waitUntil("list emptied", () -> single.getAdapter().getItemCount() == 1);
        click(onlyOne.findViewById(R.id.iv_back));
        shadowOf(badge).receiveResult(emptied, shadowOf(onlyOne).getResultCode(), shadowOf(onlyOne).getResultIntent());
        // The badge is hidden, not shown as 0, once the returned result reports an empty list.
        waitUntil("badge hidden", () -> badge.tvPatentBuyTips.getVisibility() == View.GONE);
        click(badge.patentInfoJoinList);
        waitUntil("added", () -> badge.tvPatentBuyTips.getVisibility() == View.VISIBLE);
        assertEquals("1", text(badge.tvPatentBuyTips));            // the list holds the one patent again

        click(badge.linear_renewlist);                             // 结算 from the list, WeChat pays, 续费成功's arrow
        PaymentListActivity paying = follow(badge, PaymentListActivity.class);
        RecyclerView rows = paying.findViewById(R.id.recylerview);
        waitUntil("one patent", () -> rows.getAdapter().getItemCount() == 2);
        // The year shown before paying is kept to prove the reloaded row has moved on from it.
        String paidYear = text(row(rows, 1).findViewById(R.id.tv_year));
        click(row(rows, 1).findViewById(R.id.iv_select));
        click(paying.findViewById(R.id.tv_do_settlement));
        Intent checkout = shadowOf(paying).peekNextStartedActivityForResult().intent;
        ConfirmOrderActivity pay = follow(paying, ConfirmOrderActivity.class);
        // payByWeChat reads orderNum, which is only set once the confirm screen has its order.
        waitUntil("order number", () -> ReflectionHelpers.getField(pay, "orderNum") != null);
        RenewSuccessActivity done = J38RenewalOrdersTest.payByWeChat(backend, pay);
        // Toolbar keeps its navigation button in the private field mNavButtonView, read by
        // reflection to tap the success page's arrow.
        click((View) ReflectionHelpers.getField(done.toolbar, "mNavButtonView"));
        shadowOf(paying).receiveResult(checkout, shadowOf(pay).getResultCode(), null);   // the confirm screen's result, on return
        // All three must hold at once: ticks cleared, the one patent still listed, and its year
        // different from the one just paid.
        waitUntil("list reloaded at the patent's next year", () -> text(paying.findViewById(R.id.tv_selected)).equals("已选0个")
                && rows.getAdapter().getItemCount() == 2 && !paidYear.equals(text(row(rows, 1).findViewById(R.id.tv_year))));
    }

    private static PatentInfoActivity open(String patentId) {
        // The detail page is opened straight by intent with the patent id and the extras type and
        // bottomType both "1", then settled so its data has loaded before callers read it.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PatentInfoActivity.class);
        i.putExtra("patent_id", patentId);
        i.putExtra("type", "1");
        i.putExtra("bottomType", "1");
        PatentInfoActivity info = launch(PatentInfoActivity.class, i);
        settle();
        return info;
    }

    /** A finger swipes the row to the left: its 删除 shows. */
    static void swipeOpen(View row) {
        // With a 1080-wide row the touch starts at x 1060 and moves 40 px left every 10 ms for ten
        // steps, so it lifts at x 660, 400 px from where it began.
        long t = SystemClock.uptimeMillis();
        int x = row.getWidth() - 20, y = row.getHeight() / 2;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - 400, y, 0));
        // Idling the main looper runs any pending open animation, so the status check below sees
        // the final state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SwipeListLayout.Status.Open, ((SwipeListLayout) row).getStatus());
    }

    /** 加入清单 on the patent's detail page; the page confirms it in a dialog. */
    private static PatentInfoActivity addToList(String patentId) {
        PatentInfoActivity info = open(patentId);
        click(info.patentInfoJoinList);
        // The confirmation dialog comes up after the add request is answered, so the test waits
        // for it before checking its text.
        waitUntil("added", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("已成功加入续费清单，请点击右上角【续费清单】完成专利缴费下一步操作",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_content)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_yes));
        return info;
    }

    /** 管理, the first row ticked, 全部删除 → 确定, and its request answered. */
    private void deleteAllWithOneTicked(PaymentListActivity list, RecyclerView rows) {
        click(list.findViewById(R.id.tv_manage));
        click(row(rows, 1).findViewById(R.id.iv_select));
        // Counting earlier deleteBatch lines first makes the wait below need a new request, since
        // this helper runs twice in one test.
        long deletes = backend.requestLog().stream().filter(l -> l.contains("/deleteBatch ")).count();
        click(list.findViewById(R.id.tv_del_all));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_yes));
        waitUntil("delete asked", () -> backend.requestLog().stream().filter(l -> l.contains("/deleteBatch ")).count() > deletes);
        // Settling lets the page apply the answer, whether the delete was done or refused, before
        // callers check rows or ticks.
        settle();
    }
}
