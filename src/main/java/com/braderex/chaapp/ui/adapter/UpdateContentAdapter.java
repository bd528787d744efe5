/*
 * Lists text entries, one item_update_content_item row per element, showing each element's
 * toString() after TextFormatUtils.trimOrDash. The row at position 0 is still counted, but its
 * text view is hidden, so the first element never shows. Elements are untyped, so any object works
 * whose toString gives the wanted text.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.common.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List items = new ArrayList<>();
    private Context context;

    public UpdateContentAdapter(Context context, List items) {
        this.context = context;
        // The constructor argument replaces the initial empty ArrayList.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_update_content_item, parent, false);
        return new UpdateContentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UpdateContentViewHolder && items != null && items.size() > 0) {
            // Visibility is set on both paths because a row recycled from position 0 must show its
            // text again at another position.
            if (position == 0) {
                ((UpdateContentViewHolder) holder).contentView.setVisibility(View.GONE);
            } else {
                ((UpdateContentViewHolder) holder).contentView.setVisibility(View.VISIBLE);
                ((UpdateContentViewHolder) holder).contentView.setText(TextFormatUtils.trimOrDash(items.get(position).toString()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class UpdateContentViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;

        public UpdateContentViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_update_item);
        }
    }
}
