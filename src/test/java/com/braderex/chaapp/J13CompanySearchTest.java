/*
 * Drives company search from the home tab against the test backend: suggestions, result counts,
 * paging, the area, industry and advanced filters, switching keywords inside the results box,
 * history, and the login-gated export and monitor actions. Several helpers read the screen as
 * text. text flattens visible TextViews into a '|'-joined string, and row finds a clickable
 * RecyclerView child whose text contains a label. companyNames scrolls the list to collect each
 * company name, and highlighted returns the characters that carry a colour span. Before an action,
 * the size of backend.requestLog is noted, so the slice after it shows exactly what that action
 * sent.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braderex.chaapp.radar.RadarDetailsActivity;
import com.braderex.chaapp.search.activity.ChaCompanySearchResultActivity;
import com.braderex.chaapp.search.activity.HotSearchHistoryActivity;
import com.braderex.chaapp.search.fragment.CompanyFragment;
import com.braderex.testing.AppTestCase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J13: company search from the home tab: keyword, suggestions, history, filters and export. */
public class J13CompanySearchTest extends AppTestCase {

    @Test
    public void keywordSearchListsCompaniesAndIsRemembered() {
        HotSearchHistoryActivity hot = openSearch();
        hot.mSearch.setText("云栖");
        // The wait needs both the suggestion list visible and the expected company in it.
        waitUntil("suggestions", () -> hot.recylerviewAssociation.getVisibility() == View.VISIBLE
                && text(hot.recylerviewAssociation).contains("杭州云栖数智投资管理有限公司"));
        CompanyFragment page = search(hot, "云栖");
        // The header line states the match count; it is read before the rows.
        waitUntil("results", () -> text(page.mRecyclerView).contains("为您找到 2 家企业"));
        // companyNames puts no separator of its own, and text puts '|' after each name, so two
        // rows give two trailing bars.
        assertEquals("杭州云栖数智科技有限公司|杭州云栖数智投资管理有限公司|", companyNames(page));
        // flinging to the end asks for page 2 once; its empty answer ends paging and keeps the rows
        for (int i = 0; i < 2; i++) {
            // Each fling runs the list to its end; idling three seconds of looper time lets the
            // load-more request and its answer run.
            page.mRecyclerView.fling(0, 20000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            settle();
        }
        // The log must show page 2 asked for and no page 3, so the second fling after the empty
        // page 2 must not ask again; the trailing comma keeps pageNo=2 from also matching
        // pageNo=20.
        String pages = backend.requestLog().toString();
        assertTrue(pages, pages.contains("keyword=云栖, pageNo=2,") && !pages.contains("pageNo=3,"));
        assertEquals("杭州云栖数智科技有限公司|杭州云栖数智投资管理有限公司|", companyNames(page));
        // the area filter offers 云栖's provinces
        click(page.getView().findViewById(R.id.rl_area));
        // The filter opens in a popup window, reached through the application's latest popup.
        View areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil("云栖's areas", () -> row(areas, "浙江省") != null);
        // Tapping blank leaves the popup without choosing a row, so the results stay unfiltered.
        click(areas.findViewById(R.id.blank));
        // and the industry filter 云栖's industries
        click(page.getView().findViewById(R.id.rl_business));
        View industries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil("云栖's industries", () -> row(industries, "软件和信息技术服务业") != null);
        click(industries.findViewById(R.id.blank));
        ChaCompanySearchResultActivity result = (ChaCompanySearchResultActivity) page.getActivity();
        result.mSearch.setText("星河");
        // Enter in the results box searches again on the same fragment, so page is still the list
        // to check.
        enter(result.mSearch);
        waitUntil("new keyword", () -> text(page.mRecyclerView).contains("为您找到 1 家企业"));
        assertEquals("深圳星河智能装备有限公司|", companyNames(page));
        // 行业 opened first loads 星河's groups
        int asked = backend.requestLog().size();
        click(page.getView().findViewById(R.id.rl_business));
        waitUntil("星河's groups", () -> backend.requestLog().size() > asked);
        settle();
        click(industries.findViewById(R.id.blank));
        // and then 星河's
        click(page.getView().findViewById(R.id.rl_area));
        waitUntil("星河's areas", () -> row(areas, "广东省") != null);
        // The message is the whole popup text, so a failure shows what was listed.
        assertNull(text(areas), row(areas, "浙江省"));
        click(areas.findViewById(R.id.blank));
        click(page.getView().findViewById(R.id.rl_business));
        waitUntil("星河's industries", () -> row(industries, "专用设备制造业") != null);
        assertNull(text(industries), row(industries, "软件和信息技术服务业"));
        click(industries.findViewById(R.id.blank));
        // the row's logo tile shows its own short name, not the one of the row it took over
        page.mRecyclerView.scrollBy(0, 2000);
        settle();
        // text puts a bar after each TextView, so '|星河智能|' matches only a view whose whole text is
        // that short name.
        assertTrue(text(page.mRecyclerView), text(page.mRecyclerView).contains("|星河智能|"));
        // and its name highlights the new keyword, not the first one
        assertEquals("星河", highlighted(page.mRecyclerView.findViewById(R.id.company_name)));

        HotSearchHistoryActivity again = openSearch();
        // History is read on a newly opened search page, so it must hold both keywords searched
        // before.
        waitUntil("history", () -> text(again.searchHistoryRc).contains("云栖|") && text(again.searchHistoryRc).contains("星河|"));
    }

    @Test
    public void emptyKeywordIsRefusedAndNoMatchShowsEmptyList() {
        HotSearchHistoryActivity hot = openSearch();
        // Enter on an empty box must be refused with a toast and start no screen.
        enter(hot.mSearch);
        assertEquals("请输入搜索关键字", lastToast());
        assertNull(shadowOf(hot).getNextStartedActivity());

        CompanyFragment page = search(hot, "不存在的企业");
        waitUntil("empty view", () -> page.mEmptyView.getVisibility() == View.VISIBLE);
        assertEquals("暂无企业", ((TextView) page.getView().findViewById(R.id.text_1)).getText().toString());
        // emptying the box goes back to the search page
        ChaCompanySearchResultActivity result = (ChaCompanySearchResultActivity) page.getActivity();
        result.mSearch.setText("");
        // Clearing the results box finishes the results screen at once, with no settle in between.
        assertTrue(result.isFinishing());
        follow(result, HotSearchHistoryActivity.class);
    }

    @Test
    public void filtersNarrowTheListAndResetWidensIt() {
        CompanyFragment page = search(openSearch(), "有限公司");
        // This keyword matches eight companies, the unfiltered count the reset must bring back.
        waitUntil("results", () -> text(page.mRecyclerView).contains("为您找到 8 家企业"));

        click(page.getView().findViewById(R.id.rl_advanced));
        View advanced = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil("groups", () -> text(advanced).contains("500-1000万"));
        // find from the directory test matches the option's exact label.
        click(J12AllServicesTest.find(advanced, "500-1000万"));
        click(advanced.findViewById(R.id.tv_confire_btn));
        waitUntil("advanced filter", () -> text(page.mRecyclerView).contains("为您找到 1 家企业"));
        assertEquals("上海澜图文化传媒有限公司|", companyNames(page));
        click(page.getView().findViewById(R.id.rl_advanced));
        click(advanced.findViewById(R.id.tv_reset_btn));
        waitUntil("filter reset", () -> text(page.mRecyclerView).contains("为您找到 8 家企业"));
        click(page.getView().findViewById(R.id.rl_advanced));

        click(page.getView().findViewById(R.id.rl_area));
        // The label shows the last level picked, the city.
        pick("浙江省");
        pick("杭州市");
        waitUntil("area filter", () -> text(page.mRecyclerView).contains("为您找到 2 家企业"));
        assertEquals("杭州市", ((TextView) page.getView().findViewById(R.id.tv_area)).getText().toString());

        click(page.getView().findViewById(R.id.rl_business));
        pick("软件和信息技术服务业");
        // The industry pick narrows within the area already chosen: two companies drop to one.
        waitUntil("industry filter", () -> text(page.mRecyclerView).contains("为您找到 1 家企业"));
        assertEquals("杭州云栖数智科技有限公司|", companyNames(page));
    }

    @Test
    public void aNewKeywordInTheResultsBoxDropsTheAreaPick() {
        CompanyFragment page = search(openSearch(), "公司");
        waitUntil("results", () -> text(page.mRecyclerView).contains("为您找到 8 家企业"));
        click(page.getView().findViewById(R.id.rl_area));
        pick("广东省");
        pick("深圳市");
        waitUntil("area filter", () -> text(page.mRecyclerView).contains("为您找到 1 家企业"));
        ChaCompanySearchResultActivity result = (ChaCompanySearchResultActivity) page.getActivity();
        result.mSearch.setText("云栖");
        enter(result.mSearch);
        waitUntil("new keyword", () -> page.mEmptyView.getVisibility() == View.VISIBLE);   // its load done (none in 深圳市 yet)
        // 云栖's areas come with 不限 picked and no cities
        click(page.getView().findViewById(R.id.rl_area));
        View areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil("云栖's areas", () -> row(areas, "浙江省") != null && row(areas, "广东省") == null);   // not 公司's
        // The 不限 row must carry the filter_normal colour and the city list must show no text, so
        // no old province stays selected.
        assertEquals(page.getResources().getColor(R.color.filter_normal), ((ColorDrawable) row(areas, "不限").getBackground()).getColor());
        assertEquals("", text(areas.findViewById(R.id.recylerview_city)));
        assertEquals("地区", ((TextView) page.getView().findViewById(R.id.tv_area)).getText().toString());
        click(areas.findViewById(R.id.blank));
        // the results no longer filtered by the dropped area list 云栖's two companies
        waitUntil("云栖 without the area", () -> text(page.mRecyclerView).contains("为您找到 2 家企业"));
        // and the next filter searches 云栖 without the old province or city
        int asked = backend.requestLog().size();
        click(page.getView().findViewById(R.id.rl_business));
        pick("软件和信息技术服务业");
        waitUntil("industry filter", () -> "杭州云栖数智科技有限公司|".equals(companyNames(page)));
        // Only requests after the tap are joined, so the earlier province and city search cannot
        // affect the check.
        String sent = backend.requestLog().subList(asked, backend.requestLog().size()).toString();
        assertTrue(sent, sent.contains("软件和信息技术服务业") && !sent.contains("广东省") && !sent.contains("深圳市"));
        // a newer keyword drops the industry pick the same way: label 行业, list without it
        result.mSearch.setText("星河");
        enter(result.mSearch);
        waitUntil("newer keyword", () -> page.mEmptyView.getVisibility() == View.VISIBLE);   // none in 软件和信息技术服务业
        click(page.getView().findViewById(R.id.rl_business));
        View industries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil("星河's industries", () -> row(industries, "专用设备制造业") != null && row(industries, "软件和信息技术服务业") == null);
        assertNotNull(text(industries), row(industries, "不限"));         // the first row clears the pick, as its tap expects
        assertEquals("行业", ((TextView) page.getView().findViewById(R.id.tv_business)).getText().toString());
        click(industries.findViewById(R.id.blank));
        waitUntil("星河 without the industry", () -> text(page.mRecyclerView).contains("为您找到 1 家企业"));
    }

    @Test
    public void exportAndMonitorNeedALogin() throws Exception {
        CompanyFragment visitor = search(openSearch(), "云栖");
        // btn_filter becoming visible is used as the sign that the results have loaded.
        waitUntil("results", () -> visitor.btn_filter.getVisibility() == View.VISIBLE);
        click(visitor.getView().findViewById(R.id.tv_header_export));
        // For a visitor, export stops at the login dialog.
        assertTrue("login dialog", ShadowDialog.getLatestDialog().isShowing());
        // logged in from a row's 监控 prompt as an account that monitors the row's company, the row opens its monitoring
        visitor.mRecyclerView.scrollBy(0, 2000);
        settle();
        click(visitor.mRecyclerView.findViewById(R.id.linear_check_monito));
        // A second account is signed up and its token used at once to monitor enterprise 1001 over
        // HTTP, the state the later login must pick up.
        new java.net.URL(backend.url() + "/openapi/V2/monitor/save?enterpriseId=1001&token="
                + signUp("13800000113", "abc12345")).openStream().close();
        int asked = backend.requestLog().size();
        J14CompanyProfileTest.logInFromPrompt(visitor.getActivity(), "13800000113", "abc12345");
        // Only requests sent after the login count; findMyEnterprisePage among them is the reload
        // the rows must see before the next tap.
        waitUntil("rows reloaded", () -> backend.requestLog().subList(asked, backend.requestLog().size()).toString().contains("findMyEnterprisePage"));
        settle();
        // The reload can rebuild the rows, so the list is scrolled again before the monitor button
        // is looked up.
        visitor.mRecyclerView.scrollBy(0, 2000);
        settle();
        click(visitor.mRecyclerView.findViewById(R.id.linear_check_monito));
        follow(visitor.getActivity(), RadarDetailsActivity.class);

        logIn("13800000013", "abc12345");
        CompanyFragment page = search(openSearch(), "云栖");
        waitUntil("results", () -> page.btn_filter.getVisibility() == View.VISIBLE);
        click(page.getView().findViewById(R.id.tv_header_export));
        // The export dialog's views are reached through its window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText email = dialog.findViewById(R.id.report_edittext);
        click(dialog.findViewById(R.id.report_submit));
        assertEquals("请输入您的邮箱地址", lastToast());
        email.setText("not-an-email");
        click(dialog.findViewById(R.id.report_submit));
        assertEquals("请输入正确的邮箱地址", lastToast());
        email.setText("me@example.com");
        click(dialog.findViewById(R.id.report_submit));
        // The toast states how many companies were sent, two here, and the address they went to.
        waitUntil("export answer", () -> "已发送2条企业数据至邮箱me@example.com".equals(lastToast()));

        page.mRecyclerView.scrollBy(0, 2000);
        settle();
        View row = page.mRecyclerView.findViewById(R.id.linear_check_monito);
        click(row);
        // row is the same view the tap used, so its label must now read 查看监控.
        waitUntil("monitored", () -> "监控成功".equals(lastToast()));
        assertEquals("查看监控", ((TextView) row.findViewById(R.id.comlist_look_monitor)).getText().toString());
    }

    private static HotSearchHistoryActivity openSearch() {
        MainActivity main = launch(MainActivity.class);
        settle();
        click(main.findViewById(R.id.rl_qiye));
        HotSearchHistoryActivity hot = follow(main, HotSearchHistoryActivity.class);
        settle();
        // Draining what the search page started on creation leaves later checks on started screens
        // unaffected.
        while (shadowOf(hot).getNextStartedActivity() != null) {
            // the shell's permission request
        }
        return hot;
    }

    /** Types the keyword, presses enter and returns the result list page. */
    static CompanyFragment search(HotSearchHistoryActivity hot, String keyword) {
        hot.mSearch.setText(keyword);
        enter(hot.mSearch);
        ChaCompanySearchResultActivity result = follow(hot, ChaCompanySearchResultActivity.class);
        settle();
        // The results activity's first fragment is taken as the company list.
        return (CompanyFragment) result.getSupportFragmentManager().getFragments().get(0);
    }

    static void enter(EditText field) {
        // Only an ACTION_UP Enter is dispatched; the tests rely on that alone to start the search.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    /** Taps the row showing the text in the open filter popup. */
    private static void pick(String shown) {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil("filter " + shown, () -> row(popup, shown) != null);
        click(row(popup, shown));
        settle();
    }

    private static View row(View v, String shown) {
        // A match must be a direct RecyclerView child with a click listener, so labels inside a
        // row or headers without listeners are passed over; contains lets the row hold other text
        // too.
        if (v.getParent() instanceof RecyclerView && v.hasOnClickListeners() && text(v).contains(shown)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), shown);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Names on the company rows, read while scrolling the list down past the related-people header. */
    static String companyNames(CompanyFragment page) {
        StringBuilder names = new StringBuilder();
        RecyclerView list = page.mRecyclerView;
        // Starting at the top and scrolling 600 px at a time until canScrollVertically(1) is false
        // reaches every row although only some are bound at once; indexOf skips names already
        // collected, so a row seen twice counts once.
        list.scrollToPosition(0);
        settle();
        while (true) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View name = list.getChildAt(i).findViewById(R.id.company_name);
                if (name != null && names.indexOf(text(name)) < 0) names.append(text(name));
            }
            if (!list.canScrollVertically(1)) break;
            list.scrollBy(0, 600);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Scrolling back leaves the list at the top for the caller.
        list.scrollToPosition(0);
        settle();
        return names.toString();
    }

    static String text(View v) {
        // Any view that is not VISIBLE contributes nothing, and its children are not visited.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Each TextView adds its text plus '|', so 'A' then 'B' gives 'A|B|'.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The characters of a search row's text drawn in the highlight colour. */
    static String highlighted(View view) {
        // The cast fails if the name holds plain text with no spans.
        Spanned text = (Spanned) ((TextView) view).getText();
        StringBuilder marked = new StringBuilder();
        // Each character is checked on its own, so 'A星河B' with only 星河 coloured gives '星河'.
        for (int i = 0; i < text.length(); i++) {
            if (text.getSpans(i, i + 1, ForegroundColorSpan.class).length > 0) marked.append(text.charAt(i));
        }
        return marked.toString();
    }
}
