/*
 * Checks the all-services grid opened from the home tab. Both group titles and their entries must
 * be present, and each tapped entry must start the matching screen with its type extra, start
 * nothing, or show the login dialog to a visitor. find walks the view tree for a TextView with
 * exactly the given text, and tap clicks that label's parent.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.search.SearchHistoryActivity;
import com.braderex.chaapp.search.activity.HotSearchHistoryActivity;
import com.braderex.chaapp.ui.activity.AllServiceActivity;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J12: the 'all services' directory from the home tab, and what each kind of entry opens. */
public class J12AllServicesTest extends AppTestCase {

    @Test
    public void directoryListsBothGroupsAndOpensCompanySearch() {
        AllServiceActivity all = openDirectory();
        View list = all.findViewById(R.id.recycler_view);
        // Group headers are checked along with entries, since find matches any TextView with that
        // text.
        for (String shown : new String[]{"查询服务", "查企业", "查老板", "查商标", "查关系", "管理服务", "企业管理", "我的托管", "我的雷达"}) {
            assertTrue(shown, find(list, shown) != null);
        }
        tap(all, "查企业");
        follow(all, HotSearchHistoryActivity.class);
    }

    @Test
    public void entriesOpenTheirScreenOrNothing() {
        AllServiceActivity all = openDirectory();
        tap(all, "查专利");
        Intent patents = shadowOf(all).getNextStartedActivity();
        assertEquals(SearchHistoryActivity.class.getName(), patents.getComponent().getClassName());
        // The default of 0 makes sure the 3 was actually put in the intent.
        assertEquals(3, patents.getIntExtra("type", 0));

        tap(all, "企业管理");
        Intent manage = shadowOf(all).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), manage.getComponent().getClassName());
        // The management entry goes back to the shell with type 4 instead of opening a screen of
        // its own.
        assertEquals(4, manage.getIntExtra("type", 0));

        // 查关系 has no screen; 我的托管 asks a visitor to log in first
        tap(all, "查关系");
        assertNull(shadowOf(all).getNextStartedActivity());
        tap(all, "我的托管");
        assertNull(shadowOf(all).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static AllServiceActivity openDirectory() {
        MainActivity main = launch(MainActivity.class);
        settle();
        click(main.findViewById(R.id.rl_all));
        AllServiceActivity all = follow(main, AllServiceActivity.class);
        // Draining what the directory started on creation leaves the queue empty, so later
        // getNextStartedActivity calls see only what a tap starts.
        while (shadowOf(all).getNextStartedActivity() != null) {
            // the shell's permission request
        }
        return all;
    }

    /** Taps the grid entry that shows the text. */
    private static void tap(AllServiceActivity all, String shown) {
        // If no entry shows the text, find returns null and the cast parent call throws, failing
        // the test.
        click((View) find(all.findViewById(R.id.recycler_view), shown).getParent());
    }

    static View find(View v, String text) {
        // Depth-first in child order, returning the first match; equals makes it an exact match,
        // while the search test's row helper uses contains.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
