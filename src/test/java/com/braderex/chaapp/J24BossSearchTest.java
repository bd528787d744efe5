package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braderex.chaapp.login.LoginServiceHolder;
import com.braderex.chaapp.search.activity.ChaBossHotSearchHistoryActivity;
import com.braderex.chaapp.search.activity.ChaBossSearchResultActivity;
import com.braderex.chaapp.ui.activity.boss.ChaBossDetailActivity;
import com.braderex.chaapp.ui.fragment.boss.BossHotFragment;
import com.braderex.chaapp.ui.fragment.home.ChaBossFragment;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J24: people search from the boss tab, a person's detail with companies and partners. */
public class J24BossSearchTest extends AppTestCase {

    @Test
    public void searchPersonAndOpenDetail() {
        login();
        MainActivity main = launch(MainActivity.class);
        click(main.rl_find_service);
        ChaBossFragment tab = page(main, ChaBossFragment.class);
        BossHotFragment hot = page(main, BossHotFragment.class);
        waitUntil("hot list", () -> hot.mRecyclerView.getAdapter().getItemCount() > 2);

        click(tab.getView().findViewById(R.id.search));
        ChaBossHotSearchHistoryActivity history = follow(main, ChaBossHotSearchHistoryActivity.class);
        history.mSearch.setText("陈明远");
        enter(history.mSearch);
        ChaBossSearchResultActivity result = follow(history, ChaBossSearchResultActivity.class);
        waitUntil("results", () -> result.countHeader != null);
        assertTrue(text(result.countHeader).contains("1"));
        System.out.println("COUNT " + text(result.countHeader));

        clickRow(result.mRecyclerView, "陈明远");
        ChaBossDetailActivity detail = follow(result, ChaBossDetailActivity.class);
        waitUntil("detail", () -> text(detail.mTabLayout).contains("合作伙伴 5"));
        System.out.println("TABS " + text(detail.mTabLayout));
        assertEquals("陈明远", detail.mBossName.getText().toString());
    }

    /** All texts under a view, joined with "|". */
    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Taps the list row that shows the text. */
    private static void clickRow(RecyclerView list, String shown) {
        settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).hasOnClickListeners() && text(list.getChildAt(i)).contains(shown)) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + shown + " in " + text(list));
    }

    private void login() {
        String token = LoginServiceHolder.getService().weiXinLogin("u24", "o24", "张三", "dev", "0").blockingFirst().getData();
        PreferenceUtils.setTokenId(RuntimeEnvironment.getApplication(), token);
        PreferenceUtils.setVipLevel(RuntimeEnvironment.getApplication(), 0);
    }

    private static void enter(EditText field) {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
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
