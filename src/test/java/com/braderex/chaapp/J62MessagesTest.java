/*
 * Runs one long scenario through the message center: the categories with unread badges, one
 * category's list, opening a message, marking all as read, swipe-deleting, and paging. get() calls
 * set up server state first: monitoring one company and certifying another leave one monitoring
 * and one extra system message. Results are checked both on screen and through the server's
 * endpoints, with unread() giving the total unread count. categories() finds the fragment that
 * holds the category list each time it is needed, and confirm() taps the confirm button of
 * whatever dialog opened last.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J58ProductsTest.get;
import static com.braderex.chaapp.J58ProductsTest.row;
import static com.braderex.chaapp.J58ProductsTest.tap;
import static com.braderex.chaapp.J58ProductsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braderex.chaapp.ui.activity.MessageActivity;
import com.braderex.chaapp.ui.activity.MessageDetailActivity;
import com.braderex.chaapp.ui.activity.person.MessageActivity1;
import com.braderex.chaapp.ui.activity.person.MessageSettingActivity;
import com.braderex.chaapp.ui.fragment.MsgListFragment;
import com.braderex.common.view.SwipeListLayout;
import com.braderex.testing.AppTestCase;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J62: message categories with unread counts, a category's list, reading, marking all read, deleting. */
public class J62MessagesTest extends AppTestCase {

