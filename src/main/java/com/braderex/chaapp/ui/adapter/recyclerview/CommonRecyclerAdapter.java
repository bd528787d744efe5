/*
 * Base adapter for lists with one row layout: it inflates mLayoutId for every row and wraps it in
 * a RecyclerViewHolder. All binding is left to the subclass's convert, which receives the item and
 * its position.
 */
package com.braderex.chaapp.ui.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.ui.adapter.recyclerview.base.RecyclerViewHolder;

import java.util.List;

/**
 * 单一布局的通用列表适配器：每项用 layoutId 布局，由子类在 convert 中填充
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    /**
     * datas may be null, and the adapter then reports zero rows.
     */
    public CommonRecyclerAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new RecyclerViewHolder(mContext, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // This is only called for positions below getItemCount, so mDatas is non-null here.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 填充第 position 项
     */
    protected abstract void convert(RecyclerViewHolder holder, T data, int position);
}
