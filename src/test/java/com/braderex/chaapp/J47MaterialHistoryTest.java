package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;

import com.braderex.chaapp.ui.SubmitInfoActivity;
import com.braderex.chaapp.ui.fragment.SubmitMaterialFragment;
import com.braderex.common.db.AppDatabase2;
import com.braderex.common.db.IQueryCallback;
import com.braderex.common.db.MaterialHistoryRepository;
import com.braderex.common.db.bean.MaterialHistory;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J47, the draft of the material form: leaving the form saves what was entered in the Room
 * database (MaterialHistoryRepository); the form opened again for the same order fills itself
 * from it.
 */
public class J47MaterialHistoryTest extends AppTestCase {

    @Test
    public void leavingTheMaterialFormKeepsADraft() throws Exception {
        AppDatabase2.destroyInstance();
        SubmitInfoActivity form = openForm();
        SubmitMaterialFragment material = (SubmitMaterialFragment) J23UnifiedSearchTest.page(form, SubmitMaterialFragment.class);
        material.edit_brandname.setText("云栖智图");
        material.edit_desc_trademark.setText("城市数据可视化");
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(form.isFinishing());

        MaterialHistory draft = draft("");
        assertEquals("云栖智图", draft.getBrand_name());
        assertEquals("城市数据可视化", draft.getBrand_desc());

        SubmitMaterialFragment again = (SubmitMaterialFragment) J23UnifiedSearchTest.page(openForm(), SubmitMaterialFragment.class);
        waitUntil("draft restored", () -> "云栖智图".equals(again.edit_brandname.getText().toString()));
    }

    /** A phone that kept the version 2 database file (search history only) keeps drafts after the update. */
    @Test
    public void aDraftIsKeptAfterAnUpdateFromVersion2() throws Exception {
        AppDatabase2.destroyInstance();
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("visitor123123", 0, null);
        old.execSQL("CREATE TABLE `search_history` (`searchId` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "`search_name` TEXT, `search_time` INTEGER, `search_type` INTEGER)");
        old.setVersion(2);
        old.close();
        SubmitInfoActivity form = openForm();
        ((SubmitMaterialFragment) J23UnifiedSearchTest.page(form, SubmitMaterialFragment.class)).edit_brandname.setText("云栖智图");
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        SubmitMaterialFragment again = (SubmitMaterialFragment) J23UnifiedSearchTest.page(openForm(), SubmitMaterialFragment.class);
        waitUntil("draft restored", () -> "云栖智图".equals(again.edit_brandname.getText().toString()));
    }

    /** Opened for a personal submission, the form starts on its personal page. */
    @Test
    public void aPersonalBoxTypeOpensThePersonalPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitInfoActivity.class);
        intent.putExtra("orderNo", "D2024001");
        intent.putExtra("check_type", "0");
        intent.putExtra("isfrom_box_type", "person");
        SubmitInfoActivity form = launch(SubmitInfoActivity.class, intent);
        settle();
        assertEquals(1, form.viewPager.getCurrentItem());
    }

    /** Two accounts on one phone with drafts for the same order: the second one's saves leave the first one's draft alone. */
    @Test
    public void anotherAccountsDraftForTheSameOrderLeavesThisOne() throws Exception {
        AppDatabase2.destroyInstance();
        logIn("13900000471", "abc123");
        String first = PreferenceUtils.getLoginName(RuntimeEnvironment.getApplication());
        leaveWithBrand("云栖智图");
        logIn("13900000472", "abc123");
        leaveWithBrand("城市数据");
        leaveWithBrand("城市数据二");                              // updates the second account's draft
        assertEquals("云栖智图", draft(first).getBrand_name());
    }

    /** The draft that the given login saved for order D2024001's trademark material. */
    private static MaterialHistory draft(String login) throws Exception {
        MaterialHistory[] draft = new MaterialHistory[1];
        MaterialHistoryRepository.queryHistoryByDate(RuntimeEnvironment.getApplication(), new IQueryCallback<MaterialHistory>() {
            @Override
            public void onSuccess(MaterialHistory h) {
                draft[0] = h;
            }

            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }
        }, login, "D2024001", 1).get();
        settle();
        return draft[0];
    }

    private static void leaveWithBrand(String brand) {
        SubmitInfoActivity form = openForm();
        ((SubmitMaterialFragment) J23UnifiedSearchTest.page(form, SubmitMaterialFragment.class)).edit_brandname.setText(brand);
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** As the order detail opens it to fill in an order's material. */
    private static SubmitInfoActivity openForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitInfoActivity.class);
        intent.putExtra("orderNo", "D2024001");
        intent.putExtra("check_type", "0");
        intent.putExtra("whichPage", 0);
        SubmitInfoActivity form = launch(SubmitInfoActivity.class, intent);
        settle();
        return form;
    }
}
