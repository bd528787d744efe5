/*
 * Supplies the news type filter's drop-down layout and leaves the drop-down view, data and
 * listener hooks empty. All its behaviour beyond that layout comes from FilterView.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.braderex.chaapp.R;

/**
 * 资讯列表的“类型”筛选头：点击展开/收起下拉框，点下拉框的空白处收起。资讯页只在
 * 另一个筛选展开时把它收起，不从它取筛选结果。
 */
public class NewsTypeFilterView extends FilterView {

    /**
     * The one- and two-argument constructors chain to the three-argument one with a null attribute
     * set and default style 0.
     */
    public NewsTypeFilterView(Context context) {
        this(context, null);
    }

    public NewsTypeFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsTypeFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // The drop-down content comes entirely from this layout, because the three hooks below add
        // nothing to it.
        return R.layout.popup_news_type_filter;
    }

    @Override
    public void initDropDownView(View dropDownView) {
    }

    @Override
    public void initDropDownData() {
    }

    @Override
    public void initDropDownListeners() {
    }
}
