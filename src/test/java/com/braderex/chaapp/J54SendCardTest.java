/*
 * Tests sending a business card to companies, managing the sent records, and sharing or saving the
 * card image. Each test logs in and creates a card through the API first. send opens a company
 * profile and posts a cooperation intention through the delivery screen. The records test follows
 * the list counts through pinning, searching, pull refresh, deletion and paging, with extra
 * records posted straight through the API. The two image tests run with native graphics so a saved
 * PNG can be decoded and its pixels compared with the head picture on the card tab.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J50SafeBoxTest.row;
import static com.braderex.chaapp.J50SafeBoxTest.text;
import static com.braderex.chaapp.J52CreateCardTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.ui.activity.card.DeliveryCardActivity;
import com.braderex.chaapp.ui.activity.card.DeliveryRecordActivity;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J54: send my card to companies from their profile, manage the sent records; share or save the card image. */
public class J54SendCardTest extends AppTestCase {

    @Test
    public void sendToCompaniesAndManageRecords() {
        logIn("13900000054", "abc123");
        J53PerfectCardTest.createCard(PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication()), "李华", "13900000054", "杭州云栖数智科技有限公司");
        send("1002", "深圳星河智能装备有限公司", true);
        send("1003", "北京青禾生物医药有限公司", false);

