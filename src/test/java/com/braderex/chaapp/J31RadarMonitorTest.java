/*
 * Covers radar monitoring. The first test enters the radar screen from the My tab, adds a company
 * through the company search using voice dictation and then a typed keyword, and checks its
 * dynamics, the chart and the patent filter. The second test pages through the dynamics list and
 * deletes monitored companies. openRadar opens the screen, and monitored asks the API service
 * directly how many companies are monitored, so server state is checked apart from the UI. find
 * and texts are view-tree helpers that the daily report tests reuse. The radar view pager holds
 * the dynamics page at index 0 and the companies page at index 1, chosen by two tabs, and the tall
 * screen lets every list row lay out.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.radar.RadarActivity;
import com.braderex.chaapp.radar.RadarDetailsActivity;
import com.braderex.chaapp.ui.activity.SearCompanyActivity;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** J31: radar monitoring (雷达监控): add a company from the search, its dynamics and chart, remove companies. */
@Config(qualifiers = "w360dp-h1600dp")         // a tall screen lays out every row of the lists
public class J31RadarMonitorTest extends AppTestCase {

    /**
     * Names of the two test companies as they appear in lists; other tests look them up by these
     * strings.
     */
    static final String YUNQI = "杭州云栖数智科技有限公司";
    static final String XINGHE = "深圳星河智能装备有限公司";

    /**
     * Opens the radar screen from the monitor row of the My tab.
     */
    private RadarActivity openRadar() {
        MainActivity main = launch(MainActivity.class);
        click(openMyTab(main).findViewById(R.id.rl_monitor));
        RadarActivity radar = follow(main, RadarActivity.class);
        settle();
        return radar;
    }

