/*
 * Checks a company's brand home page, reached through the brand entry on a product page. The first
 * test opens the home behind product 5001. It checks the header and the section counts, saves the
 * page as a picture under chaapp in external storage, and follows each section link to its list
 * and detail screens. The second test uses product 5006, whose company has no open home. A visitor
 * is asked to log in. An account that applied for another company sees the adjusting screen. The
 * applicant for company 1007 sees the home in review, while a different account sees it being
 * adjusted. Setup on the server goes through J58's get, as the user currently logged in.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J58ProductsTest.get;
import static com.braderex.chaapp.J58ProductsTest.held;
import static com.braderex.chaapp.J58ProductsTest.row;
import static com.braderex.chaapp.J58ProductsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braderex.chaapp.login.activity.LoginActivity;
import com.braderex.chaapp.ui.activity.brand.BrandAdjustmentActivity;
import com.braderex.chaapp.ui.activity.brand.BrandHomeActivity;
import com.braderex.chaapp.ui.activity.brand.CommodityActivity;
import com.braderex.chaapp.ui.activity.brand.CompanyHonorActivity;
import com.braderex.chaapp.ui.activity.brand.CompanyIntroductionActivity;
import com.braderex.chaapp.ui.activity.brand.CorporateNewsActivity;
import com.braderex.chaapp.ui.activity.brand.CorporateNewsDetailsActivity;
import com.braderex.chaapp.ui.activity.brand.HonorDetailActivity;
import com.braderex.chaapp.ui.activity.brand.ProductDetailsActivity;
import com.braderex.testing.AppTestCase;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J59: a company's brand home page, reached from one of its products. */
public class J59BrandHomeTest extends AppTestCase {

    @Test
    public void visitABrandHome() {
        BrandHomeActivity home = brandPage("5001", BrandHomeActivity.class);
        View root = home.getWindow().getDecorView();
        // The page loads asynchronously, so the company name is polled before the other header
        // fields are read.
        waitUntil("shop", () -> text(root, R.id.tv_company_name).equals("杭州云栖数智科技有限公司"));
        assertEquals("已认证", text(root, R.id.tv_go_certification));
        assertEquals("1", text(root, R.id.tv_read_num));
        // Sections three and five load separately, so both counts are polled together. Each is
        // expected to hold two items.
        waitUntil("sections", () -> count(root, R.id.rl_recycle_view_three) == 2 && count(root, R.id.rl_recycle_view_five) == 2);
        assertTrue(text(root, R.id.tv_jieshao_content).startsWith("杭州云栖数智科技有限公司成立于"));
        assertEquals(1, count(root, R.id.rl_recycle_view_four));

        // the page shared as a picture, saved to the album (a second after the share tap, as the taps are throttled)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(home.findViewById(R.id.iv_share_image));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("分享", text(sheet, R.id.tv_title));
        long shared = System.currentTimeMillis();
        // Uses wall-clock time, so this wait adds a little over a second to each run.
        waitUntil("a second", () -> System.currentTimeMillis() - shared > 1000);
        click(sheet.findViewById(R.id.ll_down_image));
        // (the picture file is written; the gallery's decoder that registers it is not available here)
        File[] saved = new File(Environment.getExternalStorageDirectory(), "chaapp").listFiles();
        // Exactly one file with content must be under the chaapp folder after the save.
        assertTrue(saved != null && saved.length == 1 && saved[0].length() > 0);

        click(home.findViewById(R.id.tv_one_details));
        View intro = follow(home, CompanyIntroductionActivity.class).getWindow().getDecorView();
        // The introduction screen must show the same text as the intro section on the home page.
        assertEquals(text(root, R.id.tv_jieshao_content), text(intro, R.id.tv_company_text));

        click(home.findViewById(R.id.tv_three_all));
        View goods = follow(home, CommodityActivity.class).getWindow().getDecorView();
        waitUntil("all products", () -> text(goods, R.id.tv_total_count).equals("共 2 件商品"));

        click(home.findViewById(R.id.tv_four_all));
        CorporateNewsActivity news = follow(home, CorporateNewsActivity.class);
        RecyclerView newsList = news.findViewById(R.id.list_view);
        waitUntil("notices", () -> count(news.getWindow().getDecorView(), R.id.list_view) == 1);
        // The title is read before the click, so the detail screen can be checked against the
        // notice that was tapped.
        String title = text(row(newsList, 0), R.id.tv_announcement_title);
        click(row(newsList, 0));
        View notice = follow(news, CorporateNewsDetailsActivity.class).getWindow().getDecorView();
        waitUntil("notice", () -> text(notice, R.id.tv_news_title).equals(title));
        assertTrue(text(notice, R.id.tv_news_content).length() > 0);

        click(home.findViewById(R.id.tv_five_all));
        CompanyHonorActivity honors = follow(home, CompanyHonorActivity.class);
        RecyclerView honorList = honors.findViewById(R.id.list_view);
        waitUntil("honours", () -> count(honors.getWindow().getDecorView(), R.id.list_view) == 2);
        // The second honour is used, so the check shows that the detail screen follows the tapped
        // item rather than the first one.
        String honor = text(row(honorList, 1), R.id.tv_honor_title);
        click(row(honorList, 1));
        assertEquals(honor, text(follow(honors, HonorDetailActivity.class).getWindow().getDecorView(), R.id.tv_honor_title));
    }

