/*
 * Walks the IP trading market. The brand page loads the listings, a keyword narrows them, and an
 * empty keyword is refused with a toast. The patent page takes the same search box and the keyword
 * already entered. The upgrading request form is checked field by field, including a value that
 * passes the form but that the server refuses. The lists are found among the attached fragments,
 * form fields are set directly on their EditTexts, and the final check searches the backend's
 * request log.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J41CombinationBuyTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;

import com.braderex.chaapp.ui.activity.brandtransaction.IntellectualTransactionActivity;
import com.braderex.chaapp.ui.fragment.transaction.TransactionBrandFragment;
import com.braderex.chaapp.ui.fragment.transaction.TransactionPatentFragment;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J49: the IP trading market: brands and patents for sale, a keyword, and the industrial-upgrading request. */
public class J49TradingMarketTest extends AppTestCase {

    @Test
    public void browseSearchAndAskForUpgrading() {
        logIn("13900000049", "abc123");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), IntellectualTransactionActivity.class);
        // An empty keyword extra opens the market unfiltered.
        i.putExtra("keyword", "");
        IntellectualTransactionActivity market = launch(IntellectualTransactionActivity.class, i);
        RecyclerView brands = list(market, TransactionBrandFragment.class);
        waitUntil("brands for sale", () -> brands.getAdapter().getItemCount() == 5);     // 3 with header and footer

        market.mSearchView.setText("澜图");
        // The search runs on the Enter key-up event sent to the search box.
        market.mSearchView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Three adapter items are one brand plus the header and footer.
        waitUntil("one brand", () -> brands.getAdapter().getItemCount() == 3 && shown(brands, "上海澜图文化传媒有限公司"));

        market.mSearchView.setText("");
        market.mSearchView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // An empty keyword is refused locally, and the previous results stay as they were.
        assertEquals("请输入搜索关键字", lastToast());

        click(market.findViewById(R.id.rl_patent));                       // the keyword applies here too
        RecyclerView patents = list(market, TransactionPatentFragment.class);
        // The patent list takes the brand keyword, and the list is hidden when nothing matches.
        waitUntil("no patent of 澜图", () -> patents.getVisibility() == android.view.View.GONE);
        market.mSearchView.setText("脱敏");
        market.mSearchView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // As with the brands, one matching patent gives three adapter items.
        waitUntil("one patent", () -> patents.getAdapter().getItemCount() == 3 && shown(patents, "一种数据脱敏处理装置"));

        click(market.findViewById(R.id.rl_industrial_upgrading));
        click(market.findViewById(R.id.tv_to_consult));
        assertEquals("企业名称不能为空", lastToast());
        type(market, R.id.et_company_name, "杭州云栖数智科技有限公司");
        type(market, R.id.et_need_description, "寻找数据安全方向的专利转化合作");
        type(market, R.id.et_person_name, "王五");
        // A ten-digit number fails the phone format check before anything is sent.
        type(market, R.id.et_phone, "1390000004");
        click(market.findViewById(R.id.tv_to_consult));
        assertEquals("手机号格式不正确", lastToast());
        type(market, R.id.et_phone, "13900000049");
        // Blank spaces pass the form's own check and reach the server.
        type(market, R.id.et_company_name, "   ");                   // blanks pass the form but the server refuses them
        click(market.findViewById(R.id.tv_to_consult));
        // The server's refusal arrives later, as the same toast the local check shows, so the test
        // waits for it.
        waitUntil("refused", () -> "企业名称不能为空".equals(lastToast()));
        // After a refusal the page stays open so the user can correct the field.
        assertFalse(market.isFinishing());
        type(market, R.id.et_company_name, "杭州云栖数智科技有限公司");
        click(market.findViewById(R.id.tv_to_consult));
        waitUntil("sent", market::isFinishing);
        assertEquals("提交成功！", lastToast());
        assertTrue(backend.requestLog().stream().anyMatch(l -> l.contains("/trading/industrialUpgrading")
                && l.contains("杭州云栖数智科技有限公司") && l.contains("13900000049") && l.contains("-> 200")));
    }

    /**
     * Returns the list view of the first attached fragment of the given class, and fails the test
     * when the market has no such page.
     */
    private static RecyclerView list(IntellectualTransactionActivity market, Class<?> page) {
        for (Fragment f : market.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.list_view);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static void type(IntellectualTransactionActivity market, int id, String text) {
        ((EditText) market.findViewById(id)).setText(text);
    }
}
