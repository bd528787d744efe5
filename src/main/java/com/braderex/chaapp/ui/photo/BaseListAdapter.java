/*
 * Base list adapter that keeps a list of items and a row layout id. It recycles rows through
 * ViewHolder.get and leaves filling each row to the subclass's convert method. getView gets or
 * reuses a holder, calls convert with the item at that position, then returns the holder's root
 * view.
 */
package com.braderex.chaapp.ui.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, not copied, so getCount and getItem always read its
     * current contents.
     */
    protected List<T> items;
    protected final int layoutId;

    public BaseListAdapter(Context context, List<T> items, int itemLayoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay attached to an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = getViewHolder(position, convertView, parent);
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    /**
     * 设置数据、填充view
     */
    public abstract void convert(ViewHolder h, T item, int position);

    private ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.get(context, convertView, parent, layoutId, position);
    }
}
