package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.login.LoginServiceHolder;
import com.braderex.chaapp.search.activity.ChaPolicySearchResultActivity;
import com.braderex.chaapp.search.activity.TechSearchHistoryActivity;
import com.braderex.chaapp.ui.fragment.PolicyDynamicFragment;
import com.braderex.chaapp.ui.fragment.newpolicy.PolicyFragment;
import com.braderex.chaapp.ui.fragment.home.HomeFragmentNew;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J25: policy feeds and the policy search. */
public class J25PolicySearchTest extends AppTestCase {

    @Test
    public void searchPoliciesByKeyword() {
        login();
        MainActivity main = launch(MainActivity.class);
        HomeFragmentNew home = page(main, HomeFragmentNew.class);
        click(home.getView().findViewById(R.id.rl_zhengce));
        TechSearchHistoryActivity history = follow(main, TechSearchHistoryActivity.class);
        history.mSearch.setText("知识产权");
        history.mSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ChaPolicySearchResultActivity result = follow(history, ChaPolicySearchResultActivity.class);
        PolicyFragment list = (PolicyFragment) result.getSupportFragmentManager().getFragments().get(0);
        deliverLocation(list, null, null);
        waitUntil("policies", () -> text(list.mRecyclerView).contains("深圳市专利资助与奖励项目"));
        System.out.println("LIST " + text(list.mRecyclerView));
        System.out.println("LOG " + backend.requestLog());
        assertEquals("2", list.data_nub_txt.getText().toString());
        assertTrue(text(list.mRecyclerView).contains("广东省知识产权运营服务体系建设专项"));
    }

    @Test
    public void homePolicyFeed() {
        login();
        MainActivity main = launch(MainActivity.class);
        HomeFragmentNew home = page(main, HomeFragmentNew.class);
        clickText(home.getView(), "政策动态");
        PolicyDynamicFragment feed = page(main, PolicyDynamicFragment.class);
        deliverLocation(feed, "浙江省", "杭州市");
        waitUntil("feed", () -> text(feed.getView()).contains("2023年杭州市高新技术企业培育项目申报"));
        System.out.println("FEED " + text(feed.getView()));
        System.out.println("LOG " + backend.requestLog());
    }

    private void login() {
        logIn("13800000025", "abc123");
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private static void clickText(View v, String shown) {
        View t = findText(v, shown);
        if (t == null) throw new AssertionError("no " + shown + " in " + text(v));
        while (!t.hasOnClickListeners()) t = (View) t.getParent();
        click(t);
        settle();
    }

    private static View findText(View v, String shown) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(shown)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), shown);
                if (f != null) return f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) return (T) c;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
