/*
 * A FilterView drop-down that shows shops in a four-column grid where several can be picked, and
 * reports the picks to an OnSelectListener. initDropDownView builds the grid and its buttons over
 * the shared shopItems list. initDropDownData fills that same list from ProductPresenter and
 * refreshes the adapter, so the view must be set up before any data arrives. Confirm reports the
 * current selection and closes the drop-down; reset clears it, restores the default title and
 * reports an empty list.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ShopItemBean;
import com.braderex.chaapp.presenter.product.ProductPresenter;
import com.braderex.chaapp.ui.adapter.EnterpriseFilterAdapter;
import com.braderex.chaapp.ui.adapter.MultipleChooseGridFilterAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.LogHelper;
import com.braderex.common.view.decoration.DividerItemDecoration2;

import java.util.ArrayList;
import java.util.List;

/**
 * Use for shop category filter
 */
public class ShopFilterView extends FilterView {

    private TextView resetButton;

    private TextView confirmButton;

    private RecyclerView recyclerView;

    /**
     * The same list object is handed to the adapter, so filling it in place and notifying is
     * enough for the grid to show new items.
     */
    private List shopItems = new ArrayList<ShopItemBean>();

    private MultipleChooseGridFilterAdapter categoryAdapter;

    private ProductPresenter productPresenter = new ProductPresenter();

    /**
     * Optional; both buttons check it for null before calling it.
     */
    protected OnSelectListener selectListener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public ShopFilterView(Context context) {
        this(context, null);
    }

    public ShopFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initDropDownView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration2(getContext(), Color.WHITE));
        // Built as an EnterpriseFilterAdapter but held through the MultipleChooseGridFilterAdapter
        // type; it holds the selection that reset clears and confirm reads.
        categoryAdapter = new EnterpriseFilterAdapter(getContext(), shopItems);
        categoryAdapter.setOnItemSelectedListener(new MultipleChooseGridFilterAdapter.OnItemSelectedListener<ShopItemBean>() {
            @Override
            public void onItemSelected(List<ShopItemBean> selectedItems) {
                for (int i = 0; i < selectedItems.size(); i++) {
                    LogHelper.logWarning(selectedItems.get(i).enterprise_name);
                }
            }
        });
        recyclerView.setAdapter(categoryAdapter);

        resetButton = (TextView) view.findViewById(R.id.tv_reset);
        confirmButton = (TextView) view.findViewById(R.id.tv_confirm);

        resetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset leaves the drop-down open and reports an empty list rather than null, so a
                // listener can treat it as no shop filter.
                categoryAdapter.clearSelection();
                titleView.setText(defaultTitle);
                if (selectListener != null) {
                    selectListener.onFilterResult(new ArrayList<ShopItemBean>());
                }
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is left unchanged on confirm; only reset changes it.
                if (selectListener != null) {
                    selectListener.onFilterResult(categoryAdapter.getSelectedItems());
                }
                hideFilter();
            }
        });
    }

    @Override
    public void initDropDownData() {
        // Loads only while the list is empty: a non-empty result is reused on later openings,
        // while an error or a null result leaves the list empty and the load is tried again next
        // time.
        if (shopItems.isEmpty()) {
            productPresenter.loadShopList(getContext());
            // The callback is registered after the request has been started, and a fresh one is
            // passed on every call that loads.
            productPresenter.setShopListCallback(new IDataCallBack<List<ShopItemBean>>() {
                @Override
                public void onSuccess(List<ShopItemBean> data) {
                    onDataLoaded(data);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    LogHelper.logError("shop_category", "errorCode: " + errorCode + ", msg: " + msg);
                }

                public void onDataLoaded(List<ShopItemBean> brandItemList) {
                    // A null result is ignored; data is appended, so duplicates are avoided only
                    // by the empty check above.
                    if (brandItemList != null) {
                        shopItems.addAll(brandItemList);
                        categoryAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.normal_grid_filter_layout;
    }

    public interface OnSelectListener {

        void onFilterResult(List<ShopItemBean> data);

    }

    /**
     * Nothing to wire here; every listener is set in initDropDownView.
     */
    @Override
    public void initDropDownListeners() {

    }
}
