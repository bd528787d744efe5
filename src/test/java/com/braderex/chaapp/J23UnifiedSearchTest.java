package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.search.SearchActivity;
import com.braderex.chaapp.search.SearchHistoryActivity;
import com.braderex.chaapp.search.activity.ChaBrandSearchResultActivity;
import com.braderex.chaapp.search.fragment.BrandPageFragmentNew;
import com.braderex.chaapp.search.fragment.CopyrightFragment;
import com.braderex.chaapp.search.fragment.DomainFragment;
import com.braderex.chaapp.search.fragment.PatentSearchFragment;
import com.braderex.chaapp.ui.activity.TrusteeshipActivity;
import com.braderex.chaapp.ui.dialog.CommomCardDialog;
import com.braderex.chaapp.ui.dialog.patentrenew.PatentTipsDialog;
import com.braderex.chaapp.ui.fragment.newpolicy.PolicyFragment;
import com.braderex.common.db.AppDatabase;
import com.braderex.common.db.IQueryCallback;
import com.braderex.common.db.SearchHistoryRepository;
import com.braderex.common.db.bean.SearchHistory;
import com.braderex.testing.AppTestCase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** J23: the unified search: one keyword in every tab, a new keyword, the patent filter. */
public class J23UnifiedSearchTest extends AppTestCase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the scanned card's words are drawn into its picture
    public void oneKeywordInEveryTabThenANewKeywordAndAFilter() throws IOException {
        logIn("13800000123", "pass1234");
        // the only way in: 我的 → 托管, 扫一扫 a card with the company's name, confirm it
        SearchActivity search = J34TrusteeshipTest.scanToSearch(J34TrusteeshipTest.openHosting(), J31RadarMonitorTest.YUNQI);
        J18BrandSearchTest.enter(search, "qinghe");                        // a tab first shown after a new keyword searches it
        tab(search, "域名");
        waitUntil("first domains", () -> J18BrandSearchTest.find(page(search, DomainFragment.class).getView(), "qinghe-bio.example") != null);
        J18BrandSearchTest.enter(search, J31RadarMonitorTest.YUNQI);

        tab(search, "商标");
        BrandPageFragmentNew brands = (BrandPageFragmentNew) page(search, BrandPageFragmentNew.class);
        waitUntil("brand risk", () -> brands.mRiskList.size() == 45);
        tab(search, "专利");
        waitUntil("patents", () -> "3".equals(count(search, PatentSearchFragment.class)));
        tab(search, "著作权");
        waitUntil("copyrights", () -> J18BrandSearchTest.find(page(search, CopyrightFragment.class).getView(), "云栖数据中台软件") != null);
        tab(search, "政策");
        tab(search, "域名");
        waitUntil("domains", () -> J18BrandSearchTest.find(page(search, DomainFragment.class).getView(), "yunqi-data.example") != null);

        // a keyword typed into the box marks the shown tab's rows
        tab(search, "政策");
        settle();                                                          // the tab's own load done (a refresh under way ignores another)
        J18BrandSearchTest.enter(search, "苏州");
        waitUntil("new policy", () -> J18BrandSearchTest.find(page(search, PolicyFragment.class).getView(), "苏州工业园区科技领军人才创新创业工程") != null);
        assertEquals("苏州", J13CompanySearchTest.highlighted(J18BrandSearchTest.find(page(search, PolicyFragment.class).getView(), "苏州工业园区科技领军人才创新创业工程")));
        tab(search, "域名");
        waitUntil("no domains for 苏州", () -> "0".equals(count(search, DomainFragment.class)));
        J18BrandSearchTest.enter(search, "qinghe");
        waitUntil("new domain", () -> J18BrandSearchTest.find(page(search, DomainFragment.class).getView(), "qinghe-bio.example") != null);
        assertEquals("qingheiee", J13CompanySearchTest.highlighted(page(search, DomainFragment.class).getView().findViewById(R.id.tv_zhuceren)));
        tab(search, "政策");                                              // beside 域名, its view kept: it searches qinghe when shown
        waitUntil("policies for qinghe", () -> backend.requestLog().stream().anyMatch(l -> l.contains("searchPolicyPage") && l.contains("keyword=qinghe")));
        tab(search, "域名");

        // a new keyword reaches the other tabs when they are shown again (their pages re-created)
        J18BrandSearchTest.enter(search, "一种");
        waitUntil("no domains", () -> "0".equals(count(search, DomainFragment.class)));
        tab(search, "专利");
        waitUntil("patents again", () -> "11".equals(count(search, PatentSearchFragment.class)));

        // the patent filter in the drawer: a province, then one of its cities
        click(page(search, PatentSearchFragment.class).getView().findViewById(R.id.filter_btn_txt));
        J18BrandSearchTest.frames(search);
        View drawer = search.mDrawListView;
        waitUntil("provinces", () -> J18BrandSearchTest.find(drawer, "广东省") != null);
        click(J18BrandSearchTest.row(drawer, "广东省"));
        waitUntil("cities", () -> J18BrandSearchTest.find(drawer, "深圳市") != null);
        click(J18BrandSearchTest.row(drawer, "深圳市"));
        click(search.finishBtn);
        waitUntil("filtered", () -> "2".equals(count(search, PatentSearchFragment.class)));

        // 商标 after its view went (two tabs away): it asks for the keyword last entered, then for one entered there
        tab(search, "域名");
        J18BrandSearchTest.frames(search);                                 // the scroll ends: pages two tabs away lose their views
        J18BrandSearchTest.enter(search, "澜图");
        tab(search, "商标");
        waitUntil("risk for 澜图", () -> "教育娱乐|".equals(J13CompanySearchTest.text(brands.getView().findViewById(R.id.tv_high_1))));
        assertEquals("keyword=澜图", riskAsked());
        J18BrandSearchTest.enter(search, "青禾");
        waitUntil("risk for 青禾", () -> "医药|".equals(J13CompanySearchTest.text(brands.getView().findViewById(R.id.tv_high_1))));
        assertEquals("keyword=青禾", riskAsked());
        assertEquals("青禾|", J13CompanySearchTest.text(brands.getView().findViewById(R.id.tv_name)));   // its header names it

        // 著作权 (left earlier for 政策, its view gone at 域名) searches 青禾, entered on 商标, when shown again
        tab(search, "著作权");
        waitUntil("copyrights for 青禾", () -> J18BrandSearchTest.find(page(search, CopyrightFragment.class).getView(), "青禾实验数据管理系统") != null);
        tab(search, "政策");
        J18BrandSearchTest.frames(search);                                 // the scroll ends: 商标's view goes
        tab(search, "商标");                                              // built again, it asks for its header again
        waitUntil("header again", () -> "医药|".equals(J13CompanySearchTest.text(brands.getView().findViewById(R.id.tv_high_1))));
    }

    @Test
    public void searchHistoryIsKeptInTheDatabaseListedAndCleared() throws Exception {
        AppDatabase.destroyInstance();
        SearchHistoryActivity first = J18BrandSearchTest.openSearch("查商标");
        J18BrandSearchTest.enter(first, "");
        assertEquals("请输入搜索关键字", lastToast());
        assertFalse(first.isFinishing());
        J18BrandSearchTest.enter(first, "云栖");
        SearchHistoryActivity history = searchAgain(first, "星河");
        RecyclerView list = history.searchHistoryRc;
        waitUntil("history listed", () -> list.getChildCount() == 2);
        assertEquals("星河", ((TextView) list.getChildAt(0).findViewById(R.id.search_history_name)).getText().toString());
        assertEquals(Arrays.asList("星河", "云栖"), stored(2));

        click(list.getChildAt(0).findViewById(R.id.search_history_del));
        waitUntil("one deleted", () -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("云栖"), stored(2));
        click(history.iv_clear_all);
        waitUntil("cleared", () -> history.relHistoryTitle.getVisibility() == View.GONE);
        assertEquals(0, list.getChildCount());
        assertTrue(stored(2).isEmpty());
    }

    /** Searches from the history screen; emptying the box on the results goes back to that screen. */
    private static SearchHistoryActivity searchAgain(SearchHistoryActivity history, String keyword) {
        ChaBrandSearchResultActivity result = follow(history, ChaBrandSearchResultActivity.class);
        ((TextView) result.findViewById(R.id.search)).setText("");
        SearchHistoryActivity again = follow(result, SearchHistoryActivity.class);
        J18BrandSearchTest.enter(again, keyword);
        result = follow(again, ChaBrandSearchResultActivity.class);
        ((TextView) result.findViewById(R.id.search)).setText("");
        return follow(result, SearchHistoryActivity.class);
    }

    /** The names of the stored searches of a type, read through the app's repository. */
    private static List<String> stored(int type) throws Exception {
        List<String> names = new ArrayList<>();
        SearchHistoryRepository.searchHistoryByType2(RuntimeEnvironment.getApplication(), new IQueryCallback<List<SearchHistory>>() {
            @Override
            public void onSuccess(List<SearchHistory> list) {
                for (SearchHistory h : list) names.add(h.getName());
            }

            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }
        }, type).get();
        settle();
        return names;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the scanned card's words are drawn into its picture
    public void remindsALoggedInUserWithoutSubjectOncePerDay() throws IOException {
        logIn("13800000023", "pass1234");
        // the hosting screen on its own: the main screen gives the day's reminder itself
        TrusteeshipActivity hosting = launch(TrusteeshipActivity.class);
        settle();
        J34TrusteeshipTest.scanToSearch(hosting, J31RadarMonitorTest.YUNQI);
        waitUntil("reminder", () -> ShadowDialog.getLatestDialog() instanceof PatentTipsDialog);
        ShadowDialog.getLatestDialog().dismiss();
        J34TrusteeshipTest.scanToSearch(hosting, "深圳星河智能装备有限公司");
        settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommomCardDialog);   // none after the scan's own
    }

    private static void tab(SearchActivity search, String title) {
        click(J18BrandSearchTest.row(search.mBottomLayout, title));
    }

    static Fragment page(android.support.v4.app.FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The keyword of the last risk list asked for ("... keyword=X"). */
    private String riskAsked() {
        String last = "";
        for (String l : backend.requestLog()) if (l.contains("riskBrandList")) last = l;
        return last.replaceAll(".*(keyword=[^,}]*).*", "$1");
    }

    private static String count(SearchActivity search, Class<?> type) {
        return ((TextView) page(search, type).getView().findViewById(R.id.data_nub_txt)).getText().toString();
    }
}