        MainActivity main = launch(MainActivity.class);
        View tab = J52CreateCardTest.cardTab(main);
        waitUntil("card", () -> tab.findViewById(R.id.ll_have_card).isShown());   // 发送记录 shows with the card
        tap(tab.findViewById(R.id.tv_delivery_record));
        DeliveryRecordActivity records = follow(main, DeliveryRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.list_view);
        // Every count in this test runs two above the number of records: two sends give 4 here.
        waitUntil("records", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("北京青禾生物医药有限公司", name(list, 0));              // newest first
        // Pinning row 1 moves 深圳星河 to the top, and its button then reads 取消置顶 across two lines.
        click(row(list, 1).findViewById(R.id.rl_top));
        waitUntil("pinned", () -> name(list, 0).equals("深圳星河智能装备有限公司"));
        assertEquals("取消\n置顶", text(row(list, 0).findViewById(R.id.tv_top)));

        ((EditText) records.findViewById(R.id.et_search_company)).setText("青禾");
        // The search leaves the one 青禾 record, so the count is 1 + 2 = 3.
        waitUntil("searched", () -> list.getAdapter().getItemCount() == 3);
        ((LRecyclerView) list).forceToRefresh();                           // a pull reloads the search, not all records
        settle();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("北京青禾生物医药有限公司", name(list, 0));
        click(row(list, 0).findViewById(R.id.rl_delete));
        waitUntil("deleted", () -> list.getAdapter().getItemCount() == 2);     // page 1 of the search again: no 青禾 row left

        // a search longer than one page: its next page is of the search too, after the list's end was reached
        String token = PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 14; i++) {
            // Eleven more records for 1003 and three for 1002, sent directly so that the list runs
            // past one page.
            SearchApiProvider.getApiService().sendBusinessCard(token, i < 11 ? "1003" : "1002", "", "希望合作").blockingFirst();
        }
        tap(tab.findViewById(R.id.tv_delivery_record));
        DeliveryRecordActivity again = follow(main, DeliveryRecordActivity.class);
        RecyclerView all = again.findViewById(R.id.list_view);
        // Fifteen records now exist (the one left after the delete plus fourteen), but the first
        // page holds ten, so the count is 10 + 2 = 12.
        waitUntil("records", () -> all.getAdapter().getItemCount() == 12);
        for (int i = 0; i < 3; i++) {                                        // to the end of all records first
            // Each fling to the end, with time idled for the load, fetches another page, and after
            // three rounds all 15 records are loaded (count 17).
            all.fling(0, 20000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            settle();
        }
        assertEquals(17, all.getAdapter().getItemCount());
        ((EditText) again.findViewById(R.id.et_search_company)).setText("青禾");
        // A first row starting with 北京 shows that the search results have replaced the full list.
        waitUntil("searched", () -> name(all, 0).startsWith("北京"));
        all.fling(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The search matches 11 records, so the second page adds one: 10 + 1 + 2 = 13.
        waitUntil("page 2 of the search", () -> all.getAdapter().getItemCount() >= 13);
        settle();
        assertEquals(13, all.getAdapter().getItemCount());
        click(row(all, 0).findViewById(R.id.rl_top));                        // a pin reloads page 1 of the search, not of all records
        // Falling back to 12 (ten records) shows that page 1 of the search was reloaded, and each
        // of those ten rows is the 青禾 company.
        waitUntil("pinned", () -> all.getAdapter().getItemCount() == 12);
        for (int i = 0; i < 10; i++) assertEquals("北京青禾生物医药有限公司", name(all, i));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the gallery decodes the saved PNG: real image codecs
    public void shareOrSaveCardImage() {
        logIn("13900000154", "abc123");
        J53PerfectCardTest.createCard(PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication()), "周七", "13900000154", "广州南粤食品有限公司");
        // Storage permissions are granted so the card image can be written to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View tab = J52CreateCardTest.cardTab(launch(MainActivity.class));
        waitUntil("card", () -> tab.findViewById(R.id.ll_have_card).isShown());   // 发送名片 draws this card
        tap(tab.findViewById(R.id.bt_send_business_card));
        // The send button opens a popup window, and the latest one the application shadow recorded
        // is that menu.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.ll_wei_xin));          // to the share stand-in: WeChat is not installed here
        // Choosing the WeChat option closes the popup.
        assertTrue(!popup.isShowing());

        tap(tab.findViewById(R.id.bt_send_business_card));
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.ll_down_image));
        waitUntil("saved", () -> "图片保存成功".equals(lastToast()));
        // The save writes into the chaapp folder under external storage, and exactly one PNG with
        // content is expected there.
        File[] images = new File(Environment.getExternalStorageDirectory(), "chaapp").listFiles();
        assertEquals(1, images.length);
        assertTrue(images[0].getName().endsWith(".png") && images[0].length() > 0);
    }

    /** The sent card image carries the head picture shown on the card tab. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the head picture is read from decoded pixels
    public void sentCardImageHasHeadPicture() throws Exception {
        logIn("13900000254", "abc123");
        // headUrl is an absolute URL on the test backend, so the card tab downloads and decodes a
        // real image.
        SearchApiProvider.getApiService().createCardInfo(PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication()), EncryptUtils.encrypt(
                "{\"bName\":\"吴八\",\"phone\":\"13900000254\",\"position\":\"经理\",\"companyName\":\"广州南粤食品有限公司\",\"headUrl\":\""
                        + backend.url() + "/img/head.png\"}")).blockingFirst();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View tab = J52CreateCardTest.cardTab(launch(MainActivity.class));
        ImageView head = tab.findViewById(R.id.iv_card_image);
        int headColor = 0xFF404040 | ("head.png".hashCode() & 0xbfbfbf);          // the stand-in's colour for head.png
        // The wait ends once the head view holds a decoded bitmap whose centre pixel has the
        // expected colour, meaning the download and decode are done.
        waitUntil("head picture", () -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(head.getWidth() / 2, head.getHeight() / 2) == headColor);
        tap(tab.findViewById(R.id.bt_send_business_card));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_down_image));
        waitUntil("saved", () -> "图片保存成功".equals(lastToast()));
        byte[] png = java.nio.file.Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "chaapp").listFiles()[0].toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        // Density is truncated to an int, so a density of 1.5 counts as 1.
        int d = (int) head.getResources().getDisplayMetrics().density;
        // 52dp is the 20dp margin plus half of the 64dp head; at density 2 the pixel checked is
        // 104 px in from the right edge and 104 px down.
        assertEquals(headColor, saved.getPixel(saved.getWidth() - 52 * d, 52 * d));   // centre of the 64dp head, 20dp in from the top right
    }

    /** 投递名片 from the company's profile; an empty intention is refused first when asked. */
    private void send(String id, String company, boolean tryEmpty) {
        // The profile starts with the company id and name as intent extras.
        CompanyDetailInfoActivity profile = launch(CompanyDetailInfoActivity.class, new Intent().putExtra("id", id).putExtra("companyName", company));
        settle();
        click(profile.findViewById(R.id.tv_delivery_card));
        DeliveryCardActivity send = follow(profile, DeliveryCardActivity.class);
        if (tryEmpty) {
            // tap with an empty intention gives the toast and leaves the delivery screen open.
            tap(send.findViewById(R.id.iv_delivery_card));
            assertEquals("请输入合作意向", lastToast());
        }
        ((EditText) send.findViewById(R.id.et_cooperation_intention)).setText("希望就专利运营与贵司合作");
        tap(send.findViewById(R.id.iv_delivery_card));
        // The delivery screen finishes once the send succeeds.
        waitUntil("sent", send::isFinishing);
        assertEquals("投递成功", lastToast());
    }

    private static String name(RecyclerView list, int n) {
        // Reads row n's company name through row, so n follows row's indexing rather than item's.
        return text(row(list, n).findViewById(R.id.tv_delivery_name));
    }
}
