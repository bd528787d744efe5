/*
 * Drop-down filter that offers a fixed list of product publish statuses in a single-column list
 * and reports one chosen status. Tapping an item only records it. Confirm shows the item's text in
 * the title, dispatches it and calls resetDropDown; reset clears the selection, restores the title
 * and dispatches null. initDropDownView must run before initDropDownData, which fills the list and
 * notifies the adapter created there.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ProductPublishStatusBean;
import com.braderex.chaapp.ui.adapter.LinearFilterAdapter;
import com.braderex.chaapp.ui.adapter.NormalLinearFilterAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductPublishStatusFilterView extends FilterView {
    /**
     * Public and filled in place; initDropDownData adds its four default entries only while the
     * list is empty, so entries added earlier take the place of the defaults.
     */
    public List<ProductPublishStatusBean> statuses = new ArrayList<>();
    private RecyclerView statusList;
    private NormalLinearFilterAdapter statusAdapter;
    private ProductPublishStatusBean selectedStatus;

    private TextView resetView;
    private TextView confirmView;

    public ProductPublishStatusFilterView(Context context) {
        this(context, null);
    }

    public ProductPublishStatusFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductPublishStatusFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.normal_grid_filter_layout;
    }

    @Override
    public void initDropDownView(View contentView) {
        statusList = contentView.findViewById(R.id.rv);
        statusList.setLayoutManager(new LinearLayoutManager(getContext()));

        statusAdapter = new LinearFilterAdapter(getContext(), statuses);
        statusAdapter.setOnItemSelectedListener(new NormalLinearFilterAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Object data) {
                onStatusPicked((ProductPublishStatusBean) data);
            }

            private void onStatusPicked(ProductPublishStatusBean picked){
                // The pick is held until confirm; it is not dispatched or shown in the title here.
                selectedStatus = picked;
            }
        });
        statusList.setAdapter(statusAdapter);

        resetView = contentView.findViewById(R.id.tv_reset);
        confirmView = contentView.findViewById(R.id.tv_confirm);

        resetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike confirm, reset does not call resetDropDown.
                statusAdapter.clearSelection();
                titleText.setText(title);
                selectedStatus = null;
                dispatchResult(selectedStatus);
            }
        });

        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing until an item with non-empty text has been picked.
                if (selectedStatus != null && !TextUtils.isEmpty(selectedStatus.value)){
                    titleText.setText(selectedStatus.value);
                    dispatchResult(selectedStatus);
                    resetDropDown();
                }
            }
        });
    }

    @Override
    public void initDropDownData() {
        if (statuses.isEmpty()){
            ProductPublishStatusBean all = new ProductPublishStatusBean(-1, "全部");
            ProductPublishStatusBean off = new ProductPublishStatusBean(3, "已下架");
            ProductPublishStatusBean save = new ProductPublishStatusBean(0, "保存待发布");
            ProductPublishStatusBean reject = new ProductPublishStatusBean(4, "审核不通过");
            statuses.add(all);
            statuses.add(off);
            statuses.add(save);
            statuses.add(reject);

            statusAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initDropDownListeners() {

    }

}
