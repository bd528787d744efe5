/*
 * Checks the paper-contract request on the contract list. The account gets a mall order, and its
 * contracts and a postal address are created by calling backend endpoints directly. The list's
 * button opens the address page. Ticking and clearing the address shows that a cleared tick counts
 * as none, and confirming with it ticked closes the page. The page's result is passed back by
 * hand; it shows a tips dialog and relabels the button. A fresh launch of the list shows that the
 * backend kept the new state.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J41CombinationBuyTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braderex.backend.Backend;
import com.braderex.chaapp.ui.activity.MyContactManagerActivity;
import com.braderex.chaapp.ui.activity.PaperContractActivity;
import com.braderex.chaapp.ui.dialog.ContractTipsDialog;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J48: my contracts: ask for a paper copy sent to one of my postal addresses. */
public class J48ContractTest extends AppTestCase {

    @Test
    public void askForAPaperCopy() {
        logIn("13900000048", "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        String order = J44MyOrdersTest.mallOrder(backend, "2");
        makeContracts(backend, order);
        call(backend, "/ralationMyContract/saveGoodsAddress?userName=" + enc("王五") + "&phone=13900000048&region="
                + enc("浙江省杭州市西湖区") + "&detailAddress=" + enc("创新路01号"));

        MyContactManagerActivity contracts = launch(MyContactManagerActivity.class);
        RecyclerView list = contracts.findViewById(R.id.list_view);
        waitUntil("contracts", () -> list.getChildCount() == 1);
        TextView ask = list.getChildAt(0).findViewById(R.id.tv_get_contract);
        assertEquals("申请纸质合同", ask.getText().toString());
        click(ask);
        // The request intent is peeked before follow consumes it, so the same intent can carry the
        // result back later.
        Intent request = shadowOf(contracts).peekNextStartedActivityForResult().intent;
        PaperContractActivity paper = follow(contracts, PaperContractActivity.class);
        RecyclerView addresses = paper.findViewById(R.id.recylerview);
        waitUntil("addresses", () -> addresses.getChildCount() == 1);
        click(addresses.getChildAt(0).findViewById(R.id.iv_select));
        click(addresses.getChildAt(0).findViewById(R.id.iv_select));      // ticked, then cleared again
        click(paper.findViewById(R.id.tv_confir));
        assertEquals("请选择地址", lastToast());
        click(addresses.getChildAt(0).findViewById(R.id.iv_select));
        click(paper.findViewById(R.id.tv_confir));
        waitUntil("sent", paper::isFinishing);
        // The contract list gets the address page's result only through this receiveResult call.
        shadowOf(contracts).receiveResult(request, shadowOf(paper).getResultCode(), shadowOf(paper).getResultIntent());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ContractTipsDialog);
        settle();
        assertEquals("已申请纸质合同", ((TextView) list.getChildAt(0).findViewById(R.id.tv_get_contract)).getText().toString());
        MyContactManagerActivity again = launch(MyContactManagerActivity.class);      // the backend keeps it
        RecyclerView list2 = again.findViewById(R.id.list_view);
        waitUntil("contracts", () -> list2.getChildCount() == 1 && shown(list2, "已申请纸质合同"));
    }

    /** The contracts of an order, as the confirmation screens have them made (合同购物车). */
    static void makeContracts(Backend backend, String order) {
        // The query already holds a "?", so call can append the token parameter with "&".
        call(backend, "/openapi/V2/template/contract/shopping/cart?orderNum=" + order);
    }

    /**
     * Appends the stored login token as the last query parameter, so pathAndQuery must already
     * contain a query. Opening and closing the stream sends the GET and discards the body. Any I/O
     * failure fails the test.
     */
    static void call(Backend backend, String pathAndQuery) {
        try {
            new java.net.URL(backend.url() + pathAndQuery + "&token=" + PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication()))
                    .openStream().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Java requires UTF-8 support, so the catch only satisfies the checked exception.
     */
    private static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
