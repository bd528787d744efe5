package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braderex.chaapp.search.LogoTypeDetailListActivity;
import com.braderex.chaapp.search.SearchActivity;
import com.braderex.chaapp.search.SearchHistoryActivity;
import com.braderex.chaapp.search.activity.ChaBrandSearchResultActivity;
import com.braderex.chaapp.search.fragment.BrandPageFragmentNew;
import com.braderex.chaapp.ui.activity.AllServiceActivity;
import com.braderex.chaapp.ui.activity.LogoDetailInfoActivity;
import com.braderex.testing.AppTestCase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * J18: search trademarks: the registration risk of the name by class and its similar marks, the
 * plain list narrowed by the filter drawer, a trademark's detail, hosting it. Also the helpers the
 * other search tests (J19-J23) share.
 */
public class J18BrandSearchTest extends AppTestCase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // real text metrics: the sizes a finger meets, the words a drawer option shows
    public void searchBrandWeighRiskFilterAndHostOne() throws Exception {
        // a visitor's 加入托管 asks for a log-in; logged in from the prompt as an account hosting YUNQI, it shows 已托管
        android.content.Intent yunqi = new android.content.Intent().putExtra("id", "3003").putExtra("brandName", "YUNQI");
        LogoDetailInfoActivity visitor = launch(LogoDetailInfoActivity.class, yunqi);
        TextView visitorHost = visitor.findViewById(R.id.logodetail_addtrust);
        waitUntil("visitor's detail", () -> "加入托管".equals(visitorHost.getText().toString()));
        click(visitorHost);
        new java.net.URL(backend.url() + "/openapi/V2/open/cart/trust?ipType=1&ipId=3003&token="
                + signUp("13800000118", "pass1234")).openStream().close();
        J14CompanyProfileTest.logInFromPrompt(visitor, "13800000118", "pass1234");
        waitUntil("the account's hosting", () -> "已托管".equals(visitorHost.getText().toString()));

        logIn("13800000018", "pass1234");
        MainActivity main = launch(MainActivity.class);
        settle();
        click(main.findViewById(R.id.rl_shangbiao));
        SearchHistoryActivity history = follow(main, SearchHistoryActivity.class);
        enter(history, "云栖");
        ChaBrandSearchResultActivity result = follow(history, ChaBrandSearchResultActivity.class);
        BrandPageFragmentNew page = (BrandPageFragmentNew) result.getSupportFragmentManager().getFragments().get(0);
        // registration risk of the name in each of the 45 classes; only class 36 holds the same mark
        waitUntil("risk list", () -> page.mRiskList.size() == 45);
        click(result.findViewById(R.id.tv_high));
        waitUntil("high risk only", () -> page.mRiskList.size() == 1);
        click(row(result.findViewById(R.id.list_view), "金融物管"));
        LogoTypeDetailListActivity similar = follow(result, LogoTypeDetailListActivity.class);
        waitUntil("similar marks", () -> "1".equals(similar.tv_sum_num.getText().toString()));
        assertEquals("高风险", similar.tv_status.getText().toString());

        // the plain list, narrowed by the filter drawer to class 35
        click(result.findViewById(R.id.iv_switch));
        waitUntil("brands", () -> page.data_nub_txt.getText().toString().equals("4"));
        assertTrue(page.btn_filter.getHeight() >= 40 * result.getResources().getDisplayMetrics().density);   // a finger can hit it
        enter(result, "星河");                                     // a new search highlights its own keyword
        waitUntil("new brands", () -> find(result.findViewById(R.id.list_view_normal), "星河智能") != null);
        assertEquals("星河", J13CompanySearchTest.highlighted(find(result.findViewById(R.id.list_view_normal), "星河智能")));
        waitUntil("new risk", () -> "机械设备".equals(((TextView) result.findViewById(R.id.tv_low_1)).getText().toString()));
        assertEquals("", ((TextView) result.findViewById(R.id.tv_low_2)).getText().toString());   // 星河's one low-risk class, none left from 云栖
        assertEquals(View.GONE, result.findViewById(R.id.tv_high).getVisibility());   // 星河 has no high-risk class: no tab for it
        waitUntil("高风险 picked on 云栖 falls back to 全部", () -> page.mRiskList.size() == 45);
        enter(result, "云栖");
        waitUntil("brands again", () -> page.data_nub_txt.getText().toString().equals("4"));
        click(page.btn_filter);
        waitUntil("filters", () -> ((RecyclerView) result.findViewById(R.id.drawer_list_view)).getChildCount() > 0);
        frames(result);
        assertEquals(0, ((TextView) find(result.findViewById(R.id.drawer_list_view), "等待实质审查")).getLayout().getEllipsisCount(0));   // shown whole
        click(row(result.findViewById(R.id.drawer_list_view), "35"));
        click(result.findViewById(R.id.finish_btn));
        waitUntil("filtered brands", () -> page.data_nub_txt.getText().toString().equals("1"));

        click(row(result.findViewById(R.id.list_view_normal), "YUNQI"));
        LogoDetailInfoActivity detail = follow(result, LogoDetailInfoActivity.class);
        TextView host = detail.findViewById(R.id.logodetail_addtrust);
        waitUntil("detail", () -> "加入托管".equals(host.getText().toString()));
        assertEquals("YUNQI", ((TextView) detail.findViewById(R.id.logodetail_titlename)).getText().toString());
        View sections = detail.findViewById(R.id.logodetail_recyclerview);
        click(row(sections, "商品/服务项目"));
        waitUntil("goods", () -> find(sections, "广告宣传") != null);
        click(host);
        waitUntil("hosted", () -> "已托管".equals(host.getText().toString()));
        click(host);
        waitUntil("unhosted", () -> "加入托管".equals(host.getText().toString()));
        enter(result, "星河");                                     // a new keyword drops the class filter
        waitUntil("星河 unfiltered", () -> page.data_nub_txt.getText().toString().equals("2"));
        RecyclerView drawer = result.findViewById(R.id.drawer_list_view);
        RecyclerView.Adapter<?> shown = drawer.getAdapter();
        click(page.btn_filter);                                    // 星河's own filters, none ticked
        waitUntil("filters", () -> drawer.getAdapter() != shown);
        frames(result);
        int sent = backend.requestLog().size();
        click(result.findViewById(R.id.finish_btn));
        waitUntil("星河 searched again", () -> backend.requestLog().size() > sent);
        settle();
        assertEquals("2", page.data_nub_txt.getText().toString());
    }

    @Test
    public void typingAKeywordListsSuggestionsOverTheHistory() {
        SearchHistoryActivity history = openSearch("查商标");
        history.mSearch.setText("云栖");
        waitUntil("suggestions", () -> find(history.recylerview_association, "杭州云栖数智科技有限公司") != null);
        assertEquals(View.INVISIBLE, history.ll_history.getVisibility());
        history.mSearch.setText("");                               // an emptied box shows the history again, no suggestions
        settle();
        assertEquals(View.VISIBLE, history.ll_history.getVisibility());
        assertEquals(0, history.recylerview_association.getChildCount());
    }

    /** Main screen -> 全部服务 -> the entry named {@code entry}: its search screen. */
    static SearchHistoryActivity openSearch(String entry) {
        MainActivity main = launch(MainActivity.class);
        settle();
        click(main.findViewById(R.id.rl_all));
        AllServiceActivity all = follow(main, AllServiceActivity.class);
        settle();
        click(row(all.findViewById(R.id.recycler_view), entry));
        SearchHistoryActivity history = follow(all, SearchHistoryActivity.class);
        settle();
        return history;
    }

    /** Types the keyword into the screen's search box and presses Enter. */
    static void enter(Activity a, String keyword) {
        EditText search = a.findViewById(a instanceof SearchActivity ? R.id.yun_search_view : R.id.search);
        search.setText(keyword);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws frames for half a second, as a device does: lets animations such as a drawer opening run. */
    static void frames(Activity a) {
        View root = a.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            root.draw(canvas);
        }
    }

    /** The nearest tappable view around a text showing {@code text} (a list is scrolled down to it). */
    static View row(View root, String text) {
        for (int i = 0; i < 30; i++) {
            View v = tappable(root, root, text);
            if (v != null) return v;
            if (!(root instanceof RecyclerView)) break;
            root.scrollBy(0, 150);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("nothing to tap shows " + text);
    }

    private static View tappable(View root, View v, String text) {
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            while (v != root && !v.hasOnClickListeners() && !v.isClickable()) v = (View) v.getParent();
            return v == root ? null : v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = tappable(root, ((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The first shown text view showing {@code text}, or null. */
    static View find(View v, String text) {
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
