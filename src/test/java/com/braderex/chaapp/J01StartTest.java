/*
 * Robolectric tests of app start-up. They check that the splash finishes within two seconds of
 * virtual time, stores the app version and opens MainActivity, where each of the five tabs selects
 * its pager page and creates its fragment view. They also check that back on the splash keeps the
 * main screen from opening, and that a logged-in user's reminder dialog leads to the information
 * form. launch, follow, click, settle, logIn and waitUntil come from AppTestCase.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.braderex.chaapp.ui.activity.CompleteInformationActivity;
import com.braderex.chaapp.ui.dialog.patentrenew.PatentTipsDialog;
import com.braderex.chaapp.ui.fragment.home.CardBaoFragment;
import com.braderex.chaapp.ui.fragment.home.ChaBossFragment;
import com.braderex.chaapp.ui.fragment.home.CompanyNewsFragment;
import com.braderex.chaapp.ui.fragment.home.HomeFragmentNew;
import com.braderex.chaapp.ui.fragment.home.MyFragment;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J01: the splash passes on to MainActivity, whose five tabs switch their pages. */
public class J01StartTest extends AppTestCase {

    @Test
    public void splashOpensMainAndTabsSwitchPages() {
        LaunchActivity launch = launch(LaunchActivity.class);
        // Advances the main looper by two seconds of virtual time so the splash's delayed work
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(launch.isFinishing());
        assertEquals(AppApplication.getVersionName(launch), PreferenceUtils.getVersionApp(launch));
        MainActivity main = follow(launch, MainActivity.class);
        settle();

        View[] tabs = {main.rl_home, main.rl_find_service, main.rl_news, main.rl_solution, main.rl_my};
        Class<?>[] pages = {HomeFragmentNew.class, ChaBossFragment.class, CompanyNewsFragment.class,
                CardBaoFragment.class, MyFragment.class};
        // Tabs are clicked from the last to the first, and each click is checked against its own
        // page.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(tabs[i]);
            settle();
            assertEquals(i, main.mViewPager.getCurrentItem());
            // selectedTab is 1-based, while the pager index is 0-based.
            assertEquals(i + 1, main.selectedTab);
            Fragment page = null;
            // Scans all attached fragments and keeps the last one of the expected class.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (pages[i].isInstance(f)) {
                    page = f;
                }
            }
            assertNotNull(pages[i].getSimpleName(), page);
            // A non-null view shows the page went through view creation, not just instantiation.
            assertNotNull(page.getView());
        }
    }

    @Test
    public void backOnTheSplashLeavesTheApp() {
        ActivityController<LaunchActivity> c = Robolectric.buildActivity(LaunchActivity.class).setup();
        // Back is pressed after only 500 ms of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        c.get().onBackPressed();
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        // After the activity is destroyed, the clock runs two more seconds so any delayed start
        // would already have fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(c.get()).getNextStartedActivity());   // the main screen does not open by itself
    }

    @Test
    public void dailyReminderOpensTheSubjectForm() {
        // Logs in with test credentials before MainActivity launches.
        logIn("13800000001", "abc123");
        MainActivity main = launch(MainActivity.class);
        // Waits until the latest dialog is a PatentTipsDialog; the first argument labels the wait.
        waitUntil("友情提示", () -> ShadowDialog.getLatestDialog() instanceof PatentTipsDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_yes));   // 去完善
        // The dialog's yes button must start CompleteInformationActivity from the main activity.
        assertEquals(new ComponentName(main, CompleteInformationActivity.class), shadowOf(main).getNextStartedActivity().getComponent());
    }
}
