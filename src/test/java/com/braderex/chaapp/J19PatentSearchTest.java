package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.search.SearchHistoryActivity;
import com.braderex.chaapp.search.activity.ChaPatentSearchResultActivity;
import com.braderex.chaapp.search.activity.PatentInfoActivity;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** J19: search patents, open one; its tabs, hosting it and adding it to the renewal list. */
public class J19PatentSearchTest extends AppTestCase {

    /** 查专利 -> keyword -> the result row showing {@code title} -> the patent's detail. */
    static PatentInfoActivity openPatent(String keyword, String title) {
        SearchHistoryActivity history = J18BrandSearchTest.openSearch("查专利");
        J18BrandSearchTest.enter(history, keyword);
        ChaPatentSearchResultActivity result = follow(history, ChaPatentSearchResultActivity.class);
        TextView count = result.findViewById(R.id.data_nub_txt);
        waitUntil("results", () -> count.getText().toString().matches("[1-9]\\d*"));   // empty until the answer
        click(J18BrandSearchTest.row(result.findViewById(R.id.list_view), title));
        return follow(result, PatentInfoActivity.class);
    }

    @Test
    public void searchPatentOpenTabsHostAndAddToRenewalList() throws Exception {
        // a visitor's 专利托管 asks for a log-in; logged in from the prompt as an account hosting the
        // patent and holding it in its 续费清单, the detail shows 取消托管 and the list's count
        android.os.Bundle weld = new android.os.Bundle();
        weld.putString("patent_id", "4005");
        weld.putString("type", "1");
        weld.putString("bottomType", "1");
        weld.putString("patentName", "一种焊接机器人的送丝机构");
        PatentInfoActivity visitor = launch(PatentInfoActivity.class, new android.content.Intent().putExtras(weld));
        settle();
        click(visitor.hostingBtn);
        String token = signUp("13800000419", "pass1234");
        new java.net.URL(backend.url() + "/openapi/V2/open/cart/trust?ipType=2&ipId=4005&token=" + token).openStream().close();
        new java.net.URL(backend.url() + "/openapi/V2/renewalList/add?patentId=4005&token=" + token).openStream().close();
        J14CompanyProfileTest.logInFromPrompt(visitor, "13800000419", "pass1234");
        waitUntil("the account's hosting and list", () -> "取消托管".equals(visitor.hostingBtn.getText().toString())
                && visitor.tvPatentBuyTips.getVisibility() == View.VISIBLE && "1".equals(visitor.tvPatentBuyTips.getText().toString()));

        logIn("13800000019", "pass1234");
        PatentInfoActivity detail = openPatent("机器人", "焊接机器人");
        waitUntil("basic info", () -> "一种焊接机器人的送丝机构".equals(text(detail, R.id.patinfo_patentname)));
        detail.viewPager.setCurrentItem(1);
        waitUntil("legal status", () -> "授权".equals(text(detail, R.id.patent_info_law_state_txt)));
        detail.viewPager.setCurrentItem(2);
        waitUntil("claims", () -> text(detail, R.id.pat_info_right_txt).startsWith("1."));
        detail.viewPager.setCurrentItem(6);
        waitUntil("fees", () -> ((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.patentpayment_recyclerview)).getChildCount() > 0);

        click(detail.hostingBtn);
        waitUntil("hosted", () -> "取消托管".equals(detail.hostingBtn.getText().toString()));
        click(detail.hostingBtn);
        waitUntil("unhosted", () -> "专利托管".equals(detail.hostingBtn.getText().toString()));

        click(detail.patentInfoJoinList);
        waitUntil("added", () -> detail.tvPatentBuyTips.getVisibility() == View.VISIBLE);
        assertEquals("1", detail.tvPatentBuyTips.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // real text metrics: the sizes a finger meets
    public void filterByRegionAndRefuseLapsedPatentRenewal() {
        logIn("13800000119", "pass1234");
        SearchHistoryActivity history = J18BrandSearchTest.openSearch("查专利");
        J18BrandSearchTest.enter(history, "一种");
        ChaPatentSearchResultActivity result = follow(history, ChaPatentSearchResultActivity.class);
        TextView count = result.findViewById(R.id.data_nub_txt);
        waitUntil("results", () -> "11".equals(count.getText().toString()));
        // paged to its end (page 2, then an empty page 3), a filter reload (重置: all 11) pages afresh
        RecyclerView rows = result.findViewById(R.id.list_view);
        flingToEnd(rows);
        flingToEnd(rows);
        assertTrue(J18BrandSearchTest.find(rows, "没有更多了") != null);
        click(result.findViewById(R.id.filter_btn_txt));
        J18BrandSearchTest.frames(result);
        waitUntil("drawer", () -> J18BrandSearchTest.find(result.findViewById(R.id.drawer_list_view), "广东省") != null);
        click(result.resetBtn);
        waitUntil("first page again", () -> shown(rows) == 10);
        flingToEnd(rows);
        assertEquals(11, shown(rows));                               // page 2 is asked and shown
        // the filter drawer: provinces, then the cities of the chosen province
        assertTrue(result.findViewById(R.id.filter_btn_txt).getHeight() >= 40 * result.getResources().getDisplayMetrics().density);   // a finger can hit it
        click(result.findViewById(R.id.filter_btn_txt));
        View drawer = result.findViewById(R.id.drawer_list_view);
        J18BrandSearchTest.frames(result);
        waitUntil("provinces", () -> J18BrandSearchTest.find(drawer, "广东省") != null);
        click(J18BrandSearchTest.row(drawer, "广东省"));
        waitUntil("cities", () -> J18BrandSearchTest.find(drawer, "深圳市") != null);
        click(J18BrandSearchTest.row(drawer, "深圳市"));
        click(result.findViewById(R.id.finish_btn));
        waitUntil("filtered", () -> "2".equals(count.getText().toString()));

        // a new keyword on the result screen keeps the region; a lapsed patent cannot go on the renewal list
        J18BrandSearchTest.enter(result, "示教器");
        waitUntil("searched again", () -> "1".equals(count.getText().toString()));
        // and its title highlights the new keyword's characters (器 twice), not the first one's
        View list = result.findViewById(R.id.list_view);
        waitUntil("new row", () -> J18BrandSearchTest.find(list, "机器人示教器") != null);
        assertEquals("器示教器", J13CompanySearchTest.highlighted(J18BrandSearchTest.find(list, "机器人示教器")));
        click(J18BrandSearchTest.row(result.findViewById(R.id.list_view), "机器人示教器"));
        PatentInfoActivity detail = follow(result, PatentInfoActivity.class);
        settle();
        click(detail.patentInfoJoinList);
        waitUntil("refused", () -> ShadowDialog.getLatestDialog() instanceof com.braderex.chaapp.ui.dialog.patentrenew.PatentRenewDialog2);
        assertEquals(View.GONE, detail.tvPatentBuyTips.getVisibility());
        SearchHistoryActivity again = J18BrandSearchTest.openSearch("查专利");   // 示教器 is kept as a patent search
        waitUntil("in patent history", () -> J18BrandSearchTest.find(again.searchHistoryRc, "示教器") != null);
    }

    @Test
    public void resultRowsRenewJoinAndRefuseLapsed() {
        logIn("13800000219", "pass1234");
        ChaPatentSearchResultActivity result = robotResults();

        click(rowButton(result, "焊接机器人", R.id.ly_jiaru));
        waitUntil("added", () -> ShadowDialog.getLatestDialog() instanceof com.braderex.chaapp.ui.dialog.PatentRemindDialog);
        ShadowDialog.getLatestDialog().dismiss();
        while (shadowOf(result).getNextStartedActivity() != null) { }
        click(rowButton(result, "焊接机器人", R.id.ly_patent));
        waitUntil("pay screen", () -> shadowOf(result).peekNextStartedActivity() != null);
        android.content.Intent pay = shadowOf(result).getNextStartedActivity();
        assertEquals(com.braderex.chaapp.ui.activity.person.PatentRenewPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("4005", pay.getStringExtra("patent_id"));
        click(rowButton(result, "机器人示教器", R.id.ly_patent));
        waitUntil("refused", () -> ShadowDialog.getLatestDialog() instanceof com.braderex.chaapp.ui.dialog.patentrenew.PatentRenewDialog2);
        assertEquals(null, shadowOf(result).getNextStartedActivity());
    }

    @Test
    public void hostingOnTheDetailPageMarksItsOwnRow() {
        logIn("13800000319", "pass1234");
        ChaPatentSearchResultActivity result = robotResults();

        // host the second row's patent on its detail page, then come back to the list
        click(J18BrandSearchTest.row(result.findViewById(R.id.list_view), "机器人示教器"));
        android.content.Intent started = shadowOf(result).peekNextStartedActivityForResult().intent;
        PatentInfoActivity detail = follow(result, PatentInfoActivity.class);
        settle();
        click(detail.hostingBtn);
        waitUntil("hosted", () -> "取消托管".equals(detail.hostingBtn.getText().toString()));
        shadowOf(result).receiveResult(started, 2, shadowOf(detail).getResultIntent());
        settle();
        // the row now knows its patent is hosted: its 专利托管 cancels the hosting
        click(rowButton(result, "机器人示教器", R.id.ly_tuanguan));
        waitUntil("unhosted", () -> "已取消托管".equals(lastToast()));

        // hosted and unhosted on the detail page: back on the list, the row's 专利托管 hosts it
        click(J18BrandSearchTest.row(result.findViewById(R.id.list_view), "机器人示教器"));
        PatentInfoActivity again = follow(result, PatentInfoActivity.class);
        settle();
        click(again.hostingBtn);
        waitUntil("hosted again", () -> "取消托管".equals(again.hostingBtn.getText().toString()));
        click(again.hostingBtn);
        waitUntil("unhosted again", () -> "专利托管".equals(again.hostingBtn.getText().toString()));
        shadowOf(result).receiveResult(started, 2, shadowOf(again).getResultIntent());
        settle();
        click(rowButton(result, "机器人示教器", R.id.ly_tuanguan));
        waitUntil("hosted from the row", () -> "托管成功".equals(lastToast()));
    }

    /** 查专利 -> 机器人: the list of its three patents. */
    private static ChaPatentSearchResultActivity robotResults() {
        SearchHistoryActivity history = J18BrandSearchTest.openSearch("查专利");
        J18BrandSearchTest.enter(history, "机器人");
        ChaPatentSearchResultActivity result = follow(history, ChaPatentSearchResultActivity.class);
        TextView count = result.findViewById(R.id.data_nub_txt);
        waitUntil("results", () -> "3".equals(count.getText().toString()));
        return result;
    }

    /** The button {@code id} of the result row showing {@code title}. */
    private static View rowButton(ChaPatentSearchResultActivity result, String title, int id) {
        View v = J18BrandSearchTest.row(result.findViewById(R.id.list_view), title);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    private static void flingToEnd(RecyclerView list) {
        list.fling(0, 20000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        settle();
    }

    /** The result rows the list holds. */
    private static int shown(RecyclerView list) {
        return ((com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
