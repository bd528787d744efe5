/*
 * Walks the product page of the news tab, which is expected to list six products. The walk covers
 * price order, the shop filter popup, the two-level category popup, searches with and without
 * hits, a shop's product list, and the details of two products. The file also holds helpers that
 * J59 imports: held, row, text and get. row lays a list out at a fixed large size so that every
 * item has a bound view, and skips header and footer positions of an LRecyclerViewAdapter. held
 * starts a screen while holding the monitor of the object Backend.start() returns. get sends a
 * plain HTTP GET carrying the current token, which J59 uses to set up server data.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.ui.activity.brand.CommodityActivity;
import com.braderex.chaapp.ui.activity.brand.ProductDetailsActivity;
import com.braderex.chaapp.ui.fragment.HXProductListFragment;
import com.braderex.chaapp.ui.fragment.home.CompanyNewsFragment;
import com.braderex.backend.Backend;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J58: the 汇选商品 page of the news tab: price order, shop and category filters, search, a shop's products, a product's details. */
public class J58ProductsTest extends AppTestCase {

    @Test
    public void browseSearchAndOpenAProduct() {
        MainActivity main = launch(MainActivity.class);
        HXProductListFragment page = productsPage(main);
        RecyclerView list = page.mRecyclerView;
        // The total of six, from the first load, is the value every filter and reset below is
        // compared back to.
        waitUntil("products", () -> "6".equals(page.mTotalCount.getText().toString()));

        // price order, cheapest first
        click(page.mFilterPrice);
        // The first tap on the price filter sorts cheapest first. The second tap, two lines down,
        // reverses the order.
        waitUntil("ascending", () -> text(row(list, 0), R.id.tv_title).equals("南粤广式腊肠 500g"));
        assertEquals("68.00", text(row(list, 0), R.id.tv_price));
        click(page.mFilterPrice);
        waitUntil("descending", () -> text(row(list, 0), R.id.tv_title).equals("星河六轴机器人XH-6"));

        // one shop's products, then all again
        click(page.mShopFilterView);
        // The shop filter opens a popup window. Its list is reached through the application's
        // latest popup, as recorded by Robolectric.
        RecyclerView shops = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        waitUntil("shops", () -> shops.getAdapter().getItemCount() == 3);
        // Picks the third shop, which is expected to narrow the list to two products after
        // confirm.
        click(row(shops, 2));
        click(shops.getRootView().findViewById(R.id.tv_confirm));
        waitUntil("one shop", () -> "2".equals(page.mTotalCount.getText().toString()));
        click(page.mShopFilterView);
        // After the filter is opened again, this reuses views from the first popup. The filter
        // must therefore show the same popup content each time.
        click(shops.getRootView().findViewById(R.id.tv_reset));
        waitUntil("all shops", () -> "6".equals(page.mTotalCount.getText().toString()));

        // one sub-category (智能装备 - 工业机器人), then all again
        click(page.mProductCategoryFilterView);
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView categories = panel.findViewById(R.id.rv1);
        waitUntil("categories", () -> categories.getAdapter().getItemCount() == 3);
        // Picking the second top category fills rv2 with its two sub-categories. The first
        // sub-category then narrows the list to one product.
        click(row(categories, 1));
        RecyclerView subs = panel.findViewById(R.id.rv2);
        waitUntil("sub-categories", () -> subs.getAdapter().getItemCount() == 2);
        click(row(subs, 0));
        click(panel.findViewById(R.id.tv_confirm));
        waitUntil("one sub-category", () -> "1".equals(page.mTotalCount.getText().toString()));
        click(page.mProductCategoryFilterView);
        click(panel.findViewById(R.id.tv_reset));
        waitUntil("all categories", () -> "6".equals(page.mTotalCount.getText().toString()));

        // a search that finds nothing hides the count and the filters; one that finds a product
        CompanyNewsFragment news = (CompanyNewsFragment) page.getParentFragment();
        search(news, "无此商品");
        waitUntil("nothing found", () -> page.mLinearTotalCount.getVisibility() == View.GONE);
        // A search with no hits hides the filter bar as well as the count, and shows the empty
        // text checked next.
        assertEquals(View.GONE, page.getView().findViewById(R.id.ll_filter).getVisibility());
        assertEquals("没有找到您想要的商品哦\n换个词试试吧", page.mEmptyText.getText().toString());
        search(news, "六轴");
        waitUntil("found", () -> "1".equals(page.mTotalCount.getText().toString()));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ll_filter).getVisibility());

        // the shop's own products
        click(row(list, 0).findViewById(R.id.tv_shop));
        CommodityActivity shop = follow(main, CommodityActivity.class);
        waitUntil("shop products", () -> text(shop.getWindow().getDecorView(), R.id.tv_total_count).equals("共 2 件商品"));

        // the product: name, introduction, detail pictures and common questions
        click(row(list, 0));
        // held keeps the details reply back until the screen's first frame has run, so the pages
        // it fills exist when the reply arrives.
        ProductDetailsActivity details = held(() -> follow(main, ProductDetailsActivity.class));
        View root = details.getWindow().getDecorView();
        waitUntil("details", () -> text(root, R.id.tv_title).equals("星河六轴机器人XH-6"));
        assertEquals("负载6公斤，重复定位精度±0.02mm。", text(root, R.id.tv_introduction));
        RecyclerView pictures = root.findViewById(R.id.rl_recycle_view);
        // The product is expected to have two detail pictures.
        assertEquals(2, pictures.getAdapter().getItemCount());
        RecyclerView faq = root.findViewById(R.id.recyclerView);
        assertTrue(text(row(faq, 0), R.id.tv_name_title).contains("质保期多长？"));

        // another product has its own questions
        search(news, "腊肠");
        waitUntil("found", () -> text(row(list, 0), R.id.tv_title).equals("南粤广式腊肠 500g"));
        click(row(list, 0));
        ProductDetailsActivity other = held(() -> follow(main, ProductDetailsActivity.class));
        View root2 = other.getWindow().getDecorView();
        waitUntil("details", () -> text(root2, R.id.tv_title).equals("南粤广式腊肠 500g"));
        RecyclerView faq2 = root2.findViewById(R.id.recyclerView);
        assertTrue(text(row(faq2, 0), R.id.tv_name_title).contains("保质期多久？"));
    }

    /** Opens the news tab's last page (汇选商品) as a user does. */
    static HXProductListFragment productsPage(MainActivity main) {
        // settle first, so the main screen is ready before the news tab is clicked.
        settle();
        click(main.rl_news);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CompanyNewsFragment) {
                CompanyNewsFragment news = (CompanyNewsFragment) f;
                // The tab layout's first child holds the tab views, and index 3 is the fourth tab.
                click(((ViewGroup) news.mTabLayout.getChildAt(0)).getChildAt(3));
                assertEquals(View.VISIBLE, news.mSearch.getVisibility());
                // The product page is a child fragment of the news fragment. If none is found, the
                // loop ends in an AssertionError below.
                for (Fragment p : news.getChildFragmentManager().getFragments()) {
                    if (p instanceof HXProductListFragment) return (HXProductListFragment) p;
                }
            }
        }
        throw new AssertionError("no product page");
    }

    /**
     * Starts a screen, holding the server's answers back until its first frame has run (its pager
     * pages exist then), as on a device, where a reply takes longer than a frame: the loopback
     * answer would otherwise be handled first.
     */
    static <T extends Activity> T held(java.util.function.Supplier<T> start) {
        // The screen is started and the main looper advanced 100 ms inside this synchronized
        // block. Anything that synchronizes on the same object waits until the block has ended.
        synchronized (Backend.start()) {
            T screen = start.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return screen;
        }
    }

    static void search(CompanyNewsFragment news, String word) {
        // Enter is sent as a key down followed by a key up, as a keyboard would send it. settle
        // then lets the search request finish.
        news.mSearch.setText(word);
        news.mSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        news.mSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    /** A finger tap (down, up) on a view that reads touches rather than clicks. */
    static void tap(View v) {
        // Both events share the same down time t. The up event comes 50 ms later at the same point
        // (5, 5) inside the view, so it reads as a short tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Running the main looper until idle carries out any work the touch events posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int n) {
        // Measures and lays out the list at exactly 1080 by 20000 pixels, so view holders are
        // bound for every item that fits. findViewHolderForAdapterPosition needs this; without a
        // layout it can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.Adapter<?> a = list.getAdapter();
        for (int p = 0; p < a.getItemCount(); p++) {
            // For an LRecyclerViewAdapter, only inner positions count, which skips headers and
            // footers; for any other adapter, every position counts. n counts down over the
            // counted rows. For example, with a header at position 0, row(list, 1) skips p=0,
            // drops n to 0 at p=1, and returns position 2.
            boolean inner = !(a instanceof LRecyclerViewAdapter) || ((LRecyclerViewAdapter) a).isInnerPosition(p);
            if (inner && n-- == 0) return list.findViewHolderForAdapterPosition(p).itemView;
        }
        // Thrown when the list has fewer counted rows than n + 1.
        throw new AssertionError("no row");
    }

    static String text(View root, int id) {
        // The view under id must be a TextView, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A request to the backend stand-in as the logged-in user (for setup and checks). */
    static String get(String path) throws Exception {
        String token = PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication());
        // The token is appended with & when the path already has a query and with ? otherwise. For
        // example, "/a?x=1" becomes "/a?x=1&token=…".
        java.net.URL u = new java.net.URL(Backend.start().url() + path + (path.contains("?") ? "&" : "?") + "token=" + token);
        try (java.util.Scanner s = new java.util.Scanner(u.openStream(), "UTF-8")) {
            // The \A delimiter makes the whole response body one token. next() throws
            // NoSuchElementException if the body is empty.
            return s.useDelimiter("\\A").next();
        }
    }
}
