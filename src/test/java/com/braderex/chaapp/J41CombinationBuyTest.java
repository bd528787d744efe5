/*
 * Buys the combination offered on the 商标注册申请 product page. openCombination walks from a company
 * page's recommended services to the product, scrolls the header until the combination block is
 * fully on screen, taps it and follows to the panel class the caller names. The non-member test
 * checks the linking message, the refusal with nothing picked, the member-price upgrade dialog and
 * a normal-price total. The member test logs in again so the app learns the level, then pays the
 * member price.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J40BrandCloudBuyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.braderex.chaapp.login.activity.LoginActivity;
import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.ui.activity.BrandCloudActivity;
import com.braderex.chaapp.ui.activity.ZuHeCommodity2Activity;
import com.braderex.chaapp.ui.activity.ZuHeCommodityActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.BrandConfirPayActivity3;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J41: the combination offered on a product page (商标注册申请 + 软著 / 实用新型), at normal or member price. */
public class J41CombinationBuyTest extends AppTestCase {

    /** A company page's recommended services, the product page of 商标注册申请, then its combination panel. */
    private <T extends Activity> T openCombination(Class<T> panel) {
        CompanyDetailInfoActivity hub = J14CompanyProfileTest.hub("1001", "杭州云栖数智科技有限公司");
        View services = hub.findViewById(R.id.recylerview);
        waitUntil("recommended services", () -> services.isShown() && shownText(services).contains("商标注册申请|"));
        // The assertion message is the shown text, so a failure lists what the services list
        // really held.
        assertFalse(shownText(services), shownText(services).contains("商标驳回复审"));    // recommended ones only
        tapText(services, "商标注册申请");
        BrandCloudActivity cloud = follow(hub, BrandCloudActivity.class);
        waitUntil("combination", () -> cloud.findViewById(R.id.linear_zuhe).getVisibility() == View.VISIBLE);
        assertEquals("初创企业知识产权组合", ((TextView) cloud.findViewById(R.id.linear_zuhe).findViewById(R.id.tv_name)).getText().toString());
        // the header scrolled up until its end shows: the combination block shows whole
        AppBarLayout bar = cloud.findViewById(R.id.appBarlayout);
        CoordinatorLayout page = (CoordinatorLayout) bar.getParent();
        ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior().onNestedPreScroll(page, bar, cloud.findViewById(R.id.viewPager), 0, bar.getHeight() - page.getHeight(), new int[2], 0);
        Rect seen = new Rect();
        // getGlobalVisibleRect is false when nothing shows, and a visible height equal to the full
        // height means no part is clipped, so the tap that follows hits a fully visible block.
        assertTrue(cloud.findViewById(R.id.linear_zuhe).getGlobalVisibleRect(seen) && seen.height() == cloud.findViewById(R.id.linear_zuhe).getHeight());
        click(cloud.findViewById(R.id.linear_zuhe));
        return follow(cloud, panel);
    }

    @Test
    public void nonMemberBuysAtNormalPriceAndIsRefusedTheMemberPrice() {
        logIn("13900000141", "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        backend.markOrderPaid(J44MyOrdersTest.mallOrder(backend, "2"));    // a paid 商标注册申请: nothing to link the combination to
        ZuHeCommodityActivity panel = openCombination(ZuHeCommodityActivity.class);
        // The panel asks the backend for orders to link to; its message is read only after that
        // answer is handled.
        waitUntil("orders to link", () -> backend.requestLog().stream().anyMatch(l -> l.contains("/purchaseOrderAssociationList")));
        settle();
        assertEquals("该商品需搭配版权服务一起购买。", ((TextView) panel.findViewById(R.id.tv_guanlian)).getText().toString());
        click(panel.findViewById(R.id.tv_go_to_pay));
        assertEquals("请选择需要关联的商品一起购买", lastToast());

        // A non-member choosing member price plus an item gets the upgrade dialog instead of a
        // confirmation; the item is unticked afterwards so it stays out of the normal-price order.
        click(panel.findViewById(R.id.chekbox_huiyuan));
        click(item(panel, "软件著作权登记"));
        click(panel.findViewById(R.id.tv_go_to_pay));
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        assertTrue(shown(upgrade.getWindow().getDecorView(), "会员权益不足，请购买会员"));
        upgrade.dismiss();
        click(item(panel, "软件著作权登记"));

        click(panel.findViewById(R.id.chekbox_yuan));                       // back to normal prices
        click(item(panel, "实用新型专利申请"));
        // 800 for 商标注册申请 plus 2800 for 实用新型专利申请 gives 3600.
        assertEquals("¥ 3600.00", text(panel, R.id.tv_total_price));
        click(panel.findViewById(R.id.tv_go_to_pay));
        BrandConfirPayActivity3 confirm = follow(panel, BrandConfirPayActivity3.class);
        // 800 + 2800, 6 % tax on each
        waitUntil("total", () -> text(confirm, R.id.tv_count_bottom).equals("¥3816.00"));
    }

    @Test
    public void memberBuysAtMemberPrice() {
        signUp("13900000241", "abc123");
        backend.setMemberLevel("13900000241", 1, "品牌云会员");
        // The level is read at log-in, so after the backend raises it the account logs in again
        // through the screen.
        LoginActivity login = launch(LoginActivity.class);                  // the log-in learns the level
        click(login.findViewById(R.id.rl_mima));
        login.nameTxt.setText("13900000241");
        login.passwordTxt.setText("abc123");
        click(login.loginGoBtn);
        waitUntil("logged in", login::isFinishing);
        saveSubject("杭州云栖数智科技有限公司");
        ZuHeCommodity2Activity panel = openCombination(ZuHeCommodity2Activity.class);
        click(panel.findViewById(R.id.chekbox_huiyuan));
        click(item(panel, "软件著作权登记"));
        assertEquals("¥ 1880.00", text(panel, R.id.tv_total_price));
        click(panel.findViewById(R.id.tv_go_to_pay));
        BrandConfirPayActivity3 confirm = follow(panel, BrandConfirPayActivity3.class);
        // 1880 × 1.06 = 1992.80.
        waitUntil("total", () -> text(confirm, R.id.tv_count_bottom).equals("¥1992.80"));
    }

    /** The tick box of the combination item named {@code name}, scrolled into view. */
    private static View item(Activity panel, String name) {
        ExpandableListView list = panel.findViewById(R.id.exListView);
        // The list builds views only for on-screen rows, so each position is brought to the top
        // and laid out before the visible rows are scanned. A row counts only with a matching
        // tv_intro and a check_box, so rows lacking a tick box are skipped. No match anywhere
        // fails the test.
        for (int p = 0; p < list.getCount(); p++) {
            list.setSelection(p);
            settle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView intro = row.findViewById(R.id.tv_intro);
                if (intro != null && name.equals(intro.getText().toString()) && row.findViewById(R.id.check_box) != null) {
                    return row.findViewById(R.id.check_box);
                }
            }
        }
        throw new AssertionError("no item " + name);
    }

    /**
     * Depth-first search for any TextView, buttons and edit fields included, whose whole text
     * equals the given text; visibility is not checked.
     */
    static boolean shown(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shown(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