    @Test
    public void readMarkAndDeleteMessages() throws Exception {
        logIn("13900000062", "abc123");
        // a monitored company and a certified one leave a monitoring and a second system message
        get("/openapi/V2/monitor/save?enterpriseId=1002");
        get("/openapi/V2/enterprise/claim/saveApplyInfo?enterpriseId=1001&idCardUrl=a.png&businessLicenseUrl=b.png");

        MainActivity main = launch(MainActivity.class);
        click(openMyTab(main).findViewById(R.id.rl_message_center));
        MessageActivity center = follow(main, MessageActivity.class);
        RecyclerView rows = categories(center).getView().findViewById(R.id.recylerview);
        // The list's adapter is an LRecyclerViewAdapter wrapper, so the row count comes from its
        // inner adapter. The wait ends when all four categories are loaded and the system row
        // (index 3) shows 2 unread.
        waitUntil("category counts", () -> ((LRecyclerViewAdapter) rows.getAdapter()).getInnerAdapter().getItemCount() == 4 && "2".equals(text(row(rows, 3), R.id.tv_count)));
        assertEquals("系统消息", text(row(rows, 3), R.id.tv_title));
        assertEquals("1", text(row(rows, 1), R.id.tv_count));
        // A category with nothing unread hides its badge entirely (GONE), not just its text.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.tv_count).getVisibility());
        click(center.findViewById(R.id.right_message_setting));
        // The settings entry is only checked to start its screen. The scenario then goes on from
        // the center.
        follow(center, MessageSettingActivity.class);

        // the system messages: both unread, newest first
        click(row(rows, 3));
        MessageActivity1 list = follow(center, MessageActivity1.class);
        RecyclerView msgs = list.findViewById(R.id.list_view);
        // The list fills after its request answers, so the test waits on the activity's own
        // message list.
        waitUntil("messages", () -> list.messages.size() == 2);
        assertEquals("2", list.tv_num.getText().toString());
        View first = row(msgs, 0);
        assertEquals("系统消息", text(first, R.id.tv_type));
        // The certification message was created last, so with newest first it sits at the top.
        assertTrue(text(first, R.id.tv_content).startsWith("企业认证成功"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_tips).getVisibility());

        // reading one lowers the count here and at the server
        tap(first.findViewById(R.id.sl_layout));
        // The list starts the detail screen for a result, so the test launches it from that same
        // intent to reach its content.
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        MessageDetailActivity detail = launch(MessageDetailActivity.class, open);
        waitUntil("detail", () -> detail.textView_messageDetail.getText().toString().contains("认证成功"));
        detail.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        // Result code 4 is delivered to the list by hand. That return makes the list lower its
        // count from 2 to 1 and hide the first row's unread dot.
        shadowOf(list).receiveResult(open, 4, new Intent());
        assertEquals("1", list.tv_num.getText().toString());
        assertEquals(View.INVISIBLE, row(msgs, 0).findViewById(R.id.img_tips).getVisibility());
        // On the server, 2 remain unread: the other system message and the monitoring one.
        assertEquals(2, unread()); // the other system message and the monitoring one

        // all system messages marked read; the monitoring one stays unread
        click(list.tv_all_read);
        // Marking all as read goes through a confirm dialog, and nothing is sent until it is
        // confirmed.
        confirm();
        // Both conditions are needed: the count drops at once, but the hidden dot on the second
        // row shows that the list was reloaded.
        waitUntil("all read and reloaded", () -> "0".equals(list.tv_num.getText().toString())
                && row(msgs, 1).findViewById(R.id.img_tips).getVisibility() == View.INVISIBLE);
        // Only the system category was marked, so the monitoring message keeps the server's count
        // at 1.
        assertEquals(1, unread());

        // deleting one (swiped open) leaves the other, closed in its place
        View swiped = row(msgs, 0);
        // A row has to be swiped open before its delete button can be reached.
        J37RenewalListTest.swipeOpen(swiped);
        click(swiped.findViewById(R.id.item_delete));
        confirm();
        waitUntil("deleted", () -> list.messages.size() == 1);
        // The surviving row takes position 0 and must show closed, not the swiped-open state of
        // the row it replaced.
        assertEquals(SwipeListLayout.Status.Close, ((SwipeListLayout) row(msgs, 0)).getStatus());
        // On the server, the type-3 list still has the welcome message but no longer the
        // certification one.
        assertTrue(get("/openapi/V2/user/message/type?msgType=3").contains("欢迎注册"));
        assertTrue(!get("/openapi/V2/user/message/type?msgType=3").contains("企业认证成功"));

        // deleting the last one shows 暂无消息 in place of the list and its unread header
        J37RenewalListTest.swipeOpen(row(msgs, 0));
        click(row(msgs, 0).findViewById(R.id.item_delete));
        confirm();
        // With no messages left, the empty view is VISIBLE and the unread header is INVISIBLE, not
        // GONE.
        waitUntil("no messages", () -> list.linear_messageEmpty.getVisibility() == View.VISIBLE && list.rel_noread_title.getVisibility() == View.INVISIBLE);

        // back at the categories the counts are reloaded
        categories(center).onActivityResult(100, Activity.RESULT_OK, null);
        // The fragment is given request 100 by hand, as on return from a category, and reloads its
        // counts. The system badge is then GONE.
        waitUntil("system read", () -> row(rows, 3).findViewById(R.id.tv_count).getVisibility() == View.GONE);
        assertEquals("1", text(row(rows, 1), R.id.tv_count));

        // 12 monitoring messages scrolled to their end (没有更多了): after 全部已读 a scroll reaches the 11th and 12th again
        for (int i = 0; i < 11; i++) {
            get("/openapi/V2/monitor/delete?enterpriseId=1002");
            get("/openapi/V2/monitor/save?enterpriseId=1002");
        }
        // The 11 delete-and-save pairs add 11 monitoring messages to the one from the start of the
        // test, 12 in all.
        click(row(rows, 1));
        MessageActivity1 monitoring = follow(center, MessageActivity1.class);
        // The first page holds 10 of the 12.
        waitUntil("page 1", () -> monitoring.messages.size() == 10);
        J50SafeBoxTest.flingToEnd(monitoring.mRecyclerView);
        // The first fling loads page 2 with the last 2 messages, and the second asks for page 3,
        // which comes back empty.
        J50SafeBoxTest.flingToEnd(monitoring.mRecyclerView);       // page 3 is empty: 没有更多了
        assertEquals(12, monitoring.messages.size());
        click(monitoring.tv_all_read);
        confirm();
        // Marking all as read reloads from page 1, so the list shrinks from 12 back to 10.
        waitUntil("all read and page 1 reloaded", () -> "0".equals(monitoring.tv_num.getText().toString()) && monitoring.messages.size() == 10);
        J50SafeBoxTest.flingToEnd(monitoring.mRecyclerView);
        // After the reload, paging must start over, so a fling fetches page 2 again rather than
        // staying at its old end.
        waitUntil("11th and 12th", () -> monitoring.messages.size() == 12);
    }

    /**
     * Returns the first MsgListFragment found among the center's fragments. It throws
     * AssertionError if there is none, which fails the test.
     */
    private static MsgListFragment categories(MessageActivity center) {
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgListFragment) return (MsgListFragment) f;
        }
        throw new AssertionError("no message categories");
    }

    private static void confirm() {
        // Relies on the dialog that the click just before the call opened being the latest one
        // shown.
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.dialog_confirm_btn));
    }

    private int unread() throws Exception {
        // The regex keeps the digits after "data":. If the answer does not match, replaceAll
        // returns the whole text and parseInt throws NumberFormatException.
        return Integer.parseInt(get("/openapi/V2/user/message/noRead/count").replaceAll(".*\"data\":(\\d+).*", "$1"));
    }
}
