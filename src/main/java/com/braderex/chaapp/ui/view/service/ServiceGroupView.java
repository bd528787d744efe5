/*
 * Titled group of service items laid out four per row. The constructor inflates the layout into
 * this view and sets up a RecyclerView with its adapter. setTitle and setItems feed in data, and
 * an item click passes from the adapter through to an optional outer listener.
 */
package com.braderex.chaapp.ui.view.service;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.adapter.all.OnItemClickListener;
import com.braderex.chaapp.ui.adapter.all.ServiceItemAdapter;
import com.braderex.chaapp.ui.entity.all.ServiceItemData;

import java.util.List;

public class ServiceGroupView extends LinearLayout{
    private  RecyclerView   recyclerView;
    private  TextView       titleView;
    private  ServiceItemAdapter  itemAdapter;
    /**
     * Outer listener that receives the adapter's clicks. Because it is read at click time, it may
     * be set before or after the items.
     */
    private  OnItemClickListener  itemClickListener;
    public ServiceGroupView(Context context) {
        this(context,null);
    }

    public ServiceGroupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With a non-null root and no attach flag, the layout is attached to this view, so the
        // lookups below search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.all_service_group, this);
        titleView = (TextView) view.findViewById(R.id.title);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Four columns, so 10 items, for example, fill two full rows and two cells of a third.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        itemAdapter = new ServiceItemAdapter(getContext());
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, ServiceItemData data) {
                // Clicks that come before setOnItemClickListener has been called are dropped.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, data);
                }
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setItems(List<ServiceItemData> items) {
        // The list goes straight to the adapter, which handles how the grid is redrawn.
        itemAdapter.setItems(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
