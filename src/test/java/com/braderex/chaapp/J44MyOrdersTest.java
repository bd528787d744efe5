/*
 * Exercises the mall order screen across its three tabs (all, to pay, paid) against the test
 * backend. Orders are created by calling the backend's order endpoint directly as the logged-in
 * user, and then the screen is opened. Its RecyclerViews are found through the tab fragments
 * nested in MyOrderFragment, and rows are located by their visible text, scrolling as needed. Item
 * counts include a header and a footer row, so an empty list counts 2. list, row, openOrders and
 * mallOrder are also used by the other tests here.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J41CombinationBuyTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braderex.backend.Backend;
import com.braderex.chaapp.ui.activity.QiYeFaPiaoDiaogActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.OrderDetailActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.TransactionRecordActivity;
import com.braderex.chaapp.ui.fragment.transaction.AllOrderFragment;
import com.braderex.chaapp.ui.fragment.transaction.MyOrderFragment;
import com.braderex.chaapp.ui.fragment.transaction.PaidOrderFragment;
import com.braderex.chaapp.ui.fragment.transaction.PendingPayOrderFragment;
import com.braderex.chaapp.wxapi.WXPayEntryActivity;
import com.braderex.common.util.HttpUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J44: my mall orders (to pay / all / paid): pay again, delete, a paid order on the paid tab, the detail. */
public class J44MyOrdersTest extends AppTestCase {