    private static int monitored() {
        String token = PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication());
        // Calls getRadarCompany with the arguments 1, 10 and the stored token, blocks for the
        // first response and counts its data.
        return ApiServiceHolder.getAppService().getRadarCompany("1", "10", token).blockingFirst().getData().size();
    }

    @Test
    public void addFromSearchThenSeeDynamicsAndChart() {
        logIn("13900000031", "abc123");
        RadarActivity radar = openRadar();
        click(radar.findViewById(R.id.rl_company));
        // Child 1 of the pager is the companies page, which shows its empty layout while nothing
        // is monitored.
        View companies = ((ViewPager) radar.findViewById(R.id.viewPager)).getChildAt(1);
        waitUntil("none yet", () -> companies.findViewById(R.id.layout_empty).isShown());

        click(companies.findViewById(R.id.btn_add));
        // Peeked before follow so the search screen's result can be handed to the radar screen
        // later.
        Intent request = shadowOf(radar).peekNextStartedActivityForResult().intent;
        SearCompanyActivity search = follow(radar, SearCompanyActivity.class);
        TextView count = search.findViewById(R.id.data_nub_txt);
        waitUntil("opening list", () -> count.getText().toString().matches("[1-9]\\d*"));   // empty until the answer (a search under way ignores another)
        EditText box = search.findViewById(R.id.yun_search_view);
        click(search.findViewById(R.id.voice));                   // dictation: the platform recogniser hears a company's name
        Dialog listening = ShadowDialog.getLatestDialog();
        assertTrue(listening.isShowing());
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // The recogniser is asked for Chinese dictation.
        assertEquals("zh-CN", recognizer.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(java.util.Arrays.asList(XINGHE)));
        // One recognised phrase closes the listening dialog, fills the search box and runs a
        // search with one match.
        recognizer.triggerOnResults(heard);
        assertFalse(listening.isShowing());
        assertEquals(XINGHE, box.getText().toString());
        waitUntil("spoken results", () -> "1".equals(count.getText().toString()) && find(search.getWindow().getDecorView(), XINGHE) != null);
        click(search.findViewById(R.id.voice));                   // heard nothing: the box and the list stay
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        settle();
        // A no-match error shows its message in the dialog view tagged errtxt, and the box and
        // list keep the spoken result.
        assertEquals("您好像没有说话哦...", ((TextView) listening.getWindow().getDecorView().findViewWithTag("errtxt")).getText().toString());
        assertEquals(XINGHE, box.getText().toString());
        assertTrue(find(search.getWindow().getDecorView(), XINGHE) != null);
        listening.cancel();
        box.setText("云栖数智科技");
        // A typed keyword submitted with Enter replaces the spoken search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitUntil("results", () -> "1".equals(count.getText().toString()) && find(search.getWindow().getDecorView(), YUNQI) != null);
        // The highlighted characters in the matching row are the typed keyword, not the earlier
        // spoken one.
        assertEquals("云栖数智科技", J13CompanySearchTest.highlighted(J18BrandSearchTest.find(search.getWindow().getDecorView(), YUNQI)));   // the new keyword's characters
        View monitor = search.findViewById(R.id.linear_check_monito);
        click(monitor);
        // The first tap adds the company, and its label switches to viewing the monitor.
        waitUntil("monitored", () -> "监控成功".equals(lastToast()));
        assertEquals("查看监控", ((TextView) search.findViewById(R.id.comlist_look_monitor)).getText().toString());
        click(monitor);                          // now monitored: opens its radar instead of adding it again
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(RadarDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1001", details.getStringExtra("id"));
        // The server holds exactly one monitored company, so the second tap added nothing.
        assertEquals(1, monitored());

        search.finish();
        // The search is finished by hand and its result delivered, after which the radar companies
        // page lists the company.
        shadowOf(radar).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        waitUntil("listed", () -> find(companies, YUNQI) != null);
        assertEquals(View.GONE, companies.findViewById(R.id.layout_empty).getVisibility());

        click(radar.findViewById(R.id.rl_dynamic));               // all monitored companies' dynamics, chart on top
        View dynamics = ((ViewPager) radar.findViewById(R.id.viewPager)).getChildAt(0);
        waitUntil("dynamics", () -> !texts(dynamics, R.id.tv_type).isEmpty());
        // Once dynamics have loaded, the chart label tv_5 must read 10.
        assertEquals("10", ((TextView) dynamics.findViewById(R.id.tv_5)).getText().toString());

        click(find(companies, YUNQI));
        RadarDetailsActivity company = follow(radar, RadarDetailsActivity.class);
        assertEquals(YUNQI, ((TextView) company.findViewById(R.id.tv_title)).getText().toString());
        waitUntil("company dynamics", () -> texts(company.getWindow().getDecorView(), R.id.tv_type).size() > 1);
        // The dynamics filter on the company's radar opens a popup; choosing patents must send
        // type=2 to the per-company dynamics request.
        click(company.findViewById(R.id.rl_dynamic));             // filter: patents only
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(find(filter.getContentView(), "专利"));
        waitUntil("patents", () -> backend.requestLog().stream().anyMatch(l -> l.contains("detailByEnterpriseId") && l.contains("type=2")));
        settle();
        List<String> types = texts(company.getWindow().getDecorView(), R.id.tv_type);
        // Every shown row's type, and the filter label, must read patents.
        assertTrue(!types.isEmpty() && types.stream().allMatch("专利"::equals));
        assertEquals("专利", ((TextView) company.findViewById(R.id.tv_dynamic)).getText().toString());
    }

    @Test
    public void removeMonitoredCompanies() {
        logIn("13900000131", "abc123");
        String token = PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication());
        for (String id : new String[]{"1001", "1002"}) {
            // Two companies are added through the API before the screen opens, so both have
            // dynamics and both can be deleted.
            ApiServiceHolder.getAppService().addRadar(id, token).blockingFirst();
        }
        RadarActivity radar = openRadar();
        android.support.v7.widget.RecyclerView dynamics = radar.findViewById(R.id.recylerview);
        for (int i = 0; i < 4; i++) {
            J50SafeBoxTest.flingToEnd(dynamics);                  // to the end of both companies' dynamics
        }
        click(radar.findViewById(R.id.rl_company));
        click(radar.findViewById(R.id.rl_dynamic));               // back: page 1 again, then paging starts over at page 2
        // The list's adapter wraps an inner adapter, and the row counts below are taken from that
        // inner one.
        android.support.v7.widget.RecyclerView.Adapter<?> rows = ((com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter) dynamics.getAdapter()).getInnerAdapter();
        // Coming back to the tab reloads the first page of 10 rows.
        waitUntil("page 1 again", () -> rows.getItemCount() == 10);
        // Requests logged from here on belong to the next fling.
        int asked = backend.requestLog().size();
        J50SafeBoxTest.flingToEnd(dynamics);
        waitUntil("page 2", () -> rows.getItemCount() > 10);
        // The fresh fling must ask for page 2, proving paging restarted; the trailing comma keeps
        // pageNo=20 and above from matching.
        assertTrue(backend.requestLog().subList(asked, backend.requestLog().size()).stream().anyMatch(l -> l.contains("detailByEnterpriseId") && l.contains("pageNo=2,")));
        click(radar.findViewById(R.id.rl_company));
        View companies = ((ViewPager) radar.findViewById(R.id.viewPager)).getChildAt(1);
        waitUntil("listed", () -> texts(companies, R.id.tv_delete).size() == 2);
        // Deleting the first row drops both the server count and the listed names from 2 to 1.
        click(companies.findViewById(R.id.tv_delete));
        waitUntil("deleted", () -> "删除成功".equals(lastToast()));
        assertEquals(1, monitored());
        assertEquals(1, texts(companies, R.id.tv_company_name).size());
        click(companies.findViewById(R.id.tv_delete));
        // After the second delete the server has none, and the empty layout shows its message.
        waitUntil("empty", () -> monitored() == 0 && companies.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无监控企业", ((TextView) companies.findViewById(R.id.text_1)).getText().toString());
    }

    /** The nearest clickable view around the first shown text containing {@code text}. */
    static View find(View v, String text) {
        // The match is the first shown text view, depth first in child order, whose text contains
        // the string.
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            // From the match, climbs parents until one has a click listener, stopping at the root
            // if none does.
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Texts of the shown views with this id. */
    static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        // A hidden view hides its whole subtree, so nothing below it is collected.
        if (!v.isShown()) {
            return out;
        }
        // Only text views with this exact id are collected, in depth-first order.
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }
}
