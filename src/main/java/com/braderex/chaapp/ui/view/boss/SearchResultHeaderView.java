/*
 * Header that shows one result-count line built from HTML, with the count shown in orange. The
 * constructor inflates the layout into this view and sets full-width, wrap-height params. Each
 * call to setResultCount replaces the whole line.
 */
package com.braderex.chaapp.ui.view.boss;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;

public class SearchResultHeaderView extends LinearLayout {
    private TextView countView;

    public SearchResultHeaderView(Context context) {
        this(context, null);
    }

    public SearchResultHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_boss_search_result_head, this, true);

        countView = (TextView) view.findViewById(R.id.count);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }

    public void setResultCount(String num, String number) {
        // num goes inside the orange font tag and number goes after the fixed suffix. For example,
        // num "12" renders 12 in #FF6600 between the fixed prefix and suffix, followed by number.
        countView.setText(Html.fromHtml("汇芯为您共筛选出 <font color=\"#FF6600\">" + num + "</font> 位" + number));
    }
}
