package com.braderex.chaapp;

import static com.braderex.chaapp.J58ProductsTest.get;
import static com.braderex.chaapp.J58ProductsTest.row;
import static com.braderex.chaapp.J58ProductsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braderex.chaapp.ui.activity.HxProductManageActivity;
import com.braderex.chaapp.ui.activity.HxProductOnCheckActivity;
import com.braderex.chaapp.ui.activity.HxProductOnSaleActivity;
import com.braderex.chaapp.ui.activity.HxProductWaitingSaleActivity;
import com.braderex.testing.AppTestCase;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** J61: a merchant takes a product off the shelf, publishes one for review and deletes one. */
public class J61ManageProductsTest extends AppTestCase {

    @Test
    public void manageMyProducts() throws Exception {
        HxProductManageActivity manage = openManage();

        // on sale: taking one off the shelf leaves the list
        click(manage.findViewById(R.id.tv_on_sale));
        HxProductOnSaleActivity onSale = follow(manage, HxProductOnSaleActivity.class);
        waitUntil("on sale", () -> total(onSale).equals("共 2 件商品"));
        RecyclerView list = onSale.findViewById(R.id.rv_product);
        click(onSale.findViewById(R.id.tv_date));                        // 上架时间: oldest first, then newest first
        waitUntil("oldest first asked", () -> backend.requestLog().stream().anyMatch(l -> l.contains("shelves_time asc")));   // a sort under way ignores another
        settle();
        click(onSale.findViewById(R.id.tv_date));
        waitUntil("newest first", () -> text(row(list, 0), R.id.tv_title).equals("关节减速器RV-20"));
        String off = text(row(list, 0), R.id.tv_title);
        click(row(list, 0).findViewById(R.id.tv_remove));
        waitUntil("taken off", () -> total(onSale).equals("共 1 件商品"));
        assertEquals("下架成功", tip(onSale));
        assertTrue(!text(row(list, 0), R.id.tv_title).equals(off));

        // waiting: the product taken off and the one saved before; publish one, delete the other
        click(manage.findViewById(R.id.tv_waiting));
        HxProductWaitingSaleActivity waiting = follow(manage, HxProductWaitingSaleActivity.class);
        RecyclerView waitingList = waiting.findViewById(R.id.rv_product);
        waitUntil("waiting", () -> total(waiting).equals("共 2 件商品"));
        String published = text(row(waitingList, 0), R.id.tv_title);
        click(row(waitingList, 0).findViewById(R.id.tv_publish));
        waitUntil("published", () -> total(waiting).equals("共 1 件商品"));
        assertEquals("发布成功", tip(waiting));
        String deleted = text(row(waitingList, 0), R.id.tv_title);
        click(row(waitingList, 0).findViewById(R.id.tv_delete));
        waitUntil("deleted", () -> total(waiting).equals("共 0 件商品"));
        assertEquals("提示", tip(waiting));

        // in review: the published product, with the day it was published
        click(manage.findViewById(R.id.tv_under_check));
        HxProductOnCheckActivity check = follow(manage, HxProductOnCheckActivity.class);
        waitUntil("in review", () -> total(check).equals("共 1 件商品"));
        assertEquals(published, text(row(check.findViewById(R.id.rv_product), 0), R.id.tv_title));
        assertTrue(text(row(check.findViewById(R.id.rv_product), 0), R.id.tv_publish_time).startsWith("发布时间: " + new SimpleDateFormat("yyyy.MM.dd").format(new Date())));
        assertTrue(!get("/openapi/V2/hx/goods/manage/list?type=3").contains(deleted));
    }

    @Test
    public void aSortTappedWhileAPageIsLoadingListsItsFirstPage() throws Exception {
        HxProductManageActivity manage = openManage();
        click(manage.findViewById(R.id.tv_on_sale));
        HxProductOnSaleActivity onSale = follow(manage, HxProductOnSaleActivity.class);
        waitUntil("on sale", () -> total(onSale).equals("共 2 件商品"));
        RecyclerView list = onSale.findViewById(R.id.rv_product);
        synchronized (backend) {   // the scroll's page 2 is still out when 上架时间 is tapped, as over a slow network
            J50SafeBoxTest.flingToEnd(list);
            click(onSale.findViewById(R.id.tv_date));
        }
        waitUntil("oldest first", () -> backend.requestLog().stream().anyMatch(l -> l.contains("shelves_time asc")));
        settle();
        // the old order's page 2 (empty) neither replaces the sorted page 1 nor moves the page on
        assertEquals(2, ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount());
        int before = backend.requestLog().size();
        J50SafeBoxTest.flingToEnd(list);
        // the sorted page ended the refresh: the next page asked is the new order's page 2
        waitUntil("page 2 of the new order", () -> backend.requestLog().stream().skip(before)
                .anyMatch(l -> l.contains("manage/list") && l.contains("pageNo=2,") && l.contains("shelves_time asc")));
    }

    /** The account certified 星河智能 and settled it in (J56, J60): its shop has two products on sale, one waiting. */
    private HxProductManageActivity openManage() throws Exception {
        logIn("13900000061", "abc123");
        get("/openapi/V2/enterprise/claim/saveApplyInfo?enterpriseId=1002&idCardUrl=a.png&businessLicenseUrl=b.png");
        get("/open/v2/hx/merchant/save?enterpriseId=1002&contactNumber=13900000061&businessLicense=l.png");
        MainActivity main = launch(MainActivity.class);
        View my = openMyTab(main);
        waitUntil("Huixuan entry", () -> my.findViewById(R.id.tv_huixuan).getVisibility() == View.VISIBLE);
        click(my.findViewById(R.id.tv_huixuan));
        return follow(main, HxProductManageActivity.class);
    }

    private static String total(Activity screen) {
        return text(screen.getWindow().getDecorView(), R.id.tv_total_count);
    }

    /** Title of the tip dialog the screen shows after an action. */
    private static String tip(Activity screen) {
        DialogFragment d = (DialogFragment) ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("hx_tip");
        return text(d.getDialog().getWindow().getDecorView(), R.id.tv_title);
    }
}