    @Test
    public void payDeleteAndFindThePaidOrder() throws Exception {
        logIn("13900000044", "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        String first = mallOrder(backend, "2");
        String second = mallOrder(backend, "2");
        TransactionRecordActivity orders = openOrders();                 // as the pay screens open it: 待付款
        RecyclerView toPay = list(orders, 1);
        // Two unpaid orders plus the header and footer make 4.
        waitUntil("orders to pay", () -> toPay.getAdapter().getItemCount() == 4);    // with header and footer

        // No WeChat app exists in the test environment, so paying again stops with the
        // not-installed toast.
        click(row(toPay, second).findViewById(R.id.tv_btn_left));        // pay again by WeChat
        waitUntil("WeChat answer", () -> "未安装微信".equals(lastToast()));

        click(row(toPay, first).findViewById(R.id.tv_btn_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        // Deleting one of two pending orders leaves one row plus header and footer, which makes 3.
        waitUntil("deleted", () -> "删除成功".equals(lastToast()) && toPay.getAdapter().getItemCount() == 3);
        // Throws if the remaining order is gone, confirming that the right one was deleted.
        row(toPay, second);
        click(orders.findViewById(R.id.rl_all));                         // 全部 and 已付款 looked at before paying
        RecyclerView allTab = list(orders, 0);
        // Only one order exists after the delete, so the all tab also shows 3 items.
        waitUntil("all orders", () -> allTab.getAdapter().getItemCount() == 3);
        click(orders.findViewById(R.id.rl_paid));
        settle();
        click(orders.findViewById(R.id.rl_tobe_paid));

        backend.markOrderPaid(second);
        // A fresh PayResp carries error code 0, the success code, so the entry activity treats it
        // as a completed payment.
        launch(WXPayEntryActivity.class).onResp(new PayResp());           // WeChat reports it paid (ERR_OK)
        // The lists reload when the activity resumes, which is how the pending tab learns that the
        // order was paid.
        pauseAndResume(orders);                                          // back on 待付款: the paid order is no longer offered
        // Only the header and footer remain, so no order is left to pay.
        waitUntil("nothing to pay", () -> toPay.getAdapter().getItemCount() == 2);
        click(orders.findViewById(R.id.rl_paid));
        RecyclerView paid = list(orders, 2);
        // The single paid order plus header and footer make 3.
        waitUntil("paid order", () -> paid.getAdapter().getItemCount() == 3);
        View paidRow = row(paid, second);
        assertEquals("已付款", ((TextView) paidRow.findViewById(R.id.tv_status)).getText().toString());
        click(orders.findViewById(R.id.rl_all));
        // Looks the row up again inside the poll, because a refresh may rebind the list's views to
        // other orders.
        waitUntil("paid under 全部", () -> ((TextView) row(allTab, second).findViewById(R.id.tv_status)).getText().toString().equals("已付款"));
        click(orders.findViewById(R.id.rl_paid));
        assertTrue(paidRow.findViewById(R.id.tv_fapiao).isShown());          // no invoice asked yet: 开具发票
        click(paidRow.findViewById(R.id.tv_fapiao));                         // an electronic invoice (the form's first type)
        // Captured before follow so the form's result can be delivered back to the order list
        // afterward.
        Intent asked = shadowOf(orders).peekNextStartedActivityForResult().intent;
        QiYeFaPiaoDiaogActivity form = follow(orders, QiYeFaPiaoDiaogActivity.class);
        waitUntil("invoice data", () -> ((TextView) form.findViewById(R.id.tv_fapiao_title)).getText().length() > 0);
        ((TextView) form.findViewById(R.id.et_email)).setText("finance@example.com");
        click(form.findViewById(R.id.cominfo_check));
        J39InvoiceTest.returnResult(orders, asked, form);
        waitUntil("invoice asked", () -> "开票成功".equals(lastToast()));
        // Once an invoice exists the same button switches to viewing it; the row is fetched fresh
        // on each poll because the list reloads.
        waitUntil("查看发票", () -> ((TextView) row(paid, second).findViewById(R.id.tv_fapiao)).getText().toString().equals("查看发票"));
        click(row(paid, second).findViewById(R.id.tv_fapiao));               // issued at once: the PDF holds the order
        follow(orders, ChaKanFaPaioActivity.class);
        // The PDF is matched by the order marker text inside it, which shows that the viewer
        // downloaded this order's invoice.
        waitUntil("invoice PDF", () -> downloadedPdfs().contains("(Order " + second + ")"));
        click(row(paid, second));
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        waitUntil("detail", () -> ((TextView) detail.findViewById(R.id.tv_detail_code)).getText().toString().equals(second));
        waitUntil("invoice row", () -> detail.findViewById(R.id.tec_pro_item_status).isShown());
        assertEquals("已开票", ((TextView) detail.findViewById(R.id.tv_fapiao_zhuangtai)).getText().toString());
        click(detail.findViewById(R.id.tec_pro_item_status));               // the detail's 查看发票 opens the same PDF
        follow(detail, ChaKanFaPaioActivity.class);
        // Splitting with limit -1 keeps trailing pieces, so 3 pieces mean the marker occurs twice:
        // once in the PDF opened from the list and once in the one opened from the detail.
        waitUntil("detail's invoice PDF", () -> downloadedPdfs().split("\\(Order " + second + "\\)", -1).length == 3);
        assertEquals("848.0", ((TextView) detail.findViewById(R.id.tv_shifukuan)).getText().toString());
        tapText(detail.findViewById(R.id.rl_bottom), "找其他服务");            // the word's area goes home
        follow(detail, MainActivity.class);
        // A new order screen opened after going home still has nothing to pay.
        RecyclerView again = list(openOrders(), 1);
        waitUntil("nothing to pay", () -> again.getAdapter().getItemCount() == 2);

        // Created before the six paid orders so that, newest first, it sits below them and can
        // only be reached by scrolling.
        String unpaid = mallOrder(backend, "0");                         // an older unpaid order (balance) under newer paid ones
        for (int i = 0; i < 6; i++) {
            backend.markOrderPaid(mallOrder(backend, "2"));
        }
        TransactionRecordActivity all = openOrders();
        click(all.findViewById(R.id.rl_all));
        RecyclerView allList = list(all, 0);
        // Eight orders (the earlier paid one, the unpaid one and six new paid ones) plus header
        // and footer make 10.
        waitUntil("all orders", () -> allList.getAdapter().getItemCount() == 10);
        View unpaidRow = row(allList, unpaid);                           // scrolled to: its row reuses a paid order's
        // The reused row must show this order's own status, not that of the paid order it held
        // before.
        assertEquals("待支付", ((TextView) unpaidRow.findViewById(R.id.tv_status)).getText().toString());
        assertFalse(unpaidRow.findViewById(R.id.tv_fapiao).isShown());     // no 开具发票 on an unpaid order

        click(all.findViewById(R.id.rl_paid));                           // 已付款 looked at too, then paid by balance from 待付款
        RecyclerView paidList = list(all, 2);
        // Seven paid orders plus header and footer make 9.
        waitUntil("paid orders", () -> paidList.getAdapter().getItemCount() == 9);
        click(all.findViewById(R.id.rl_tobe_paid));
        get("/openapi/V1/balancePassword/getMobileCode?mobile=13900000044");
        get("/openapi/V1/balancePassword/update?payPassword=pay123&phone=13900000044&code=" + backend.lastSmsCode("13900000044"));
        backend.topUpBalance("13900000044", 1000);
        click(row(list(all, 1), unpaid).findViewById(R.id.tv_btn_left));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_password)).setText("pay123");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        // After the balance payment the pending list holds only its header and footer.
        waitUntil("paid by balance", () -> list(all, 1).getAdapter().getItemCount() == 2);
        click(all.findViewById(R.id.rl_paid));
        // The formerly unpaid order joins the paid tab: eight paid orders plus two.
        waitUntil("on 已付款", () -> paidList.getAdapter().getItemCount() == 10);
        click(all.findViewById(R.id.rl_all));
        waitUntil("paid under 全部", () -> ((TextView) row(allList, unpaid).findViewById(R.id.tv_status)).getText().toString().equals("已付款"));
    }

    /** A GET on the stand-in as the logged-in user. */
    private void get(String pathAndQuery) throws java.io.IOException {
        // The path must already carry a query string, because the token is appended with an
        // ampersand; the stream is opened and closed only so that the request is made.
        new java.net.URL(backend.url() + pathAndQuery + "&token=" + PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication())).openStream().close();
    }

