/*
 * Drives the people search from the boss tab end to end: hot list, keyword history, result list, a
 * person's detail, and the filters on the results. Each step waits on what the screen shows,
 * reading it through the pipe-joined text that shownText returns. State carries across the steps,
 * because the same history and result screens are reused after going back. Search history belongs
 * to the account that is logged in. The helpers at the end send the Enter key, tap the clear icon,
 * and replay how the system would return to the history screen.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.braderex.chaapp.search.activity.ChaBossHotSearchHistoryActivity;
import com.braderex.chaapp.search.activity.ChaBossSearchResultActivity;
import com.braderex.chaapp.ui.activity.boss.ChaBossDetailActivity;
import com.braderex.chaapp.ui.activity.person.SettingActivity;
import com.braderex.chaapp.ui.fragment.boss.BossHotFragment;
import com.braderex.chaapp.ui.fragment.home.ChaBossFragment;
import com.braderex.testing.AppTestCase;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J24: people search from the boss tab, a person's detail with companies and partners. */
@Config(qualifiers = "h2000dp")
public class J24BossSearchTest extends AppTestCase {

    @Test
    public void searchPersonAndOpenDetail() throws Exception {
        // The first account logs in before anything launches, so its searches are saved under it;
        // the last block checks that a second account does not see them.
        logIn("13800000024", "abc123");
        MainActivity main = launch(MainActivity.class);
        // This click switches MainActivity to the boss tab; both fragments are looked up only
        // after it, because they are not shown before.
        click(main.rl_find_service);
        ChaBossFragment tab = shownFragment(main.getSupportFragmentManager(), ChaBossFragment.class);
        BossHotFragment hot = shownFragment(main.getSupportFragmentManager(), BossHotFragment.class);
        // The search must not start before the hot list has loaded, or the tab is still busy with
        // its first request.
        waitUntil("hot list", () -> shownText(hot.mRecyclerView).contains("陈明远"));

        click(tab.getView().findViewById(R.id.search));
        ChaBossHotSearchHistoryActivity history = follow(main, ChaBossHotSearchHistoryActivity.class);
        history.mSearch.setText("陈明远");
        enter(history.mSearch);
        // Pressing Enter on a non-empty keyword starts the results screen from the history screen;
        // follow picks that started screen up.
        ChaBossSearchResultActivity result = follow(history, ChaBossSearchResultActivity.class);
        // countHeader stays null until the first answer is bound, so the header text cannot be
        // read before this.
        waitUntil("results", () -> result.countHeader != null);
        // The trailing pipe comes from shownText, which ends each text it collects with one, as
        // every expected string here shows.
        assertEquals("汇芯为您共筛选出 1 位陈明远|", shownText(result.countHeader));
        String row = shownText(result.mRecyclerView);                      // every province of the row's list is laid out
        assertTrue(row, row.contains("浙江省(共 2 家)|杭州云栖数智科技有限公司|四川省(共 1 家)|"));

        tapText(result.mRecyclerView, "陈明远");
        ChaBossDetailActivity detail = follow(result, ChaBossDetailActivity.class);
        // The tab labels carry counts, and the last tab's count arrives last, so waiting on 合作伙伴 5
        // means all five labels are filled.
        waitUntil("detail", () -> shownText(detail.mTabLayout).contains("合作伙伴 5"));
        assertEquals("担任法人 2|担任股东 3|担任高管 2|实际控制权 3|合作伙伴 5|", shownText(detail.mTabLayout));
        // Settling lets the pager's pages bind their lists before the companies and partners are
        // read out of them.
        settle();
        String companies = shownText(detail.mViewPager);
        assertTrue(companies, companies.contains("杭州云栖数智科技有限公司") && companies.contains("成都蜀锦新材料股份有限公司"));
        assertTrue(companies.contains("李晓雯"));
        assertTrue(companies, companies.contains("TA是股东(持股 60%)"));

        // Going back from the detail returns to the same result screen, whose box takes the next
        // keyword.
        detail.onBackPressed();
        result.mSearch.setText("周启航");                                 // a new keyword typed on the results, then ✕
        enter(result.mSearch);
        waitUntil("new keyword", () -> shownText(result.countHeader).contains("周启航"));
        tapClear(result.mSearch);                                        // an emptied box: the one history comes back, in place of the results
        // Clearing the box must close the results rather than show an empty list.
        assertTrue(result.isFinishing());
        // The history instance must be the one reused; a stacked new copy would fail assertSame,
        // since bringBack returns inTask only for singleTask.
        assertSame(history, bringBack(result, history));
        // The reused history screen must come back with its box emptied by the new intent.
        assertEquals("", history.mSearch.getText().toString());
        // The keyword typed on the results screen must land in this shared history too, and the
        // list must be reloaded to show it.
        waitUntil("history reloaded", () -> shownText(history.mHistoryRecyclerView).contains("周启航"));
        View kept = history.mHistoryRecyclerView.getChildAt(1);
        // Child 1 is a real row; its bottom decoration of 1 shows the divider was not added a
        // second time on reload.
        assertEquals(1, history.mHistoryRecyclerView.getLayoutManager().getBottomDecorationHeight(kept));   // one 1px divider under a row, as when first opened
        history.onBackPressed();                                         // back leaves the people search: no older history under it
        assertTrue(history.isFinishing());

        click(openMyTab(main).findViewById(R.id.tv_settings));           // 退出登录, then another account logs in on this phone
        SettingActivity settings = follow(main, SettingActivity.class);
        click(settings.findViewById(R.id.btn_logout));
        // Logout finishes the settings screen, so waiting on that marks the end of the old
        // session.
        waitUntil("logged out", settings::isFinishing);
        logIn("13800000124", "abc123");
        // Launching the history directly, with no MainActivity, is enough for the second account
        // to search.
        ChaBossHotSearchHistoryActivity other = launch(ChaBossHotSearchHistoryActivity.class);
        other.mSearch.setText("王静怡");
        enter(other.mSearch);
        follow(other, ChaBossSearchResultActivity.class);
        // A fresh history screen reads the saved keywords from scratch, so it shows only what this
        // account has stored.
        ChaBossHotSearchHistoryActivity its = launch(ChaBossHotSearchHistoryActivity.class);
        waitUntil("its history", () -> shownText(its.mHistoryRecyclerView).contains("王静怡"));
        assertFalse(shownText(its.mHistoryRecyclerView).contains("陈明远"));   // not the first account's searches
    }

