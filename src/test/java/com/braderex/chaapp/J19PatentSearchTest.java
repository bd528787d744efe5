package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.braderex.chaapp.search.SearchHistoryActivity;
import com.braderex.chaapp.search.activity.ChaPatentSearchResultActivity;
import com.braderex.chaapp.search.activity.PatentInfoActivity;
import com.braderex.chaapp.ui.activity.AllServiceActivity;
import com.braderex.testing.AppTestCase;

import org.junit.Test;

public class J19PatentSearchTest extends AppTestCase {

    @Test
    public void searchPatentAndOpenDetail() {
        MainActivity main = launch(MainActivity.class);
        settle();
        click(main.findViewById(R.id.rl_all));
        AllServiceActivity all = follow(main, AllServiceActivity.class);
        settle();
        click(J18BrandSearchTest.row(all.findViewById(R.id.recycler_view), "查专利"));
        SearchHistoryActivity history = follow(all, SearchHistoryActivity.class);
        settle();
        EditText search = history.findViewById(R.id.search);
        search.setText("机器人");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ChaPatentSearchResultActivity result = follow(history, ChaPatentSearchResultActivity.class);
        settle(); settle();
        System.out.println("LOG " + backend.requestLog());
        TextView count = result.findViewById(R.id.data_nub_txt);
        System.out.println("COUNT " + count.getText());
        click(J18BrandSearchTest.row(result.findViewById(R.id.list_view), "焊接机器人"));
        PatentInfoActivity detail = follow(result, PatentInfoActivity.class);
        settle(); settle();
    }
}