    /** The text of every PDF the invoice viewer downloaded (under the app's picture folder). */
    static String downloadedPdfs() {
        StringBuilder all = new StringBuilder();
        // Walks the parent of the download folder, so PDFs in sibling folders are included too.
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(HttpUtils.getDownloadDir().getParentFile().toPath())) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files.filter(p -> p.toString().endsWith(".pdf"))::iterator) {
                // ISO-8859-1 maps each byte to one character, so text markers in the PDF can be
                // found whatever the binary parts contain.
                all.append(new String(java.nio.file.Files.readAllBytes(f), "ISO-8859-1"));
            }
        } catch (java.io.IOException e) {
            // A folder that cannot be read yields an empty result, so a polling caller keeps
            // waiting instead of failing.
            return "";
        }
        return all.toString();
    }

    static TransactionRecordActivity openOrders() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TransactionRecordActivity.class);
        // The extra selects the starting tab; 1 is the pending tab.
        i.putExtra("postion", 1);
        TransactionRecordActivity orders = launch(TransactionRecordActivity.class, i);
        // Lets the fragments load before callers look up their lists.
        settle();
        return orders;
    }

    /** The order list of tab 0 全部, 1 待付款 or 2 已付款. */
    static RecyclerView list(TransactionRecordActivity orders, int tab) {
        // Any tab number other than 0 or 1 falls through to the paid list.
        Class<?> page = tab == 0 ? AllOrderFragment.class : tab == 1 ? PendingPayOrderFragment.class : PaidOrderFragment.class;
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Only MyOrderFragment's child fragments are searched; any other top-level fragment
            // contributes an empty list.
            for (Fragment c : f instanceof MyOrderFragment ? f.getChildFragmentManager().getFragments() : new java.util.ArrayList<Fragment>()) {
                if (page.isInstance(c)) {
                    return c.getView().findViewById(R.id.list_view);
                }
            }
        }
        // Reached when the requested tab's fragment has not been created yet.
        throw new AssertionError("no order list");
    }

    /** The row of a list that shows {@code text}, scrolled into view. */
    static View row(RecyclerView list, String text) {
        // Makes up to 20 passes, scrolling 300 pixels after each miss, so about 6000 pixels are
        // searched before failing.
        for (int n = 0; n < 20; n++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shown(list.getChildAt(i), text)) {
                    // The returned view belongs to the RecyclerView and may be rebound to another
                    // order after the list scrolls or reloads, so callers fetch it again after
                    // changes.
                    return list.getChildAt(i);
                }
            }
            list.scrollBy(0, 300);
            settle();
        }
        throw new AssertionError("no row shows " + text);
    }

    /** An unpaid order of 商标注册申请 (普通注册) as the confirmation screens place it; returns its number. */
    static String mallOrder(Backend backend, String payType) {
        try {
            // Sends one cart line for a single item as URL-encoded JSON, with invoice=1 and the
            // given pay type as query parameters; callers here pass 2, 0 and 4.
            java.net.URL u = new java.net.URL(backend.url() + "/openapi/V2/goods/order/generateOrder?invoice=1&payType=" + payType
                    + "&token=" + PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication()) + "&shoppingCartList="
                    + java.net.URLEncoder.encode("[{\"cdId\":\"2601\",\"productId\":\"26011\",\"buyNum\":1}]", "UTF-8"));
            // The \A delimiter makes the scanner return the whole body as a single token.
            String body = new java.util.Scanner(u.openStream(), "UTF-8").useDelimiter("\\A").next();
            // Reads data.order.orderNum from the reply.
            return new org.json.JSONObject(body).getJSONObject("data").getJSONObject("order").getString("orderNum");
        } catch (Exception e) {
            // Any network or JSON failure fails the calling test directly.
            throw new AssertionError(e);
        }
    }
}
