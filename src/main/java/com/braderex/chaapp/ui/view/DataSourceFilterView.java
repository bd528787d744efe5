/*
 * A drop-down filter that lets the user pick several news sources from a four-column grid. The
 * layout, title view, default title and closeFilter come from FilterView. initDropDownData fetches
 * the source names through NewsPresenter only while the list is empty. initDropDownView builds the
 * grid over that same list, so appending results and calling notifyDataSetChanged shows them.
 * Reset and confirm both report a result to the optional OnSelectListener: reset reports an empty
 * list, and confirm reports the adapter's selected items and closes the filter.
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
import com.braderex.chaapp.presenter.news.NewsPresenter;
import com.braderex.chaapp.ui.adapter.MultipleChooseGridFilterAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.LogHelper;
import com.braderex.common.view.decoration.DividerItemDecoration2;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据来源筛选。
 */
public class DataSourceFilterView extends FilterView {
    private RecyclerView recyclerView;
    private MultipleChooseGridFilterAdapter adapter;
    private TextView resetView;
    private TextView confirmView;
    /**
     * The adapter is given this list object directly, so it must be changed in place, not
     * replaced.
     */
    private List<String> items = new ArrayList<>();
    private NewsPresenter presenter = new NewsPresenter();
    protected OnSelectListener selectListener;

    public void setOnSelectListener(OnSelectListener listener){
        this.selectListener = listener;
    }

    public DataSourceFilterView(Context context) {
        this(context,null);
    }

    public DataSourceFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DataSourceFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.normal_grid_filter_layout;
    }

    @Override
    public void initDropDownData(){
        // Skipping the load when items already exist avoids fetching again and adding duplicates
        // each time the drop-down initialises.
        if (items.isEmpty()){
            presenter.loadNewsSources(getContext());
            presenter.setNewsSourceCallback(new IDataCallBack() {
                @Override
                public void onSuccess(Object data) {
                    addDataItems((List<String>) data);
                }

                public void addDataItems(List<String> items){
                    if (items == null) return;
                    // The qualified name is needed because the parameter is also called items and
                    // hides the field. The adapter, created in initDropDownView, must exist before
                    // data arrives.
                    DataSourceFilterView.this.items.addAll(items);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    // On failure, only a log entry is written, and the grid stays empty.
                    LogHelper.logError("news_data_source","errorCode: " + errorCode + ", msg: " + msg);
                }
            });
        }
    }

    @Override
    public void initDropDownView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),4);
        recyclerView.setLayoutManager(layoutManager);
        // This is a grid decoration using white as its colour.
        recyclerView.addItemDecoration(new DividerItemDecoration2(getContext(), Color.WHITE));
        adapter = new MultipleChooseGridFilterAdapter<String>(getContext(),items);
        adapter.setOnItemSelectedListener(new MultipleChooseGridFilterAdapter.OnItemSelectedListener<String>() {
            // Only logs each selected name. Results reach selectListener solely through the
            // confirm and reset buttons.
            @Override
            public void onItemSelected(List<String> items) {
                for (int i = 0; i < items.size(); i++) {
                    LogHelper.logWarning(items.get(i));
                }
            }
        });

        recyclerView.setAdapter(adapter);
        resetView = (TextView) view.findViewById(R.id.tv_reset);
        confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        resetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clearSelection();
                // Restores the default title as well as clearing the selection.
                titleView.setText(defaultTitle);
                if (selectListener != null){
                    // An empty list means no source filter applies.
                    selectListener.onFilterResult(new ArrayList<String>());
                }
            }
        });
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null){
                    selectListener.onFilterResult(adapter.getSelectedItems());
                }
                // Closes the filter even when no listener is set.
                closeFilter();
            }
        });

    }

    public interface OnSelectListener{
        void onFilterResult(List<String> items);
    }

    @Override
    public void initDropDownListeners() {

    }
}
