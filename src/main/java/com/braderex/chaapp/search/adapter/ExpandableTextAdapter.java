/*
 * Lists strings in cards whose text is cut to four lines and grows to full length when tapped, a
 * second tap collapsing it again. Expanded state per position lives in expandedFlags, which
 * getItemCount pads with false entries up to the item count. The click handler relies on that
 * padding: it indexes expandedFlags by position, so getItemCount must have run for the current
 * items first. Only the last row hides its divider.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.common.util.EllipsizeTextHelper;

import java.util.ArrayList;
import java.util.List;

public class ExpandableTextAdapter extends RecyclerView.Adapter<ExpandableTextAdapter.TextViewHolder> {
    private List<String> items;//条目数据
    /**
     * Collects each distinct card layout found while binding; the shown code only adds to it.
     */
    private List<RelativeLayout> layouts;//存放item布局

    private List<LinearLayout> lineLayouts;
    /**
     * Indexed by adapter position, one entry per item, added as false in getItemCount.
     */
    private List<Boolean> expandedFlags;//存放item展开和关闭标识
    private Context context;
    private int currentPosition = 0;
    /**
     * Holds the view most recently inflated in onCreateViewHolder; onBindViewHolder searches this
     * view, not holder.itemView, for the card layout.
     */
    private View itemView;

    public ExpandableTextAdapter(Context context, List<String> items) {
        super();
        this.items = items;
        this.context = context;
        layouts = new ArrayList<>();
        lineLayouts = new ArrayList<>();
        expandedFlags = new ArrayList<>();
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tow, parent, false);
        return new TextViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TextViewHolder holder, final int position) {
        RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.card_relative);
        if (!layouts.contains(layout)) {
            layouts.add(layout);
        }
        // The displayed text starts with leading spaces, while the helper call after it gets the
        // unpadded text, a four-line limit, an empty suffix and colorPrimary.
        holder.title.setText("        " + items.get(position));
        // 超出显示"..."
        EllipsizeTextHelper.ellipsizeWithSuffix(context, holder.title, 4,  "" + items.get(position), "", R.color.colorPrimary, false);
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expandedFlags.get(position)){
                    expandedFlags.set(position, false);
                    holder.title.setMaxLines(4);
                }else {
                    expandedFlags.set(position, true);
                    holder.title.setMaxLines(Integer.MAX_VALUE);
                }
                EllipsizeTextHelper.ellipsizeWithSuffix(context, holder.title, expandedFlags.get(position) ? 10 : 4,  "" + items.get(position), "", R.color.colorPrimary, false);
            }
        });
        if (position==items.size()-1){
            holder.divider.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {

        if ((null != items)) {
            // Starts from the current flag count, so each call adds only the missing entries: 3
            // flags and 5 items add two false flags and two null line layouts. Entries are never
            // removed when items shrinks.
            for (int i = expandedFlags.size(); i < items.size(); i++) {
                expandedFlags.add(false);
                lineLayouts.add(null);
            }
        }

        return null != items ? items.size() : 0;
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public View divider;

        public TextViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            divider = itemView.findViewById(R.id.view);
        }
    }

}
