/*
 * Exercises the brand-cloud product page. openProduct logs in, opens the trademark detail screen
 * with fixed extras and follows its ad, waiting until the ¥2999.00 price has loaded. The tests
 * then use the option picker to add to the cart or buy, and check tab switching and recreation.
 * They also cover sending a non-member to the membership product and buying an instalment service
 * through to the unpaid order list. The static text helper is shared with the combination and
 * checkout tests.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.ui.activity.BrandCloudActivity;
import com.braderex.chaapp.ui.activity.BrandDiaogActivity;
import com.braderex.chaapp.ui.activity.LogoDetailInfoActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.BrandConfirPayActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.TransactionRecordActivity;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J40: a brand-cloud service from the trademark page's ad: options, quantity, cart, buy now. */
public class J40BrandCloudBuyTest extends AppTestCase {

    /** The trademark page (as the trademark search opens it) -> its ad -> the product page. */
    private BrandCloudActivity openProduct() {
        logIn("13900000040", "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LogoDetailInfoActivity.class);
        i.putExtra("id", "3001");
        i.putExtra("brandName", "云栖数智");
        LogoDetailInfoActivity logo = launch(LogoDetailInfoActivity.class, i);
        settle();
        click(logo.linearLogoDetailAd);
        BrandCloudActivity cloud = follow(logo, BrandCloudActivity.class);
        // The price comes from the backend, so every test starts only once it is shown.
        waitUntil("product", () -> text(cloud, R.id.tv_money).equals("¥2999.00"));
        return cloud;
    }

    @Test
    public void addToCartThenBuyTwo() {
        BrandCloudActivity cloud = openProduct();
        assertEquals("商标驳回复审", text(cloud, R.id.tv_brand_name));
        assertEquals("¥2599.00", text(cloud, R.id.tv_money_huiyuan));
        tapText(cloud.getWindow().getDecorView(), "常见问题");                // the product's own questions
        waitUntil("questions", () -> shownText(cloud.getWindow().getDecorView()).contains("驳回后多久内可以申请复审？"));

        click(cloud.findViewById(R.id.rl_gwc));
        // The cart picker is started for a result and its intent kept to answer it; the later
        // buy-now picker is only followed.
        Intent pickRequest = shadowOf(cloud).peekNextStartedActivityForResult().intent;
        BrandDiaogActivity pick = follow(cloud, BrandDiaogActivity.class);
        click(pick.findViewById(R.id.img_redu));                    // never below one
        assertEquals("1", text(pick, R.id.tv_count));
        click(pick.findViewById(R.id.img_add));
        click(pick.findViewById(R.id.tv_addcart));
        waitUntil("added", pick::isFinishing);
        assertEquals("添加购物车成功", lastToast());
        // Only the result code is passed back; the badge must then read 2, the quantity just
        // added.
        shadowOf(cloud).receiveResult(pickRequest, shadowOf(pick).getResultCode(), null);
        waitUntil("cart count", () -> text(cloud, R.id.tv_count).equals("2"));

        click(cloud.findViewById(R.id.rl_liji));
        BrandDiaogActivity buy = follow(cloud, BrandDiaogActivity.class);
        click(buy.findViewById(R.id.img_add));
        click(buy.findViewById(R.id.cominfo_check));
        BrandConfirPayActivity confirm = follow(buy, BrandConfirPayActivity.class);
        // 2 x 2999 plus 6 % tax once the rates are in
        waitUntil("total", () -> text(confirm, R.id.tv_count_bottom).equals("¥ 6357.88"));
        assertEquals("x2", text(confirm, R.id.tv_count_all));
        assertEquals("驳回复审", text(confirm, R.id.tv_type_sub));
    }

    @Test
    public void theDetailTabKeepsItsTextWhenThePageIsRecreated() {
        org.robolectric.android.controller.ActivityController<BrandCloudActivity> page =
                org.robolectric.Robolectric.buildActivity(BrandCloudActivity.class, openProduct().getIntent()).setup();
        page.recreate();                                            // e.g. the phone turned
        waitUntil("detail", () -> shownText(page.get().getWindow().getDecorView()).contains("商标注册申请被驳回后15日内向商评委提出复审。"));
    }

    @Test
    public void aTabTapTurnsThePage() {
        BrandCloudActivity cloud = openProduct();
        tapText(cloud.getWindow().getDecorView(), "常见问题");
        // Page 1 of the ViewPager is the questions tab, so the tab tap must have moved the pager
        // itself.
        assertEquals(1, ((android.support.v4.view.ViewPager) cloud.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void memberPriceSendsNonMembersToTheMembership() {
        BrandCloudActivity cloud = openProduct();
        click(cloud.findViewById(R.id.rl_huiyuan));
        assertEquals("会员权益不足，请购买会员", lastToast());
        // The refusal both shows a toast and opens another product page, which must load the
        // membership product.
        BrandCloudActivity membership = follow(cloud, BrandCloudActivity.class);
        waitUntil("membership", () -> text(membership, R.id.tv_brand_name).equals("品牌云会员"));
    }

    @Test
    public void instalmentsAreBoughtNotCarted() {
        logIn("13900000140", "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        // A different account reaches the product through a company page's recommended services
        // instead of the trademark ad.
        CompanyDetailInfoActivity hub = J14CompanyProfileTest.hub("1001", "杭州云栖数智科技有限公司");
        View services = hub.findViewById(R.id.recylerview);
        waitUntil("recommended services", () -> services.isShown() && shownText(services).contains("高新技术企业认定辅导|"));
        tapText(services, "高新技术企业认定辅导");                            // a recommended service of the company page
        BrandCloudActivity cloud = follow(hub, BrandCloudActivity.class);
        waitUntil("product", () -> text(cloud, R.id.tv_money).equals("¥30000.00"));
        click(cloud.findViewById(R.id.rl_liji));
        BrandDiaogActivity pick = follow(cloud, BrandDiaogActivity.class);
        // ¥30000 split into two periods of ¥15000; tapping the option selects instalments, after
        // which adding to the cart is refused.
        assertEquals("分2期\r\n首付：¥ 15000\r\n第2期：¥ 15000", text(pick, R.id.tv_fen_qi));
        click(pick.findViewById(R.id.tv_fen_qi));
        click(pick.findViewById(R.id.tv_addcart));
        assertEquals("分期商品不能添加到购物车", lastToast());
        click(pick.findViewById(R.id.cominfo_check));
        BrandConfirPayActivity confirm = follow(pick, BrandConfirPayActivity.class);
        // The confirmation total is the first instalment, ¥15000, not the full price.
        waitUntil("down payment", () -> text(confirm, R.id.tv_count_bottom).equals("¥15000"));
        assertEquals("2期", text(confirm, R.id.tv_fen_ji_qi));

        // placed (WeChat, left unpaid): the row in my orders shows the period and the down payment
        waitUntil("contracts", () -> confirm.findViewById(R.id.ll_hetong).isShown());
        click(confirm.iv_agree_select);
        // With the agreement ticked and no invoice chosen, the pay tap goes straight to placing
        // the order and its contract.
        J42ConfirmAndPayTest.noInvoice(confirm);
        click(confirm.tv_pay_now);
        waitUntil("order and contract", () -> backend.requestLog().stream().anyMatch(l -> l.contains("/openapi/V2/contract/add")));
        settle();
        pauseAndResume(confirm);                                     // back from WeChat, nothing paid
        RecyclerView toPay = J44MyOrdersTest.list(follow(confirm, TransactionRecordActivity.class), 1);
        waitUntil("orders to pay", () -> toPay.getAdapter().getItemCount() == 3);    // with header and footer
        View row = J44MyOrdersTest.row(toPay, "高新技术企业认定辅导");
        // The row shows the period count and the first payment with two decimals.
        assertEquals(" - 2期", ((TextView) row.findViewById(R.id.tv_huifenqi_peried)).getText().toString());
        assertEquals("¥ 15000.00", ((TextView) row.findViewById(R.id.tv_firstpay_money)).getText().toString());
    }

    /**
     * Casts the view with the id to TextView and returns its text; a null view ends the caller
     * with a NullPointerException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
