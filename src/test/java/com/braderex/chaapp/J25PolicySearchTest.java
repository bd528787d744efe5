/*
 * Covers the policy search and the location-driven policy feed, with each test logging in as the
 * same account first. A search on the history screen opens the results screen, whose
 * PolicyFragment loads only after a location fix is handed to it. The count in data_nub_txt is the
 * main signal; tests wait on it after each keyword, level, or city change. A city picked on
 * another screen comes back as an activity result that the test routes by hand.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.braderex.chaapp.search.activity.ChaPolicySearchResultActivity;
import com.braderex.chaapp.search.activity.ChooseCityListActivity;
import com.braderex.chaapp.search.activity.TechSearchHistoryActivity;
import com.braderex.chaapp.ui.fragment.PolicyDynamicFragment;
import com.braderex.chaapp.ui.fragment.home.HomeFragmentNew;
import com.braderex.chaapp.ui.fragment.newpolicy.PolicyFragment;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J25: the policy search (keyword, level filter, city) and the location-based policy feed. */
@Config(qualifiers = "h2000dp")
public class J25PolicySearchTest extends AppTestCase {

    @Test
    public void searchPoliciesByKeywordAndLevel() {
        logIn("13800000025", "abc123");
        MainActivity main = launch(MainActivity.class);
        HomeFragmentNew home = shownFragment(main.getSupportFragmentManager(), HomeFragmentNew.class);
        // The 政策 entry on the home tab opens the policy search history screen.
        click(home.getView().findViewById(R.id.rl_zhengce));
        TechSearchHistoryActivity history = follow(main, TechSearchHistoryActivity.class);
        history.mSearch.setText("知识产权");
        enter(history.mSearch);
        // results also delivers the failed location fix, without which the list would not load.
        PolicyFragment list = results(follow(history, ChaPolicySearchResultActivity.class));
        waitUntil("policies", () -> "2".equals(list.data_nub_txt.getText().toString()));
        assertTrue(shownText(list.mRecyclerView).contains("深圳市专利资助与奖励项目|"));
        assertTrue(shownText(list.mRecyclerView).contains("广东省知识产权运营服务体系建设专项|"));
        ChaPolicySearchResultActivity result = (ChaPolicySearchResultActivity) list.getActivity();
        settle();                                          // the page's own reloads done (a pull then is ignored)
        result.mSearch.setText("专利");                    // a new search on the results screen
        enter(result.mSearch);
        // The count falling from 2 to 1 shows the new keyword replaced the old search on the same
        // fragment.
        waitUntil("new results", () -> "1".equals(list.data_nub_txt.getText().toString()));
        // The helper reads what is marked in the first row's title, and it must be exactly the
        // typed keyword.
        assertEquals("专利", J13CompanySearchTest.highlighted(list.mRecyclerView.findViewById(R.id.tec_pro_item_title)));
        // 知识产权 is restored so the level filter starts from the known two results.
        result.mSearch.setText("知识产权");
        enter(result.mSearch);
        waitUntil("results again", () -> "2".equals(list.data_nub_txt.getText().toString()));

        click(list.rl_project_level);
        // popup() stays null until a popup has been shown, hence the check before reading its
        // content.
        waitUntil("levels", () -> popup() != null && shownText(popup().getContentView()).contains("省级"));
        tapText(popup().getContentView(), "省级");
        // With 省级 only the provincial policy remains, so the Shenzhen city project is gone.
        waitUntil("level results", () -> "1".equals(list.data_nub_txt.getText().toString()));
        assertEquals("省级", list.tv_project_level.getText().toString());
        assertFalse(shownText(list.mRecyclerView).contains("深圳市专利资助与奖励项目"));
    }

    @Test
    public void homeFeedFollowsLocation() {
        logIn("13800000025", "abc123");
        MainActivity main = launch(MainActivity.class);
        tapText(shownFragment(main.getSupportFragmentManager(), HomeFragmentNew.class).getView(), "政策动态");
        PolicyDynamicFragment feed = shownFragment(main.getSupportFragmentManager(), PolicyDynamicFragment.class);
        // The feed waits on a location; 浙江省 and 杭州市 are passed in as the fix.
        deliverLocation(feed, "浙江省", "杭州市");
        waitUntil("feed", () -> shownText(feed.getView()).contains("2023年杭州市高新技术企业培育项目申报"));
        // The request log shows the city was sent as district_codes, with 常年培育 as the second type
        // code.
        assertTrue(backend.requestLog().toString().contains("district_codes=杭州市, new_tech_type_code_1=, new_tech_type_code_2=常年培育"));
        // The province-wide policy must not appear in the city feed.
        assertFalse(shownText(feed.getView()).contains("浙江省专精特新中小企业认定"));
    }

    @Test
    public void emptyKeywordHistoryAndCityChoice() {
        logIn("13800000025", "abc123");
        TechSearchHistoryActivity history = launch(TechSearchHistoryActivity.class);
        enter(history.mSearch);
        assertEquals("请输入搜索关键字", lastToast());
        // An empty keyword gives a toast and starts no results screen.
        assertNull(shadowOf(history).getNextStartedActivity());
        history.mSearch.setText("云栖");                    // typing asks for suggestions
        waitUntil("suggestions", () -> shownText(history.recylerview_association).contains("杭州云栖数智科技有限公司"));
        history.mSearch.setText("企业");
        enter(history.mSearch);
        ChaPolicySearchResultActivity result = follow(history, ChaPolicySearchResultActivity.class);
        // A second history screen shows the keyword just searched.
        TechSearchHistoryActivity again = launch(TechSearchHistoryActivity.class);
        waitUntil("history", () -> shownText(again.searchHistoryRc).contains("企业"));

        PolicyFragment list = results(result);
        // Three policies match 企业 before any city is chosen.
        waitUntil("policies", () -> "3".equals(list.data_nub_txt.getText().toString()));
        click(list.tv_choose_city_list);
        // Peeking keeps the intent queued for follow, while pick is held to hand the result back
        // later.
        Intent pick = shadowOf(result).peekNextStartedActivityForResult().intent;
        ChooseCityListActivity cities = follow(result, ChooseCityListActivity.class);
        waitUntil("hot cities", () -> {                 // the header holding them comes with the city list
            GridView g = cities.findViewById(R.id.item_header_city_gridview);
            return g != null && g.getAdapter() != null && g.getAdapter().getCount() > 0;
        });
        GridView hot = cities.findViewById(R.id.item_header_city_gridview);
        // The first hot city is tapped; the picker then finishes itself.
        tapItem(hot, 0);
        assertTrue(cities.isFinishing());
        // The picker's result code and data are passed back to the results screen by hand, matched
        // through pick.
        shadowOf(result).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        waitUntil("city results", () -> "1".equals(list.data_nub_txt.getText().toString()));
        // The chosen city's name replaces the city label, and the list shrinks to the single
        // Hangzhou policy.
        assertEquals("杭州市", list.tv_choose_city_list.getText().toString());
        assertTrue(shownText(list.mRecyclerView).contains("2023年杭州市高新技术企业培育项目申报"));
    }

    /** The result page's list, loaded once the (failed) location fix comes in. */
    private static PolicyFragment results(ChaPolicySearchResultActivity result) {
        PolicyFragment list = shownFragment(result.getSupportFragmentManager(), PolicyFragment.class);
        deliverLocation(list, null, null);
        return list;
    }

    private static PopupWindow popup() {
        // This is the most recent popup in the whole application, not one tied to an activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void enter(EditText field) {
        // Only the key-up of Enter is sent; settling runs the search before the caller reads the
        // screen.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
    }
}
