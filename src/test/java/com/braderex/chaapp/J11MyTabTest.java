/*
 * Checks the My tab in two states. Logged in, it waits for the counts and subject status loaded
 * for a new account and checks what each shortcut starts. Logged out, it checks the empty header
 * and that protected entries lead to the login screen. startedFrom drains the shell's started
 * intents and skips any without a component, so each check sees a screen the last click started.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.login.activity.LoginActivity;
import com.braderex.chaapp.ui.activity.CompleteInformationActivity;
import com.braderex.chaapp.ui.activity.MessageActivity;
import com.braderex.chaapp.ui.activity.person.MyPatentRenewalActivity;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J11: the My tab's header, counts and shortcuts, logged in and logged out. */
public class J11MyTabTest extends AppTestCase {

    static final String PHONE = "13800000011";

    @Test
    public void loggedInTabShowsTheAccountOverview() {
        logIn(PHONE, "abc123");
        MainActivity main = launch(MainActivity.class);
        View my = openMyTab(main);
        // the new account has its welcome message unread, nothing monitored, hosted or to renew
        waitUntil("counts", () -> "1".equals(text(my, R.id.tv_message_count)));
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_dot).getVisibility());
        assertEquals("0", text(my, R.id.tv_monitor_count));
        assertEquals("0", text(my, R.id.tv_hosting_count));
        assertEquals("0", text(my, R.id.tv_renew_count));
        // The subject status gets its own wait, since it can arrive after the counts.
        waitUntil("subject state", () -> "未完善".equals(text(my, R.id.tv_body_status)));
        assertEquals("用户0011", text(my, R.id.tv_name));
        assertEquals(View.GONE, my.findViewById(R.id.tv_huixuan).getVisibility());

        click(my.findViewById(R.id.tv_my_order));
        // The orders shortcut answers with a toast naming itself rather than a screen.
        assertEquals("我的订单", ShadowToast.getTextOfLatestToast());
        click(my.findViewById(R.id.rl_message_center));
        assertEquals(MessageActivity.class.getName(), startedFrom(main).getComponent().getClassName());
        click(my.findViewById(R.id.tv_company_body));
        assertEquals(CompleteInformationActivity.class.getName(), startedFrom(main).getComponent().getClassName());
        click(my.findViewById(R.id.rl_renew_order));
        Intent renew = startedFrom(main);
        assertEquals(MyPatentRenewalActivity.class.getName(), renew.getComponent().getClassName());
        // The default of true makes the assertion fail unless the extra is actually put as false.
        assertFalse(renew.getBooleanExtra("isComplete", true));
    }

    @Test
    public void loggedOutTabAsksToLogIn() {
        MainActivity main = launch(MainActivity.class);
        View my = openMyTab(main);
        assertEquals("点击登录汇芯", text(my, R.id.tv_name));
        // Empty counts, not zeros, mark the logged-out state.
        assertEquals("", text(my, R.id.tv_message_count));
        assertEquals("", text(my, R.id.tv_monitor_count));
        click(my.findViewById(R.id.rl_hosting));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The hosting entry asks through a dialog first; confirming it is what starts the login
        // screen.
        click(dialog.findViewById(R.id.dialog_confirm_btn));
        assertEquals(LoginActivity.class.getName(), startedFrom(main).getComponent().getClassName());
        click(my.findViewById(R.id.iv_avatar));
        assertEquals(LoginActivity.class.getName(), startedFrom(main).getComponent().getClassName());
    }

    /** The screen just started (not opened here: other jobs test those screens). */
    private static Intent startedFrom(MainActivity main) {
        // Intents with no component, such as an implicit permission request, are skipped; if the
        // queue runs dry, an AssertionError fails the test.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            if (i.getComponent() != null) {
                return i;
            }
        }
        throw new AssertionError("no screen started");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