    @Test
    public void keywordHistoryIndustryFilterAndLoginGate() {
        // No account logs in here, so tapping a person must open a dialog instead of the detail.
        MainActivity main = launch(MainActivity.class);
        click(main.rl_find_service);
        BossHotFragment hot = shownFragment(main.getSupportFragmentManager(), BossHotFragment.class);
        waitUntil("hot list", () -> shownText(hot.mRecyclerView).contains("陈明远"));
        // Launching MainActivity already queued started intents; draining them leaves the
        // assertNull below to see only what the tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's permission request
        }
        tapText(hot.mRecyclerView, "陈明远");
        assertNull(shadowOf(main).getNextStartedActivity());
        // ShadowDialog.getLatestDialog gives the dialog the tap opened, which must be showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ChaBossHotSearchHistoryActivity history = launch(ChaBossHotSearchHistoryActivity.class);
        enter(history.mSearch);
        // An empty box gives a toast and starts nothing.
        assertEquals("请输入搜索关键字", lastToast());
        assertNull(shadowOf(history).getNextStartedActivity());
        history.mSearch.setText("有限公司");
        enter(history.mSearch);
        ChaBossSearchResultActivity result = follow(history, ChaBossSearchResultActivity.class);
        // A second history screen is launched to check that 有限公司 was saved when the search
        // started.
        ChaBossHotSearchHistoryActivity again = launch(ChaBossHotSearchHistoryActivity.class);
        waitUntil("history", () -> shownText(again.mHistoryRecyclerView).contains("有限公司"));

