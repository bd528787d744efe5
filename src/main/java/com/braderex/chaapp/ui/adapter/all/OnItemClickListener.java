package com.braderex.chaapp.ui.adapter.all;

import com.braderex.chaapp.ui.entity.all.ServiceItemData;

/**
 * Reports a tap with the item's position inside its own group, not in the whole list.
 */
public interface OnItemClickListener {
    void onItemClick(int position, ServiceItemData data);
}
