/*
 * Header row that inflates brand_search_result_head_layout into itself and shows a result count in
 * the count TextView. setFilterCount wraps the given text in an orange font tag inside a fixed
 * sentence and renders it through Html.fromHtml.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;

//品牌列表label
public class SearchResultHeaderView extends LinearLayout {

    private TextView countView;

    public SearchResultHeaderView(Context context) {
        this(context,null);
    }

    public SearchResultHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SearchResultHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate returns this view itself, so the lookup searches the
        // children just added.
        View content= LayoutInflater.from(getContext()).inflate(R.layout.brand_search_result_head_layout,this,true);
        countView = (TextView) content.findViewById(R.id.count);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setFilterCount(String str){
        // str is inserted as is, so any markup characters in it are parsed by Html.fromHtml rather
        // than shown as text.
        String text = "为您找到  <font color=\"#FF9400\">"+str+"</font> 品牌产品";
        countView.setText(Html.fromHtml(text));
    }
}