        // Result was started before the second history launch; its header is still awaited here
        // before filtering.
        waitUntil("results", () -> result.countHeader != null);
        click(result.mIndustryFilter);
        // The industry list opens as a PopupWindow, so it is read through the application shadow
        // rather than the activity.
        View industries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil("industries", () -> shownText(industries).contains("医药制造业"));
        tapText(industries, "医药制造业");
        // The header count drops to 3 once 医药制造业 applies, with 陈明远 no longer listed.
        waitUntil("filtered", () -> shownText(result.countHeader).contains(" 3 位"));
        assertTrue(shownText(result.mRecyclerView).contains("王静怡"));
        assertFalse(shownText(result.mRecyclerView).contains("陈明远"));
        result.mSearch.setText("陈明远");                                 // a new keyword: the tabs show 行业/地区 again, and so do the rows
        enter(result.mSearch);
        // Searching 陈明远 with the industry pick dropped shows the same 1 result as the unfiltered
        // search in the first test.
        waitUntil("new keyword unfiltered", () -> shownText(result.countHeader).contains(" 1 位陈明远"));
        result.mSearch.setText("有限公司");
        enter(result.mSearch);
        waitUntil("results", () -> shownText(result.countHeader).contains("有限公司"));

        click(result.mAddressFilter);                                    // 地区: a province, then its cities
        View regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil("provinces", () -> shownText(regions).contains("浙江省|"));
        // Provinces and cities are two lists inside the same popup; picking a province fills the
        // city list.
        tapText(regions.findViewById(R.id.recylerview_provice), "浙江省");
        waitUntil("cities", () -> shownText(regions.findViewById(R.id.recylerview_city)).contains("杭州市|"));
        tapText(regions.findViewById(R.id.recylerview_city), "杭州市");
        // The chosen city replaces the 地区 label on the results screen.
        waitUntil("city filter", () -> shownText(result.mAddressFilter).contains("杭州市"));
        result.mSearch.setText("陈明远");                                 // a new keyword: 地区 offers its provinces, and no city of the old pick
        enter(result.mSearch);
        waitUntil("new keyword", () -> shownText(result.countHeader).contains(" 1 位陈明远"));
        // The request count is taken before the click, so a growing log proves that opening 地区
        // asked the backend for the new keyword's provinces.
        int asked = backend.requestLog().size();
        click(result.mAddressFilter);
        waitUntil("its provinces", () -> backend.requestLog().size() > asked);
        // Settling after the request lets the popup rebind before its city list is read.
        settle();
        assertEquals("", shownText(regions.findViewById(R.id.recylerview_city)));   // not 有限公司's cities with 杭州市 still marked
    }

    /** Taps the box's ✕ (the icon at its right end). */
    private static void tapClear(EditText field) {
        // Both events share this down time; only the up event's time moves on by 50 ms.
        long t = SystemClock.uptimeMillis();
        // The touch lands one pixel inside the right padding edge and halfway down, inside the
        // drawable at the box's right end.
        float x = field.getWidth() - field.getPaddingRight() - 1, y = field.getHeight() / 2f;
        // A down and an up at one point make a tap; settling afterwards runs whatever the clear
        // starts.
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /**
     * Starts the history the screen started last as the system would, by the launch mode the
     * manifest gives it: singleTask brings the one in the task back with the intent (onNewIntent);
     * otherwise a new one is stacked over it.
     */
    private static ChaBossHotSearchHistoryActivity bringBack(Activity from, ChaBossHotSearchHistoryActivity inTask) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so the caller's screen must
        // have started exactly this history next.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ChaBossHotSearchHistoryActivity.class.getName(), next.getComponent().getClassName());
        // The launch mode is read from the installed manifest info, so the test follows what the
        // app declares.
        if (from.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
            return launch(ChaBossHotSearchHistoryActivity.class, next);
        }
        // For singleTask the existing instance gets the intent through onNewIntent, and inTask is
        // returned as the same object.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(inTask, next);
        settle();
        return inTask;
    }

    private static void enter(EditText field) {
        // Only an ACTION_UP of Enter is sent, and the search screens act on it; settling runs the
        // search and any screen it starts.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
    }
}
