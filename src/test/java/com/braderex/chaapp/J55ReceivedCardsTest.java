/*
 * Checks that a user who has certified a company sees a business card another user sent to that
 * company, and can dial the sender from it. Setup calls the API services directly. A second
 * account signs up, builds a card and sends it to company 1004. The test user then logs in and
 * certifies the same company, using the token stored in preferences. The UI part then walks from
 * the My tab to the company list, then to the company's received cards, then to the phone field.
 * It finally inspects the intent that Robolectric recorded as started.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J50SafeBoxTest.row;
import static com.braderex.chaapp.J50SafeBoxTest.text;
import static com.braderex.chaapp.J52CreateCardTest.item;
import static com.braderex.chaapp.J52CreateCardTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.chaapp.ui.activity.card.ReceiveCardActivity;
import com.braderex.chaapp.ui.activity.company.MyCompanyActivity;
import com.braderex.chaapp.ui.fragment.home.MyFragment;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J55: my certified companies (My tab) and the business cards sent to them, with dial-out. */
public class J55ReceivedCardsTest extends AppTestCase {

    @Test
    public void certifiedCompanySeesReceivedCardAndDials() {
        // The value signUp returns is passed as the sender to both setup calls below. The sender
        // needs a card before sending, so createCard comes first.
        String sender = signUp("13900000155", "abc123");                  // another user sends his card to 澜图
        J53PerfectCardTest.createCard(sender, "赵六", "13900000155", "广州南粤食品有限公司");
        // blockingFirst waits for the send to finish. The card is then on the server before any
        // screen loads, so the count checked below is not read too early.
        SearchApiProvider.getApiService().sendBusinessCard(sender, "1004", "上海澜图文化传媒有限公司", "想采购贵司的设计服务").blockingFirst();
        // Logging in after the send makes the receiving user the current one. renZheng below reads
        // that user's token from preferences, so these two steps must stay in this order.
        logIn("13900000055", "abc123");                                   // I have certified 澜图 (J56)
        // Certifies company 1004 through the API, the same id the card was sent to. That is what
        // lists the company under 我的公司 with one received card.
        ApiServiceHolder.getAppService().renZheng(PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication()), "1004",
                "上海澜图文化传媒有限公司", "/img/id.png", "/img/licence.png", false).blockingFirst();

        MainActivity main = launch(MainActivity.class);
        settle();
        click(main.rl_my);
        settle();
        View my = null;
        // Looks for the My fragment among the activity's fragments after the tab switch. If none
        // is found, my stays null and the next line fails with a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) my = f.getView();
        // Uses the touch helper from J52 rather than click for this icon.
        tap(my.findViewById(R.id.iv_my_company));
        MyCompanyActivity companies = follow(main, MyCompanyActivity.class);
        RecyclerView certified = companies.findViewById(R.id.recycler);
        // The list fills asynchronously, so the count is polled instead of asserted once.
        waitUntil("companies", () -> certified.getAdapter().getItemCount() == 1);
        View company = item(certified, 0);
        assertEquals("上海澜图文化传媒有限公司", text(company.findViewById(R.id.tv_title)));
        // The count of received cards, which is one after the single send in setup.
        assertEquals("1", text(company.findViewById(R.id.tv_num)));        // cards received

        click(company);
        ReceiveCardActivity cards = follow(companies, ReceiveCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.list_view);
        // The adapter is expected to hold three items here. The card itself is reached through
        // J50's row helper, not by adapter position.
        waitUntil("cards", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("上海澜图文化传媒有限公司", text(cards.findViewById(R.id.tv_title)));
        View card = row(list, 0);
        assertEquals("赵六", text(card.findViewById(R.id.tv_card_name)));
        // The company line joins the card's job title and the sender's company with a pipe; both
        // values come from createCard in J53.
        assertEquals("经理|广州南粤食品有限公司", text(card.findViewById(R.id.tv_company)));
        click(card.findViewById(R.id.tv_tel_phone));
        // getNextStartedActivity hands back the intent the phone click started, and removes it
        // from Robolectric's record.
        Intent dial = shadowOf(cards).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number dialled is the one given to the sender's card in setup.
        assertEquals("tel:13900000155", dial.getDataString());
    }
}