    @Test
    public void companiesWithoutAnOpenBrandHome() throws Exception {
        // a company that has not settled in: a visitor is asked to log in first
        ProductDetailsActivity product = product("5006");
        // No user is logged in at this point, so the brand entry asks the visitor to log in.
        click(product.findViewById(R.id.rl_go_homepage));
        settle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(product).getNextStartedActivity().getComponent().getClassName());
        // Exactly one screen was started, the login screen. The first call consumed it, so the
        // second call finds nothing.
        assertNull(shadowOf(product).getNextStartedActivity());

        // an account that settled another company finds no brand home here
        logIn("13900000591", "abc123");
        get("/open/v2/hx/merchant/save?enterpriseId=1003&contactNumber=13900000591&businessLicense=l.png");
        assertEquals("该企业暂无品牌主页", text(brandPage("5006", BrandAdjustmentActivity.class).getWindow().getDecorView(), R.id.tv_text));

        // an application waiting for review: the applicant sees the page in review, others see it being adjusted
        logIn("13900000592", "abc123");
        get("/open/v2/hx/merchant/save?enterpriseId=1007&contactNumber=13900000592&businessLicense=l.png");
        // Logged in as the applicant for company 1007, the brand entry opens the home page, with
        // 审核中 in the certification field.
        assertEquals("审核中", text(brandPage("5006", BrandHomeActivity.class).getWindow().getDecorView(), R.id.tv_go_certification));
        logIn("13900000593", "abc123");
        // A different account opens the same product's brand entry and gets the adjustment screen
        // instead.
        assertEquals("品牌调整中", text(brandPage("5006", BrandAdjustmentActivity.class).getWindow().getDecorView(), R.id.tv_text));
    }

    /** The product's page, as opened from a product list. */
    static ProductDetailsActivity product(String id) {
        // held keeps the product reply back until the screen's first frame has run. A non-empty
        // title then shows the details have arrived.
        ProductDetailsActivity p = held(() -> launch(ProductDetailsActivity.class, new Intent().putExtra("id", id)));
        waitUntil("product", () -> text(p.getWindow().getDecorView(), R.id.tv_title).length() > 0);
        return p;
    }

    /** The screen the product's brand entry leads to. */
    private static <T extends Activity> T brandPage(String productId, Class<T> expected) {
        ProductDetailsActivity p = product(productId);
        click(p.findViewById(R.id.rl_go_homepage));
        // The brand entry starts its screen asynchronously. peek waits for it without consuming
        // it, so follow can still open it.
        waitUntil("brand entry", () -> shadowOf(p).peekNextStartedActivity() != null);
        T page = follow(p, expected);
        settle();
        return page;
    }

    private static int count(View root, int list) {
        RecyclerView.Adapter<?> a = ((RecyclerView) root.findViewById(list)).getAdapter();
        // For an LRecyclerViewAdapter, this counts only the inner adapter's items, so headers and
        // footers do not add to section totals.
        return a instanceof com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
                ? ((com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter) a).getInnerAdapter().getItemCount() : a.getItemCount();
    }
}
