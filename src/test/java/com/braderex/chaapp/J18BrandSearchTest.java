package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braderex.chaapp.search.LogoTypeDetailListActivity;
import com.braderex.chaapp.search.SearchHistoryActivity;
import com.braderex.chaapp.search.activity.ChaBrandSearchResultActivity;
import com.braderex.chaapp.search.fragment.BrandPageFragmentNew;
import com.braderex.chaapp.ui.activity.LogoDetailInfoActivity;
import com.braderex.testing.AppTestCase;

import org.junit.Test;

public class J18BrandSearchTest extends AppTestCase {

    @Test
    public void searchBrandAndOpenDetail() {
        MainActivity main = launch(MainActivity.class);
        settle();
        click(main.findViewById(R.id.rl_shangbiao));
        SearchHistoryActivity history = follow(main, SearchHistoryActivity.class);
        settle();
        enter(history, "云栖");
        ChaBrandSearchResultActivity result = follow(history, ChaBrandSearchResultActivity.class);
        BrandPageFragmentNew page = (BrandPageFragmentNew) result.getSupportFragmentManager().getFragments().get(0);
        // registration risk of the name in the 45 classes: class 36 holds the same mark
        waitUntil("risk list", () -> page.mRiskList.size() == 45);
        click(result.findViewById(R.id.tv_high));
        waitUntil("high risk only", () -> page.mRiskList.size() == 1);
        click(row(result.findViewById(R.id.list_view), "金融物管"));
        LogoTypeDetailListActivity similar = follow(result, LogoTypeDetailListActivity.class);
        waitUntil("similar marks", () -> find(similar.findViewById(R.id.recylerview), "云栖") != null);
        assertEquals("高风险", similar.tv_status.getText().toString());

        click(result.findViewById(R.id.iv_switch));
        waitUntil("brands", () -> page.data_nub_txt.getText().toString().equals("4"));
        click(page.btn_filter);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        settle();
        RecyclerView dl = result.findViewById(R.id.drawer_list_view);
        System.out.println("DRAWER " + dl.getAdapter() + " " + (dl.getAdapter() == null ? -1 : dl.getAdapter().getItemCount()) + " " + dl.getChildCount() + " shown=" + dl.isShown() + " " + dl.getWidth() + "x" + dl.getHeight() + " parentVis=" + ((View) dl.getParent()).getVisibility());
        waitUntil("filters", () -> find(result.findViewById(R.id.drawer_list_view), "国际分类") != null);
        click(row(result.findViewById(R.id.drawer_list_view), "35"));
        click(result.findViewById(R.id.finish_btn));
        waitUntil("filtered brands", () -> page.data_nub_txt.getText().toString().equals("1"));

        click(row(result.findViewById(R.id.list_view_normal), "云栖"));
        LogoDetailInfoActivity detail = follow(result, LogoDetailInfoActivity.class);
        waitUntil("detail", () -> find(detail.findViewById(R.id.logodetail_recyclerview), "申请信息") != null);
        settle();
    }

    /** Main screen -> 全部服务 -> the entry named {@code entry} -> type the keyword and press Enter. */
    static SearchHistoryActivity openSearch(String entry) {
        MainActivity main = launch(MainActivity.class);
        settle();
        click(main.findViewById(R.id.rl_all));
        com.braderex.chaapp.ui.activity.AllServiceActivity all = follow(main, com.braderex.chaapp.ui.activity.AllServiceActivity.class);
        settle();
        click(row(all.findViewById(R.id.recycler_view), entry));
        SearchHistoryActivity history = follow(all, SearchHistoryActivity.class);
        settle();
        return history;
    }

    static void enter(android.app.Activity a, String keyword) {
        EditText search = a.findViewById(R.id.search);
        search.setText(keyword);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The nearest view with a click listener around a text showing {@code text} (scrolling a list down to it). */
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
            while (v != root && !v.hasOnClickListeners()) v = (View) v.getParent();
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
